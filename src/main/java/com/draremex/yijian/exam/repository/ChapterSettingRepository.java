package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterSettingRepository implements ChapterSettingDataSource {

    private static ChapterSettingRepository sInstance;

    private ChapterSettingRepository() {
    }

    public static synchronized ChapterSettingRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChapterSettingRepository();
        }
        return sInstance;
    }

    @Override
    public void getChapterConfig(int categoryId, int subjectId, final ChapterConfigCallback callback) {
        ApiService.createApiService3().getChapterConfig(categoryId, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChapterSettingBean>() {
                    @Override
                    public void onSuccess(ChapterSettingBean bean) {
                        callback.onChapterConfigSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onChapterConfigFail();
                    }
                });
    }

    @Override
    public void saveChapterConfig(String codes, final SaveChapterConfigCallback callback) {
        ApiService.createApiService3().saveChapterConfig(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo baseInfo) {
                        callback.onSaveChapterConfigSuccess(baseInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSaveChapterConfigFail();
                    }
                });
    }
}
