/*
 * Typed reads and writes over several SQLite tables, all through one shared DBHelper. Each method
 * passes a table name, a where clause with ? placeholders and its string arguments, and gets back
 * domain objects or counts. The keyed save methods hand helper.save a where clause built from
 * chosen key columns, so those columns decide which rows count as the same record. Int ids are
 * turned into strings before binding. The chat method runs in one transaction, and the user-change
 * methods read a whole table and write each row back one at a time.
 */
package cn.woblog.android.downloader.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.draremex.android.accountlife.domain.AnswerRecord;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.PaperRecord;
import com.draremex.android.accountlife.domain.ShicaoCourseInfo;
import com.draremex.android.accountlife.domain.ShicaoSubject;
import com.draremex.android.accountlife.domain.SkillRecord;
import com.draremex.android.accountlife.domain.StudyNote;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.TreeNode;
import com.draremex.android.accountlife.domain.VideoViewRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static cn.woblog.android.downloader.db.DBHelper.str;
import static cn.woblog.android.downloader.db.DBHelper.values;

/**
 * The study records kept on the device: subjects of passes and papers, answers (DoRecord),
 * favourites, reports, papers, daily notes, chat history, shicao favourites and video progress.
 * Arguments are (passId, courseId) wherever both are taken.
 */
public class RecordDBController {

    /**
     * The single shared controller; getInstance replaces it whenever DBHelper.get no longer
     * returns the helper it holds.
     */
    private static RecordDBController instance;
    private final DBHelper helper;

    private RecordDBController(Context context) {
        helper = DBHelper.get(context);
    }

    public static synchronized RecordDBController getInstance(Context context) {
        // The helper is compared by identity, so a different helper object from DBHelper.get leads
        // to a new controller around it. Synchronized so two threads can't both build one at the
        // same moment.
        if (instance == null || instance.helper != DBHelper.get(context)) {
            instance = new RecordDBController(context);
        }
        return instance;
    }

    // ---- subjects

    public void newOrUpdateSubject(Subject s) {
        // The row is picked by id alone; the other columns are passed to values next to the
        // object.
        helper.save("subject", values(s, "id", s.getId(), "courseId", s.getCourseId(), "passId", s.getPassId(),
                "chapterid", s.getChapterid(), "konwledgePointid", s.getKonwledgePointid(),
                "testPaperid", s.getTestPaperid()), "id = ?", s.getId());
    }

    public Subject querySubjecetById(String id) {
        return helper.queryFirst("subject", Subject.class, "id = ?", id);
    }

    public void deleteSubjectd(String id) {
        helper.delete("subject", "id = ?", id);
    }

    /** Subjects of a pass, in the order they were stored. */
    public List<Subject> queryPassSubject(int passId, int courseId) {
        // Ascending rowid, the order in which SQLite numbered the rows; both ints are bound as
        // strings.
        return helper.query("subject", Subject.class, "passId = ? AND courseId = ?", "rowid", null,
                String.valueOf(passId), String.valueOf(courseId));
    }

    public long countSubjectByCourseIdAndPassId(int passId, int courseId) {
        // The total of subjects of the pass, against which the right-answer count of
        // countDoRecordByCourseIdAndPassId can be set.
        return helper.count("subject", "passId = ? AND courseId = ?", String.valueOf(passId), String.valueOf(courseId));
    }

    public List<Subject> querySubjectByTestPaper(String testPaperId) {
        return helper.query("subject", Subject.class, "testPaperid = ?", "rowid", null, testPaperId);
    }

    public List<Subject> querySubjectByKnowledge(int courseId, String knowledgePointId) {
        return helper.query("subject", Subject.class, "courseId = ? AND konwledgePointid = ?", "rowid", null,
                String.valueOf(courseId), knowledgePointId);
    }

    public List<Subject> querySubjectByKnowledge(String knowledgePointId) {
        return helper.query("subject", Subject.class, "konwledgePointid = ?", "rowid", null, knowledgePointId);
    }

    // ---- answers (DoRecord), one per subject

