/*
 * Lets the user add or edit one delivery address and save it to the server. On start, the province
 * and city list is fetched once and cached in SpUtil under "SigAdds". In update mode, the form is
 * prefilled from the passed AddressInfo. Tapping the address line opens a bottom picker, but only
 * after that cache exists, and confirming it updates the shared province/city ids and names.
 * Saving checks the network and the fields, then posts the address. On success it replaces the
 * stored user's address list with this one entry, broadcasts "refresh_address" and closes.
 */
package com.draremex.yijian.other.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CityPickerServer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateReceivingAddressActivity extends BaseNotifyColorActivity implements
                                                                           View.OnClickListener {
    @Bind(R.id.iv_left_button)
    ImageView backIv;//后退按钮
    @Bind(R.id.btn_save_address)
    Button btnSaveAddress;//保存或修改按钮
    @Bind(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;//快递地址
    @Bind(R.id.et_consignee)
    EditText etConsignee;//收货人
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;//手机号码
    @Bind(R.id.et_delivery_details_address)
    EditText etDeliveryDetailsAddress;//详细地址

    private SpUtil spUtil;//SharedPreferences工具类
    private String mProvinceName, mCityName; // 选中的省份和城市名称
    /**
     * Chooses the screen mode: "add_address" or "update_address". Any other value, or none, leaves
     * the title and button text as the layout sets them.
     */
    private String tag = "";//标签
    /**
     * These ids are what the picker opens on and what the save sends when nothing was prefilled or
     * picked. They are overwritten by setAddressData or by confirming the picker.
     */
    private int currentCityId = 378;//城市id
    private int currentPosId = 2; //省份id
    private LoginResponse.DataBean.AddressInfo addressInfo;
    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_receive_address;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // initView reads this value, so it must already be set when initView runs.
        tag = intent.getStringExtra("tag");
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        tvDeliveryAddress.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
//      初始化SharePreferences
        spUtil = SpUtil.getInstance(this);
        // The list is fetched only when nothing is cached, so a stored list is reused as is and
        // never refreshed here.
        if (StringUtils.isEmpty(spUtil.getString("SigAdds"))) {
            getProvincesAndCities();
        }
    }

    @Override
    protected void initView() {
        if (!StringUtils.isEmpty(tag)) {
            if (tag.equals("add_address")) {
                initTitle(getResources().getString(R.string.add_address));
                btnSaveAddress.setText(getResources().getString(R.string.save_address));

            } else if (tag.equals("update_address")) {
                initTitle(getResources().getString(R.string.edit_address));
                btnSaveAddress.setText(getResources().getString(R.string.save_change));
                Intent intent=getIntent();
                // The update mode expects a serializable AddressInfo under "user_data".
                // setAddressData reads its fields directly.
                LoginResponse.DataBean.AddressInfo info = (LoginResponse.DataBean.AddressInfo) intent.getSerializableExtra("user_data");
                setAddressData(info);
            }
        }
    }

    /**
     * Fills the form and also sets the four selection fields that uploadAddress checks and sends.
     * An edited address can therefore be saved without reopening the picker.
     */
    private void setAddressData(LoginResponse.DataBean.AddressInfo info) {
        etConsignee.setText(info.name);
        etPhoneNumber.setText(info.mobile);
        // Province and city are joined with no separator here, while showCity puts a space between
        // them.
        tvDeliveryAddress.setText(info.province+info.city);
        etDeliveryDetailsAddress.setText(info.addr);
        currentPosId=info.provinceId;
        currentCityId=info.cityId;
        mProvinceName=info.province;
        mCityName=info.city;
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
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
//          快递地址
            case R.id.tv_delivery_address:
                selectAddress();
                break;
//          保存或修改按钮
            case R.id.btn_save_address:
                uploadAddress();
                break;
        }
    }

//  上传添加快递地址并将其缓存到本地
    private void uploadAddress() {
        // Without a connection, only a toast is shown and nothing is sent.
        if (!NetworkUtils.isNetWorkConnected(this)) {
            ToastUtil.show(this, R.string.public_network_error_text);//网络异常
        } else {
            final String name = etConsignee.getText().toString().trim();//收货人
            final String mobile = etPhoneNumber.getText().toString().trim();//手机号码
            String address = etDeliveryDetailsAddress.getText().toString().trim();//详细地址
//          非空判断
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(address)) {
                // A number that fails RegUtils.isPhone stops the save before any request is made.
                if (!RegUtils.isPhone(mobile)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.phone_error1));
                    return;
                }
                    addDeliveryAddr(name, mobile, currentPosId, currentCityId, address);

