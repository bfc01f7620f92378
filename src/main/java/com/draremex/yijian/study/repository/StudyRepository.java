/*
 * Passes the study tab's banner, live, goods list and goods video requests straight to one remote
 * data source, with every argument and callback unchanged. One instance is shared. getInstance
 * builds it from StudyRemoteDataSource on the first call and returns that same object afterwards.
 */
package com.draremex.yijian.study.repository;

import android.content.Context;

/**
 * The study tab's data, from the remote source.
 */
public class StudyRepository implements StudyDataSource {

    /**
     * Created on the first getInstance call and kept from then on; no method clears it.
     */
    private static StudyRepository mInstance;

    private final StudyDataSource mRemoteDataSource;

    public static StudyRepository getInstance(Context context) {
        // The context is used only on the first call. Later calls return the existing instance,
        // whatever context they pass.
        if (mInstance == null) {
            mInstance = new StudyRepository(StudyRemoteDataSource.getInstance(context));
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to get a repository.
     */
    private StudyRepository(StudyDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getBannerData(int categoryId, int categoryChildId, String directionId, OnGetBannerDataCallback callback) {
        mRemoteDataSource.getBannerData(categoryId, categoryChildId, directionId, callback);
    }

    @Override
    public void getLiveById(int liveId, OnGetLiveByIdCallback callback) {
        mRemoteDataSource.getLiveById(liveId, callback);
    }

    @Override
    public void getTodayLive(int categoryId, OnGetToadyLiveCallback callback) {
        mRemoteDataSource.getTodayLive(categoryId, callback);
    }

    @Override
    public void getGoodsList(int categoryId, int categoryChildId, String page, String directionId, String strategyType,
                             OnGetGoodsListCallback callback) {
        mRemoteDataSource.getGoodsList(categoryId, categoryChildId, page, directionId, strategyType, callback);
    }

    @Override
    public void getGoodsVideoList(int goodsId, OnGetGoodsVideoListCallback callback) {
        mRemoteDataSource.getGoodsVideoList(goodsId, callback);
    }
}
