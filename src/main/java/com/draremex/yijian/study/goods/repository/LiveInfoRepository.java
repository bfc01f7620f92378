package com.draremex.yijian.study.goods.repository;

import android.content.Context;

/**
 * Live-course goods details; the same request as the video-course goods.
 */
public class LiveInfoRepository extends GoodsInfoRepository {

    private static LiveInfoRepository mInstance;

    public static LiveInfoRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LiveInfoRepository();
        }
        return mInstance;
    }
}
