/*
 * Shows the cached-video management screen: a storage bar, a summary row for the download in
 * progress, a list of cached groups, and an edit/delete mode. The layout's views are filled in by
 * the view binder. The screen then acts as the passive view of CacheVideoManagePresenter, which
 * decides what to show and calls back through the contract methods here. Download progress arrives
 * as DownloadInfo events on the main thread via EventBus. Unfinished downloads update the summary
 * row and start a 2-second Handler loop that redraws a jittered speed, while the presenter's
 * continue-random flag decides whether that loop goes on, and a finished video triggers one
 * delayed presenter refresh.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.adapter.CacheVideoManageAdapter;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheVideoManageContract;
import com.draremex.yijian.cache.presenter.CacheVideoManagePresenter;
import com.draremex.yijian.cache.repository.CacheVideoManageRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @className ：CacheVideoManageActivity
 * @description ： 视频缓存管理
 */
public class CacheVideoManageActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheVideoManageContract.View {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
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
    @Bind(R.id.rl_error)
    RelativeLayout rl_error;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.include_ll_downloading)
    LinearLayout include_ll_downloading;
    @Bind(R.id.iv_download_icon)
    ImageView iv_download_icon;
    @Bind(R.id.ll_download_info_area)
    LinearLayout ll_download_info_area;
    @Bind(R.id.ll_download_info_bottom)
    LinearLayout ll_download_info_bottom;
    @Bind(R.id.tv_downloading_name)
    TextView tv_downloading_name;
    @Bind(R.id.tv_downloading_current_size)
    TextView tv_downloading_current_size;
    @Bind(R.id.tv_downloading_total_size)
    TextView tv_downloading_total_size;
    @Bind(R.id.pb_downloading_progress)
    ProgressBar pb_downloading_progress;
    @Bind(R.id.tv_download_name)
    TextView tv_download_name;
    @Bind(R.id.tv_downloading_speed)
    TextView tv_downloading_speed;
    @Bind(R.id.iv_icon_next)
    ImageView iv_icon_next;
    @Bind(R.id.rl_check_box)
    RelativeLayout rl_check_box;
    @Bind(R.id.iv_check)
    ImageView iv_check;

    /**
     * Created in initView. showRecyclerView and setAdapterEditStatus push data and edit mode into
     * it, so both need initView to have run.
     */
    private CacheVideoManageAdapter adapter;
    /**
     * Created in initData. Most contract methods here simply forward to it, and onResume calls
     * start on it, so it must exist by then.
     */
    private CacheVideoManageContract.Presenter mPresenter;

    /**
     * Ids of videos whose DONE event has already scheduled a refresh; stays null until the first
     * DONE event.
     */
    private ArrayList<Integer> completeIdList;

    /**
     * Runs both delayed messages: what 1 drives the speed-redraw loop, what 2 asks the presenter
     * to reload after a download finishes.
     */
    private DownloadingHandler handler;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cache_video_manage;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    /**
     * All four views must already be bound, or setOnClickListener throws a NullPointerException;
     * every tap then lands in onClick.
     */
    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        include_ll_downloading.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; without registration receiverEvent never
        // gets DownloadInfo events.
        EventBus.getDefault().register(this);

        // The presenter receives this activity as its view together with the repository from
        // CacheVideoManageRepository.getInstance.
        mPresenter = new CacheVideoManagePresenter(this, CacheVideoManageRepository.getInstance(this));

        handler = new DownloadingHandler(this);
    }


    @Override
    protected void initView() {
        tv_title.setText("录播缓存管理");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it skips
        // re-measuring itself on updates.
        recycler_view.setHasFixedSize(true);

        adapter = new CacheVideoManageAdapter(this, this);
        recycler_view.setAdapter(adapter);

        // The empty-data view starts visible and stays so until the presenter calls
        // hideNoDataView.
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Every click, including the one cancelEdit fakes, is first reported to the VdsAgent
        // analytics agent before being dispatched by id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_delete:
                delete();
                break;
            case R.id.include_ll_downloading:
                // 跳缓内页
                startActivity(new Intent(this, CacheVideoDownloadingActivity.class));
                break;
            case R.id.rl_top_left_click_area:
                finish();
                // 返回
                break;
            case R.id.rl_top_right_click_area:
                // 编辑 / 取消编辑
                mPresenter.onTopRightClick();
                break;
        }
    }

    @Override
    public void randomLoadingView(DownloadInfo entity) {
        // The flag is set before posting, so repeated calls while the loop runs never queue a
        // second chain of message 1.
        if (!mPresenter.getContinueRandom()) {
            mPresenter.setContinueRandom(true);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void stopRandomLoading() {
        // Turning the flag off does not remove the queued message. The next message 1 sees false,
        // clears the name and speed texts, and does not reschedule.
        mPresenter.setContinueRandom(false);
    }

    @Override
    public void showDownloadingCount(int count) {
        // downloading_count is a format string that takes the count as its one integer argument.
        tv_downloading_name.setText(String.format(getResources().getString(R.string.downloading_count), count));
    }

    @Override
    public void showDownloadingStatusView(DownloadInfo downloadInfo) {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloading);
        tv_download_name.setText(downloadInfo.name);
        tv_downloading_current_size.setText(StringUtils.formatFileSize(downloadInfo.progress));
        tv_downloading_total_size.setText("/" + StringUtils.formatFileSize(downloadInfo.size));
        int percent = (int) FileUtils.getPercent(downloadInfo);
        pb_downloading_progress.setProgress(percent);
        // The speed is divided by 8 and then formatted with two decimals; for example, a speed of
        // 100 becomes 12.5 before formatting. Unlike the event path, no random offset is added
        // here.
        tv_downloading_speed.setText(StringUtils.formatDecimal(downloadInfo.speed / 8.0F, 2) + "K/S");
        ll_download_info_area.setVisibility(View.VISIBLE);
        ll_download_info_bottom.setVisibility(View.VISIBLE);
        tv_downloading_current_size.setVisibility(View.VISIBLE);
        tv_downloading_total_size.setVisibility(View.VISIBLE);
        tv_downloading_speed.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadingStatusView() {
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloaded);
        // The info area goes INVISIBLE and keeps its space, while the bottom row goes GONE and
        // collapses.
        ll_download_info_area.setVisibility(View.INVISIBLE);
        ll_download_info_bottom.setVisibility(View.GONE);
        tv_downloading_current_size.setVisibility(View.INVISIBLE);
        tv_downloading_total_size.setVisibility(View.INVISIBLE);
        tv_downloading_speed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDownloadingView() {
        include_ll_downloading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadingView() {
        include_ll_downloading.setVisibility(View.GONE);
    }

    @Override
    public void showRecyclerView(ArrayList<DownloadGroup> downloadGroupList, LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadInfoMap) {
        recycler_view.setVisibility(View.VISIBLE);

        adapter.setData(downloadGroupList, downloadInfoMap);
        // Rebinds every row after the new group list and per-group map are handed to the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
        // Hiding the list also hides the delete button, so the button never stays up over an empty
        // screen.
        setDeleteViewStatus(false);
    }

    @Override
    public void showNoDataView() {
        rl_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        rl_error.setVisibility(View.GONE);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    /**
     * Only the label and background change; taps on tv_delete still reach delete() in either
     * state.
     */
    @Override
    public void setDeleteBtnEnable(int num) {
        tv_delete.setText(String.format(getString(R.string.delete_count), num));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.video_primary_color));
    }

    @Override
    public void setDeleteBtnDisable() {
        tv_delete.setText(getString(R.string.delete_all));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.c999999));
    }

    @Override
    public void setSelected(boolean selected) {
        mPresenter.setSelected(selected);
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
    public void afterDelete() {

    }

    @Override
    public void setDeleteViewStatus(boolean visible) {
        if (visible) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapterEditStatus(boolean isEdit) {
        // Writes the adapter's edit flag directly, then rebinds all rows so each row redraws in
        // the new mode.
        adapter.isEditMode = isEdit;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEditViewStatus(boolean isEdit) {
        if (isEdit) {
            tv_right_button.setText(getString(R.string.cancel));
        } else {
            tv_right_button.setText(getString(R.string.edit));
        }
    }

    @Override
    public void setEditViewVisible(boolean visible) {
        rl_top_right_click_area.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshStorageView(float leftWeight, float rightWeight, long usedSize, long availableSize) {
        // Width 0 with a weight makes the parent LinearLayout share the row by weight; for
        // example, weights 3 and 1 give the bars three quarters and one quarter when they are the
        // only weighted children. The height is 40 dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), leftWeight);
        iv_left.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), rightWeight);
        iv_right.setLayoutParams(params);

        String leftSize = StringUtils.formatFileSize(usedSize);
        String rightSize = StringUtils.formatFileSize(availableSize);

        // The format arguments go in this order: used (cached) size, then available size.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), leftSize, rightSize));
    }

    /**
     * Sets the edit status first, then replays a tap on the top-right area. The presenter
     * therefore handles the edit state through onTopRightClick, the same path a user tap takes.
     */
    private void cancelEdit() {
        mPresenter.setEditStatus(true);
        onClick(rl_top_right_click_area);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so views are touched directly. Any status other
     * than DONE is treated as still downloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadInfo downloadInfo) {
        if (downloadInfo.status != DownloadStatus.DONE) {
            // Same guard as randomLoadingView: only an event arriving while the flag is off starts
            // the loop.
            if (!mPresenter.getContinueRandom()) {
                mPresenter.setContinueRandom(true);
                handler.sendEmptyMessageDelayed(1, 2000);
            }
            // isShown also returns false when an ancestor is hidden; only this row is made visible
            // here.
            if (!ll_download_info_bottom.isShown()) {
                ll_download_info_bottom.setVisibility(View.VISIBLE);
            }
            // The id and raw speed are stored in the presenter so that message 1 can redraw the
            // speed from the latest event.
            mPresenter.setDownloadVideoId(downloadInfo.vid);
            mPresenter.setDownloadSpeed(downloadInfo.speed);
            tv_download_name.setText(downloadInfo.name);
            tv_downloading_speed.setText(formatSpeed(downloadInfo.vid, downloadInfo.speed));
            // The fractional percent is cast down to an int before it reaches the progress bar.
            int percent = (int) FileUtils.getPercent(downloadInfo);
            pb_downloading_progress.setProgress(percent);
        } else {
            if (completeIdList == null) {
                completeIdList = new ArrayList<>();
            }
            // A repeated DONE for the same video schedules nothing, so each video triggers at most
            // one refresh, 2 seconds later, for the life of this activity.
            if (!completeIdList.contains(downloadInfo.vid)) {
                handler.sendEmptyMessageDelayed(2, 2000);
                completeIdList.add(downloadInfo.vid);
            }
        }
    }

    private void changeRandom() {
        // randomOffset is in 0..16 and randomFlag is 0 or 1. Both are shared by all videos and
        // change only when message 1 fires.
        this.randomOffset = new Random().nextInt(17);
        this.randomFlag = new Random().nextInt(2);
    }

    // 在真实速度上叠加随机偏移，每个视频的偏移每 2 秒更新一次
    private String formatSpeed(int videoId, float speed) {
        // Both maps are created on the first call and kept for the activity's lifetime.
        if (timeMap == null) {
            timeMap = new HashMap<>();
        }
        if (tempParamsMap == null) {
            tempParamsMap = new HashMap<>();
        }
        // tempRandom is a per-video offset in 0..4. It falls back to 0 when that video has no
        // entry yet.
        Integer tempRandom = 0;
        Long time = 0L;
        if (tempParamsMap.get(videoId) != null) {
            tempRandom = tempParamsMap.get(videoId);
        }

        Long startTime = System.currentTimeMillis();
        if (timeMap.get(videoId) != null) {
            time = timeMap.get(videoId);
        }

        // A video with no timestamp uses 0, so its first call always draws a new tempRandom.
        // After that, tempRandom is redrawn only when more than 2000 ms have passed.
        if ((startTime - time) > 2000) {
            tempRandom = new Random().nextInt(5);
            timeMap.put(videoId, startTime);
            tempParamsMap.put(videoId, tempRandom);
        }

        // The total offset is randomOffset + tempRandom, in 0..20. randomFlag == 0 adds it.
        // Otherwise it is subtracted only when the result stays above 0, else the speed is left
        // unchanged. For example, speed 100, randomOffset 10, tempRandom 3 gives 113 or 87.
        if (randomFlag == 0) {
            speed = speed + (randomOffset + tempRandom);
        } else {
            if (speed - randomOffset - tempRandom > 0) {
                speed = speed - (randomOffset + tempRandom);
            }
        }

        // Drops the fraction by splitting on the dot: 87.6 becomes "87", and 113.0 becomes "113".
        String speedStr = String.valueOf(speed).split("\\.")[0];
        return speedStr + "K/S";
    }

    /**
     * Both start at 0, so until message 1 first fires, formatSpeed only adds tempRandom. For
     * example, speed 100 with tempRandom 3 shows "103K/S".
     */
    private int randomOffset;
    private int randomFlag;
    /**
     * Per-video tempRandom values and the times they were drawn, both keyed by video id.
     */
    private HashMap<Integer, Integer> tempParamsMap;
    private HashMap<Integer, Long> timeMap;

    /**
     * Holds the activity through a SoftReference, so queued messages do not keep it strongly
     * reachable. Once it has been collected, incoming messages are ignored.
     */
    private static class DownloadingHandler extends Handler {
        SoftReference<CacheVideoManageActivity> reference;

        DownloadingHandler(CacheVideoManageActivity activity) {
            reference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CacheVideoManageActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // While the flag is on, redraw both shared offsets, rewrite the speed from
                        // the values stored by the last event, and queue the next tick. Once the
                        // flag is off, clear the texts and let the loop end.
                        if (activity.mPresenter.getContinueRandom()) {
                            activity.changeRandom();
                            activity.tv_downloading_speed.setText(activity.formatSpeed(activity.mPresenter.getDownloadVideoId(), activity.mPresenter.getDownloadSpeed()));
                            sendEmptyMessageDelayed(1, 2000);
                        } else {
                            activity.tv_download_name.setText("");
                            activity.tv_downloading_speed.setText("");
                        }
                        break;
                    case 2:
                        // Lets the presenter reload its data after a video has finished
                        // downloading.
                        activity.mPresenter.start();
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through the presenter on every resume. cancelEdit then replays the top-right
        // tap, so the presenter sets the edit state as it would on a user tap.
        mPresenter.start();
        cancelEdit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so no further events reach this instance after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }
}
