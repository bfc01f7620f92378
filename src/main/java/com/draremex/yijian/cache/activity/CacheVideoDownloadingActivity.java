/*
 * Shows the list of in-progress downloads with a storage bar, video/audio tabs and one bottom
 * button, acting as the View half of a presenter contract. The presenter created in
 * beforeSetContentView owns the edit flag, the selection and the download state. It is started on
 * every resume, and it calls back into the show, refresh and set-button methods here. Toggling
 * edit mode switches the bottom button between start/stop-all and a delete counter. DownloadInfo
 * events from EventBus are forwarded to the adapter on the main thread. onDestroy unregisters,
 * drops queued messages and destroys the presenter.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheVideoDownloadingAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoDownloadingContract;
import com.draremex.yijian.cache.presenter.CacheVideoDownloadingPresenter;
import com.draremex.yijian.cache.repository.CacheVideoDownloadingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheVideoDownloadingActivity extends BaseNotifyColorActivity implements View.OnClickListener,CacheVideoDownloadingContract.View {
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
    @Bind(R.id.tv_button_bottom)
    TextView tv_button_bottom;
    @Bind(R.id.rl_error)
    RelativeLayout rl_error;

    /**
     * Created in initView; receiverEvent, showRecyclerView, changeVideoAudioSwitchBar and the
     * click handler all dereference it.
     */
    public CacheVideoDownloadingAdapter recyclerAdapter;
    /**
     * Holds the edit status and selection, so the view reads them back through it instead of
     * keeping its own flag.
     */
    private CacheVideoDownloadingContract.Presenter mPresenter;
    /**
     * Used only to defer changeBottomBtn, via message what 1.
     */
    private CacheVideoDownloadingHandler handler;

    @Override
    protected void beforeSetContentView() {
        // Built before the layout is set, passing this view and the repository from
        // getInstance(this), so later view callbacks can reach it.
        mPresenter = new CacheVideoDownloadingPresenter(this,CacheVideoDownloadingRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_video_downloading;
    }

    @Override
    protected void obtainParam(Intent intent) {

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
    }

    @Override
    protected void initData() {
        // Registering makes receiverEvent live; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        handler = new CacheVideoDownloadingHandler(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("正在缓存");
        tv_button_bottom.setVisibility(View.VISIBLE);
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        // The select-all label stays hidden until edit mode, where it replaces the left icon.
        tv_left_button.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not resize the
        // list itself.
        recycler_view.setHasFixedSize(true);
        recyclerAdapter = new CacheVideoDownloadingAdapter(this, this);
        recycler_view.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list and storage bar are requested
        // again each time the screen returns.
        mPresenter.start();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent analytics agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.rl_top_left_click_area:
                // In edit mode the left area toggles selection: when checkSelectAll reports
                // everything selected it passes false and clears all, otherwise it selects all.
                // calcSelectedNum then updates the delete count. Outside edit mode this area
                // closes the screen.
                if (mPresenter.getEditStatus()){
                    selectAll(!mPresenter.checkSelectAll());
                    calcSelectedNum();
                }else{
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area:
                // The flag is flipped first, so the checks below read the new mode.
                mPresenter.setEditStatus(!mPresenter.getEditStatus());
                if (mPresenter.getEditStatus()){
                    tv_right_button.setText(getString(R.string.cancel));
                    iv_left_button.setVisibility(View.GONE);
                    tv_left_button.setVisibility(View.VISIBLE);
                }else{
                    tv_right_button.setText(getString(R.string.edit));
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    // Leaving edit mode restores the selector text colour that setDeleteEnableBtn
                    // or setDeleteUnableBtn replaced with a fixed colour, and clears any
                    // selection.
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_text_color_selector));
                    selectAll(false);
                }
                // Refreshes the bottom button for the new mode, then redraws every row so they
                // show or hide their edit state.
                changeBottomBtn();
                recyclerAdapter.notifyDataSetChanged();
                if(!mPresenter.getEditStatus()){
                    // setDeleteUnableBtn leaves the button unclickable, so outside edit mode it is
                    // made clickable again for the start/stop-all action.
                    tv_button_bottom.setClickable(true);
                }
                break;
            case R.id.ll_video_mode:
                mPresenter.onVideoModeClick();
                break;
            case R.id.ll_audio_mode:
                mPresenter.onAudioModeClick();
                break;
            case R.id.tv_button_bottom:
                // One button, two roles: it deletes the selection in edit mode, otherwise the
                // presenter handles it as start or stop all.
                if(mPresenter.getEditStatus()){
                    delete();
                } else{
                    mPresenter.onBottomButtonClick();
                }
                break;
        }
    }

    @Override
    public void refreshStorageView(float cacheVideoSize,float freeSize, long totalCacheVideoSize,long totalFreeSize) {
        // Width 0 with a weight lets the two bars share the row's free width in proportion;
        // weights of 0.3 and 0.7 give the left bar 30% and the right bar 70%. Height is a fixed
        // 40dp, converted to px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, DensityUtils.dip2px(this, 40), cacheVideoSize);
        iv_left.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                0, DensityUtils.dip2px(this, 40), freeSize);
        iv_right.setLayoutParams(layoutParams);
        // The long totals are formatted as readable sizes and inserted into the two placeholders
        // of the storage_info string.
        String formattedCacheVideoSize = StringUtils.formatFileSize(totalCacheVideoSize);
        String formattedTotalFreeSize = StringUtils.formatFileSize(totalFreeSize);
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info),formattedCacheVideoSize,formattedTotalFreeSize));
    }

    @Override
    public void changeVideoAudioSwitchBar(int type) {
        // 1: video tab, 2: audio tab
        if(type == 1){
            tv_video_mode.setSelected(true);
            tv_audio_mode.setSelected(false);
            setVideoAudioSelected(tv_video_mode,R.drawable.video_mode);
            setVideoAudioSelected(tv_audio_mode,R.drawable.video_audio_mode_default);
            // The adapter's mode flag is false for the video tab and true for the audio tab.
            recyclerAdapter.setVideoAudioMode(false);
        }else if(type == 2){
            tv_video_mode.setSelected(false);
            tv_audio_mode.setSelected(true);
            setVideoAudioSelected(tv_video_mode,R.drawable.video_mode_default);
            setVideoAudioSelected(tv_audio_mode,R.drawable.video_audio_mode);
            recyclerAdapter.setVideoAudioMode(true);
        }
    }

    private void setVideoAudioSelected(TextView textView, int resId){
        Drawable dw = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's own bounds, so without setting them to
        // its minimum size the icon would not appear.
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        textView.setCompoundDrawables(dw, null, null, null);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadInfo> downloadInfos) {
        recycler_view.setVisibility(View.VISIBLE);
        rl_error.setVisibility(View.GONE);
        // The adapter gets the list together with the presenter's download manager, then redraws
        // all rows.
        recyclerAdapter.setData(downloadInfos, mPresenter.getDownloadManager());
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoDataView() {
        recycler_view.setVisibility(View.GONE);
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectAll(boolean selectAll) {
        mPresenter.selectAll(selectAll);
    }

    @Override
    public void changeBottom() {
        // Defers the bottom-button refresh by 200 ms through message what 1; each call queues
        // another message.
        handler.sendEmptyMessageDelayed(1,200);
    }

    @Override
    public void changeBottomBtn() {
        // Same button, different content: the delete count in edit mode, the downloading state
        // otherwise.
        if(mPresenter.getEditStatus()){
            calcSelectedNum();
        }else{
            mPresenter.calcDownloadingNum();
        }
    }

    @Override
    public void setStartAllBtn() {
        tv_button_bottom.setText(getString(R.string.start_all));
    }

    @Override
    public void setStopAllBtn() {
        tv_button_bottom.setText(getString(R.string.stop_all));
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void setDeleteEnableBtn(int selectedNum) {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        // delete_count is filled with the number, so 3 selected items yields that string with 3 in
        // place.
        tv_button_bottom.setText(String.format(getString(R.string.delete_count),selectedNum));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteUnableBtn() {
        // Shows the disabled look: fixed grey-style colour, selected state set and clicks off,
        // until a selection re-enables it.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }

    @Override
    public void delete() {
        mPresenter.delete();
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void refreshRecyclerView() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this,getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNoMemoryToast() {
        ToastUtil.show(this, R.string.no_memory);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this,true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public boolean getEditStatus() {
        // Exposes the presenter's flag to callers that only hold the contract view.
        return mPresenter.getEditStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        recyclerAdapter.receiveEvent(downloadInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any pending delayed message so changeBottomBtn is not called after teardown; the
        // presenter is released last.
        handler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
    }

    /**
     * Static with a WeakReference so queued messages do not hold the activity through the handler.
     * handleMessage resolves the activity from the reference on the first message and keeps it in
     * activity afterwards.
     */
    private static class CacheVideoDownloadingHandler extends Handler{
        WeakReference<CacheVideoDownloadingActivity> reference;
        CacheVideoDownloadingActivity activity;

        public CacheVideoDownloadingHandler(CacheVideoDownloadingActivity activity){
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activity == null){
                activity = reference.get();
            }
            // If the activity has been collected, the message is silently dropped.
            if(activity != null){
                switch (msg.what){
                    // Only what 1, the value sent by changeBottom, is acted on; other values are
                    // ignored.
                    case 1:
                        activity.changeBottomBtn();
                        break;
                }
            }
        }
    }
}
