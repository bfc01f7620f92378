/*
 * Fetches and saves the chapter configuration through the API service. It turns the network
 * callback's success and fail into calls on the data source's own callbacks.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.AnswerCallback;
import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ChapterSettingRepository implements ChapterSettingDataSource {

    private static ChapterSettingRepository sInstance;

    private ChapterSettingRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and synchronized stops
     * two threads from creating two of them.
     */
    public static synchronized ChapterSettingRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChapterSettingRepository();
        }
        return sInstance;
    }

    @Override
    public void getChapterConfig(int categoryId, int subjectId, final ChapterConfigCallback callback) {
        // The bean is passed on as received; checking its s code is left to the caller.
        ApiRequest.request(ApiService.createApiService3().getChapterConfig(categoryId, subjectId), new AnswerCallback<ChapterSettingBean>() {
            @Override
            public void onSuccess(ChapterSettingBean bean) {
                callback.onChapterConfigSuccess(bean);
            }

            @Override
            public void fail() {
                callback.onChapterConfigFail();
            }
        });
    }

    @Override
    public void saveChapterConfig(String codes, final SaveChapterConfigCallback callback) {
        // codes is sent to the server as one string, in whatever format the caller built.
        ApiRequest.request(ApiService.createApiService3().saveChapterConfig(codes), new AnswerCallback<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                callback.onSaveChapterConfigSuccess(baseInfo);
            }

            @Override
            public void fail() {
                callback.onSaveChapterConfigFail();
            }
        });
    }
}
