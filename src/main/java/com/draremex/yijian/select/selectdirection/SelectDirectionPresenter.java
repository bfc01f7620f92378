/*
 * Drives the direction screen: after a network check it fetches directions for the view's
 * category, showing loading until an answer comes. It also stores the picked direction, its
 * category, child category and subjects through mSpUtil, then passes them to UmengTagUtil.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;

public class SelectDirectionPresenter extends BaseMVPPresenter<ISelectDirectionContract.View, ISelectDirectionContract.Model>
        implements ISelectDirectionContract.Presenter {

    public SelectDirectionPresenter(ISelectDirectionContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void getDirectionsByCategoryId() {
        checkViewAttachStatus();
        // The view is taken once into a final local, so the callbacks below use that same view
        // when the answer arrives.
        final ISelectDirectionContract.View mvpView = getMvpView();
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // With no connection the request is not sent and loading is never shown.
            mvpView.onRequestError("请检查您的网络设置!");
            return;
        }
        mvpView.showLoading("");
        getMvpModel().getDirectionsByCategoryId(mvpView.getCategoryId(), new Callback<GetDirectionsResponse>() {
            @Override
            public void onSuccess(GetDirectionsResponse response) {
                mvpView.hideLoading();
                mvpView.onRequestSuccess(response);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onRequestError(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Saves the picked direction as the current exam selection. The direction id is saved before
     * the subject tree, because the tree is stored under a key ending with the direction id.
     */
    @Override
    public void saveDirectionInfo(GetDirectionsResponse.DataBean dataBean) {
        // A direction with categoryId 0, which is also what a missing field gives, takes the
        // view's id instead, narrowed from long to int.
        int categoryId = dataBean.categoryId != 0 ? dataBean.categoryId : (int) getMvpView().getCategoryId();
        mSpUtil.setCategoryId(categoryId);
        // The child id comes from SelectConstants when that map lists the category; otherwise the
        // category is its own child, e.g. an unmapped 7 stores 7 as both ids.
        Integer childId = SelectConstants.categoryChildIdMap.get(categoryId);
        mSpUtil.setCategoryChildId(childId != null ? childId : categoryId);
        mSpUtil.setDirectionId(dataBean.directionId);
        mSpUtil.saveDirectionTree(dataBean.subjectList);
        // Category and tree are read back from mSpUtil, so the tags match what was just stored.
        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), -1, mSpUtil.getCategoryId(),
                String.valueOf(dataBean.directionId), mSpUtil.getDirectionTree());
    }
}