    public void newOrUpdateDoRecord(DoRecord r) {
        // The where clause uses subjectobjectid only, so answering the same subject again, in
        // another pass, paper or as another user, targets the same row.
        helper.save("do_record", values(r, "subjectobjectid", r.getSubjectobjectid(),
                "userobjectid", r.getUserobjectid(), "courseId", r.getCourseId(), "passId", r.getPassId(),
                "chapterid", r.getChapterid(), "konwledgePointid", r.getKonwledgePointid(),
                "skillobjectid", r.getSkillobjectid(), "isRight", r.getIsRight(), "isErrors", r.getIsErrors()),
                "subjectobjectid = ?", r.getSubjectobjectid());
    }

    public DoRecord queryFirstDoRecord(String subjectId) {
        return helper.queryFirst("do_record", DoRecord.class, "subjectobjectid = ?", subjectId);
    }

    /** The answer to a subject given in a paper (the paper id is kept as skillobjectid). */
    public DoRecord queryFirstDoRecordForKhzy(String subjectId, String paperId) {
        // Both columns must match, so an answer to the subject stored under another paper, or with
        // no paper, is not returned.
        return helper.queryFirst("do_record", DoRecord.class, "subjectobjectid = ? AND skillobjectid = ?", subjectId, paperId);
    }

    /** Deletes the answer to a subject, or the answers given in a paper. */
    public int deleteDoRecord(String id) {
        // One id is tested against both columns. A subject id removes that subject's answer, a
        // paper id removes every answer stored under the paper, and an id found in both columns
        // removes both sets. The count comes from helper.delete.
        return helper.delete("do_record", "subjectobjectid = ? OR skillobjectid = ?", id, id);
    }

    /** Deletes the answers given in a paper. */
    public int deleteDoReportLByPapaerId(String paperId) {
        return helper.delete("do_record", "skillobjectid = ?", paperId);
    }

    /** Wrong answers of a pass. */
    public List<DoRecord> queryDoRecordsByPassAndCourseId(int passId, int courseId) {
        // isRight 0 picks wrong answers; a row whose isRight is NULL matches neither this query
        // nor the right-answer one.
        return helper.query("do_record", DoRecord.class, "passId = ? AND courseId = ? AND isRight = 0", "rowid", null,
                String.valueOf(passId), String.valueOf(courseId));
    }

    /** Right answers of a pass. */
    public List<DoRecord> queryDoRecordsByPassAndCourseIdWhereRight(int passId, int courseId) {
        return helper.query("do_record", DoRecord.class, "passId = ? AND courseId = ? AND isRight = 1", "rowid", null,
                String.valueOf(passId), String.valueOf(courseId));
    }

    /** Number of right answers in a pass. */
    public long countDoRecordByCourseIdAndPassId(int passId, int courseId) {
        // Counts right answers only, not all answered subjects; for example 10 answered with 7
        // right gives 7.
        return helper.count("do_record", "passId = ? AND courseId = ? AND isRight = 1",
                String.valueOf(passId), String.valueOf(courseId));
    }

    /** The wrong-question book of a course, ordered by chapter. */
    public List<DoRecord> queryDoRecords(int courseId) {
        // Selects on isErrors, not isRight, so the book holds the rows flagged isErrors 1 whatever
        // their latest isRight. Rows are sorted by chapterid, then by rowid within a chapter.
        return helper.query("do_record", DoRecord.class, "courseId = ? AND isErrors = 1", "chapterid, rowid", null,
                String.valueOf(courseId));
    }

    /** The wrong-question book of a chapter. */
    public List<DoRecord> queryDoRecordsByChapter(String chapterId) {
        return helper.query("do_record", DoRecord.class, "chapterid = ? AND isErrors = 1", "rowid", null, chapterId);
    }

    /** Right answers of a user on a skill. */
    public long countDoRecords(String userId, String skillId) {
        // skillobjectid is the same column queryFirstDoRecordForKhzy compares with a paper id.
        return helper.count("do_record", "userobjectid = ? AND skillobjectid = ? AND isRight = 1", userId, skillId);
    }

