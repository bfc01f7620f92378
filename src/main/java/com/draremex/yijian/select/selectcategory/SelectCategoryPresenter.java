/*
 * Decides, for the category the view reports, whether to open direction selection or fetch that
 * category's subjects, and performs the fetch. The category list shown by the view is built
 * locally, not requested. A fetch goes through the model with a callback. On a valid reply it
 * records the category, its child id, a reset direction and the direction tree in mSpUtil, updates
 * the push tags and tells the view. Both view-driven entry points check that the view is attached
 * before using it.
 */
package com.draremex.yijian.select.selectcategory;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;

import java.util.ArrayList;

public class SelectCategoryPresenter extends BaseMVPPresenter<ISelectCategoryContract.View, ISelectCategoryContract.Model> implements ISelectCategoryContract.Presenter {

    public SelectCategoryPresenter(ISelectCategoryContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void getSubjectListByCategoryId() {
        checkViewAttachStatus();
        // Captured once, so the asynchronous callback reports to this view instance.
        final ISelectCategoryContract.View mvpView = getMvpView();

        // With no network only a toast is shown; showLoading is never called, so no hideLoading is
        // needed either.
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            mvpView.showToast("请检查您的网络设置!");
        } else {
            mvpView.showLoading("");
            getMvpModel().getSubjectListByCategoryId(mvpView.getCategoryId(), new Callback<GetSubjectByCategoryResponse>() {
                @Override
                public void onSuccess(GetSubjectByCategoryResponse response) {
                    // A reply counts as success only when s equals 1 and the data list is
                    // non-empty. Anything else passes its m text to onRequestError; for example, s
                    // of 1 with an empty list is treated as an error.
                    if (response.s == 1 && response.data != null && response.data.size() > 0) {
                        mSpUtil.setCategoryId(mvpView.getCategoryId());
                        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(mvpView.getCategoryId()));
                        // Resets the stored direction to -1, which is also the value handed to the
                        // tag update below.
                        mSpUtil.setDirectionId(-1);
                        mSpUtil.saveDirectionTree(response.data);
                        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(),-1, mSpUtil.getCategoryId(),null,mSpUtil.getDirectionTree());
                        mvpView.onRequestSuccess(response);
                    } else {
                        mvpView.onRequestError(response.m);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    mvpView.onRequestError(errorMsg);
                }

                @Override
                public void onComplete() {
                    // Pairs with the showLoading call made before the request.
                    mvpView.hideLoading();
                }
            });
        }

    }


    @Override
    public ArrayList<GetDirectionsResponse.DataBean> initCategoryList() {
        ArrayList<GetDirectionsResponse.DataBean> list = new ArrayList<>();
        // The switch is on a fixed literal, so only the "KouDai" case runs. The list therefore
        // always has three entries, which the view lays out as two per row plus one full-width
        // row.
        switch ("KouDai") {
            case "JianZao":
                GetDirectionsResponse.DataBean categoryJianZao1 = new GetDirectionsResponse.DataBean();
                categoryJianZao1.categoryId = 9;
                categoryJianZao1.directionName = "一建";

                GetDirectionsResponse.DataBean categoryJianZao2 = new GetDirectionsResponse.DataBean();
                categoryJianZao2.categoryId = 16;
                categoryJianZao2.directionName = "二建";

                GetDirectionsResponse.DataBean categoryJianZao3 = new GetDirectionsResponse.DataBean();
                categoryJianZao3.categoryId = 100175;
                categoryJianZao3.directionName = "一消";

                list.add(categoryJianZao1);
                list.add(categoryJianZao2);
                list.add(categoryJianZao3);
                break;
            case "KouDai":
                GetDirectionsResponse.DataBean categoryKouDai1 = new GetDirectionsResponse.DataBean();
                categoryKouDai1.categoryId = 14;
                categoryKouDai1.directionName = "初级会计职称";

                GetDirectionsResponse.DataBean categoryKouDai2 = new GetDirectionsResponse.DataBean();
                categoryKouDai2.categoryId = 3;
                categoryKouDai2.directionName = "会计从业资格";

                GetDirectionsResponse.DataBean categoryKouDai3 = new GetDirectionsResponse.DataBean();
                categoryKouDai3.categoryId = 7;
                categoryKouDai3.directionName = "注册会计师";

                list.add(categoryKouDai1);
                list.add(categoryKouDai2);
                list.add(categoryKouDai3);
                break;
            case "YiShi":
                GetDirectionsResponse.DataBean categoryYiShi1 = new GetDirectionsResponse.DataBean();
                categoryYiShi1.categoryId = 100407;
                categoryYiShi1.directionName = "执业医师";

                GetDirectionsResponse.DataBean categoryYiShi2 = new GetDirectionsResponse.DataBean();
                categoryYiShi2.categoryId = 100411;
                categoryYiShi2.directionName = "执业助理医师";


                // A two-entry list like this one would make the view use a one-per-row layout.
                list.add(categoryYiShi1);
                list.add(categoryYiShi2);
        }
        return list;
    }

    @Override
    public void judgeToSelectDirection() {
        checkViewAttachStatus();
        ISelectCategoryContract.View mvpView = getMvpView();
        // Ids in HAS_DIRECTION_CATEGORY_IDS go to the direction screen; any other id starts the
        // subject fetch through the view.
        if (SelectConstants.HAS_DIRECTION_CATEGORY_IDS.contains(mvpView.getCategoryId())) {
            mvpView.toSelectDirectionActivity();
        } else {
            mvpView.getSubjectList();
        }

    }
}
