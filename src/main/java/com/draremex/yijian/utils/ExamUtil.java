/*
 * Classifies questions by their options and answer, and turns saved answers and chapter rows into
 * the shapes the answering screens use. It also builds and posts the JSON of practice records and
 * papers. upload and uploadForTrue both read shared fields from the first question, let answers
 * fill the per-question array and counts, then take the score from those counts. statusOf writes
 * the same status codes that recordToExamRecord reads back. Results go out on the EventBus, and
 * failures appear as toasts only when a report was asked for.
 */
package com.draremex.yijian.utils;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.ExamTreeDataLocal;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.SaveExamBackBean;
import com.draremex.yijian.exam.bean.SaveTrueExamBackBean;
import com.draremex.yijian.exam.bean.TrueExamReport;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Question-type tests, answer records and the upload of practice records and papers.
 */
public class ExamUtil {

    /** Record status of a finished practice; 101 is an unfinished one. */
    public static final int RECORD_FINISHED = 102;

    /**
     * Per-question record state. NOT_SHOW_ANALYZE is what server status 3 maps to, and upload
     * sends status 3 for answered written questions.
     */
    public enum ExamRecordStatus {
        NORMAL, RIGHT, ERROR, NOT_SHOW_ANALYZE
    }

    /** Answering modes: 0 practice, 1 paper (answers hidden until handed in), 2 browse. */
    public static final int MODE_SELF_STUDY = 0;
    public static final int MODE_PAPER = 1;
    public static final int MODE_BROWSE = 2;

    public static boolean isSelfStudyMode(int doExamMode) {
        return doExamMode == MODE_SELF_STUDY;
    }

    public static boolean isPaperMode(int doExamMode) {
        return doExamMode == MODE_PAPER;
    }

    /** browseMode of the answering screen: 0 answering, 1 wrong questions only, 2 all. */
    public static boolean isBrowseMode(int browseMode) {
        // browseMode 0, the answering mode, is the only value treated as not browsing here.
        return browseMode == 1 || browseMode == 2;
    }

    public static boolean isSimpleAnswerExam(ExamLib examLib) {
        // A question with null or no options counts as a written answer. A null examLib counts
        // too, so both choice tests are false for it.
        return examLib == null || examLib.examOptionVos == null || examLib.examOptionVos.size() == 0;
    }

    public static boolean isMultiChoiceExam(ExamLib examLib) {
        if (isSimpleAnswerExam(examLib)) {
            return false;
        }
        String type = examLib.examQuestionType;
        // A type name containing either marker counts as multi-choice. Otherwise an answer longer
        // than one character, such as "AC", makes it multi-choice, while "B" does not.
        if (type != null && (type.contains("多选") || type.contains("不定项"))) {
            return true;
        }
        return examLib.examResult != null && examLib.examResult.trim().length() > 1;
    }

    public static boolean isSingleChoiceExam(ExamLib examLib) {
        return !isSimpleAnswerExam(examLib) && !isMultiChoiceExam(examLib);
    }

    /** RIGHT when the chosen options equal the answer, ERROR otherwise, NORMAL when none chosen. */
    public static ExamRecordStatus computerExamStatusForLib(String examResult, String userChoice) {
        if (StringUtils.isEmpty(userChoice)) {
            return ExamRecordStatus.NORMAL;
        }
        // This is a plain string comparison, so order matters: a choice "CA" against the answer
        // "AC" is ERROR. A null examResult with any choice is also ERROR.
        return userChoice.equals(examResult) ? ExamRecordStatus.RIGHT : ExamRecordStatus.ERROR;
    }

    /** Chapter setting sections of type 1 decide the question count (conditions). */
    public static boolean getType(int type) {
        return type == 1;
    }

    /**
     * The map is used as an ordered set of codes. A null map is replaced by a new LinkedHashMap,
     * so callers must keep the returned map. Adding a code twice keeps one entry.
     */
    public static Map<Integer, Integer> addCode(Map<Integer, Integer> codes, Integer code) {
        if (codes == null) {
            codes = new LinkedHashMap<>();
        }
        codes.put(code, code);
        return codes;
    }

