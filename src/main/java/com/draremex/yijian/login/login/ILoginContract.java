package com.draremex.yijian.login.login;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * Contract for the first login step: the user enters a phone number, which is checked, and the
 * flow then branches to captcha login or password login.
 */
public interface ILoginContract {

    interface Model extends BaseMVPModel {
        /**
         * 检测输入的手机号是否合法
         * @param phoneNumber 手机号
         * @param callback 回调函数
         */
        void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback);

        /**
         * 是否可以免密登录
         * @param phoneNumber 手机号
         * @param callback 回调函数
         */
        void canLoginDirectly(String phoneNumber, Callback<Boolean> callback);

    }

    /**
     * onRequestSuccess from BaseRequestView receives the Boolean result of canLoginDirectly.
     */
    interface View extends BaseLodingView, BaseRequestView<Boolean> {
        /**
         * 显示确认手机号弹窗
         */
        void showConfirmPhoneNumberDialog();

        /**
         * 获取手机号
         * @return 输入的手机号
         */
        String getPhoneNumber();

        /**
         * 隐藏文字提示
         */
        void hideInputPhoneTextView();

        /**
         * 显示Toast
         * @param msg 显示文本
         */
        void showToast(String msg);

        /**
         * 设置登录按钮可见性
         * @param visiable 是否可见
         */
        void setLoginBtnVisiable(Boolean visiable);

        /**
         * 手机号合法,可以发送登录请求
         */
        void onPhoneNumberLegal();

        /**
         * 设置登录按钮可用,可以点击
         */
        void setLoginBtnCanClick();
    }

    interface Presenter {
        /**
         * 检测输入的手机号是否合法
         */
        void checkPhoneNumber();

        /**
         * 是否可以免密登录, 网络请求
         */
        void canLoginDirectly();

        /**
         * 检测输入框文本变化
         */
        void checkTextChange();

    }
}
