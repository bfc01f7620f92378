/*
 * Presenter of the study tab. Each method asks the repository and passes the answer to mView,
 * checking when the answer arrives that the view is still set. Calls that need the full tab go
 * through studyView. It returns null for a view that only lists goods, or after onDestroy, so
 * those calls then do nothing. A loaded goods list, for a logged-in user on the full tab, leads to
 * a second request that looks for a trial lesson. Banner clicks are routed by the ad's type and
 * may load a live lesson first.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.repository.StudyDataSource;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;

/**
 * Loads the study tab. The goods list also serves screens that only show goods
 * (StudyContract.GoodsListView); the banner, lives and trial lesson need a StudyContract.View.
 */
public class StudyPresenter implements StudyContract.Presenter {

    /**
     * Set by the constructor and cleared by onDestroy; callbacks read it when they arrive, so a
     * destroyed view receives nothing.
     */
    private StudyContract.GoodsListView mView;
    private StudyRepository mRepository;

    public StudyPresenter(StudyContract.GoodsListView view, StudyRepository repository) {
        mView = view;
        mRepository = repository;
    }

    /**
     * Does nothing; loading starts only when the get methods are called.
     */
    @Override
    public void start() {
    }

    /**
     * Worked out on every call, so it also becomes null once onDestroy has run.
     */
    private StudyContract.View studyView() {
        return mView instanceof StudyContract.View ? (StudyContract.View) mView : null;
    }

    @Override
    public void getBannerData(Context context, int categoryId, int categoryChildId, String directionId) {
        mRepository.getBannerData(categoryId, categoryChildId, directionId, new StudyDataSource.OnGetBannerDataCallback() {
            @Override
            public void onGetBannerData(ArrayList<Advo> advoList) {
                StudyContract.View view = studyView();
                if (view != null) {
                    // An empty banner list hides the banner, just as a failure does.
                    if (advoList.size() > 0) {
                        view.refreshBanner(advoList);
                    } else {
                        view.hideBanner();
                    }
                }
            }

            @Override
            public void onGetBannerDataFailed() {
                StudyContract.View view = studyView();
                if (view != null) {
                    view.hideBanner();
                }
            }
        });
    }

    @Override
    public void getTodayLive(Context context, int categoryId) {
        mRepository.getTodayLive(categoryId, new StudyDataSource.OnGetToadyLiveCallback() {
            @Override
            public void onGetToadyLive(ArrayList<LiveCourse> liveCourses) {
                StudyContract.View view = studyView();
                if (view != null) {
                    // The list is passed on unchanged, even when it is empty.
                    view.refreshToadyLive(liveCourses);
                }
            }

            @Override
            public void onGetToadyLiveFailed() {
                StudyContract.View view = studyView();
                if (view != null) {
                    view.refreshToadyLiveFaild();
                }
            }
        });
    }

