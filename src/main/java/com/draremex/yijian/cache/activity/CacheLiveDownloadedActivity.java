/*
 * Shows the downloaded live-replay entries for one goods id and lets the user select and delete
 * them, acting as a thin view over a presenter. The presenter holds the goods id, the edit flag
 * and the selection, and does the loading, counting and deleting. This activity forwards clicks to
 * it and exposes the contract's View methods so the presenter can push back storage figures, list
 * data, loading state and delete-button state. The presenter must exist before obtainParam runs,
 * because that method already stores the goods id in it.
 */
package com.draremex.yijian.cache.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.draremex.yijian.cache.adapter.CacheLiveDownloadedAdapter;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.contract.CacheLiveDownloadedContract;
import com.draremex.yijian.cache.presenter.CacheLiveDownloadedPresenter;
import com.draremex.yijian.cache.repository.CacheLiveDownloadedRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * As its own click listener, the activity routes the three areas registered in initListener
 * through one switch in onClick.
 */
public class CacheLiveDownloadedActivity extends BaseNotifyColorActivity implements View.OnClickListener, CacheLiveDownloadedContract.View {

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
    public TextView tv_storage_info;
    @Bind(R.id.iv_left)
    public ImageView iv_left;
    @Bind(R.id.iv_right)
    public ImageView iv_right;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private CacheLiveDownloadedAdapter cacheLiveDownloadedAdapter;

    @Bind(R.id.tv_button_bottom)
    TextView tv_button_bottom;

    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Set once in beforeSetContentView. Every later method here dereferences it without a null
     * check.
     */
    private CacheLiveDownloadedContract.Presenter mPresenter;

    @Override
    protected void beforeSetContentView() {
        mPresenter = new CacheLiveDownloadedPresenter(this, CacheLiveDownloadedRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cache_live_downloaded;
    }

    /**
     * Intent extra key for the goods id. When the extra is missing, getIntExtra returns 0 and that
     * 0 is what the presenter receives.
     */
    public static final String GOODS_ID = "goods_id";
    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.setGoodsId(intent.getIntExtra(GOODS_ID, 0));
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        rl_top_right_click_area.setOnClickListener(this);
        tv_button_bottom.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("直播回放");
        tv_right_button.setText("编辑");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_left_button.setText("全选");
        // The left label stays hidden outside edit mode. There the left area shows its image and
        // acts as a back button.
        tv_left_button.setVisibility(View.GONE);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setHasFixedSize(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        cacheLiveDownloadedAdapter = new CacheLiveDownloadedAdapter(this, this);
        recycler_view.setAdapter(cacheLiveDownloadedAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_button_bottom:
                delete();
                break;
            case R.id.rl_top_left_click_area:
                // In edit mode the left area toggles select-all. When checkSelectAll reports every
                // item selected, false is passed and the selection is cleared; otherwise true is
                // passed. The presenter then recounts the selection.
                if(mPresenter.getEditStatus()){
                    selectAll(!mPresenter.checkSelectAll());
                    calcSelectedNum();
                }else {
                    finish();
                }
                break;
            case R.id.rl_top_right_click_area:
                // The flag is flipped first and read back afterwards, so the branch below lays out
                // the header for the new mode.
                mPresenter.setEditStatus(!mPresenter.getEditStatus());

                if(mPresenter.getEditStatus()){
                    tv_right_button.setText("取消");
                    iv_left_button.setVisibility(View.GONE);
                    tv_left_button.setVisibility(View.VISIBLE);
                    tv_button_bottom.setVisibility(View.VISIBLE);
                }else {
                    tv_right_button.setText("编辑");
                    iv_left_button.setVisibility(View.VISIBLE);
                    tv_left_button.setVisibility(View.GONE);
                    tv_button_bottom.setVisibility(View.GONE);
                }
                // Entering and leaving edit mode both clear the selection and recount it, so no
                // selection carries over from one mode to the next.
                selectAll(false);
                calcSelectedNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshStorageView(float weight1, float weight2, long used, long available) {
        // Width 0 with a weight lets the two bars share the row in proportion. For example,
        // weights 0.25 and 0.75 give the left bar a quarter of the row and the right bar three
        // quarters. Both bars are 40dp high after conversion to pixels.
        LinearLayout.LayoutParams layout_left  = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), weight1);
        iv_left.setLayoutParams(layout_left);
        LinearLayout.LayoutParams layout_right = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(this, 40.0F), weight2);
        iv_right.setLayoutParams(layout_right);

        String usedSize = StringUtils.formatFileSize(used);
        String availableSize = StringUtils.formatFileSize(available);
        // The storage_info format receives the used size first and the available size second.
        tv_storage_info.setText(String.format(getResources().getString(R.string.storage_info), usedSize, availableSize));
    }

    @Override
    public void refreshRecyclerView() {
        cacheLiveDownloadedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecyclerView(List<DownloadInfo> downloadInfos) {
        // Only this method hides the empty view. showNoDataView shows it without clearing the
        // adapter's data.
        ll_no_data.setVisibility(View.GONE);
        cacheLiveDownloadedAdapter.setData(downloadInfos);
    }

    @Override
    public void showNoDataView() {
        ll_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * 删除已下载数据
     */
    private void delete() {
        mPresenter.delete();
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void showLoadingView() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingView() {
        DialogUtil.hideDialog();
    }

    @Override
    public void selectAll(boolean keyAll) {
        mPresenter.setSelectAll(keyAll);
    }

    @Override
    public void calcSelectedNum() {
        mPresenter.calcSelectedNum();
    }

    @Override
    public boolean getEditStatus() {
        return mPresenter.getEditStatus();
    }


    @Override
    public void setDeleteBtnEnable(int count) {
        // Enabled state: black text with the count formatted into the delete_count string, not
        // selected, and clickable.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.black));
        tv_button_bottom.setText(String.format(getString(R.string.delete_count), count));
        tv_button_bottom.setSelected(false);
        tv_button_bottom.setClickable(true);
    }

    @Override
    public void setDeleteBtnUnable() {
        // The disabled state mirrors the enabled one with the disable colour, a fixed label,
        // selected set to true and clicks turned off, so tapping the button no longer reaches
        // onClick.
        tv_button_bottom.setTextColor(getResources().getColor(R.color.video_cache_delete_btn_disable_color));
        tv_button_bottom.setText(getString(R.string.delete_all));
        tv_button_bottom.setSelected(true);
        tv_button_bottom.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading on every resume refreshes the storage figures and the list whenever the screen
        // comes back into view. The list uses the goods id that obtainParam stored earlier.
        mPresenter.getStorageUsePercent();
        mPresenter.loadDownloadData(mPresenter.getGoodsId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the base class finishes its own teardown.
        mPresenter.onDestroy();
    }
}
