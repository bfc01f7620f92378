/*
 * Shows new-user offers for the category stored in SpUtil: two claimable items whose claimed state
 * is saved per category, a list of goods, and one bundled all-subject item. initData registers
 * with EventBus, joins the user's saved subject ids and, depending on the category id, requests
 * goods. The response is split into the all-subject item, shown in llYouHui, and the rest, which
 * go to the adapter and are kept in newExclusiveGoods for item clicks. Clicks either store a claim
 * flag and refresh the matching buttons, or open a detail page with goods_id and IS_NEW_EXCLUSIVE.
 * The string event "ORDER_FINISH" closes the page, and onDestroy unregisters from EventBus.
 */
package com.draremex.yijian.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.adapter.NewExclusiveListAdapter;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新人专享页面
 */

public class NewExclusiveActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.iv_master_teacher_receive)
    ImageView ivMasterTeacherReceive;
    @Bind(R.id.tv_mast_teacher_receivered)
    TextView tvMastTeacherReceivered;
    @Bind(R.id.iv_master_teacher_fast_look)
    ImageView ivMasterTeacherFastLook;
    @Bind(R.id.iv_true_exam_receive)
    ImageView ivTrueExamReceive;
    @Bind(R.id.tv_true_exam_receivered)
    TextView tvTrueExamReceivered;
    @Bind(R.id.iv_true_exam_fast_look)
    ImageView ivTrueExamFastLook;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_youhui)
    LinearLayout llYouHui;
    @Bind(R.id.ll_zhuanxiang)
    LinearLayout llZhuanXiang;
    @Bind(R.id.tv_all_subject_title_one)
    TextView tvAllSubjectTitleOne;
    @Bind(R.id.tv_all_subject_amount)
    TextView tvAllSubjectAmount;
    @Bind(R.id.tv_all_subject_save_amount)
    TextView tvAllSubjectSaveAmount;
    @Bind(R.id.iv_all_subject_buy_fast)
    ImageView ivAllSubjectBuyFast;
    @Bind(R.id.tv_yinying)
    TextView tvYinYing;
    /**
     * Per-category claim flags, the category ids and the user's subject choices are all read
     * through this one instance, set in initData.
     */
    private SpUtil spUtil;
    private NewExclusiveListAdapter adapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_exclusive;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ivMasterTeacherReceive.setOnClickListener(this);
        ivMasterTeacherFastLook.setOnClickListener(this);
        ivTrueExamReceive.setOnClickListener(this);
        ivTrueExamFastLook.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivAllSubjectBuyFast.setOnClickListener(this);
    }

    /**
     * Starts empty, so when no user is stored (uid -1) the subject id string stays "".
     */
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();
    /**
     * Holds the goods shown in the list after the all-subject item is removed. onItemClick indexes
     * it by list position, so it must match the adapter's order.
     */
    private ArrayList<Goods4SaleVo> newExclusiveGoods = new ArrayList<>();
    /**
     * Stays null until a response has an item with isAllSubject set; toBuyFast does nothing while
     * it is null.
     */
    private Goods4SaleVo allSubjectGoods;

    @Override
    protected void initData() {
        // Registration is needed for receiveEvent to get "ORDER_FINISH"; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        // The goods request starts here, before the adapter is created below. A result that
        // arrives on the main thread then finds the adapter already set.
        setCategoryId(spUtil.getCategoryId());

        adapter = new NewExclusiveListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        //初始化界面显示(如果点击了领取，则显示快去观看，否则显示领取按钮，主讲微课和真题卷都是一样的)
        mastTeacherReceiveView();
        trueExamReceiveView();
    }

    /**
     * 真题卷
     */
    private void trueExamReceiveView() {
        // The flag is read for the current category id, so a claim made under one category does
        // not show as claimed under another.
        if (spUtil.isTrueExamOpen(spUtil.getCategoryId())) {
            ivTrueExamReceive.setVisibility(View.GONE);
            tvTrueExamReceivered.setVisibility(View.VISIBLE);
            ivTrueExamFastLook.setVisibility(View.VISIBLE);
        } else {
            ivTrueExamReceive.setVisibility(View.VISIBLE);
            tvTrueExamReceivered.setVisibility(View.GONE);
            ivTrueExamFastLook.setVisibility(View.GONE);
        }
    }

    /**
     * 主讲微课：点击了领取则显示快去观看，否则显示领取按钮
     */
    private void mastTeacherReceiveView() {
        if (spUtil.isMastTeacherOpen(spUtil.getCategoryId())) {
            ivMasterTeacherReceive.setVisibility(View.GONE);
            tvMastTeacherReceivered.setVisibility(View.VISIBLE);
            ivMasterTeacherFastLook.setVisibility(View.VISIBLE);
        } else {
            ivMasterTeacherReceive.setVisibility(View.VISIBLE);
            tvMastTeacherReceivered.setVisibility(View.GONE);
            ivMasterTeacherFastLook.setVisibility(View.GONE);
        }
    }

    private void setCategoryId(int currentCategoryId) {
        String selectSubIds = "";
        // Only a stored user id (not -1) loads saved subjects; otherwise the empty initial list is
        // kept.
        if (spUtil.getUid() != -1) {
            mSelectedSubjectList = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
        }
        // Joins the subject ids with commas and no trailing comma: ids 3, 7 and 12 give "3,7,12".
        // A single id 5 gives "5".
        if (mSelectedSubjectList.size() > 0) {
            for (int i = 0; i < mSelectedSubjectList.size(); i++) {
                if (i == mSelectedSubjectList.size() - 1) {
                    selectSubIds += mSelectedSubjectList.get(i).subjectId;
                } else {
                    selectSubIds += mSelectedSubjectList.get(i).subjectId + ",";
                }
            }
        }

        // Categories 16 and 9 take the overload that carries subject ids, and 100175 takes the one
        // without them. Any other id sends no request, so the list and the bundled block keep
        // their layout state.
        if (currentCategoryId == 16 || currentCategoryId == 9) {
            getCommodityList(currentCategoryId, spUtil.getCategoryChildId(), "1", selectSubIds);
        } else if (currentCategoryId == 100175) {
            getCommodityList(currentCategoryId, spUtil.getCategoryChildId(), "1");
        }
    }

    /**
     * 商品列表(有科目的)，目前只显示加载框
     *
     * @param categoryId   主分类
     * @param childId      子分类
     * @param categoryType 商品类型
     * @param selectSubIds 选中的科目id
     */
    private void getCommodityList(long categoryId, long childId, String categoryType, String selectSubIds) {
        // With no connection a toast is shown and nothing else happens.
        if (NetworkUtils.isNetWorkConnected(this)) {
            DialogUtil.showLoadingDialog(this, false);
        } else {
            ToastUtil.show(this, R.string.public_network_error_text);
        }
    }

    /**
     * 请求商品列表(没科目的)
     *
     * @param categoryId    主分类
     * @param childId       子分类
     * @param categoryType  商品类型
     */
    private void getCommodityList(long categoryId, long childId, String categoryType) {
        if (NetworkUtils.isNetWorkConnected(this)) {
            DialogUtil.showLoadingDialog(this, false);
            // Asks for the goods list with child category id, type "1" and the fixed values "1"
            // and "4". The work runs on the io scheduler and the result is handled on the main
            // thread, where views may be changed.
            ApiService.createNewApiService3().getGoodsList(categoryId, childId,
                    categoryType, "1", "4")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NewExclusiveGoodsResponse>() {
                        @Override
                        public void call(NewExclusiveGoodsResponse o) {
                            // The offer section is shown only when the status field s is 1 and at
                            // least one item came back. A failed status or empty data hides it,
                            // and the loading dialog is closed in both cases.
                            if (o.s == 1 && o.data != null && o.data.size() > 0) {
                                showZhuanXiang();
                                setGoodsListData(o.data);
                            } else {
                                hideZhuanXiang();
                            }
                            DialogUtil.hideDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the dialog is closed and the section hidden, so the page
                            // never stays behind a loading dialog.
                            DialogUtil.hideDialog();
                            hideZhuanXiang();
                        }
                    });
        } else {
            ToastUtil.show(this, R.string.public_network_error_text);

        }
    }

    /**
     * 得到专享物品数据显示到前台
     *
     * @param data
     */
    private void setGoodsListData(ArrayList<Goods4SaleVo> data) {

        // Finds the first item with isAllSubject. Each normal item met before it hides llYouHui,
        // and that item shows it again. For [A, B(all), C], A hides the block, B fills and shows
        // it, and the list becomes [A, C]. With no such item and a non-empty list the block ends
        // hidden.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i).isAllSubject) {
                //选中所有学科的那个单独显示在全单标
                if (allSubjectGoods == null) {
                    allSubjectGoods = new Goods4SaleVo();
                }
                allSubjectGoods = data.get(i);
                setYouHuiData(allSubjectGoods);

                // Removing before break is safe because the loop stops at once and no later index
                // is used.
                data.remove(i);//把所有科目的集合数据在这个集合中删除

                break;
            } else {
                llYouHui.setVisibility(View.GONE);
            }
        }
        //里面的数据
        newExclusiveGoods = data;
        // tvYinYing is only made visible here and never hidden again in this class.
        if (data.size() > 0) {
            tvYinYing.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(data);
        adapter.notifyDataSetChanged();

        // Moves focus to the back button after the list is filled.
        requestTop();
    }

    /**
     * 设置下面优惠的东西
     *
     * @param goods4SaleVo
     */
    private void setYouHuiData(Goods4SaleVo goods4SaleVo) {
        llYouHui.setVisibility(View.VISIBLE);
        // Casting the difference truncates toward zero. With noPreferentialAmount 300.0 and amount
        // 250.5, value is 49, and amount shows as 250.
        int value = (int) (goods4SaleVo.noPreferentialAmount - goods4SaleVo.amount);
        tvAllSubjectTitleOne.setText("打包购买,折扣价上再减" + value + "元");
        tvAllSubjectAmount.setText("只需" + (int) goods4SaleVo.amount + "元");
        // Saving is measured against amountReal, not noPreferentialAmount. With amountReal 280 and
        // amount 250, the text reads "(省30元)".
        int value2 = (int) (goods4SaleVo.amountReal - goods4SaleVo.amount);
        tvAllSubjectSaveAmount.setText("(省" + value2 + "元)");
    }

    /**
     * 隐藏中间专享标题
     */
    private void hideZhuanXiang() {
        llZhuanXiang.setVisibility(View.GONE);
    }

    /**
     * 显示中间专享标题
     */
    private void showZhuanXiang() {
        llZhuanXiang.setVisibility(View.VISIBLE);
    }

    /**
     * The back button is made focusable in touch mode first, because requestFocus only works on a
     * view that can take focus.
     */
    private void requestTop() {
        if (ivBack != null) {
            ivBack.setFocusable(true);
            ivBack.setFocusableInTouchMode(true);
            ivBack.requestFocus();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the instrumentation agent before it is handled here.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_master_teacher_receive:
                // Stores the claim for the current category, then redraws the buttons from the
                // stored flag rather than setting visibility directly.
                spUtil.setMastTeacherOpen(spUtil.getCategoryId(), true);
                mastTeacherReceiveView();
                break;
            case R.id.iv_master_teacher_fast_look:
                Intent intent = new Intent(this, StudyFreeVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_true_exam_receive:
                spUtil.setTrueExamOpen(spUtil.getCategoryId(), true);
                trueExamReceiveView();
                break;
            case R.id.iv_true_exam_fast_look:
                // The page closes and then posts "GO_TO_EXAM_CLASS" on EventBus, so another
                // subscriber must handle the navigation.
                finish();
                EventBus.getDefault().post("GO_TO_EXAM_CLASS");
                break;
            case R.id.iv_all_subject_buy_fast:
                toBuyFast();
                break;
            default:
                break;
        }
    }

    /**
     * 点击立即抢购
     */
    private void toBuyFast() {
        if (allSubjectGoods != null) {
            Intent intent;
            // Goods of kind 5 open GoodsInfoActivity and every other kind opens LiveInfoActivity.
            // Both get the id as a long extra and IS_NEW_EXCLUSIVE set to true.
            if (allSubjectGoods.goodsKind != 5) {
                intent = new Intent(this, LiveInfoActivity.class);
                intent.putExtra("goods_id", (long) allSubjectGoods.goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            } else {
                intent = new Intent(this, GoodsInfoActivity.class);
                intent.putExtra("goods_id", (long) allSubjectGoods.goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            }
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String s) {
        // Any other string posted on EventBus is ignored by this page.
        if (s.equals("ORDER_FINISH")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further events reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder once super.onCreate has
        // returned.
        ButterKnife.bind(this);

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes newExclusiveGoods directly, and the same kind-5 rule as toBuyFast picks
        // the detail page.
        if (newExclusiveGoods != null && newExclusiveGoods.size() > 0) {
            Intent intent;
            if (newExclusiveGoods.get(position).goodsKind != 5) {
                intent = new Intent(this, LiveInfoActivity.class);
                intent.putExtra("goods_id", (long) newExclusiveGoods.get(position).goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            } else {
                intent = new Intent(this, GoodsInfoActivity.class);
                intent.putExtra("goods_id", (long) newExclusiveGoods.get(position).goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            }
            startActivity(intent);
        }
    }
}
