/*
 * Shows the free videos for the user's stored category, child category and optional direction.
 * MasterTeacherPresenter is created before the layout is set, and getDataFromNet asks it for goods
 * tagged "@免费". Results come back through the MasterTeacherView callbacks, which switch between
 * the list, an empty placeholder and a network-error view. The goods count passed to
 * refreshGoodsSize decides whether the top-right season area is shown. That area opens a lazily
 * built popup whose two entries call get16Modules or get17Modules.
 */
package com.draremex.yijian.study.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.StudyFreeVideoRecyclerAdapter;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.presenter.MasterTeacherPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudyFreeVideoActivity extends BaseNotifyColorActivity implements View.OnClickListener,
        MasterTeacherContract.MasterTeacherView {
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.rl_null_fill)
    RelativeLayout rl_null_fill;

    @Bind(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;

    @Bind(R.id.tv_right_button)
    TextView tv_right_button;

    @Bind(R.id.default_common_view)
    DefaultCommonView every_status_view;

    @Bind(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;

    public StudyFreeVideoRecyclerAdapter adapter;


    private PopupWindow popupWindow;

    TextView tv_old;

    TextView tv_new;

    private MasterTeacherPresenter presenter;

    private SpUtil spUtil;

    private String[] seasons = new String[]{"2016考季", "2017考季",};

    /**
     * 商品的list数量
     */
    private int goodsSize = -1;

    @Override
    protected void beforeSetContentView() {
        // Created before the content view so that the presenter already exists when initListener
        // and initView use it.
        presenter = new MasterTeacherPresenter(this);
    }

    protected int getContentView() {
        return R.layout.activity_study_free_video;
    }

    protected void obtainParam(Intent intent) {

    }

    protected void findView() {

    }

    protected void initListener() {
        rl_top_right_click_area.setOnClickListener(this);
        // Reload repeats the same goods request with the current stored selection.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });
    }

    protected void initData() {
        // initView calls getDataFromNet, which reads spUtil, so this has to run before initView.
        spUtil = SpUtil.getInstance(StudyFreeVideoActivity.this);
    }

    protected void initView() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the arrow would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.title_pull_down_width_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right_button.setCompoundDrawables(null, null, drawable, null);
        ((RelativeLayout.LayoutParams) rl_top_right_click_area.getLayoutParams()).width = DensityUtils.dip2px
                (StudyFreeVideoActivity.this, 100);
        FullyLinearLayoutManager llm = new FullyLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);
        recycler_view.setHasFixedSize(false);

        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyFreeVideoRecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
        getDataFromNet();
    }

    private void getDataFromNet() {
        // -1 means no direction is stored, so null is sent instead of "-1"; otherwise the id is
        // sent as text, for example 12 becomes "12".
        if (spUtil.getDirectionId() == -1) {
            presenter.getExtGoods(this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, "@免费");
        } else {
            presenter.getExtGoods(this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), spUtil.getDirectionId() + "",
                    "@免费");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // tv_old and tv_new get this listener only in createPopWindow, so these two cases come
            // only from the popup.
            case R.id.tv_old:
                presenter.get16Modules();
                break;
            case R.id.tv_new:
                presenter.get17Modules();
                break;
            case R.id.rl_top_right_click_area:
                showPopWindow(v);
                break;
        }
    }

    @Override
    public void refreshData(ArrayList<GoodsModuleVo> tempModuleData) {
        adapter.setData(tempModuleData);
        // Hides both the empty placeholder and the status view, leaving only the list visible.
        rl_null_fill.setVisibility(View.GONE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshTitle(String title) {
        initTitle(title);
    }

    @Override
    public void refreshRightText(String rightText) {
        // The area appears only with two or more goods. Example: size 1 hides it, while size 2
        // shows it with rightText.
        if (goodsSize > 1) {
            initRightText(rightText);
            rl_top_right_click_area.setVisibility(View.VISIBLE);
        } else {
            rl_top_right_click_area.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVideoIdData(ArrayList<Integer> videoIds) {

    }

    @Override
    public void refreshVideoIdDataFaild() {

    }

    @Override
    public void show16VideoView() {
        // tv_old and tv_new are assigned only in createPopWindow.
        tv_old.setSelected(true);
        tv_new.setSelected(false);
    }

    @Override
    public void show17VideoView() {
        tv_old.setSelected(false);
        tv_new.setSelected(true);
    }

    @Override
    public void dataError() {
        // On a data error the title falls back to the master_teach string, and the empty
        // placeholder replaces the status view.
        initTitle(getResources().getString(R.string.master_teach));
        rl_null_fill.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void netError() {
        // Shows the status view together with its no-network layout, and hides the empty
        // placeholder.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshGoodsSize(int size) {
        this.goodsSize = size;
    }

    private void showPopWindow(View v) {
        // The popup is built once and then reused on every later open.
        if (popupWindow == null) {
            createPopWindow();
        }
        presenter.showWhichYear();
        // The arrow switches to pull-up while the popup is open; the dismiss listener set in
        // createPopWindow switches it back.
        Drawable drawable = getResources().getDrawable(R.drawable.title_pull_up_width_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right_button.setCompoundDrawables(null, null, drawable, null);
        // The negative offset moves the dropdown 5dp to the left of the anchor's edge.
        int xoff = -DensityUtils.dip2px(this, 5);
        VdsAgent.showAsDropDown(popupWindow, v, xoff, 0);
    }

    private void createPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_window_study_free_video_chose_season, null);
        tv_old = (TextView) view.findViewById(R.id.tv_old);
        tv_new = (TextView) view.findViewById(R.id.tv_new);
        tv_old.setOnClickListener(this);
        tv_new.setOnClickListener(this);

        popupWindow = new PopupWindow(view, DensityUtils.dip2px(StudyFreeVideoActivity.this, 90),
                DensityUtils.dip2px(StudyFreeVideoActivity.this, 104));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is needed on older platform versions for outside touches to
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = StudyFreeVideoActivity.this.getResources().getDrawable(R.drawable.title_pull_down_width_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_right_button.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that Umeng analytics can time the page session.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here, after the base class has finished its own teardown.
        presenter.onDestroy();
    }

}
