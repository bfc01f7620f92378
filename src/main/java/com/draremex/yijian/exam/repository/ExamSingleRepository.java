/*
 * Serves the subject home screen. Four server calls go straight to ApiRequest.request, while the
 * chapter tree and the last practice are kept in the local database. saveTree deletes the stored
 * rows for the user, category and subject. It then flattens the server's nested outline
 * depth-first, numbering rows in that order, so queryTree, sorting by that number, returns parents
 * before their children.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiRequest;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;
import com.litesuits.orm.db.assit.QueryBuilder;
import java.util.ArrayList;

/**
 * The subject home: chapter tree (server and local copy), statistics, record synchronisation and the last practice.
 */
public class ExamSingleRepository {

    private static ExamSingleRepository sInstance;

    private ExamSingleRepository() {
    }

    /**
     * Creates the single instance lazily under the class lock; the context is not used.
     */
    public static synchronized ExamSingleRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExamSingleRepository();
        }
        return sInstance;
    }

    public void getOutlineTree(int categoryId, int subjectId, Callback<OutLineTreeWrapper> callback) {
        ApiRequest.request(ApiService.createApiService3().getChapterExamList(categoryId, subjectId), callback);
    }

    public void getStatistics(int categoryId, int subjectId, Callback<GetCusDoneStatisticsBean> callback) {
        ApiRequest.request(ApiService.createApiService3().getCusDoneStatistics(categoryId, subjectId), callback);
    }

    public void checkSynExamRecord(int categoryId, Callback<CheckSynExamRecord> callback) {
        ApiRequest.request(ApiService.createApiService3().checkSynExamRecord(categoryId), callback);
    }

    public void synExamRecord(int categoryId, Callback<BaseInfo> callback) {
        ApiRequest.request(ApiService.createApiService3().synExamRecord(categoryId), callback);
    }

    /** The locally kept chapter tree of the subject, one row per node, in server order. */
    public ArrayList<ExamTree> queryTree(int uid, int categoryId, int subjectId) {
        // All three keys filter the rows, so trees of other users or subjects stay apart. Ordering
        // by sort restores the order in which saveTree wrote them.
        return YiJianApplication.getDb().query(new QueryBuilder<>(ExamTree.class)
                .where("uid = ? AND categoryId = ? AND subjectId = ?", uid, categoryId, subjectId)
                .appendOrderAscBy("sort"));
    }

    /** Replaces the local chapter tree of the subject with the server's. */
    public void saveTree(int uid, int categoryId, int subjectId, ArrayList<OutLineTreeNode> nodes) {
        // Old rows are deleted first so nodes the server dropped do not linger. With a null node
        // list the stored tree simply becomes empty.
        for (ExamTree old : queryTree(uid, categoryId, subjectId)) {
            YiJianApplication.getDb().delete(old);
        }
        ArrayList<ExamTree> rows = new ArrayList<>();
        // Top-level nodes get parentId 0.
        addTreeRows(rows, nodes, 0, uid, categoryId, subjectId);
        YiJianApplication.getDb().save(rows);
    }

    /**
     * Adds each node and then, recursively, its children, giving a pre-order list. Example: A with
     * children A1 and A2, then B, gives sort A=0, A1=1, A2=2, B=3, and A1 and A2 carry A's
     * outlineId as parentId.
     */
    private void addTreeRows(ArrayList<ExamTree> rows, ArrayList<OutLineTreeNode> nodes, int parentId, int uid, int categoryId, int subjectId) {
        if (nodes == null) {
            return;
        }
        for (OutLineTreeNode node : nodes) {
            ExamTree row = new ExamTree();
            row.uid = uid;
            row.categoryId = categoryId;
            row.subjectId = subjectId;
            row.outlineId = node.outlineId;
            row.parentId = parentId;
            row.name = node.outlineName;
            row.examCount = node.examCount;
            // Without statistics the correct counts keep the new row's default values.
            if (node.outlineStatisticVo != null) {
                row.correctExamCount = node.outlineStatisticVo.correctExamCount;
                row.correctRate = node.outlineStatisticVo.correctRate;
            }
            // Taking the list size before adding makes sort the row's own index in the flat list.
            row.sort = rows.size();
            rows.add(row);
            addTreeRows(rows, node.children, node.outlineId, uid, categoryId, subjectId);
        }
    }

    /** The last chapter practice of the user in the subject, or null. */
    public ExamLastPractice queryLastPractice(int uid, int categoryId, int subjectId) {
        ExamLastPractice key = new ExamLastPractice();
        key.uid = uid;
        key.categoryId = categoryId;
        key.subjectId = subjectId;
        // The id is produced by genId only after uid, category and subject are set on the key
        // object, and it is then used for a primary-key lookup.
        key.genId();
        return YiJianApplication.getDb().queryById(key.id, ExamLastPractice.class);
    }
}
