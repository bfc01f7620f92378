/*
 * Screen for managing cached live recordings, built on a presenter and view contract: the activity
 * only renders, and CacheLiveManagePresenter decides what to show. The presenter calls back into
 * the show and hide methods for the in-progress download row, the completed-download list, the
 * empty-state view, the storage bar, the delete button and a loading dialog. The presenter and the
 * adapter share state through the presenter's download manager. initView reads mPresenter, so
 * initData must run first. The EventBus registration made in initData is undone in onDestroy, and
 * each String event refreshes the screen through the presenter.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.draremex.yijian.cache.adapter.CacheLiveManageAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveManageContract;
import com.draremex.yijian.cache.presenter.CacheLiveManagePresenter;
import com.draremex.yijian.cache.repository.CacheLiveManageRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the click listener for its own views and the contract's View that the
 * presenter drives.
 */
public class CacheLiveManageActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheLiveManageContract.View {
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
    @Bind(R.id.ll_progress_root)
    LinearLayout ll_progress_root;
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

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.rl_error)
    RelativeLayout rl_error;


    /**
     * Stays null until initData runs; every contract callback that delegates to it assumes that
     * has happened.
     */
    private CacheLiveManageContract.Presenter mPresenter;
    /**
     * Created in initView with the presenter's download manager, so the list reads from the same
     * manager the presenter uses.
     */
    private CacheLiveManageAdapter mAdapter;

    @Override
    protected void beforeSetContentView() {

    }


    @Override
    protected int getContentView() {
        // The binder resolves every bound id against this layout, so each bound id must exist in
        // it.
        return R.layout.fragment_cache_live_manage;
    }

    @Override
    protected void obtainParam(Intent data) {

    }

    @Override
    protected void findView() {

    }

    @Override
    public void initListener() {
        // Each listener here routes to onClick, which dispatches on the view id.
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        include_ll_downloading.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The registration must be matched by the unregister call in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        // The presenter receives this activity as its view and the repository singleton as its
        // data source.
        mPresenter = new CacheLiveManagePresenter(this, CacheLiveManageRepository.getInstance(this));
    }

    @Override
    public void initView() {
        tv_title.setText("直播缓存管理");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        // The right button's text is set, but its whole click area starts hidden, so the button is
        // not shown from this method.
        rl_top_right_click_area.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);
        // This call needs a non-null mPresenter, which is why initData has to run before initView.
        mAdapter = new CacheLiveManageAdapter(this, mPresenter.getDownloadManager(), this);
        recycler_view.setAdapter(mAdapter);

    }

    @Override
    public void refreshActivityData() {

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is first passed to the GrowingIO agent, then handled by the switch below.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_top_left_click_area:
                finish();
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.include_ll_downloading:
                // Tapping the in-progress row opens the screen listing the downloads that are
                // still running.
                Intent intent = new Intent(this, CacheLiveDownloadingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTopRightClick() {

    }

    @Override
    public void showDownloadingView(List<DownloadInfo> runningTasks,DownloadInfo downloadInfo) {
        // The row title shows the running count; for example, three running tasks give "正在缓存（3）".
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloading);
        tv_downloading_name.setText("正在缓存（"+runningTasks.size()+"）");
        tv_download_name.setText(downloadInfo.name);
        // The same percent drives both the bar and the label; a percent of 42 sets the bar to 42
        // and shows "42%".
        pb_downloading_progress.setProgress(downloadInfo.percent);
        tv_downloading_speed.setText(downloadInfo.percent+"%");
        ll_progress_root.setVisibility(View.VISIBLE);
        pb_downloading_progress.setVisibility(View.VISIBLE);
        tv_download_name.setVisibility(View.VISIBLE);
        include_ll_downloading.setVisibility(View.VISIBLE);
        ll_download_info_area.setVisibility(View.VISIBLE);
        ll_download_info_bottom.setVisibility(View.VISIBLE);
        tv_downloading_current_size.setVisibility(View.VISIBLE);
        tv_downloading_total_size.setVisibility(View.VISIBLE);
        tv_downloading_speed.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownloadingInfoArea() {
        // Keeps the row but switches it to the downloaded icon. The info area is made INVISIBLE so
        // it still takes its space, while the bottom line is made GONE so it collapses.
        iv_download_icon.setImageResource(R.drawable.icon_folder_downloaded);
        ll_download_info_area.setVisibility(View.INVISIBLE);
        ll_download_info_bottom.setVisibility(View.GONE);
        tv_downloading_current_size.setVisibility(View.INVISIBLE);
        tv_downloading_total_size.setVisibility(View.INVISIBLE);
        tv_downloading_speed.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideDownloadingView() {
        // Removes the whole row, unlike hideDownloadingInfoArea, which only hides its details.
        include_ll_downloading.setVisibility(View.GONE);
    }

    @Override
    public void showRecyclerView(List<DownloadInfo> completedTasks) {
        recycler_view.setVisibility(View.VISIBLE);
        // The completed tasks are handed to the adapter each time the list is shown.
        mAdapter.setData(completedTasks);
    }

    @Override
    public void hideRecyclerView() {
        recycler_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshRecyclerView() {
        // Rebinds every row, because no position range is given.
        mAdapter.notifyDataSetChanged();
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
    public void setSelected(boolean iv_sSelected) {
        // The selection state is passed to the presenter, which owns it.
        mPresenter.setSelected(iv_sSelected);
    }

    @Override
    public void refreshStorageView(float usedWeight, float availableWeight, long usedSize, long availableSize) {
        // Width 0 lets the weights split the row, so usedWeight 0.25 and availableWeight 0.75 give
        // the used part a quarter of the width; the height is 40dp converted to pixels.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), usedWeight);
        iv_left.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), availableWeight);
        iv_right.setLayoutParams(rightParams);

        String usedText = StringUtils.formatFileSize(usedSize);
        String availableText = StringUtils.formatFileSize(availableSize);

        // The storage_info string is filled with the used size first and the available size
        // second.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), usedText, availableText));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDownloadingEvent(String vid) {
        mPresenter.receiveDownloadEvent();
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public void setDeleteBtnEnable(int count) {
        // When at least one item is selected, delete_count is filled with the selected count and
        // the button gets the primary color.
        tv_delete.setText(String.format(getString(R.string.delete_count), count));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.video_primary_color));
    }

    @Override
    public void setDeleteBtnDisable() {
        // The disabled state shows the delete_all text on a gray background.
        tv_delete.setText(getString(R.string.delete_all));
        tv_delete.setBackgroundColor(getResources().getColor(R.color.c999999));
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
    public void delete() {
        // The delete button's click reaches the presenter through this method.
        mPresenter.delete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter refreshes its data on every resume, including the first one after
        // creation.
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, so receiveDownloadingEvent no longer reaches the
        // presenter after it is destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }

}
