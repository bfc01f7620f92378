/*
 * Each of the four requests builds an Observable from ApiService.createApiService3() and hands it
 * to request. request runs the call on the io scheduler, delivers the result on the Android main
 * thread, and maps the outcome onto the Callback. A decoded answer reaches onSuccess only when it
 * is non-null and its s equals 1; any other answer, and any stream error, goes to onFailure with a
 * message.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Server requests of the outline analysis screen; an answer with s != 1 is a failure with its
 * message.
 */
public class OutlineAnalysisModel implements IOutlineAnalysisContract.Model {

    @Override
    public void getVideoListByOutlineId(int outlineId, Callback<OutlineVideoVo> callback) {
        request(ApiService.createApiService3().getVideoListByOutlineId(outlineId), callback);
    }

    @Override
    public void collectionExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback) {
        request(ApiService.createApiService3().examCollection(examQuestionId, examMaterialId), callback);
    }

    @Override
    public void collectionCancelExamForServer(int examQuestionId, int examMaterialId, Callback<BaseInfo> callback) {
        request(ApiService.createApiService3().deleteExamCollectioCancel(examQuestionId, examMaterialId), callback);
    }

    /** videoId is the outline video, examQuestionId the question, source the kind of comment. */
    @Override
    public void uploadVideoAnalysisUserComment(long videoId, int examQuestionId, boolean understood, int source, Callback<BaseInfo> callback) {
        request(ApiService.createApiService3().uploadVideoAnalysisUserComment(videoId, examQuestionId, understood, source), callback);
    }

    /**
     * Generic over any BaseInfo answer, so one subscriber body serves the answer type of every
     * request.
     */
    private static <T extends BaseInfo> void request(Observable<T> observable, final Callback<T> callback) {
        // subscribeOn moves the network call off the caller's thread; observeOn makes every
        // callback method run on the main thread, where view code can touch widgets.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {
                    @Override
                    public void onSuccess(T data) {
                        if (data != null && data.s == 1) {
                            callback.onSuccess(data);
                        } else {
                            // A null answer has no message, so the callback gets an empty string
                            // instead.
                            callback.onFailure(data == null ? "" : data.m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors pass the throwable's message, which can be
                        // null.
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }
}