    /**
     * A null map stays null; removing an absent code changes nothing.
     */
    public static Map<Integer, Integer> removeCode(Map<Integer, Integer> codes, Integer code) {
        if (codes != null) {
            codes.remove(code);
        }
        return codes;
    }

    /** Seconds as 00:00:00. */
    public static String examRemainingTimeFormat(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds gives 01:02:05, since 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5.
        // Negative input shows as 00:00:00, and hours above 99 widen the field.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The answer given to today's question. */
    public static ExamRecordForLib dayRecordToExamRecord(String answer, boolean correct) {
        ExamRecordForLib record = new ExamRecordForLib();
        record.setUserChoiceOptionString(answer);
        record.setStatus(correct ? ExamRecordStatus.RIGHT : ExamRecordStatus.ERROR);
        return record;
    }

    /** The saved answers by question id. */
    public static Map<Integer, ExamRecordForLib> recordToExamRecord(List<ExamRecordVo.ExamRecordAnswerVo> answers) {
        Map<Integer, ExamRecordForLib> map = new LinkedHashMap<>();
        if (answers == null) {
            return map;
        }
        for (ExamRecordVo.ExamRecordAnswerVo answer : answers) {
            // Null entries and entries with an empty answer are skipped, so those questions have
            // no record in the map.
            if (answer == null || StringUtils.isEmpty(answer.answer)) {
                continue;
            }
            ExamRecordForLib record = new ExamRecordForLib();
            // An answer made only of capital letters, such as "ABD", is stored as chosen options.
            // Anything else, including lower case or mixed text, is stored as a written answer.
            if (answer.answer.matches("[A-Z]+")) {
                record.setUserChoiceOptionString(answer.answer);
            } else {
                record.setUserAnswer(answer.answer);
            }
            // These are the codes statusOf sends: 1 right, 2 wrong, 3 written. Any other code
            // means not yet judged.
            switch (answer.status) {
                case 1:
                    record.setStatus(ExamRecordStatus.RIGHT);
                    break;
                case 2:
                    record.setStatus(ExamRecordStatus.ERROR);
                    break;
                case 3:
                    record.setStatus(ExamRecordStatus.NOT_SHOW_ANALYZE);
                    break;
                default:
                    record.setStatus(ExamRecordStatus.NORMAL);
                    break;
            }
            // A repeated question id replaces the earlier record but keeps its original position
            // in the LinkedHashMap.
            map.put(answer.examQuestionId, record);
        }
        return map;
    }

    /** Builds the nested chapter tree from the locally kept rows (parentId 0 = top level). */
    public static ArrayList<ExamTreeData> resetOutLineTree(List<ExamTree> rows) {
        ArrayList<ExamTreeData> roots = new ArrayList<>();
        Map<Integer, ExamTreeData> byId = new LinkedHashMap<>();
        if (rows == null) {
            return roots;
        }
        for (ExamTree row : rows) {
            ExamTreeData data = new ExamTreeData();
            data.id = row.outlineId;
            data.name = row.name;
            data.examCount = row.examCount;
            data.correctExamCount = row.correctExamCount;
            data.correctRate = row.correctRate;
            byId.put(row.outlineId, data);
            // A parent must come before its children in rows. A child whose parent has not been
            // seen yet is made a root, as is any row with parentId 0.
            ExamTreeData parent = byId.get(row.parentId);
            if (row.parentId == 0 || parent == null) {
                roots.add(data);
            } else {
                parent.children.add(data);
            }
        }
        return roots;
    }

    /**
     * Returns the written text for written questions, the option string for choice questions, and
     * an empty string when unanswered.
     */
    private static String answerOf(ExamLib examLib) {
        if (examLib.examRecord == null) {
            return "";
        }
        if (isSimpleAnswerExam(examLib)) {
            return examLib.examRecord.getUserAnswer() == null ? "" : examLib.examRecord.getUserAnswer();
        }
        return examLib.examRecord.getUserChoiceOptionString();
    }

    /**
     * 0 unanswered or not judged, 1 right, 2 wrong, 3 a written answer, which is not marked here.
     */
    private static int statusOf(ExamLib examLib) {
        if (examLib.examRecord == null) {
            return 0;
        }
        if (isSimpleAnswerExam(examLib)) {
            return 3;
        }
        switch (computerExamStatusForLib(examLib.examResult, examLib.examRecord.getUserChoiceOptionString())) {
            case RIGHT:
                return 1;
            case ERROR:
                return 2;
            default:
                return 0;
        }
    }

    /** The answers, the number of right answers and the page to continue at. */
    private static JSONObject answers(ArrayList<ExamLib> exams, JSONObject vo) throws JSONException {
        JSONArray array = new JSONArray();
        int right = 0;
        int currPageNo = 0;
        // Only right answers add their score, so written questions never add to paperScore.
        float score = 0;
        for (int i = 0; i < exams.size(); i++) {
            ExamLib examLib = exams.get(i);
            int status = statusOf(examLib);
            if (status == 1) {
                right++;
                score += examLib.score;
            }
            // Tracks the 1-based position of the last answered question.
            if (examLib.examRecord != null) {
                currPageNo = i + 1;
            }
            JSONObject answer = new JSONObject();
            answer.put("examQuestionId", examLib.examQuestionId);
            answer.put("materialId", examLib.isMaterial ? examLib.materiaId : 0);
            answer.put("answer", answerOf(examLib));
            answer.put("status", status);
            array.put(answer);
        }
        vo.put("examRecordAnswerVos", array);
        vo.put("rightCount", right);
        vo.put("totalCount", exams.size());
        // The page after the last answered question, kept within 1 to the question count. With 10
        // questions and the 4th last answered, the page is 5. With the 10th answered it is min(11,
        // 10) = 10, and with none answered it is max(1, 1) = 1.
        vo.put("currPageNo", Math.max(1, Math.min(currPageNo + 1, exams.size())));
        vo.put("paperScore", score);
        return vo;
    }

    private static String titleOf(ExamLib first, int doExamType) {
        // The title is the name of the stored chapter whose id equals the first question's
        // outlineId. When none matches, it is a fixed label for doExamType 3 to 7 and a default
        // label for any other type.
        ExamTreeDataLocal tree = ExamTreeDataLibStore.getInstance().getExamData();
        if (tree != null && tree.examTreeDatas != null) {
            String name = findName(tree.examTreeDatas, first.outlineId);
            if (name != null) {
                return name;
            }
        }
        switch (doExamType) {
            case 3:
                return "错题本";
            case 4:
                return "收藏夹";
            case 5:
                return "智能练习";
            case 6:
                return "每日一题";
            case 7:
                return "昨日错题";
            default:
                return "章节练习";
        }
    }

    /**
     * Depth-first search in list order; returns the first match, or null when no node has the id.
     */
    private static String findName(List<ExamTreeData> nodes, int id) {
        for (ExamTreeData node : nodes) {
            if (node.id == id) {
                return node.name;
            }
            if (node.children != null) {
                String name = findName(node.children, id);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * Saves a practice record (textStatus 101 unfinished, 102 handed in). When commit is 1 the
     * saved report is posted as a SaveExamBackBean.
     */
    public static void upload(ArrayList<ExamLib> exams, int textStatus, final Context context, int doExamType, final int commit, int doneTime, int recordId) {
        // An empty or null list sends nothing, so no event or toast follows.
        if (exams == null || exams.size() == 0) {
            return;
        }
        // The first question supplies the category, subject and outline for the whole record.
        ExamLib first = exams.get(0);
        JSONObject vo = new JSONObject();
        try {
            // A positive recordId is sent as lastRecordId; otherwise the key is left out.
            if (recordId > 0) {
                vo.put("lastRecordId", recordId);
            }
            vo.put("categoryId", first.categoryId);
            vo.put("subjectId", first.subjectId);
            vo.put("outlineId", first.outlineId);
            vo.put("businessId", first.outlineId);
            vo.put("type", doExamType);
            vo.put("status", textStatus);
            vo.put("doneTime", doneTime);
            vo.put("subTitle", titleOf(first, doExamType));
            vo.put("time", TimeUtils.getFormatDateForDay());
            vo.put("submitDate", String.valueOf(System.currentTimeMillis()));
            answers(exams, vo);
            // A practice's score is its right count, read back from vo. This only works because
            // answers has already filled rightCount.
            vo.put("score", vo.getInt("rightCount"));
        } catch (JSONException e) {
            // A JSON failure drops the upload without any message.
            return;
        }
        ApiService.createApiService3().uploadExamRecordForOutLine(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ReportVo>() {
                    @Override
                    public void onSuccess(ReportVo reportVo) {
                        // When commit is not 1, the record is saved quietly: no event on success
                        // and no toast on failure.
                        if (commit != 1) {
                            return;
                        }
                        // s == 1 marks success; otherwise the server's message m is shown, or a
                        // generic failure text when it is missing.
                        if (reportVo != null && reportVo.s == 1) {
                            EventBus.getDefault().post(new SaveExamBackBean(reportVo.data));
                        } else {
                            ToastUtil.toastShow(context, reportVo == null || reportVo.m == null ? "提交失败" : reportVo.m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (commit == 1) {
                            ToastUtil.toastShow(context, "提交失败，请检查网络");
                        }
                    }
                });
    }

    /**
     * Saves a paper result (type 1023 true exam, 1025 mock exam); submit 1 hands the paper in.
     * When showReport is 1 the saved report is posted as a SaveTrueExamBackBean.
     */
    public static void uploadForTrue(ArrayList<ExamLib> exams, int submit, int source, int uid, int paperType, int doneTime, final Context context, final int showReport) {
        if (exams == null || exams.size() == 0) {
            return;
        }
        ExamLib first = exams.get(0);
        JSONObject vo = new JSONObject();
        try {
            vo.put("paperId", first.paperId);
            vo.put("businessId", first.paperId);
            vo.put("categoryId", first.categoryId);
            vo.put("subjectId", first.subjectId);
            // Mock exams (1025) are sent as type 2 and every other paper type as 1.
            vo.put("type", paperType == 1025 ? 2 : 1);
            vo.put("paperType", paperType);
            vo.put("source", source);
            // A handed-in paper is sent with status 4, otherwise 0.
            vo.put("status", submit == 1 ? 4 : 0);
            vo.put("doneTime", doneTime);
            vo.put("subTitle", first.paperNameTitle);
            vo.put("time", TimeUtils.getFormatDateForDay());
            vo.put("submitDate", String.valueOf(System.currentTimeMillis()));
            answers(exams, vo);
            // Unlike upload, the paper's score is the summed question score, not the right count.
            // It is read after answers filled it.
            vo.put("score", vo.getDouble("paperScore"));
            JSONObject report = new JSONObject();
            report.put("score", vo.getDouble("paperScore"));
            vo.put("paperReportVo", report);
        } catch (JSONException e) {
            return;
        }
        ApiService.createApiService3().uploadTrueExamRecord(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TrueExamReport>() {
                    @Override
                    public void onSuccess(TrueExamReport report) {
                        // Both refresh events are posted on every success callback, whatever
                        // showReport or report.s is.
                        EventBus.getDefault().post("REFRESH_EXAM_TRUE");
                        EventBus.getDefault().post("REFRESH_EXAM_SIMULATION");
                        if (showReport != 1) {
                            return;
                        }
                        if (report != null && report.s == 1) {
                            EventBus.getDefault().post(new SaveTrueExamBackBean(report.data));
                        } else {
                            ToastUtil.toastShow(context, report == null || report.m == null ? "提交失败" : report.m);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with success, the failure toast appears only when a report was asked
                        // for.
                        if (showReport == 1) {
                            ToastUtil.toastShow(context, "提交失败，请检查网络");
                        }
                    }
                });
    }
}