    public long countDoRecordsForKnowId(String userId, String knowledgePointId) {
        // All answers of the user on the knowledge point; with the next method it gives the share
        // of right ones, e.g. 6 right of 8 is 0.75.
        return helper.count("do_record", "userobjectid = ? AND konwledgePointid = ?", userId, knowledgePointId);
    }

    public long countDoRecordsForKnowIdRight(String userId, String knowledgePointId) {
        return helper.count("do_record", "userobjectid = ? AND konwledgePointid = ? AND isRight = 1", userId, knowledgePointId);
    }

    // ---- favourites, one per subject

    public void newOrUpdateCollection(Collection c) {
        // Matched by subjectobjectid alone, so the same subject saved under another user or course
        // targets the same row.
        helper.save("collection", values(c, "subjectobjectid", c.getSubjectobjectid(), "userobjectid", c.getUserobjectid(),
                "courseId", c.getCourseId(), "chapterid", c.getChapterid()), "subjectobjectid = ?", c.getSubjectobjectid());
    }

    public Collection queryFirstCollection(String subjectId) {
        return helper.queryFirst("collection", Collection.class, "subjectobjectid = ?", subjectId);
    }

    public void deleteCollection(String subjectId) {
        helper.delete("collection", "subjectobjectid = ?", subjectId);
    }

    /** Favourites of a course, ordered by chapter. */
    public List<Collection> queryCollections(int courseId) {
        // Sorted by chapterid, then insertion order inside each chapter.
        return helper.query("collection", Collection.class, "courseId = ?", "chapterid, rowid", null, String.valueOf(courseId));
    }

    public List<Collection> queryCollectionsByChapter(String chapterId) {
        return helper.query("collection", Collection.class, "chapterid = ?", "rowid", null, chapterId);
    }

    // ---- pass reports, one per (passId, courseId)

    public void newOrUpdateStudyReport(StudyReport r) {
        // The key is passId and courseId, both turned into strings by str; userobjectid is stored
        // but not part of the key.
        helper.save("study_report", values(r, "passId", r.getPassId(), "courseId", r.getCourseId(),
                "userobjectid", r.getUserobjectid()), "passId = ? AND courseId = ?", str(r.getPassId()), str(r.getCourseId()));
    }

    public StudyReport queryStudyReportById(int passId, int courseId) {
        return helper.queryFirst("study_report", StudyReport.class, "passId = ? AND courseId = ?",
                String.valueOf(passId), String.valueOf(courseId));
    }

    public List<StudyReport> queryStudyReportAll(String userObjectId) {
        if (userObjectId == null) {
            // In SQL "= ?" never matches NULL, and Android rejects a null bound argument, so
            // reports without a user need their own IS NULL query.
            return helper.query("study_report", StudyReport.class, "userobjectid IS NULL", "rowid", null);
        }
        return helper.query("study_report", StudyReport.class, "userobjectid = ?", "rowid", null, userObjectId);
    }

    // ---- exam reports, one per paper, with their chapter rows (TreeNode)

    public void newOrUpdateExaminationReport(ExamReport r) {
        // Keyed by paper only; userobjectid is stored but not part of the key.
        helper.save("exam_report", values(r, "paperobjectid", r.getPaperobjectid(), "userobjectid", r.getUserobjectid()),
                "paperobjectid = ?", r.getPaperobjectid());
    }

    public ExamReport queryExamReportById(String paperId) {
        return helper.queryFirst("exam_report", ExamReport.class, "paperobjectid = ?", paperId);
    }

    public void deleteExamReport(String paperId) {
        helper.delete("exam_report", "paperobjectid = ?", paperId);
    }

    public void newOrUpdateTree(TreeNode node) {
        // A plain insert with no key check: saving the same node twice stores two rows, and
        // deleteTreeByTestPaperId clears all rows of a paper.
        helper.getWritableDatabase().insert("tree", null,
                values(node, "testpaperid", node.getTestpaperid(), "userobjectid", node.getUserobjectid()));
    }

