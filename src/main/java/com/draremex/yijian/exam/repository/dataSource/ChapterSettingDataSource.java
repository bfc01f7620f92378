/*
 * Contract for loading a subject's chapter settings and saving them as one codes string. Each
 * operation has its own callback, which reports success with the server's object or failure with
 * no details.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.other.bean.BaseInfo;

/**
 * The user's chapter practice settings.
 */
public interface ChapterSettingDataSource {

    interface ChapterConfigCallback {
        void onChapterConfigSuccess(ChapterSettingBean bean);

        void onChapterConfigFail();
    }

    interface SaveChapterConfigCallback {
        void onSaveChapterConfigSuccess(BaseInfo baseInfo);

        void onSaveChapterConfigFail();
    }

    void getChapterConfig(int categoryId, int subjectId, ChapterConfigCallback callback);

    void saveChapterConfig(String codes, SaveChapterConfigCallback callback);
}
