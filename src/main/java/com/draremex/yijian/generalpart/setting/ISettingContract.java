/*
 * Declares the settings screen's three roles. The view shows dialogs, toasts and the mobile-data
 * status and opens the category or direction pickers. The presenter decides which of these to
 * trigger. The model sends the logout request and empties the caches, reporting the cache result
 * as an event rather than through a callback.
 */
package com.draremex.yijian.generalpart.setting;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 设置: switch exam category, mobile-data downloads, clear cache, password and logout.
 */
public interface ISettingContract {

    interface Model extends BaseMVPModel {
        void logoutToServer(int uid, Callback<BaseInfo> callback);

        /** Empties the cache folders and the image cache, then posts "CLEAR_CACHE_COMPLETE". */
        void clearAllCache();
    }

    interface View extends BaseRequestView<BaseInfo> {
        void showToast(String msg);

        void showSetPasswordDialog();

        void showLogoutDialog();

        void showAllowMobileNetStatus();

        void showDisallowMobileNetStatus();

        void toSelectCategoryActivity();

        void toSelectDirectionActivity();

        void showSwitchDirectionLayout();
    }

    interface Presenter {
        void judgeShowSwitchDirectionLayoutByBuildType();

        void logoutToServer();

        void judgeCanLogoutDirectly();

        void judgeToJumpActivityByBuildType();

        void switchNetModel();

        void clearAllCache();
    }
}
