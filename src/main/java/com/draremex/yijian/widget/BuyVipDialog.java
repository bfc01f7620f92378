/*
 * A title-less dialog, 80% of the display width, showing a price and two payment choices. The
 * constructor inflates and binds the layout immediately, so the views exist before show is called.
 * Tapping either payment label calls the matching IconClickListener method, if one is set, and
 * then dismisses; the close icon only dismisses.
 */
package com.draremex.yijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.yijian.R;

/**
 * 加入VIP对话框,选择支付方式
 */
public class BuyVipDialog extends Dialog {
    private Context mContext;
    @Bind(R.id.tv_dialog_price)
    TextView mTvDialogPrice;
    @Bind(R.id.iv_quit_dialog)
    ImageView mIvQuitDialog;
    @Bind(R.id.tv_wechat_pay)
    TextView mTvWechatPay;//微信支付
    @Bind(R.id.tv_ali_pay)
    TextView mTvAliPay;//支付宝支付

    private IconClickListener mClickListener;

    /**
     * amount is shown as text after a currency sign, so "99" appears as "¥ 99".
     */
    public BuyVipDialog(Context context, String amount) {
        super(context);
        mContext = context;
        initView(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView(String amount) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Replaces the BitmapDrawable from the line above with a fully transparent
        // ColorDrawable(0), so the window behind the layout shows through.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.buy_vip_dialog);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width comes from the whole display; for example, 1080 pixels gives a dialog 864 pixels
        // wide after the 0.8 factor.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.width = (int) (width * 0.8);
        dialogWindow.setAttributes(params);

        // Guards against the price view being unbound before its text is set.
        if(mTvDialogPrice != null) {
            mTvDialogPrice.setText("\u00a5 " + amount);
        }

    }

    @OnClick({R.id.iv_quit_dialog, R.id.tv_wechat_pay, R.id.tv_ali_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_quit_dialog:
                dismiss();//退出对话框
                break;
            case R.id.tv_wechat_pay:
                // With no listener set, the tap still dismisses the dialog.
                if (mClickListener != null) {
                    mClickListener.onWechatPayClick();
                }
                dismiss();
                break;
            case R.id.tv_ali_pay:
                if (mClickListener != null) {
                    mClickListener.onAliPayClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * 微信支付方式 和 支付宝 支付方式
     */
    public interface IconClickListener {
        void onWechatPayClick();

        void onAliPayClick();

    }

    /**
     * Should be set before the user taps a payment label; a listener set later only affects later
     * taps.
     */
    public void setIconClickListener(IconClickListener mListener) {
        this.mClickListener = mListener;
    }


}
