/*
 * Shows the study modules bought under one goods item, split into exam, live-course and
 * video-course sections. The goods entry comes from the launching Intent, and MyCoursePresent
 * fetches each section. Results come back through the MyModuleView callbacks, which show or hide
 * the matching section, fill its adapter and set its count text. Tapping a live or video row
 * either collapses the open row locally, or shows a loading dialog and asks the presenter for that
 * module's children, which arrive through a child-data callback that closes the dialog. A status
 * view covers the content on network errors, and its reload retries both requests.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.yijian.study.adapter.GoodsDetailCourseVideoAdapter;
import com.draremex.yijian.study.adapter.GoodsExamExpandListAdapter;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyMyModuleActivity extends BaseNotifyColorActivity implements MyModuleView {
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.id_module_live_list)
    RecyclerView live_list_view;
    @Bind(R.id.id_module_video_list)
    RecyclerView video_list_view;
    @Bind(R.id.lv_course_exam_list)
    ExpandableListView exam_list_view;
    @Bind(R.id.default_common_view)
    DefaultCommonView every_status_view;
    @Bind(R.id.rl_network_error)
    RelativeLayout no_net_error_layout; // 网络错误布局
    @Bind(R.id.navigation_bar)
    RelativeLayout title_bar_layout;
    @Bind(R.id.id_exam_layout)
    LinearLayout exam_layout;
    @Bind(R.id.id_live_layout)
    LinearLayout live_layout;
    @Bind(R.id.id_video_layout)
    LinearLayout video_layout;

    @Bind(R.id.id_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.id_exam_size)
    TextView tv_exam_size;
    @Bind(R.id.id_live_size)
    TextView tv_live_size;
    @Bind(R.id.id_video_size)
    TextView tv_video_size;
    @Bind(R.id.id_live_line)
    View live_line;
    @Bind(R.id.id_video_line)
    View video_line;

    /**
     * The adapters are created in initData and must exist before any presenter callback arrives,
     * since every refresh method writes into them.
     */
    private GoodsDetailCourseModuleAdapter liveCourseAdapter;
    private GoodsDetailCourseVideoAdapter videoCourseAdapter;
    private GoodsExamExpandListAdapter examListAdapter;

    private LiveGoods.DataEntity goods;
    private MyCoursePresent present;

    /**
     * The presenter is created here with this activity as its view, and its onDestroy is called in
     * this activity's onDestroy.
     */
    @Override
    protected void beforeSetContentView() {
        present = new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_module;
    }


    @Override
    protected void obtainParam(Intent intent) {
        // The caller must put a LiveGoods.DataEntity under the key "goods". Its id drives every
        // request, and its name fills the header text.
        goods = (LiveGoods.DataEntity) getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // 直播列表滑动监听
        live_list_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 开始拖动时清除当前焦点
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                    }
                }
            }
        });
        // Reload repeats both section requests through getDataFromNet.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });
    }

    @Override
    protected void initData() {

        live_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        // setHasFixedSize(false) tells RecyclerView that the list's size can change with its
        // contents, as it does here when a row expands or collapses.
        live_list_view.setHasFixedSize(false);
        live_list_view.setItemAnimator(new DefaultItemAnimator());
        liveCourseAdapter = new GoodsDetailCourseModuleAdapter(this, true);
        liveCourseAdapter.setGoodsInfo(goods);
        live_list_view.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleVo) {
                // 已点开
                if (moduleVo.isSelected) {
                    // Collapsing an open row needs no request; the children are hidden and the
                    // whole list is redrawn.
                    liveCourseAdapter.setChildVisible(false);
                    liveCourseAdapter.notifyDataSetChanged();
                } else {
                    // A closed row blocks input with a loading dialog and requests that module's
                    // children. The dialog stays up until one of the child-data callbacks below
                    // calls hideDialog.
                    DialogUtil.showLoadingDialog(StudyMyModuleActivity.this, false);
                    present.getMyModuleDetail(StudyMyModuleActivity.this, moduleVo.goodsId, moduleVo.goodsCatalogId, moduleVo.moduleId, moduleVo.listPosition);
                }

            }
        });

        video_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        video_list_view.setHasFixedSize(false);
        video_list_view.setItemAnimator(new DefaultItemAnimator());
        videoCourseAdapter = new GoodsDetailCourseVideoAdapter(this, true);
        video_list_view.setAdapter(videoCourseAdapter);
        videoCourseAdapter.setModuleClickLister(new GoodsDetailCourseVideoAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleVo) {
                // Uses the same collapse-or-fetch rule as the live list, but on the video adapter.
                // The presenter request is the same call with the same module fields.
                if (moduleVo.isSelected) {
                    videoCourseAdapter.setChildVisible(false);
                    videoCourseAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showLoadingDialog(StudyMyModuleActivity.this, false);
                    present.getMyModuleDetail(StudyMyModuleActivity.this, moduleVo.goodsId, moduleVo.goodsCatalogId, moduleVo.moduleId, moduleVo.listPosition);
                }
            }
        });

        examListAdapter = new GoodsExamExpandListAdapter(this, true);
        // Passing null removes the default expand arrow of ExpandableListView.
        exam_list_view.setGroupIndicator(null);
        exam_list_view.setAdapter(examListAdapter);
        exam_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Records the tapped group and child in the adapter and redraws. Returning true
                // marks the click as handled, so the list applies no default handling to it.
                examListAdapter.setClickPosition(groupPosition, childPosition);
                examListAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        every_status_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        initTitle("商品详情");
        backIv.setImageResource(R.drawable.back_black);
        title_bar_layout.setBackgroundResource(R.color.study_white);
        tvTitle.setTextColor(getResources().getColor(R.color.study_goods_my_module_name_color));

        // Reads goods, which obtainParam fills from the Intent.
        tv_goods_name.setText(goods.getGoodsName());

        // Starts both section requests, then registers for EventBus events; the matching
        // unregister is in onDestroy.
        getDataFromNet();
        EventBus.getDefault().register(this);
    }


    /**
     * The two requests are independent, and the exam and course results arrive through separate
     * callbacks. The goods id is cast to int for both requests.
     */
    private void getDataFromNet() {
        // 习题模块
        present.getMyExamModule((int) goods.getId(), this);
        // 课程模块
       present.getMyModule((int) goods.getId(), this);
    }


    /**
     * Shows the live section and clears the adapter's child rows before loading the new module
     * list, so no row keeps children from an earlier load. It then writes size into the
     * my_live_size format string and hides the status view.
     */
    @Override
    public void refreshLiveModuleData(ArrayList<GoodsModuleVo> list, int size) {
        live_layout.setVisibility(View.VISIBLE);
        ArrayList<LiveVo> childList = new ArrayList<>();
        liveCourseAdapter.setChildData(childList);
        liveCourseAdapter.setData(list);
        tv_live_size.setText(String.format(getResources().getString(R.string.my_live_size), size));
        every_status_view.setVisibility(View.GONE);
    }

    /**
     * A failed live load hides both the section and its divider line.
     */
    @Override
    public void refreshLiveModuleFaile() {
        live_layout.setVisibility(View.GONE);
        live_line.setVisibility(View.GONE);
    }


    /**
     * Works like refreshLiveModuleData, but the video adapter also takes a position with its child
     * list, given here as -1 together with an empty list.
     */
    @Override
    public void refreshVideoModuleData(ArrayList<GoodsModuleVo> list, int size) {
        video_layout.setVisibility(View.VISIBLE);
        ArrayList<VideoVo> childList = new ArrayList<>();
        videoCourseAdapter.setChildData(childList, -1);
        videoCourseAdapter.setData(list);
        tv_video_size.setText(String.format(getResources().getString(R.string.my_video_sieze), size));
        every_status_view.setVisibility(View.GONE);
    }


    @Override
    public void refreshVideoModuleFaile() {
        video_layout.setVisibility(View.GONE);
        video_line.setVisibility(View.GONE);
    }

    /**
     * Live children arrive here. The adapter receives them and makes them visible, only row pos is
     * redrawn, and the loading dialog opened by the row click is closed.
     */
    @Override
    public void refreshModuleChildData(ArrayList<LiveVo> list, int pos) {
        liveCourseAdapter.setChildData(list);
        liveCourseAdapter.setChildVisible(true);
        liveCourseAdapter.notifyItemChanged(pos);
        DialogUtil.hideDialog();
    }

    /**
     * Closes the loading dialog and shows a long toast in place of the children, leaving the row
     * unchanged.
     */
    @Override
    public void refreshModuleChildDataFaile() {
        DialogUtil.hideDialog();
        Toast.makeText(this, "暂无数据", Toast.LENGTH_LONG).show();
    }

    /**
     * Works like refreshModuleChildData, but listPos is also handed to the video adapter along
     * with the children.
     */
    @Override
    public void refreshModuleVideoChildData(ArrayList<VideoVo> list, int pos, int listPos) {
        videoCourseAdapter.setChildData(list, listPos);
        videoCourseAdapter.setChildVisible(true);
        videoCourseAdapter.notifyItemChanged(pos);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleVideoChildDataFaile() {
        DialogUtil.hideDialog();
        Toast.makeText(this, "暂无数据", Toast.LENGTH_LONG).show();
    }

    /**
     * The exam count is written into the my_exam_size format string. A success in any of the three
     * sections hides the status view.
     */
    @Override
    public void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> list, int size) {
        exam_layout.setVisibility(View.VISIBLE);
        examListAdapter.setData(list);
        tv_exam_size.setText(String.format(getResources().getString(R.string.my_exam_size), size));
        every_status_view.setVisibility(View.GONE);
    }

    /**
     * Unlike the course sections, the exam section has no divider line to hide.
     */
    @Override
    public void refreshExamModuleDataFaile() {
        exam_layout.setVisibility(View.GONE);
    }

    /**
     * Shows the status view with its network-error layout over the content; the reload button of
     * that view calls getDataFromNet again.
     */
    @Override
    public void netError() {
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread for posted String events. Only REFRESH_MY_MODULE is handled, and it
     * reloads just the exam section, leaving the course sections and any open rows as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String action) {
        // 收到刷新事件时重新获取习题模块
        if (action.equals("REFRESH_MY_MODULE")) {
            present.getMyExamModule((int) goods.getId(), this);
        }
    }

    /**
     * Reports page resume and pause to MobclickAgent in step with the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Undoes the EventBus registration made in initView and calls the presenter's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        present.onDestroy();
    }
}
