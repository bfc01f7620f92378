package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.litesuits.orm.db.assit.QueryBuilder;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The mock exams (type 1025) of a subject, from the server and kept locally.
 */
public class ExamSimulationRepository {

    private static ExamSimulationRepository sInstance;

    private ExamSimulationRepository() {
    }

    public static synchronized ExamSimulationRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamSimulationRepository();
        }
        return sInstance;
    }

    public void getPapers(int categoryId, int subjectId, int type, Callback<TrueSubjectInfo> callback) {
        request(ApiService.createApiService3().getExamTureList(categoryId, subjectId, type), callback);
    }

    /** The papers kept locally for the user and subject, in server order. */
    public ArrayList<SimulationExamListData> queryLocal(int uid, int subjectId) {
        return YiJianApplication.getDb().query(new QueryBuilder<>(SimulationExamListData.class)
                .where("uid = ? AND subjectId = ?", uid, subjectId).appendOrderAscBy("id"));
    }

    /** Replaces the local copy with the server's list and returns it. */
    public ArrayList<SimulationExamListData> saveLocal(int uid, int subjectId, ArrayList<TruePaperVo> papers) {
        for (SimulationExamListData old : queryLocal(uid, subjectId)) {
            YiJianApplication.getDb().delete(old);
        }
        ArrayList<SimulationExamListData> list = new ArrayList<>();
        if (papers != null) {
            for (TruePaperVo paper : papers) {
                SimulationExamListData item = new SimulationExamListData();
                item.uid = uid;
                item.subjectId = subjectId;
                item.paperId = paper.paperId;
                item.title = paper.title;
                item.examquestionSubNum = paper.examquestionSubNum;
                if (paper.paperStatisticVo != null) {
                    item.doneCount = paper.paperStatisticVo.iDoneCount;
                    item.score = paper.paperStatisticVo.score;
                    item.status = paper.paperStatisticVo.status;
                }
                list.add(item);
            }
        }
        YiJianApplication.getDb().save(list);
        return list;
    }

    private static <T> void request(Observable<T> observable, final Callback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {
                    @Override
                    public void onSuccess(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }
                });
    }
}
