/*
 * Confirms a finished payment: it shows the paid amount, lets the presenter choose the address
 * panel and the second button's label, and closes itself toward home, the course list or the order
 * list. obtainParam hands the goods bean and order id from the intent to the presenter, and
 * initView then reads that goods bean, so the intent must carry GOODS_DATA_BEAN. Button clicks and
 * back presses go to the presenter. orderFinish posts the ORDER_FINISH event and ends the
 * activity.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseSuccessContract;
import com.draremex.yijian.study.goods.presenter.PurchaseSuccessPresenter;
import com.draremex.yijian.study.goods.repository.PurchaseSuccessRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StudyPaySuccessActivity extends BaseNotifyColorActivity
        implements View.OnClickListener, PurchaseSuccessContract.View {


    @Bind(R.id.tv_go_home)
    TextView tv_go_home;
    @Bind(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @Bind(R.id.iv_left_button)
    ImageView iv_left_button;
    @Bind(R.id.tv_go_order_list)
    TextView tv_go_order_list;
    @Bind(R.id.tv_title)
    TextView tv_title ;
    @Bind(R.id.ll_has_address)
    LinearLayout ll_has_address ;
    @Bind(R.id.tv_payed)
    TextView tv_payed ;

    private PurchaseSuccessContract.Presenter mPresenter;


    @Override
    protected void beforeSetContentView() {
        // The presenter gets this view and the repository singleton for this context; it is used
        // from obtainParam onward.
        mPresenter = new PurchaseSuccessPresenter(this , PurchaseSuccessRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_pay_success;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.setGoodsInfo((Goods4SaleVo) intent.getSerializableExtra("GOODS_DATA_BEAN"));
        // A missing ORDER_ID extra becomes 0.
        mPresenter.setOrderId(intent.getIntExtra("ORDER_ID" , 0));
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tv_go_home.setOnClickListener(this);
        tv_go_order_list.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getLoginData(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");
        // The amount is formatted by StringUtils.getFloatForTwoDim and prefixed with ¥ before it
        // is displayed.
        String s = "¥" + StringUtils.getFloatForTwoDim(mPresenter.getGoodsInfo().amount);
        tv_payed.setText(s);
        mPresenter.initView();
    }

    @Override
    public void showHasAddressView() {
        ll_has_address.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoAddressView() {
        ll_has_address.setVisibility(View.GONE);
    }

    @Override
    public void showMyCourseBtn() {
        tv_go_order_list.setText(getString(R.string.my_class));
    }

    @Override
    public void showCheckDetailBtn() {
        tv_go_order_list.setText(getString(R.string.go_order));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_go_home :
                // Target 0 starts nothing, so the home button just posts the event and closes this
                // screen.
                orderFinish(0);
                break;
            case R.id.tv_go_order_list:
                // Which screen opens is left to the presenter.
                mPresenter.onGoOrderListClick();
                break;
        }
    }

    @Override
    public void orderFinish(int target) {
        EventBus.getDefault().post("ORDER_FINISH");
        // Target 1 opens the course list and 2 the order list, while any other value opens
        // nothing; finish runs in every case.
        if(target == 1){
            startActivity(new Intent(this , StudyMyCourseActivity.class));
        }else if(target == 2){
            startActivity(new Intent(this , StudyMyOrderActivity.class));
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself; the presenter decides
        // what happens.
        mPresenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
