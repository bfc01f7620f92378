/*
 * Remote source for the study screen: banner ads, a single live course, today's lives, goods lists
 * and the video list for one goods item. Each method sends one request through ApiService, runs it
 * on the io scheduler and delivers on the Android main thread. It then turns the reply into the
 * matching success or failure callback through BaseSubscriber's onSuccess and onError. The list
 * methods for today's lives, goods and goods videos count status 1 with no items as a failure. The
 * banner path also parses each ad's JSON param string into an AdvParam before handing the list on.
 */
package com.draremex.yijian.study.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.other.bean.AdvParam;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.GetGoodsVideoListResponse;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.bean.GetLiveByIdResponse;
import com.draremex.yijian.video.bean.GetTodayLiveResponse;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyRemoteDataSource implements StudyDataSource {

    private static StudyRemoteDataSource mInstance;

    /**
     * Returns one shared instance, created on the first call. The context argument is not kept.
     */
    public static StudyRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StudyRemoteDataSource(context);
        }

        return mInstance;
    }

    private StudyRemoteDataSource(Context context) {
    }

    @Override
    public void getBannerData(int categoryId, int categoryChildId, String directionId, final OnGetBannerDataCallback callback) {

        ApiService.createNewApiService3().getAdvList(categoryId, categoryChildId, directionId, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetAdvListResponse>() {
                    @Override
                    public void onSuccess(GetAdvListResponse response) {
                        // All three checks must pass before parsing. A null response, a status
                        // other than 1 or null data each give onGetBannerDataFailed, while an
                        // empty list still counts as success.
                        if (response != null && response.s == 1 && response.data != null) {
                            callback.onGetBannerData(generateAdvParams(response.data));
                        } else {
                            callback.onGetBannerDataFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGetBannerDataFailed();
                    }
                });
    }

    /**
     * Changes the given list in place and returns the same instance. For each Advo, the raw JSON
     * param is parsed into advParam, so a list of 3 ads gets 3 parse calls and keeps its order and
     * size.
     */
    private ArrayList<Advo> generateAdvParams(ArrayList<Advo> list) {

        for (int i = 0; i < list.size(); i++) {

            list.get(i).advParam = GsonUtils.fromJson(list.get(i).param, AdvParam.class);
        }

        return list;
    }

    @Override
    public void getLiveById(int liveId, final OnGetLiveByIdCallback callback) {

        // subscribeOn still applies to the source even though it comes after observeOn, so the
        // request runs on io and the callback runs on the main thread.
        ApiService.createNewApiService3().getLiveById(liveId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<GetLiveByIdResponse>() {
                    @Override
                    public void onSuccess(GetLiveByIdResponse response) {
                        if (response.s == 1) {
                            // The response data is converted into a LiveCourse before it reaches
                            // the caller. For a status other than 1, the server's own message m is
                            // passed on instead.
                            LiveCourse data = BeanUtil.convertToLiveCourse(response.data);
                            callback.onGetLiveById(data);
                        } else {
                            callback.onGetLiveByIdFailed(response.m);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors report a fixed message string rather than a message
                        // from the server.
                        callback.onGetLiveByIdFailed("请求失败");
                    }
                });
    }

    @Override
    public void getTodayLive(int subjectCategoryId, final OnGetToadyLiveCallback callback) {
        // Requests lives between the start and the end of the current day, as computed by
        // TimeUtils. The three 1 arguments are fixed values.
        ApiService.createApiService3().getTodayLive(subjectCategoryId, 1, 1, 1,
                TimeUtils.getTodayStartTime(), TimeUtils.getTodayEndTime())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<GetTodayLiveResponse>() {
                    @Override
                    public void onSuccess(GetTodayLiveResponse response) {
                        // Status 1 with an empty liveList is treated as a failure, so the callback
                        // only ever receives a list holding at least one live.
                        if (response.s == 1 && response.data.liveList.size() != 0) {
                            callback.onGetToadyLive(response.data.liveList);
                        } else {
                            callback.onGetToadyLiveFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGetToadyLiveFailed();
                    }
                });
    }

    @Override
    public void getGoodsList(int categoryId, int categoryChildId, String page, String directionId, String strategyType, final OnGetGoodsListCallback callback) {
        ApiService.createNewApiService3().getGoodsList(categoryId, categoryChildId, page, directionId, strategyType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<NewExclusiveGoodsResponse>() {
            @Override
            public void onSuccess(NewExclusiveGoodsResponse response) {
                // The checks are nested: first status and non-null data, then a non-empty list.
                // For example, s = 1 with zero goods goes to onGetFaild, just like s = 0.
                if (response.s == 1 && response.data != null){
                    if (response.data.size() > 0){
                        callback.onGetGoodsList(response.data);
                    } else {
                        callback.onGetFaild();
                    }
                } else {
                    callback.onGetFaild();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.onGetFaild();
            }
        });
    }

    @Override
    public void getGoodsVideoList(int goodsId, final OnGetGoodsVideoListCallback callback) {
        ApiService.createNewApiService3().getGoodsVideoList(goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<GetGoodsVideoListResponse>() {
            @Override
            public void onSuccess(GetGoodsVideoListResponse response) {
                if (response.s == 1 && response.data != null){
                    // Only the lives field of the response data is forwarded, through
                    // onGetGoodsList, so on this path that success method carries lives. It also
                    // needs a non-null, non-empty lives list.
                    if (response.data.lives != null && response.data.lives.size() > 0){
                        callback.onGetGoodsList(response.data.lives);
                    } else {
                        callback.onGetFaild();
                    }
                } else {
                    callback.onGetFaild();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.onGetFaild();
            }
        });
    }
}
