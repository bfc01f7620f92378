/*
 * Shows in-progress cache downloads in a list, a bar of used against free storage, and bottom
 * menus that switch between a normal mode and an edit mode for selecting and deleting items. The
 * activity holds no list logic itself. Clicks and lifecycle steps go to a presenter built over a
 * repository instance, and the presenter answers through the contract View methods here, such as
 * showRecyclerView, refreshStorageView and the bottom-button setters. The edit flag and the
 * selection live in the presenter, so every mode-dependent branch asks mPresenter.getEditStatus().
 * mPresenter is assigned in initData and used by onResume, the click handlers and onDestroy, so
 * initData must run before them.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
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
import com.draremex.yijian.cache.adapter.CacheLiveDownloadingAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadingContract;
import com.draremex.yijian.cache.presenter.CacheLiveDownloadingPresenter;
import com.draremex.yijian.cache.repository.CacheLiveDownloadingRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CacheLiveDownloadingActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheLiveDownloadingContract.View {

    @Bind(R.id.tv_title)
    TextView tv_title;// 标题

    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;// 点击区域--回退按钮和全选按钮
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;// 回退按钮
    @Bind(R.id.tv_left_button)
    TextView tv_left_button;// 全选按钮

    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;// 点击区域--编辑按钮
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;// 编辑按钮

    @Bind(R.id.tv_storage_info)
    TextView tv_storage_info;// 存储器的使用情况显示区域
    @Bind(R.id.iv_left)
    ImageView iv_left;// 存储器已用存储部分
    @Bind(R.id.iv_right)
    ImageView iv_right;// 存储器剩余存储部分

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;// 已选数量删除按钮

    @Bind(R.id.ll_normal_menu)
    LinearLayout ll_normal_menu;// 一般状态下的菜单
    @Bind(R.id.tv_all_start)
    TextView tv_all_start;// 全部开始(概念)
    @Bind(R.id.tv_all_stop)
    TextView tv_all_stop;// 全部暂停(概念)

    @Bind(R.id.ll_edit_menu)
    LinearLayout ll_edit_menu;// 编辑状态下的菜单
    @Bind(R.id.tv_all_select)
    TextView tv_all_select;// 全选
    @Bind(R.id.tv_delete)
    TextView tv_delete;// 删除

    @Bind(R.id.tv_button_bottom)
    TextView tv_button_bottom;// 底部按钮

    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;// 无数据时的提示区域

    /**
     * Created in initView with this activity as both arguments. List data reaches it only through
     * setData in showRecyclerView, and every other refresh is a full notifyDataSetChanged.
     */
    private CacheLiveDownloadingAdapter liveDownloadingListAdapter;// 下载列表适配器
    /**
     * Holds the edit flag, the selection and all download actions; it stays null until initData
     * runs.
     */
    private CacheLiveDownloadingContract.Presenter mPresenter;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloading;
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
        tv_all_select.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_all_start.setOnClickListener(this);
        tv_all_stop.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        // The presenter gets this activity as its view and the repository instance, so its
        // callbacks land on the View methods of this class.
        mPresenter = new CacheLiveDownloadingPresenter(this, CacheLiveDownloadingRepository.getInstance(this));
        mPresenter.registerReceiver(this);// 注册广播
        mPresenter.registerVod(this);
    }

    @Override
    protected void initView() {
        // The header starts in normal mode. The back icon shows, and the select-all text stays
        // hidden until edit mode swaps it in for the icon.
        tv_title.setText("正在缓存");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        tv_left_button.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // setHasFixedSize tells the RecyclerView that changes in its adapter's content do not
        // change its own size, so item updates need not re-measure the list itself.
        recycler_view.setHasFixedSize(true);

        liveDownloadingListAdapter = new CacheLiveDownloadingAdapter(this, this);
        recycler_view.setAdapter(liveDownloadingListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Storage use and the download list are reloaded every time the screen returns to the
        // foreground, not only at creation. The analytics call above pairs with the one in
        // onPause.
        mPresenter.getStorageUsePercent();
        mPresenter.loadDownloadData();
    }

    @SuppressWarnings("deprecation")
    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent first; the switch below then dispatches on
        // the clicked view's id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_button_bottom://底部按钮
                // In edit mode the bottom button deletes the selection. Otherwise the presenter
                // decides the action from its own state.
                if (mPresenter.getEditStatus()) {
                    delete();
                } else {
                    mPresenter.onBottomButtonClick();
                }
                break;
            case R.id.tv_all_start://全部开始
                startAll();
                break;
            case R.id.tv_all_stop://全部暂停
                stopAll();
                break;
            case R.id.tv_all_select://全选
                // The new select-all value is the inverse of checkSelectAll(): when it returns
                // true the selection is cleared, and when false everything is selected. The list
                // is redrawn before the selected count is recomputed.
                changeSelectStatus(!mPresenter.checkSelectAll(), true);
                calcSelectedNum();
                break;
            case R.id.tv_delete://删除
                // The label, the menus and the edit flag are all reset here, leaving edit mode.
                delete();
                tv_right_button.setText(getString(R.string.edit));
                ll_edit_menu.setVisibility(View.GONE);
                ll_normal_menu.setVisibility(View.VISIBLE);
                exitEditModel();
                break;
            case R.id.rl_top_left_click_area: //点击区域--回退按钮和全选按钮
                // The top-left area has two roles. In edit mode it toggles select-all just as
                // tv_all_select does, and outside edit mode it closes the screen.
                if (mPresenter.getEditStatus()) {//编辑状态
                    selectAll(!mPresenter.checkSelectAll());
                    calcSelectedNum();
                } else {//非编辑状态
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area://点击区域--编辑按钮
                // The flag is flipped before it is read, so the branch below sees the new mode.
                // Entering edit mode shows the cancel label and the edit menu; leaving it restores
                // the normal header and menu.
                mPresenter.setEditStatus(!mPresenter.getEditStatus());
                if (mPresenter.getEditStatus()) {//编辑
                    tv_right_button.setText(getString(R.string.cancel));
                    iv_left_button.setVisibility(View.GONE);
                    tv_left_button.setVisibility(View.VISIBLE);
                    ll_normal_menu.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.VISIBLE);
                } else {//取消
                    tv_right_button.setText(getString(R.string.edit));
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    // Restoring the color selector replaces the fixed colors that
                    // setDeleteBtnEnable and setDeleteBtnUnable put on the button during edit
                    // mode.
                    tv_button_bottom.setTextColor(getResources().getColorStateList(R.color.cache_button_text_color_selector));
                    ll_normal_menu.setVisibility(View.VISIBLE);
                    ll_edit_menu.setVisibility(View.GONE);
                    // Besides the header and menus, exitEditModel also clears the selection and
                    // redraws the list.
                    exitEditModel();
                }
                liveDownloadingListAdapter.notifyDataSetChanged();
                // changeBottomBtn reads the mode chosen above. It shows a selected count in edit
                // mode and the downloading count otherwise.
                changeBottomBtn();
                if (!mPresenter.getEditStatus()) {
                    // setDeleteBtnUnable may have made the button unclickable during edit mode,
                    // and the start/stop setters change only its text. So clickability is restored
                    // here explicitly.
                    tv_button_bottom.setClickable(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 刷新存储器的使用情况
     *
     * @param weightLeft      已用部分的权重
     * @param weightRight     剩余部分的权重
     * @param occupiedStrSize 已用存储器的大小
     * @param availableStrSize 存储器的剩余可用大小
     */
    @Override
    public void refreshStorageView(float weightLeft, float weightRight, long occupiedStrSize, long availableStrSize) {
        // Both bars get zero width and a height of 40dp converted to pixels, and they share the
        // row by weight. For example, weights 0.25 and 0.75 give the used bar a quarter of the row
        // and the free bar three quarters. These params only take effect inside a LinearLayout
        // parent.
        LinearLayout.LayoutParams lp_left = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), weightLeft);
        iv_left.setLayoutParams(lp_left);
        LinearLayout.LayoutParams lp_right = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40), weightRight);
        iv_right.setLayoutParams(lp_right);

        String occupiedSize = StringUtils.formatFileSize(occupiedStrSize);
        String availableSize = StringUtils.formatFileSize(availableStrSize);
        // The storage_info format takes the used size first and the available size second.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), occupiedSize, availableSize));
    }


    @Override
    public void showRecyclerView(List<DownloadInfo> list) {
        // The empty-state area is hidden before the data is set, so it cannot cover a list that
        // now has items.
        ll_no_data.setVisibility(View.GONE);
        liveDownloadingListAdapter.setData(list);
    }

    @Override
    public void showNoDataView() {
        // Only the empty-state area is shown; the adapter keeps whatever items it already had.
        ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDeleteBtnEnable(int selected) {
        // Black text, an unselected state and clickability mark the delete action as available.
        // The selected count is filled into the delete_count format. setDeleteBtnUnable sets the
        // same four properties to their disabled values.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), selected));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteBtnUnable() {
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        // setSelected(true) switches the button's state-based resources to their disabled look,
        // and setClickable(false) stops it from handling taps.
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }


    /**
     * 改变底部按钮的样子
     */
    @Override
    public void changeBottomBtn() {
        if (mPresenter.getEditStatus()) {// 编辑状态下
            // Which count is shown depends only on the presenter's edit flag, so callers must set
            // the flag before calling this.
            calcSelectedNum();//计算已选的视频数量
        } else {
            mPresenter.calcDownloadingNum();// 计算下载中和等待中的视频数量
        }
    }

    /**
     * 开启底部按钮为全部暂停模式
     */
    @Override
    public void setStopAllBtn() {
        // Only the label changes here; color, selected state and clickability keep their current
        // values.
        tv_button_bottom.setText(getString(R.string.stop_all));
    }

    /**
     * 开启底部按钮为全部开始模式
     */
    @Override
    public void setStartAllBtn() {
        tv_button_bottom.setText(getString(R.string.start_all));
    }

    /**
     * 统计已选择的视频数量
     */
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }


    /**
     * 执行finish方法
     */
    @Override
    public void doFinish() {
        finish();
    }


    /**
     * 全部开始(概念)
     */
    private void startAll() {
        mPresenter.startAll();
    }

    /**
     * 全部暂停(概念)
     */
    private void stopAll() {
        mPresenter.stopAll();
    }


    @Override
    public void refreshRecyclerView() {
        liveDownloadingListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showMonetToast() {
        ToastUtil.show(this, getString(R.string.no_monet_cache));
    }

    @Override
    public void showSingleDownloadToast() {
        ToastUtil.show(this, "当前已有下载任务 。目前的机制是单任务下载");
    }

    @Override
    public boolean getEditStatus() {
        // Returns the presenter's own flag, so the answer always matches the current mode.
        return mPresenter.getEditStatus();
    }


    /**
     * 删除
     */
    @Override
    public void delete() {
        // The presenter decides what is deleted and how the list and the button update afterwards.
        mPresenter.delete();
    }

    /**
     * 退出编辑模式
     */
    public void exitEditModel() {
        // Order matters. The selection is cleared without a redraw, then the flag is cleared, and
        // only then does changeBottomBtn run, so it takes the non-edit branch and counts downloads
        // instead of selected items. The single notifyDataSetChanged at the end redraws the list
        // once for all these changes.
        changeSelectStatus(false, false);
        mPresenter.setEditStatus(false);
        changeBottomBtn();
        iv_left_button.setVisibility(View.VISIBLE);
        tv_left_button.setVisibility(View.GONE);
        liveDownloadingListAdapter.notifyDataSetChanged();
    }

    /**
     * 改变数据集的视频全选状态
     *
     * @param selectAll     是否全选
     * @param isDataChanged 是否刷新列表
     */
    private void changeSelectStatus(boolean selectAll, boolean isDataChanged) {
        // With isDataChanged false, the caller must redraw the list itself, as exitEditModel does
        // at its end.
        mPresenter.setSelectAll(selectAll);
        if (isDataChanged) {
            liveDownloadingListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选
     */
    private void selectAll(boolean selectAll) {
        mPresenter.setSelectAll(selectAll);
        liveDownloadingListAdapter.notifyDataSetChanged();
    }


    /**
     * 点击下载按钮
     *
     * @param downloadInfo 点击的对应的下载信息
     */
    public void onItemDownloadBtnClick(DownloadInfo downloadInfo) {
        // Passes this activity along with the item, so the presenter has a context for handling
        // that one download.
        mPresenter.onItemDownloadBtnClick(this, downloadInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told only after the base class has run its own teardown. The presenter
        // is the object that made the receiver and vod registrations in initData.
        mPresenter.onDestroy();
    }

}
