package com.draremex.yijian.exam.repository;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamPaperListData;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * The papers of one kind (true or mock exams) of a subject, from the server and kept locally in the kind's table.
 */
public abstract class ExamPaperRepository<T extends ExamPaperListData> {

    private final Class<T> mType;

    protected ExamPaperRepository(Class<T> type) {
        mType = type;
    }

    /** A new, empty local row of this kind. */
    protected abstract T newItem();

    public void getPapers(int categoryId, int subjectId, int type, Callback<TrueSubjectInfo> callback) {
        ApiRequest.request(ApiService.createApiService3().getExamTureList(categoryId, subjectId, type), callback);
    }

    /** The papers kept locally for the user and subject, in server order. */
    public ArrayList<T> queryLocal(int uid, int subjectId) {
        return YiJianApplication.getDb().query(new QueryBuilder<>(mType)
                .where("uid = ? AND subjectId = ?", uid, subjectId).appendOrderAscBy("id"));
    }

    /** Replaces the local copy with the server's list and returns it. */
    public ArrayList<T> saveLocal(int uid, int subjectId, ArrayList<TruePaperVo> papers) {
        for (T old : queryLocal(uid, subjectId)) {
            YiJianApplication.getDb().delete(old);
        }
        ArrayList<T> list = new ArrayList<>();
        if (papers != null) {
            for (TruePaperVo paper : papers) {
                T item = newItem();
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
}
