/*
 * Loads the user's bought courses and, for each goods, its exam, live and video modules and one
 * module's lessons. Each method first checks the network through the stored Context. It then runs
 * an Rx request on the io scheduler and answers the view passed with that call on the main thread.
 * All subscriptions go into one CompositeSubscription, which is what lets onDestroy cancel them
 * together.
 */
package com.draremex.yijian.study.presenter;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.other.bean.GoodsExamListInfo;
import com.draremex.yijian.study.contract.MyCourseView;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.bean.GetModuleDetailResponse;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveModules;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * My courses: the goods bought, and per goods its exam, live and video modules. Answers go to the
 * view passed with each call; onDestroy drops the requests still running.
 */
public class MyCoursePresent {

    /**
     * filterOut value of goods/getsNew.do: leave out the goods that are not courses.
     */
    private static final int FILTER_OUT = 1;

    /**
     * Used only for the connectivity checks before each request.
     */
    private Context mContext;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public MyCoursePresent(Context context) {
        mContext = context;
    }

    public void getMyCourse(int categoryId, final MyCourseView view) {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            view.netError();
            return;
        }
        mSubscriptions.add(ApiService.createApiService3().getUserGoods(categoryId, FILTER_OUT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveGoods>() {
                    @Override
                    public void onSuccess(LiveGoods response) {
                        // An empty list from the server is reported as refreshMyCourseFail, not as
                        // a network error.
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            view.refreshMyCourseData(response.data);
                        } else {
                            view.refreshMyCourseFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows as netError here, while the module methods report
                        // through their own failure callbacks.
                        view.netError();
                    }
                }));
    }

    public void getMyExamModule(int goodsId, final MyModuleView view) {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            view.netError();
            return;
        }
        mSubscriptions.add(ApiService.createApiService3().getGoodsExamModule(goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GoodsExamListInfo>() {
                    @Override
                    public void onSuccess(GoodsExamListInfo response) {
                        if (response.s == 1 && response.data != null && response.data.size() > 0) {
                            // The count passed is just the number of exams returned.
                            view.refreshExamModuleData(response.data, response.data.size());
                        } else {
                            view.refreshExamModuleDataFaile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshExamModuleDataFaile();
                    }
                }));
    }

    /**
     * Splits the goods' modules into live modules and video modules; the size shown is the number
     * of lessons.
     */
    public void getMyModule(int goodsId, final MyModuleView view) {
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            view.netError();
            return;
        }
        mSubscriptions.add(ApiService.createApiService3().getUserModules(goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LiveModules>() {
                    @Override
                    public void onSuccess(LiveModules response) {
                        // Both lists start empty, so a reply whose s is not 1 makes both sections
                        // fail.
                        ArrayList<GoodsModuleVo> lives = new ArrayList<>();
                        ArrayList<GoodsModuleVo> videos = new ArrayList<>();
                        int liveCount = 0;
                        int videoCount = 0;
                        if (response.s == 1 && response.data != null) {
                            for (GoodsModuleVo module : response.data) {
                                // A module is live when it has any live lesson, even if it also
                                // has videos; modules with neither are dropped. For example,
                                // modules with (live 3, video 2), (0, 4) and (0, 0) give a live
                                // list of the first with count 3 and a video list of the second
                                // with count 4.
                                if (module.liveTotal > 0) {
                                    lives.add(module);
                                    liveCount += module.liveTotal;
                                } else if (module.videoTotal > 0) {
                                    videos.add(module);
                                    videoCount += module.videoTotal;
                                }
                            }
                        }
                        // The two sections are reported separately, and each gets exactly one
                        // callback per answer.
                        if (lives.size() > 0) {
                            view.refreshLiveModuleData(lives, liveCount);
                        } else {
                            view.refreshLiveModuleFaile();
                        }
                        if (videos.size() > 0) {
                            view.refreshVideoModuleData(videos, videoCount);
                        } else {
                            view.refreshVideoModuleFaile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshLiveModuleFaile();
                        view.refreshVideoModuleFaile();
                    }
                }));
    }

    /**
     * The lessons of one module; pos is the module's row in its list.
     */
    public void getMyModuleDetail(final MyModuleView view, int goodsId, int goodsCatalogId, final int moduleId, final int pos) {
        // Offline, the row's failure callback runs just as for a failed request, and netError is
        // also called.
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            view.refreshModuleChildDataFaile();
            view.netError();
            return;
        }
        mSubscriptions.add(ApiService.createApiService3().getModuleDetail(moduleId, goodsCatalogId, goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetModuleDetailResponse>() {
                    @Override
                    public void onSuccess(GetModuleDetailResponse response) {
                        // A reply whose s is not 1 is treated as having no data.
                        GetModuleDetailResponse.DataBean data = response.s == 1 ? response.data : null;
                        // Lives take priority: a module that has both lives and videos shows only
                        // its lives. pos goes back so the view can update that row, and moduleId
                        // is passed only with videos.
                        if (data != null && data.lives != null && data.lives.size() > 0) {
                            view.refreshModuleChildData(data.lives, pos);
                        } else if (data != null && data.videos != null && data.videos.size() > 0) {
                            view.refreshModuleVideoChildData(data.videos, pos, moduleId);
                        } else {
                            view.refreshModuleChildDataFaile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshModuleChildDataFaile();
                    }
                }));
    }

    /**
     * clear rather than unsubscribe: the composite cancels the running requests but keeps
     * accepting new ones, so the presenter can still be used afterwards.
     */
    public void onDestroy() {
        mSubscriptions.clear();
    }
}