//          Toast提示信息
            } else {
                ToastUtil.show(this, "请填写完整收货地址");
            }
        }

    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        // An empty cache means getProvincesAndCities has not yet stored a result. A failed fetch
        // leaves it empty, so the picker stays blocked until this screen starts again.
        if (StringUtils.isEmpty(spUtil.getString("SigAdds"))) {
//          地址数据尚未加载
            Toast toast = Toast.makeText(this, "很抱歉,报考地信息暂时没有加载出来", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
//          获取Dialog布局
            View inflate = View.inflate(this, R.layout.dialog_delivery_address, null);
//          获取自定义Dialog布局中的控件
            final CityPickerServer citypicker = (CityPickerServer) inflate.findViewById(R.id.citypicker);
            // The picker opens on the current selection, either the defaults, the prefilled ids or
            // the last confirmed choice.
            citypicker.setProvince(currentPosId, currentCityId);
            TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();

                }
            });
//          获取文本选择框中最新选择的城市
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();

                    // The ids and names change only on confirm. Cancel just dismisses, so the
                    // earlier selection stays in place.
                    currentPosId = citypicker.getProvineCode();
                    currentCityId = citypicker.getCityCode();
                    showCity(citypicker.getProvineName(), citypicker.getCityName());
                }
            });
//          显示控件
            dialog.setContentView(inflate, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        }
    }

//  展示所选择的城市
    private void showCity(String provinName, String cityName) {
        mProvinceName = provinName;
        mCityName = cityName;
        tvDeliveryAddress.setText(provinName + " " + cityName);
    }

    /**
     * 初始化地址的列表数据
     */
    private void getProvincesAndCities() {
        // The request runs on the io scheduler, and the result comes back on the main thread.
        // Whatever object arrives is cached as its toString() text. Errors are swallowed, with no
        // message, so the cache simply stays empty.
        ApiService.createApiService3().getSigAdds("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                spUtil.putString("SigAdds", s.toString());

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

    }
//  上传添加的数据
    private void addDeliveryAddr(final String name, final String mobile, final int currentPosId, final int currentCityId, final String address) {
        // The entered values and the chosen ids arrive as parameters. The callback uses them to
        // build the locally stored address.
        ApiService.createApiService3().addDeliveryAddr(name, mobile, currentPosId, currentCityId, address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
            @Override
            public void call(BaseInfo info) {
                // Only an info.s of 1 counts as saved. Any other value shows a message and keeps
                // the screen open, with no local save, event or finish.
                if (info.s != 1) {
                    ToastUtil.toastShow(UpdateReceivingAddressActivity.this, "保存失败");
                    return;
                }
                ToastUtil.toastShow(UpdateReceivingAddressActivity.this, "保存成功！");
//              保存快递地址到本地
                LoginResponse.DataBean.AddressInfo addr = new LoginResponse.DataBean.AddressInfo();
                // The stored user's deliveryAddr becomes a new one-item list. Any addresses it
                // held before are replaced, not appended to.
                List<LoginResponse.DataBean.AddressInfo> addressList = new ArrayList<LoginResponse.DataBean.AddressInfo>();
                addr.name = name;
                addr.mobile = mobile;
                addr.provinceId = currentPosId;
                addr.cityId = currentCityId;
                addr.addr = address;
                // The names are read from the fields when the response arrives, not captured when
                // the save was tapped.
                addr.province = mProvinceName;
                addr.city = mCityName;
                addressList.add(addr);
                LoginResponse.DataBean user = spUtil.getUser();
                user.deliveryAddr = addressList;
                spUtil.saveUser(user);
//              刷新快递地址列表
                EventBus.getDefault().post("refresh_address");
//              关闭当前Activity
                finish();
            }
        }, new Action1<Throwable>() {
            // Failures show a message, and the screen stays open.
            @Override
            public void call(Throwable throwable) {
                ToastUtil.toastShow(UpdateReceivingAddressActivity.this, "保存失败");
            }
        });

    }
}