    @Override
    public void getGoodsList(final Context context, int categoryId, int categoryChildId, String page, String directionId,
                             String strategyType) {
        // Offline stops before the request, and even a goods-only view is told.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.netError();
            }
            return;
        }
        mRepository.getGoodsList(categoryId, categoryChildId, page, directionId, strategyType,
                new StudyDataSource.OnGetGoodsListCallback() {
                    @Override
                    public void onGetGoodsList(ArrayList<Goods4SaleVo> goodsList) {
                        if (mView != null) {
                            mView.refreshGoodsList(goodsList);
                            // The trial lesson is looked up only on the full tab for a logged-in
                            // user; otherwise neither getRecomendLive nor getRecomendLiveFaild is
                            // called.
                            if (studyView() != null && SpUtil.getInstance(context).isLogin()) {
                                getRecommendLive(goodsList);
                            }
                        }
                    }

                    @Override
                    public void onGetFaild() {
                        if (mView != null) {
                            mView.refreshGoodsListFaild();
                        }
                    }
                });
    }

    /**
     * The trial lesson: the first finished lesson with a playback of the first live goods not yet
     * bought.
     */
    private void getRecommendLive(ArrayList<Goods4SaleVo> goodsList) {
        Goods4SaleVo liveGoods = null;
        for (Goods4SaleVo goods : goodsList) {
            // The first goods in list order whose kind is not 5 and that is not purchased is
            // chosen.
            if (goods.goodsKind != 5 && !goods.purchased) {
                liveGoods = goods;
                break;
            }
        }
        if (liveGoods == null) {
            // With no such goods, the failure is reported at once and no request is made.
            studyView().getRecomendLiveFaild();
            return;
        }
        // A final copy, so the callback can hand the goods to the view together with the lesson.
        final Goods4SaleVo goods = liveGoods;
        mRepository.getGoodsVideoList(goods.goodsId, new StudyDataSource.OnGetGoodsVideoListCallback() {
            @Override
            public void onGetGoodsList(ArrayList<LiveVo> lives) {
                StudyContract.View view = studyView();
                if (view == null) {
                    return;
                }
                for (LiveVo live : lives) {
                    // A lesson qualifies when its status is 2 and it has at least one playback
                    // item; the first one in the returned order is shown and the search stops.
                    if (live.status == 2 && live.webcast != null && live.webcast.playbackItems != null
                            && live.webcast.playbackItems.size() > 0) {
                        view.getRecomendLive(BeanUtil.convertToLiveCourse(live), goods);
                        return;
                    }
                }
                view.getRecomendLiveFaild();
            }

            @Override
            public void onGetFaild() {
                StudyContract.View view = studyView();
                if (view != null) {
                    view.getRecomendLiveFaild();
                }
            }
        });
    }

    /**
     * type 0 opens the link, 1 the live lesson, 2 the goods.
     */
    @Override
    public void onBannerClick(Context context, Advo advo) {
        // Clicks are ignored off the full tab, and a logged-out user is sent to login whatever the
        // ad's type.
        final StudyContract.View view = studyView();
        if (view == null) {
            return;
        }
        if (!SpUtil.getInstance(context).isLogin()) {
            view.goLogin();
            return;
        }
        if (advo.type == 0) {
            view.goRewardDetails(advo.contentUrl);
        } else if (advo.type == 1) {
            // liveId 0 counts as missing; parameters are checked before the network, so a bad ad
            // never shows the network toast.
            if (advo.advParam == null || advo.advParam.liveId == 0) {
                view.showWrongParamToast();
            } else if (!NetworkUtils.isNetWorkConnected(context)) {
                view.showWrongNetworkToast();
            } else {
                // The dialog is hidden in both callbacks, but only if the view is still there.
                view.showLoadingDialog();
                mRepository.getLiveById(advo.advParam.liveId, new StudyDataSource.OnGetLiveByIdCallback() {
                    @Override
                    public void onGetLiveById(LiveCourse liveCourse) {
                        StudyContract.View v = studyView();
                        if (v != null) {
                            v.hideLoadingDialog();
                            // Live (or not yet started) when there is no playback to watch.
                            v.goLivingActivity(liveCourse.playBackList.size() == 0, "liveInfo", liveCourse);
                        }
                    }

                    @Override
                    public void onGetLiveByIdFailed(String msg) {
                        StudyContract.View v = studyView();
                        if (v != null) {
                            v.hideLoadingDialog();
                            v.showToast(msg);
                        }
                    }
                });
            }
        } else if (advo.type == 2) {
            // goodsId 0 counts as missing; goodsKind 5 opens the goods page, and any other kind
            // opens the live page.
            if (advo.advParam == null || advo.advParam.goodsId == 0) {
                view.showWrongParamToast();
            } else if (advo.advParam.goodsKind == 5) {
                view.goGoodsInfo(advo.advParam.goodsId);
            } else {
                view.goLiveInfo(advo.advParam.goodsId);
            }
        } else {
            // Unknown ad types get the same toast as bad parameters.
            view.showWrongParamToast();
        }
    }

    /**
     * The free master-teacher videos are the new customer's gift: the first open per category
     * receives it.
     */
    @Override
    public void onFreeVideoClick(Context context, int categoryId) {
        StudyContract.View view = studyView();
        if (view == null) {
            return;
        }
        SpUtil spUtil = SpUtil.getInstance(context);
        // The gift flag is kept per category and set only for logged-in users, so a logged-out
        // open neither shows the toast nor uses up the gift; the free videos open either way.
        if (spUtil.isLogin() && !spUtil.isMastTeacherOpen(categoryId)) {
            spUtil.setMastTeacherOpen(categoryId, true);
            view.showNewCustomGiftToast();
        }
        view.goFreeVideo();
    }

    @Override
    public void onPointVideoClick(Context context, int categoryId) {
        // Opens the points videos with no login or gift check.
        StudyContract.View view = studyView();
        if (view != null) {
            view.goPointVideo();
        }
    }

    @Override
    public void onDestroy() {
        // Only the view is cleared; requests still running stop at their null checks.
        mView = null;
    }
}