    /** The chapter rows of a paper's report. */
    public List<TreeNode> queryDoRecordsForWrong(String paperId) {
        // Reads the tree table, not do_record, in insertion order for the paper.
        return helper.query("tree", TreeNode.class, "testpaperid = ?", "rowid", null, paperId);
    }

    public void deleteTreeByTestPaperId(String paperId) {
        helper.delete("tree", "testpaperid = ?", paperId);
    }

    // ---- reports of practice papers

    public void savePaperForL(PaperRecord p) {
        // Keyed by paperid alone.
        helper.save("paper_l", values(p, "paperid", p.getPaperid()), "paperid = ?", p.getPaperid());
    }

    public PaperRecord queryPaperForLById(String paperId) {
        return helper.queryFirst("paper_l", PaperRecord.class, "paperid = ?", paperId);
    }

    public void deletePaperForLByPapaerId(String paperId) {
        helper.delete("paper_l", "paperid = ?", paperId);
    }

    // ---- answers of the multi-part exams, per kemu

    public void saveNewAnswer(AnswerRecord a) {
        // The key is the pair kemu and objectid, so one objectid under two kemu values keeps two
        // rows.
        helper.save("answer", values(a, "kemu", a.getKemu(), "objectid", a.getObjectid()),
                "kemu = ? AND objectid = ?", str(a.getKemu()), a.getObjectid());
    }

    public List<AnswerRecord> queryNewAnswerByKemu(String kemu) {
        return helper.query("answer", AnswerRecord.class, "kemu = ?", "rowid", null, kemu);
    }

    public void deleteNewAnswerByKemu(String kemu) {
        // Removes every answer stored under that kemu.
        helper.delete("answer", "kemu = ?", kemu);
    }

    // ---- notes, chat history

    public List<StudyNote> queryNotesesByStyle(int style) {
        // style is bound as a string, like the other ints.
        return helper.query("study_note", StudyNote.class, "style = ?", "rowid", null, String.valueOf(style));
    }

