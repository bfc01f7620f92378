/*
 * Shows the downloaded items of one cache group as a list, with a storage usage bar, a video/audio
 * mode switch, an edit mode for multi-delete and a small audio player. The activity is a passive
 * view: clicks, key presses, seek-bar changes, playback-service connection and download-finished
 * events are all forwarded to mPresenter. The presenter then calls back into the view methods here
 * to change what is shown. mPresenter is built first in beforeSetContentView and is used by every
 * later setup hook, and EventBus is registered in initData and unregistered in onDestroy.
 */
package com.draremex.yijian.cache.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheVideoDownloadedAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadedContract;
import com.draremex.yijian.cache.presenter.CacheVideoDownloadedPresenter;
import com.draremex.yijian.cache.repository.CacheVideoDownloadedRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;

/**
 * The activity takes on four listener and callback roles itself, so the views, the seek bar, the
 * presenter and the playback helper all call into this one object.
 */
public class CacheVideoDownloadedActivity extends BaseNotifyColorActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CacheVideoDownloadedContract.View, PlaybackService.Client.Callback {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.tv_left_button)
    TextView tv_left_button;
    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;


    @Bind(R.id.tv_storage_info)
    TextView tv_storage_info;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_video_mode)
    LinearLayout ll_video_mode;
    @Bind(R.id.tv_video_mode)
    TextView tv_video_mode;
    @Bind(R.id.ll_audio_mode)
    LinearLayout ll_audio_mode;
    @Bind(R.id.tv_audio_mode)
    TextView tv_audio_mode;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.tv_button_bottom)
    TextView tv_button_bottom;

    //没有数据的view
    @Bind(R.id.rl_error)
    RelativeLayout rl_error;
    ///////////// 音频模式 /////////////
    @Bind(R.id.ll_audio_playing_area)
    LinearLayout ll_audio_playing_area;
    /* player controller */
    @Bind(R.id.sk_bar_audio)
    SeekBar sk_bar_audio;// 播放进度条
    @Bind(R.id.tv_audio_current_time)
    TextView tv_audio_current_time;// 已播放长度
    @Bind(R.id.tv_audio_time)
    TextView tv_audio_time;// 音频总长度
    @Bind(R.id.iv_audio_preview)
    ImageView iv_audio_preview;// 上一项
    @Bind(R.id.iv_audio_play)
    ImageView iv_audio_play;// 播放按钮
    @Bind(R.id.iv_audio_next)
    ImageView iv_audio_next;// 下一项
    @Bind(R.id.tv_audio_speed)
    TextView tv_audio_speed; // 播放速度
    /* end */

    private CacheVideoDownloadedAdapter recyclerAdapter;
    /**
     * Kept in a field only so that onDestroy can dismiss a pop still on screen.
     */
    private ExamAnswerStatusPopWindow pop;
    /**
     * Created in initData, so changeBottom must not be called before initData has run.
     */
    private CacheVideoDownloadedHandler handler;
    /**
     * Runs the delayed bottom-button refresh posted by changeBottom. It reaches the activity
     * through reference and returns without doing anything once no activity is available.
     */
    private static class CacheVideoDownloadedHandler extends Handler {

        WeakReference<CacheVideoDownloadedActivity> reference;
        CacheVideoDownloadedActivity activity;

        private CacheVideoDownloadedHandler(CacheVideoDownloadedActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) activity = reference.get();
            if (activity == null) return;
            // Only message 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1: {
                    activity.changeBottomBtn();
                    break;
                }
            }
        }
    }

    private CacheVideoDownloadedContract.Presenter mPresenter;
    /**
     * The helper gets this activity both as its context and as its client callback, so onConnected
     * and onDisconnected below are called through it. It is driven by onStart and onStop.
     */
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, this);

    @Override
    protected void beforeSetContentView() {
        // Must run before every other hook here, since obtainParam, initData, initView and
        // onResume all call mPresenter. The repository comes from getInstance with this activity
        // as its argument.
        mPresenter = new CacheVideoDownloadedPresenter(this, CacheVideoDownloadedRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_video_downloaded;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
        ll_video_mode.setOnClickListener(this);
        ll_audio_mode.setOnClickListener(this);
        iv_audio_preview.setOnClickListener(this);
        iv_audio_play.setOnClickListener(this);
        iv_audio_next.setOnClickListener(this);
        tv_audio_speed.setOnClickListener(this);
        // The activity is also the seek bar's listener, so drags reach onProgressChanged below.
        sk_bar_audio.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        // Needed for receiverEvent to get download events; it is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        handler = new CacheVideoDownloadedHandler(this);
        mPresenter.init(this);
    }

    @Override
    protected void initView() {
        // getGroup() must already return a group here, or initView fails at this line.
        tv_title.setText(mPresenter.getGroup().title);
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        // The screen starts outside edit mode: the right button offers editing and the select-all
        // text stays hidden until showEditView switches them.
        tv_left_button.setVisibility(View.GONE);

        final LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManger);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recycler_view.setHasFixedSize(true);
        recyclerAdapter = new CacheVideoDownloadedAdapter(this, this);
        recycler_view.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter's start logic runs again when the user comes back
        // from VideoActivity.
        mPresenter.start();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_top_left_click_area: {
                mPresenter.onTopLeftClick(this);
                break;
            }
            case R.id.rl_top_right_click_area: {
                mPresenter.onTopRightClick();
                break;
            }
            case R.id.ll_video_mode: {
                mPresenter.onVideoModeClick(this);
                break;
            }
            case R.id.ll_audio_mode: {
                mPresenter.onAudioModeClick();
                break;
            }
            case R.id.tv_button_bottom: {
                // Reached only while the button is clickable, which setDeleteEnableBtn,
                // setDeleteDisableBtn and setBottomBtnClickable control.
                delete();
                break;
            }
            case R.id.iv_audio_preview: {
                mPresenter.onAudioPreviewClick();
                break;
            }
            case R.id.iv_audio_play: {
                mPresenter.onAudioPlayClick(this);
                break;
            }
            case R.id.iv_audio_next: {
                mPresenter.onAudioNextClick();
                break;
            }
            case R.id.tv_audio_speed: {
                mPresenter.onAudioSpeedClick();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees every key first. The result of super is returned unchanged, so the
        // presenter cannot consume a key this way.
        mPresenter.onKeyDown(this, keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshStorageView(float left, float right, long usedSize, long availableSize) {
        // A width of 0 with a weight makes the two bars split the row in proportion. For example,
        // left 1 and right 3 give 25% and 75% of the width, each 40 dp high after conversion to
        // pixels.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), left);
        iv_left.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), right);
        iv_right.setLayoutParams(rightParams);
        String usedText = StringUtils.formatFileSize(usedSize);
        String availableText = StringUtils.formatFileSize(availableSize);
        // The storage_info format string takes the used (cached) size first and the available size
        // second.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), usedText, availableText));
    }

    @Override
    public void changeVideoAudioSwitchBar(int modeCode) {
        // 1: video mode, 2: audio mode
        if (modeCode == 1) {
            tv_video_mode.setSelected(true);
            tv_audio_mode.setSelected(false);
            // The icon is swapped as well as the selected state, because the drawable is set
            // directly rather than through the selected state.
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode_default);
            // The adapter is told the mode as a boolean, false for video and true for audio. Any
            // code other than 1 or 2 leaves the bar and the adapter unchanged.
            recyclerAdapter.setVideoAudioMode(false);
        } else if (modeCode == 2) {
            tv_video_mode.setSelected(false);
            tv_audio_mode.setSelected(true);
            setVideoAudioSelected(tv_video_mode, R.drawable.video_mode_default);
            setVideoAudioSelected(tv_audio_mode, R.drawable.video_audio_mode);
            recyclerAdapter.setVideoAudioMode(true);
        }
    }

    /**
     * setCompoundDrawables draws the drawable using its bounds exactly as they are, so they are
     * set to its minimum size first. Left unset, the icon would have no size.
     */
    private void setVideoAudioSelected(TextView textView, int drawableId) {
        Drawable video = getResources().getDrawable(drawableId);
        video.setBounds(0, 0, video.getMinimumWidth(), video.getMinimumHeight());
        textView.setCompoundDrawables(video, null, null, null);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadInfo> downloadedVideos) {
        recycler_view.setVisibility(View.VISIBLE);
        rl_error.setVisibility(View.GONE);
        // The adapter gets the new list together with the group, and notifyDataSetChanged then
        // redraws every row.
        recyclerAdapter.setData(downloadedVideos, mPresenter.getGroup().group);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoDataView() {
        recycler_view.setVisibility(View.GONE);
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshRecyclerView() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEditView(boolean flag) {
        // true enters edit mode: cancel replaces edit, the select-all text replaces the back icon,
        // and the bottom delete bar appears. false reverses each of these.
        if (flag) {
            tv_right_button.setText(getString(R.string.cancel));
            iv_left_button.setVisibility(View.GONE);
            tv_left_button.setVisibility(View.VISIBLE);
            ll_choose.setVisibility(View.VISIBLE);
        } else {
            tv_right_button.setText(getString(R.string.edit));
            iv_left_button.setVisibility(View.VISIBLE);
            tv_left_button.setVisibility(View.GONE);
            ll_choose.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectAll(boolean hasChecked) {
        mPresenter.selectAll(hasChecked);
    }

    @Override
    public void changeBottomBtn() {
        // Outside edit mode there is no selection, so nothing is counted.
        if (mPresenter.getEditStatus()) {
            calcSelectedNum();
        }
    }

    @Override
    public void setDeleteEnableBtn(int selectNum) {
        // The enabled look clears the selected state and the disabled look sets it. For example,
        // selectNum 3 is formatted into delete_count and the button becomes clickable.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), selectNum));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteDisableBtn() {
        // The disabled look shows the fixed delete_all text and makes the button unclickable, so
        // delete() cannot be reached from it.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }

    @Override
    public void setBottomBtnClickable(boolean clickable) {
        tv_button_bottom.setClickable(clickable);
    }

    @Override
    public void changeBottom() {
        // Posts message 1 after 200 ms, so changeBottomBtn runs later on the handler's thread.
        // Each call queues its own message, and each message checks edit status again.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo event) {
        // Only finished downloads cause a refresh; every other status is ignored. The presenter
        // restarts and then reloads the data for its module id.
        if (event.status == DownloadStatus.DONE) {
            mPresenter.start();
            mPresenter.loadDownloadData(mPresenter.getModuleID());
        }
    }

    public void playVideo(DownloadInfo downloadInfo, String group) {
        mPresenter.playVideo(downloadInfo, group);
    }

    @Override
    public void goVideo(DownloadInfo downloadInfo, String group) {
        Intent intent = new Intent(this, VideoActivity.class);
        // These extras are how VideoActivity gets the item, its group and the value 3 for from.
        intent.putExtra("from", 3);
        intent.putExtra("download_info", downloadInfo);
        intent.putExtra("download_group", group);
        startActivity(intent);
    }

    @Override
    public void showFileNotExistToast() {
        ToastUtil.show(this, R.string.file_not_exist);
    }

    @Override
    public void showGetPointPop() {
        // Skips the pop while the activity is finishing. Otherwise the new pop is stored so that
        // onDestroy can dismiss it.
        if (!isFinishing()) {
            pop = new ExamAnswerStatusPopWindow(this).showPop(recycler_view, 3);
            pop.setContent(getResources().getString(R.string.get_point_video));
            pop.disMissPop();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void playAudio(DownloadInfo downloadInfo) {
        mPresenter.playAudio(downloadInfo);
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }

    @Override
    public void setAudioPlayBtnPlayView() {
        // While playing, the button shows the pause icon, and while paused, the play icon.
        iv_audio_play.setImageResource(R.drawable.video_audio_pause);
    }

    @Override
    public void setAudioPlayBtnPauseView() {
        iv_audio_play.setImageResource(R.drawable.video_audio_play);
    }

    @Override
    public void setAudioPlayTimeView(int currentMils, int totalMils) {
        // The seek bar uses the same millisecond values as the time labels, for both its progress
        // and its max.
        tv_audio_current_time.setText(Strings.millisToString(currentMils));
        sk_bar_audio.setProgress(currentMils);
        tv_audio_time.setText(Strings.millisToString(totalMils));
        sk_bar_audio.setMax(totalMils);
    }

    @Override
    public void setAudioSeekBarCurrentTime(int progress) {
        // Updates only the label; the bar's own progress is left unchanged.
        tv_audio_current_time.setText(Strings.millisToString(progress));
    }

    @Override
    public void setAudioSpeedView(String audioSpeed) {
        tv_audio_speed.setText(audioSpeed);
    }

    @Override
    public void showAudioPlayView() {
        ll_audio_playing_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAudioPlayView() {
        ll_audio_playing_area.setVisibility(View.GONE);
    }

    //////////////////////////////// 音频播放区域相关 ////////////////////////

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is passed on so the presenter can tell a user's drag from the progress set in
        // setAudioPlayTimeView.
        mPresenter.onSeekBarProgressChanged(progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only reports the event to GrowingIO; seeking is handled through onProgressChanged.
        VdsAgent.onStopTrackingTouch(this, seekBar);
    }

    @Override
    public void onConnected(PlaybackService service) {
        mPresenter.onVlcConnected(service);
    }

    @Override
    public void onDisconnected() {
        mPresenter.onVlcDisconnected();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The helper is started and stopped together with the activity's visible lifetime.
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a pop still showing so that it does not outlive the activity's window.
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
        EventBus.getDefault().unregister(this);
        // The presenter is destroyed after EventBus is unregistered, so receiverEvent can no
        // longer call it.
        mPresenter.onDestroy();
    }
}
