/*
 * Decides which screen the splash sends the user to, and keeps the locally stored course selection
 * up to date along the way. judgeToJumpActivityByBuildType checks judgeHaveExamData first, and
 * otherwise branches on BuildConfig.THEME. Themes it does not name fall through to the view's
 * getSubjectList. getSubjectListByCategoryId fetches the subject tree for the view's category,
 * stores the category, child id and tree while resetting the direction, and then routes to
 * navigation or home. initEnterType and judgeHaveExamData read the same mSpUtil store that the
 * fetch writes, so that stored state drives every route. deleteTable and syncServerTime are
 * separate housekeeping calls.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.BuildConfig;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.utils.Ln;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.UmengTagUtil;
import com.draremex.yijian.utils.duration.net.response.RidPrefixBean;
import com.litesuits.orm.LiteOrm;

import rx.Observer;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BaseMVPPresenter<ISplashContract.View, ISplashContract.Model> implements ISplashContract
        .Presenter {


    public SplashPresenter(ISplashContract.Model model) {
        super(model);
    }

    public void getSubjectListByCategoryId() {
        // The view is checked and then captured once into a final local, which the asynchronous
        // callback below closes over.
        checkViewAttachStatus();
        final ISplashContract.View mvpView = getMvpView();
        // With no connection, no request is made and only a toast is shown; neither
        // onRequestSuccess nor onRequestError is called.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().getSubjectListByCategoryId(mvpView.getCategoryId(), new Callback<GetSubjectByCategoryResponse>() {
                public void onSuccess(GetSubjectByCategoryResponse response) {
                    // A null or empty data list counts as a failure and reports response.m, so no
                    // preference is written in that case.
                    if (response.data != null && response.data.size() > 0) {
                        mSpUtil.setCategoryId(mvpView.getCategoryId());
                        mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(mvpView.getCategoryId()));
                        // 从新初始化方向相关
                        mSpUtil.setDirectionId(-1);
                        mSpUtil.saveDirectionTree(response.data);
                        // 设置友盟的tags
                        UmengTagUtil.setUmengTagData(YiJianApplication.getInstance(), -1, mSpUtil.getCategoryId(), null, mSpUtil
                                .getDirectionTree());
                        // initEnterType runs after the new category and tree are saved, so
                        // judgeHaveExamData sees them. Example: for a category in
                        // HAS_DIRECTION_CATEGORY_IDS, the direction was just reset to -1, so the
                        // result is 0 and the navigation page is opened with index 0.
                        if (initEnterType() == 0) {
                            mvpView.toNavigationActivity(0);
                            //标记是否未选课过
                            mSpUtil.setFirstOpen();
                        } else {
                            mvpView.toHomeActivity();
                        }
                        // This is reported only after the navigation call has already been issued.
                        mvpView.onRequestSuccess(response);
                    } else {
                        mvpView.onRequestError(response.m);
                    }
                }

                public void onFailure(String msg) {
                    mvpView.onRequestError(msg);
                }

                public void onComplete() {
                }
            });
        } else {
            mvpView.showToast("请检查您的网络设置!");
        }
    }

    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        final ISplashContract.View mvpView = getMvpView();
        //已选择考试且有存储考试相关数据，直接进入主界面
        if (judgeHaveExamData()) {
            mvpView.toHomeActivity();
            return;
        }
        // Each named theme passes its own page index (1 for JianZao and YiShi, 2 for YaoShi) to
        // toNavigationActivity.
        switch (BuildConfig.THEME) {
            case "JianZao":
            case "YiShi":
                //如果没有选课：进入引导界面，否则进入选择考试界面
                if (initEnterType() == 0) {
                    mvpView.toNavigationActivity(1);
                    //标记是否未选课过
                    mSpUtil.setFirstOpen();
                } else {
                    mvpView.toSelectCategoryActivity();
                }
                break;

            case "YaoShi":
                //如果没有选课：进入引导界面，否则进入选择方向界面
                if (initEnterType() == 0) {
                    mvpView.toNavigationActivity(2);
                    //标记是否未选课过
                    mSpUtil.setFirstOpen();
                } else {
                    mvpView.toSelectDirectionActivity();
                }
                break;

            // For this theme the enter type only decides whether the first-open flag is set; the
            // category picker opens in both cases.
            case "KouDai":
                //标记选课过后进入选择考试界面
                if (initEnterType() == 0) {
                    mSpUtil.setFirstOpen();
                }
                mvpView.toSelectCategoryActivity();
                break;
            default:
                mvpView.getSubjectList();
                break;
        }
    }

    /**
     * SiFa and every theme not listed here get 5.
     */
    public int initCategoryIdByBuildType() {
        switch (BuildConfig.THEME) {
            case "SiFa":
                return 5;
            case "YaoShi":
                return 44;
            case "YiXiao":
                return 100175;
            default:
                break;
        }
        return 5;
    }

    /**
     * Returns 0 when the first-open flag is set or no complete selection is stored, and 1 only
     * when neither holds. Callers treat 0 as the navigation path.
     */
    public int initEnterType() {
        if (mSpUtil.isFirstOpen() || !judgeHaveExamData()) {
            return 0;
        }
        return 1;
    }

    public void deleteTable() {
        // Nothing is deleted when the stored last version is empty. Only the JianZao theme drops
        // the ExamLastPractice and ExamTree tables, and only when compareVersionFor against
        // "3.0.0" returns true.
        if (!mSpUtil.getLastVersion().equals("")) {
            if (SystemUtil.compareVersionFor(mSpUtil.getLastVersion(), "3.0.0")) {
                switch (BuildConfig.THEME) {
                    case "JianZao":
                        LiteOrm db = YiJianApplication.getDb();
                        db.delete(ExamLastPractice.class);
                        db.delete(ExamTree.class);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public boolean judgeHaveExamData() {
        // -1 marks an unset category or direction. A direction is required only for categories in
        // HAS_DIRECTION_CATEGORY_IDS; for any other category it counts as present. Example: a
        // listed category with direction -1 returns false even when the tree is non-empty.
        boolean haveCategoryId = mSpUtil.getCategoryId() != -1;
        boolean haveDirectionTree = mSpUtil.getDirectionTree() != null && mSpUtil.getDirectionTree().size() > 0;
        boolean haveDirectionId = true;
        if (SelectConstants.HAS_DIRECTION_CATEGORY_IDS.contains(mSpUtil.getCategoryId())) {
            haveDirectionId = mSpUtil.getDirectionId() != -1;
        }
        return haveCategoryId && haveDirectionId && haveDirectionTree;
    }

    public void syncServerTime() {
        // Both subscription and delivery use the io scheduler, so nothing here touches the view.
        // Errors are only logged and leave the stored offset unchanged. A non-null result saves
        // currServerDate through the SpUtil singleton, not through mSpUtil.
        ApiService.createNewApiService3().getRidPrefix()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RidPrefixBean>() {
                    public void onCompleted() {
                        Ln.d("syncServerTime onCompleted");
                    }

                    public void onError(Throwable e) {
                        Ln.d("syncServerTime onError");
                    }

                    public void onNext(RidPrefixBean data) {
                        if (data != null) {
                            SpUtil.getInstance().saveServerTimeOffSet(data.currServerDate);
                            Ln.d("syncServerTime ok");
                        }
                    }
                });
    }
}
