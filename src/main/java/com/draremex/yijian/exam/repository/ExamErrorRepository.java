/*
 * Requests the outline tree of the user's wrong questions or favourites for a category and
 * subject. Both requests return OutLineTreeWrapper, the type that ExamTreePresenter's loadTree
 * handles.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.mvpbase.callback.Callback;

/**
 * The outline trees of the user's error book and favourites.
 */
public class ExamErrorRepository {

    private static ExamErrorRepository sInstance;

    private ExamErrorRepository() {
    }

    /**
     * The context is not used. The first call creates the shared instance, and later calls return
     * it.
     */
    public static synchronized ExamErrorRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamErrorRepository();
        }
        return sInstance;
    }

    public void getErrorTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        ApiRequest.request(ApiService.createApiService3().getErrorExamList(categoryId, subjectId), callback);
    }

    public void getCollectionTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        ApiRequest.request(ApiService.createApiService3().getCollectionExamList(categoryId, subjectId), callback);
    }
}
