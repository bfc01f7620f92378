/*
 * Shows the user's first stored delivery address, or an empty-state panel when there is none, and
 * opens UpdateReceivingAddressActivity to add or edit one. initData registers with the default
 * EventBus and loads the user through SpUtil. A "refresh_address" string event reloads that data,
 * and if the screen was opened with FROM_ORDER it then closes itself. The displayed address is
 * kept in addressInfo so the edit action can hand it to the next screen.
 */
package com.draremex.yijian.other.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageReceivingAddressActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    @Bind(R.id.tv_edit_address)
    TextView tvEditAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_get_people)
    TextView tvGetPeople;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_no_address)
    LinearLayout llNoAddress;

    private SpUtil spUtil;
    /**
     * Holds the first entry of deliveryAddr once setData has found one; it stays null until then.
     */
    private LoginResponse.DataBean.AddressInfo addressInfo;
    /**
     * True only when the opening intent carried FROM_ORDER as true; it decides whether a refresh
     * event also closes the screen.
     */
    private boolean fromOrder;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void obtainParam(Intent intent) {
        fromOrder = intent.getBooleanExtra("FROM_ORDER", false);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        btnAddAddress.setOnClickListener(this);
        tvEditAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        setData();
    }

    private void setData() {
        LoginResponse.DataBean dataBean = spUtil.getUser();
        // A missing user, a null list, or an empty list in the next branch all end the same way:
        // the address block is hidden and the empty panel is shown.
        if (null == dataBean || null == dataBean.deliveryAddr) {
            rlAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
        } else if (0 == dataBean.deliveryAddr.size()) {
            rlAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
        } else {
            if (addressInfo == null) {
                addressInfo = new LoginResponse.DataBean.AddressInfo();
            }
            // Only index 0 is used; with two stored addresses, the second is never shown or passed
            // on.
            addressInfo = dataBean.deliveryAddr.get(0);
            rlAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.GONE);
            setAddressData(dataBean.deliveryAddr.get(0));
        }
    }

    private void setAddressData(LoginResponse.DataBean.AddressInfo addressInfo) {
        tvGetPeople.setText(addressInfo.name);
        tvPhoneNumber.setText(addressInfo.mobile);
        tvAddress.setText(getResources().getString(R.string.address_detail) + " " + addressInfo.province + addressInfo.city + addressInfo.addr);
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.manage_receive_address));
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives every click before the id switch dispatches it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_edit_address:
                toUpdateReceivingAddressActivity("update_address");
                break;

            case R.id.btn_add_address:
                toUpdateReceivingAddressActivity("add_address");
                break;

            default:
                break;
        }
    }

    private void toUpdateReceivingAddressActivity(String tag) {
        Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
        intent.putExtra("tag", tag);
        // Only the edit path sends the current address under "user_data"; the add path sends the
        // tag alone.
        if (tag.equals("update_address")) {
            intent.putExtra("user_data", addressInfo);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event) {
            case "refresh_address":
                setData();
                //从订单确认页点进来的
                if (fromOrder) {
                    // After the refresh, a screen opened from the order flow closes and returns
                    // there instead of staying open.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