    /** Stores the chat of live subjects, replacing what was kept for them before. */
    public void newOrUpdateChatHis(List<ChatHis> list) {
        // The deletes and inserts share one transaction: they are committed together, or rolled
        // back together if anything throws before setTransactionSuccessful.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Live subject ids already cleared in this call.
            Set<String> subjects = new HashSet<String>();
            for (ChatHis h : list) {
                // add is true only the first time an id is seen, so old rows of a subject are
                // removed once, before its first new item. Items A, A, B give: delete A, insert,
                // insert, delete B, insert. Deleting on every item would remove the A inserted
                // just before.
                if (subjects.add(str(h.getLivesubjectid()))) {
                    helper.delete("chat_his", "livesubjectid = ?", str(h.getLivesubjectid()));
                }
                // Each item is inserted, including repeats of a subject; an empty list commits
                // nothing.
                db.insert("chat_his", null, values(h, "livesubjectid", h.getLivesubjectid()));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- shicao favourites

    public void newOrUpdateShicaoSubject(ShicaoSubject s) {
        // Keyed by indexId alone; k_objectid is only stored.
        helper.save("shicao_subject", values(s, "indexId", s.getIndexId(), "k_objectid", s.getK_objectid()),
                "indexId = ?", str(s.getIndexId()));
    }

    /** The favourites in question order. */
    public List<ShicaoSubject> queryAllShicaoSubject() {
        // A null where selects every row, sorted by indexId.
        return helper.query("shicao_subject", ShicaoSubject.class, null, "indexId", null);
    }

    public void deleteShicaosubjectByIndex(int indexId) {
        helper.delete("shicao_subject", "indexId = ?", String.valueOf(indexId));
    }

    public long countShicaoSubjectBy(int indexId) {
        // Nonzero means a favourite with this indexId is stored.
        return helper.count("shicao_subject", "indexId = ?", String.valueOf(indexId));
    }

    public long countShicaoSubject() {
        // A null where counts every row.
        return helper.count("shicao_subject", null);
    }

    /** Number of knowledge points the shicao favourites belong to. */
    public long countShicaoSubjectForKnowledge() {
        // COUNT(DISTINCT) counts each k_objectid once and skips NULL, so five favourites spread
        // over two knowledge points give 2. longForQuery returns the first column of the single
        // result row.
        return DatabaseUtils.longForQuery(helper.getReadableDatabase(),
                "SELECT COUNT(DISTINCT k_objectid) FROM shicao_subject", null);
    }

    public void newOrUpdateShicaokecheng(ShicaoCourseInfo c) {
        // Keyed by bianhao; countShicaokechengBy tells whether a course with that bianhao is
        // stored.
        helper.save("shicao_kecheng", values(c, "bianhao", c.getBianhao()), "bianhao = ?", c.getBianhao());
    }

    public long countShicaokechengBy(String bianhao) {
        return helper.count("shicao_kecheng", "bianhao = ?", bianhao);
    }

    public void deleteShicaokecheng(String bianhao) {
        helper.delete("shicao_kecheng", "bianhao = ?", bianhao);
    }

    // ---- video progress and mastered skills

    /** Keyed by user and video; isSync 1 marks a record the server has not got yet. */
    public void newOrUpdate(VideoViewRecord r) {
        // The key joins the user id and the video id, the joined form that queryVideoRecord also
        // tries.
        String id = r.getUid() + r.getVideoId();
        helper.save("video_record", values(r, "id", id, "uid", r.getUid(), "isSync", r.getIsSync()), "id = ?", id);
    }

    /** The record of a user for a video; key is the video id or the user id joined with it. */
    public VideoViewRecord queryVideoRecord(String uid, String key) {
        // Either form of key matches: uid "u1" with key "v9" finds id "v9" or "u1v9". The uid
        // condition keeps other users' records out.
        return helper.queryFirst("video_record", VideoViewRecord.class, "uid = ? AND (id = ? OR id = ?)", uid, key, uid + key);
    }

    public List<VideoViewRecord> queryNotSyncVideoRecord() {
        // Any nonzero isSync counts as not synced; a NULL isSync does not match.
        return helper.query("video_record", VideoViewRecord.class, "isSync != 0", "rowid", null);
    }

    public void newOrUpdate(SkillRecord r) {
        // The key is the pair of user and skill.
        helper.save("skill_record", values(r, "uid", r.getUserId(), "skillId", r.getSkillId()),
                "uid = ? AND skillId = ?", r.getUserId(), r.getSkillId());
    }

    public SkillRecord querySkillRecord(String userId, String skillId) {
        return helper.queryFirst("skill_record", SkillRecord.class, "uid = ? AND skillId = ?", userId, skillId);
    }

    // ---- moving the records to a user who signs in

    public void updateCollectionForChangeUser(String userObjectId) {
        // A null where and order read every row. Each row goes back through newOrUpdateCollection,
        // which finds it again by subjectobjectid. The saves are separate with no transaction
        // around them, so a failure partway leaves earlier rows already moved.
        for (Collection c : helper.query("collection", Collection.class, null, null, null)) {
            c.setUserobjectid(userObjectId);
            newOrUpdateCollection(c);
        }
    }

    public void updateDoRecordForChangeUser(String userObjectId) {
        // Same pattern for answers; each row is found again by subjectobjectid.
        for (DoRecord r : helper.query("do_record", DoRecord.class, null, null, null)) {
            r.setUserobjectid(userObjectId);
            newOrUpdateDoRecord(r);
        }
    }

    public void updateStudyReportForChangeUser(String userObjectId) {
        // Same pattern; each report is found again by passId and courseId.
        for (StudyReport r : helper.query("study_report", StudyReport.class, null, null, null)) {
            r.setUserobjectid(userObjectId);
            newOrUpdateStudyReport(r);
        }
    }

    public void updateExamReportForChangeUser(String userObjectId) {
        // Same pattern; each report is found again by paperobjectid.
        for (ExamReport r : helper.query("exam_report", ExamReport.class, null, null, null)) {
            r.setUserobjectid(userObjectId);
            newOrUpdateExaminationReport(r);
        }
    }
}
