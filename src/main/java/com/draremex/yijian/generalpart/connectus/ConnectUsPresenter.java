/*
 * Drives the contact screen: checks the network (and the login, for orders), asks the model for
 * the user's orders or the research ads, and turns each reply into success or error calls on the
 * view. Replies that arrive after the view detached are ignored. Research clicks are stored in
 * SpUtil as one boolean per ad id, and the red point shows whenever any listed ad has no stored
 * true. The feedback red point and the guide URL come from shared state without a request.
 */
package com.draremex.yijian.generalpart.connectus;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.NetworkUtils;

/**
 * The research red point shows until the research ad has been opened once (remembered per ad).
 */
public class ConnectUsPresenter extends BaseMVPPresenter<IConnectUsContract.View, IConnectUsContract.Model>
        implements IConnectUsContract.Presenter {

    /**
     * Followed by the ad id: ad 12 is stored under KEY_RESEARCH_CLICKED_12.
     */
    private static final String KEY_RESEARCH_CLICKED = "KEY_RESEARCH_CLICKED_";

    public ConnectUsPresenter(IConnectUsContract.Model mvpModel) {
        super(mvpModel);
    }

    private boolean offline() {
        return !NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance());
    }

    @Override
    public void getUserOrder() {
        checkViewAttachStatus();
        // Guests and offline users get an empty error at once, and no request is made.
        if (!mSpUtil.isLogin() || offline()) {
            getMvpView().onRequestError("");
            return;
        }
        // Order status is fixed at 1, and the current child category is taken from SpUtil.
        getMvpModel().getUserOrder(1, mSpUtil.getCategoryChildId(), new Callback<OrderNew>() {
            @Override
            public void onSuccess(OrderNew data) {
                if (!isViewAttached()) return;
                // Only a reply with s == 1 and at least one order counts as success; an empty list
                // is an error carrying the server's message.
                if (data != null && data.s == 1 && data.data != null && data.data.size() > 0) {
                    getMvpView().onRequestSuccess(data);
                } else {
                    getMvpView().onRequestError(data == null ? "" : data.m);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) getMvpView().onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getUserResearch() {
        checkViewAttachStatus();
        if (offline()) {
            getMvpView().onGetUserResearchError("请检查您的网络设置!");
            return;
        }
        getMvpModel().getUserResearch(mSpUtil.getCategoryId(), mSpUtil.getCategoryChildId(),
                String.valueOf(mSpUtil.getDirectionId()), new Callback<GetAdvListResponse>() {
                    @Override
                    public void onSuccess(GetAdvListResponse data) {
                        if (!isViewAttached()) return;
                        IConnectUsContract.View view = getMvpView();
                        if (data == null || data.s != 1 || data.data == null || data.data.isEmpty()) {
                            view.onGetUserResearchError(data == null ? "" : data.m);
                            return;
                        }
                        view.onGetUserResearchSuccess(data);
                        boolean unread = false;
                        for (Advo advo : data.data) {
                            // A key never written gives null, which counts as unread just like
                            // false.
                            Boolean clicked = mSpUtil.getBoolean(KEY_RESEARCH_CLICKED + advo.adId);
                            // One unread ad is enough: with ads 3 and 5 and only 3 clicked, unread
                            // ends true.
                            unread |= clicked == null || !clicked;
                        }
                        if (unread) {
                            view.showResearchRedPoint();
                        } else {
                            view.hideResearchRedPoint();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) getMvpView().onGetUserResearchError(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** Red point on the feedback entry while there are unread replies. */
    @Override
    public void getOptionsAndSuggestions() {
        checkViewAttachStatus();
        // Reads a static counter, so the result depends on whatever last set it.
        if (GlobalVariable.FEEDBACK_MSG_COUNT > 0) {
            getMvpView().onOptionsSizeBiggerThanZero();
        } else {
            getMvpView().onOptionsSizeEqualsZero();
        }
    }

    /** Study guide page of the current exam category. */
    @Override
    public String getXiaoNengUrlCategoryId() {
        // Category 7 gives URL_HOST_NEW + help/guide.html?categoryId=7.
        return UrlCommon.URL_HOST_NEW + "help/guide.html?categoryId=" + mSpUtil.getCategoryId();
    }

    @Override
    public void clickToDoResearch(int adId) {
        // Saved even if the view is gone, so the next getUserResearch finds this ad read. The red
        // point is hidden now without checking the other ads.
        mSpUtil.putBoolean(KEY_RESEARCH_CLICKED + adId, true);
        if (isViewAttached()) getMvpView().hideResearchRedPoint();
    }
}
