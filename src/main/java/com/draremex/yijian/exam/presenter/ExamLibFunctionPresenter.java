/*
 * Presenter for an exam practice feature that loads questions from the repository for several
 * practice modes, flattens them into one list, attaches saved answers and per-question statistics,
 * and hands the results to whichever view it was built with. getExamDataForServer stores the mode
 * and ids in fields and picks a loader. Each loader's success callback calls parseExamData, which
 * sends every question through setExam into currentExams and then starts getAnalysisData to attach
 * statistics and push the list again. Report methods compute summary counts, and setIntegralData
 * must run before saveIntegralLocal because the second reads the count and spCount fields the
 * first sets.
 */
package com.draremex.yijian.exam.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.DayExamVo;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamStatisticsInfo;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.ExamTreeDataLocal;
import com.draremex.yijian.exam.bean.ExamWrapForLib;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.Material;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.bean.TrueExamWrap;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamLibFunctionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.LightSensorManager;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;

/**
 * Each constructor assigns exactly one of mView, mSheetView or mReportView and leaves the other
 * two null, so every method checks the view it talks to before using it.
 */
public class ExamLibFunctionPresenter implements ExamLibFunctionContract.Presenter{
    private Context mContext;
    private ExamLibFunctionContract.View mView;
    private ExamLibFunctionContract.SheetView mSheetView;
    private ExamLibFunctionRepository mRepository;
    private ExamLibFunctionContract.ReportView mReportView;
    private SpUtil mSputil;
    /**
     * Mode code saved by getExamDataForServer and read by setExam while parsing; it must be set
     * before any loader callback runs. When only getRecord is used it keeps its default of 0.
     */
    private int doExamType;
    /**
     * These three ids are copied onto every question by setChapterData and setPaperData;
     * setPaperData stores outlineId as the paper id.
     */
    private int categoryId;
    private int subjectId;
    private int outlineId;
    /**
     * Remainder computed by setIntegralData; it is written to preferences either right there, when
     * no points were earned, or later by saveIntegralLocal.
     */
    private int spCount;
    /**
     * Points computed by setIntegralData and read by saveIntegralLocal, both for display and for
     * the local integral record.
     */
    private int count;
    /**
     * Only the report-view constructor assigns this database handle; saveIntegralLocal passes it
     * to IntegralUtil.
     */
    private LiteOrm orm;

    /**
     * Every parse appends questions here and nothing in this class removes entries. The same
     * instance is handed to the views and later enriched in place by getAnalysisData, so views
     * holding it see the attached statistics.
     */
    private ArrayList<ExamLib> currentExams = new ArrayList<>();

    /**
     * Constructor for the report screen; unlike the other two, it also fetches the database handle
     * that saveIntegralLocal needs.
     */
    public ExamLibFunctionPresenter(Context mContext, ExamLibFunctionContract.ReportView mReportView, ExamLibFunctionRepository mRepository) {
        this.mContext = mContext;
        this.mReportView = mReportView;
        this.mRepository = mRepository;

        // The preferences helper supplies the uid, category id, stored integral count and skin
        // flag used further down.
        mSputil = SpUtil.getInstance(mContext);
        orm = YiJianApplication.getDb();
    }


    /**
     * Constructor for the answer-sheet screen; it leaves orm unset.
     */
    public ExamLibFunctionPresenter(Context mContext, ExamLibFunctionContract.SheetView mSheetView, ExamLibFunctionRepository mRepository) {
        this.mContext = mContext;
        this.mSheetView = mSheetView;
        this.mRepository = mRepository;

        mSputil = SpUtil.getInstance(mContext);
    }

    /**
     * Constructor for the practice screen that shows and answers the questions.
     */
    public ExamLibFunctionPresenter(Context mContext, ExamLibFunctionContract.View mView, ExamLibFunctionRepository mRepository) {
        this.mContext = mContext;
        this.mView = mView;
        this.mRepository = mRepository;

        mSputil = SpUtil.getInstance(mContext);
    }



    /**
     * Nothing happens at start; loading begins when the view calls getExamDataForServer or
     * getRecord.
     */
    @Override
    public void start() {

    }

    /**
     * Dropping the view references makes pending repository callbacks stop at their null checks
     * instead of updating a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if(mView != null){
            mView = null;
        }

        if(mSheetView != null){
            mSheetView = null;
        }

        if(mReportView != null){
            mReportView = null;
        }
    }

    /**
     * The parameters are stored before dispatching because setExam and setChapterData read them
     * from the fields during parsing. Mode 1 and mode 2 both go to getTrueData, and pointId
     * reaches only the chapter loader. A value outside the listed modes loads nothing.
     */
    @Override
    public void getExamDataForServer(int doExamType,int categoryId, int subjectId, int outlineId, int pointId) {
        this.doExamType = doExamType;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;

        if(doExamType == 0){ //章节练习入口

            getChapterData(categoryId,subjectId,outlineId,pointId);

        }else if(doExamType == 1 || doExamType == 2){ //真题和模拟入口

            getTrueData(categoryId,subjectId,outlineId);

        }else if(doExamType == 5){  //智能练习入口

            getIntelligentData(categoryId,subjectId,outlineId);

        }else if(doExamType == 3){      //错题本入口

           getErrorData(categoryId,subjectId,outlineId);

        }else if(doExamType == 4){

            getCollectionData(categoryId,subjectId,outlineId);

        }else if(doExamType == 6){ //每日一练入口

            // The daily mode asks for a one-day range: both the start and the end are today's
            // date, formatted by TimeUtils from the same timestamp.
            Date date = new Date();
            getDayData(categoryId,subjectId,TimeUtils.getFormatDate(date.getTime()),TimeUtils.getFormatDate(date.getTime()));

        }else if(doExamType == 7){

            getYesterdayErrorData(categoryId,subjectId);
        }

    }

    /**
     * Without a network the no-network view is shown and no request is made. Otherwise the loading
     * view appears and the yesterday-error list is requested.
     */
    private void getYesterdayErrorData(int categoryId, int subjectId) {
        if(mView != null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getErrorYesterdayDataForServer(categoryId, subjectId, new ExamLibFunctionDataSource.ExamErrorYesterdayCallback() {
                    @Override
                    public void onExamErrorYesterdaySuccess(ExamYesterdayError examYesterdayError) {

                        // The cast requires the constructor's context to be an Activity. The
                        // callback returns without touching the UI if that activity is finishing
                        // or the view was released by onDestroy.
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        // A response counts as valid only when s equals 1 and data is present;
                        // anything else shows the network error view.
                        if(examYesterdayError ==null || examYesterdayError.s != 1 || examYesterdayError.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<ExamWrapForLib> examWraps = examYesterdayError.data;

                        // A non-empty list shows the delete-error button and parses the questions
                        // with no answer records; an empty list shows the empty view.
                        if(examWraps != null && examWraps.size() > 0){

                            mView.showDeleteErrorButton();

                            // No paper wrappers are passed, which works because doExamType is 7
                            // here and setExam routes that mode to setChapterData, which ignores
                            // them.
                            parseExamData(examWraps,null,null,null);

                            mView.returnExamData(currentExams);
                        }else {

                            mView.showEmptyView();
                        }


                    }

                    @Override
                    public void onExamErrorYesterdayFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }

    /**
     * Only the first entry of the returned list is used, and its answer string and correct flag
     * become the user's record for the shown question or questions.
     */
    private void getDayData(int categoryId, int subjectId, String startDate, String endDate) {
        if(mView != null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getDayDataForServer(categoryId, subjectId, startDate, endDate, new ExamLibFunctionDataSource.ExamLibFunctionDayDataCallback() {
                    @Override
                    public void onExamDayDataSuccess(ExamInfoForDay examInfoForDay) {

                        if(((Activity)mContext).isFinishing()){
                            return;
                        }

                        // The two branches split failures: a valid response (s equals 1) with an
                        // empty list shows the empty view, and every other bad response shows the
                        // network error view.
                        if(examInfoForDay ==null || examInfoForDay.s != 1 || examInfoForDay.data == null || examInfoForDay.data.size() <= 0){

                            if(examInfoForDay !=null && examInfoForDay.s == 1 && examInfoForDay.data != null && examInfoForDay.data.size() == 0){

                                if(mView == null){
                                    return;
                                }

                                mView.showEmptyView();
                            }else {

                                if(mView == null){
                                    return;
                                }
                                mView.showNetWorkErrorView();
                            }

                            return;
                        }else {

                            if(mView == null){
                                return;
                            }
                            mView.showDaTiView();

                        }

                        // A missing first entry or exam object ends the callback after the
                        // answering view has already been shown, with no data returned.
                        if(examInfoForDay.data.get(0) ==null || examInfoForDay.data.get(0).examVo == null){
                            return;
                        }

                        DayExamVo dayExamVo = examInfoForDay.data.get(0);

                        // A material question needs its material object and a plain question needs
                        // its question object; if the needed one is missing, the empty view
                        // replaces the answering view.
                        if(dayExamVo.examVo.isMaterial){

                            if(dayExamVo.examVo.examMaterialVo == null){
                                mView.showEmptyView();
                                return;
                            }
                        }else {

                            if(dayExamVo.examVo.examQuestionVo == null){
                                mView.showEmptyView();
                                return;
                            }
                        }

                        parseDayExamData(dayExamVo.examVo,dayExamVo.answer,dayExamVo.correct);

                        mView.returnExamData(currentExams);
                        // Daily practice has no record object from the server; the saved answer
                        // was already attached to the questions by parseDayExamData, so null is
                        // passed here.
                        mView.returnExamRecord(null);
                    }

                    @Override
                    public void onExamDayDataFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }


    /**
     * Single-wrapper version of parseExamData for daily practice. The record built from the answer
     * string is the same object for every sub-question of a material, and materialIndexInPaper is
     * always 0 because only one wrapper exists. The collected ids then go to getAnalysisData.
     */
    private void parseDayExamData(ExamWrapForLib examVo, String userChoiceAnswer, boolean correct) {
        String examIds = "";
        ExamRecordForLib examRecord = null;

        // A record is built only when the user has already answered; otherwise the questions keep
        // whatever examRecord they arrived with.
        if(!StringUtils.isEmpty(userChoiceAnswer)){

            examRecord = ExamUtil.dayRecordToExamRecord(userChoiceAnswer, correct);

        }
        if(examVo.isMaterial){
            Material mMaterial = examVo.examMaterialVo;
            List<ExamLib> examQuestionVos = mMaterial.examQuestionVos;
            int size = examQuestionVos.size();

            for (int j = 0; j < size; j++) {
                ExamLib examQuestionVo = examQuestionVos.get(j);
                // Ids build up as a comma-terminated list; for ids 12 and 15 the string becomes
                // "12,15," including the trailing comma.
                examIds += (examQuestionVo.examQuestionId + ",");
                examQuestionVo.materiaId = mMaterial.examMaterialId;
                examQuestionVo.materialName = mMaterial.title;
                examQuestionVo.examQuestionType = mMaterial.examMaterialType;
                examQuestionVo.isMaterial = true;
                examQuestionVo.createAt =  System.currentTimeMillis();
                // Every sub-question learns the group size and its own position; for a material
                // with 3 questions, questionCount is 3 on all of them and questionIndex runs 0, 1,
                // 2.
                examQuestionVo.questionCount = size;
                examQuestionVo.questionIndex = j;
                examQuestionVo.materialIndexInPaper = 0;
                examQuestionVo.examQuestionTypeId = mMaterial.examMaterialTypeId;


                if(examRecord != null){
                    examQuestionVo.examRecord = examRecord;
                }


                // Null wrappers are passed because doExamType is 6 here, which setExam sends to
                // setChapterData.
                setExam(null,null,examQuestionVo);
            }
        }else {
            ExamLib examQuestionVo = examVo.examQuestionVo;
            examIds += (examQuestionVo.examQuestionId + ",");
            examQuestionVo.createAt =  System.currentTimeMillis();

            if(examRecord != null){

                examQuestionVo.examRecord = examRecord;
            }

            setExam(null,null,examQuestionVo);
        }

        getAnalysisData(examIds);
    }

    /**
     * The request is skipped when the view is gone, and a toast replaces it when offline. After a
     * success with s equal to 1, the view is told and "refresh_collection" is posted on the
     * EventBus for other subscribers. The event is not posted if the view was released in the
     * meantime.
     */
    @Override
    public void collectionExamForServer(int examId, int type) {
        if(mView != null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.networkErrorToast();
            } else {

                mRepository.collectionExamForServer(examId, type, new ExamLibFunctionDataSource.ExamCollectionCallback() {
                    @Override
                    public void onExamCollectionSuccess(BaseInfo baseInfo) {

                        if(baseInfo ==null || baseInfo.s != 1){
                            if(mView != null)
                                mView.collectionErrorToast();
                            return;
                        }


                        if(mView == null){
                            return;
                        }
                        mView.collectionSuccess();
                        EventBus.getDefault().post("refresh_collection");
                    }

                    @Override
                    public void onExamCollectionFail() {
                        if(mView == null){
                            return;
                        }

                        mView.collectionErrorToast();
                    }
                });
            }
        }
    }

    /**
     * Mirror of collectionExamForServer for removing a collection, with its own success and error
     * calls and the same "refresh_collection" event.
     */
    @Override
    public void collectionCancelExamForServer(int examId, int type) {
        if(mView != null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.networkErrorToast();

            } else {

                mRepository.collectionCancelExamForServer(examId, type, new ExamLibFunctionDataSource.ExamCancelCollectionCallback() {
                    @Override
                    public void onExamCancelCollectionSuccess(BaseInfo baseInfo) {
                        if(baseInfo ==null || baseInfo.s != 1){
                            if(mView != null){
                                mView.collectionCancelErrorToast();
                            }
                            return;
                        }

                        if(mView == null){
                            return;
                        }

                        mView.collectionCancelSuccess();
                        EventBus.getDefault().post("refresh_collection");
                    }

                    @Override
                    public void onExamCancelCollectionFail() {
                        if(mView == null){
                            return;
                        }

                        mView.collectionCancelErrorToast();
                    }
                });
            }
        }
    }

    /**
     * Removes a question from the error book on the server and, on success, posts
     * "refresh_error_book" on the EventBus. The same offline and status checks apply as for
     * collecting.
     */
    @Override
    public void deleteErrorExamForServer(int pointId, int examId) {
        if(mView != null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.networkErrorToast();
            } else {

                mRepository.deleteErrorExamForServer(pointId, examId, new ExamLibFunctionDataSource.ExamDeleteErrorCallback() {
                    @Override
                    public void onExamDeleteErrorSuccess(BaseInfo baseInfo) {
                        if(baseInfo ==null || baseInfo.s != 1){
                            if(mView != null)
                                mView.deleteErrorFailToast();
                            return;
                        }

                        if(mView == null){
                            return;
                        }

                        mView.deleteErrorSuccess();
                        EventBus.getDefault().post("refresh_error_book");
                    }

                    @Override
                    public void onExamDeleteErrorFail() {
                        if(mView == null){
                            return;
                        }
                        mView.deleteErrorFailToast();
                    }
                });
            }
         }
    }

    /**
     * The load runs only when SkinPreference.a().b() returns a non-empty string. It loads with an
     * empty name, and on success the view switches to day colours and the status bar is set with
     * false. Failure leaves the view untouched.
     */
    @Override
    public void changeSkinForDay() {
        if (!TextUtils.isEmpty(SkinPreference.a().b()))
            SkinCompatManager.a().a("", new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {

                    if(mView == null){
                        return;
                    }
                    mView.showDaySkin();
                    mView.changeStatusBar(false);
                }

                @Override
                public void onFailed(String errMsg) {

                }
            });
    }

    /**
     * The counterpart of changeSkinForDay: it loads "night.skin" only when that same preference
     * string is empty. On success it shows night colours and passes true for the status bar.
     */
    @Override
    public void changeSkinForNight() {
        if (TextUtils.isEmpty(SkinPreference.a().b()))
            SkinCompatManager.a().a("night.skin", new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    if(mView == null){
                        return;
                    }

                    mView.showNightSkin();
                    mView.changeStatusBar(true);
                }

                @Override
                public void onFailed(String errMsg) {

                }
            });
    }

    /**
     * Starts the shared light sensor with this presenter's context; closeLightSensorManager stops
     * the same singleton, so the calls should be paired.
     */
    @Override
    public void startLightSensorManager() {
        LightSensorManager.getInstance().start(mContext);
    }

    @Override
    public void closeLightSensorManager() {
        LightSensorManager.getInstance().stop();
    }

    @Override
    public void toAnswerSheetActivity() {
        if(mView == null){
            return;
        }

        mView.toAnswerSheetActivity();
    }

    @Override
    public void showMenuView() {
        if(mView == null){
            return;
        }

        mView.showMenuView();
    }

    /**
     * Upload is delegated entirely to ExamUtil; the presenter keeps no state from it.
     */
    @Override
    public void doAssignment(final ArrayList<ExamLib> currentExamDataLib, final int outlineId, Context context, final int subjectId, final int categoryId, final int examType, final int historySize) {

        ExamUtil.upload(currentExamDataLib, outlineId, context,subjectId,categoryId,examType,historySize);
    }

    /**
     * The paper variant also takes paperId, and its parameter order differs from doAssignment:
     * context comes after examType. Callers must match that order.
     */
    @Override
    public void doTrueAssignment(ArrayList<ExamLib> currentExamDataLib, int outlineId, int subjectId, int categoryId,int paperId,int examType, Context context, int historySize) {

        ExamUtil.uploadForTrue(currentExamDataLib,outlineId,subjectId,categoryId,paperId,examType,context,historySize);
    }

    //存储做题入口
    @Override
    public void saveExamLastPractice(ArrayList<ExamLib> examLibList, int outlineId,String outlineName, int subjectId, int type,String examEnterType,int historySize) {

        // Only chapter practice (type 0) is saved. getExamLast reads the tree store before
        // freeMemory clears it, so the save must stay ahead of the clearing.
        if(type == 0){ //只存储章节练习
            ExamLastPractice practice = getExamLast(examLibList, outlineId,outlineName, subjectId,examEnterType, type,historySize);
            mRepository.saveExamLastPractice(practice);
            //保存完后，把树结构数据从内存中清除掉
            ExamTreeDataLibStore.getInstance().freeMemory();

        }
    }

    //数据赋值
    @Override
    public void getExamDataLibStore() {
        //从题库中取出最新数据
        ArrayList<ExamLib> examDataLib = new ArrayList<>();

        // An empty list is sent when the store holds nothing. Every attached view receives the
        // same list.
        if(ExamDataLibStore.getInstance().getExamDataLib() != null)
            examDataLib = ExamDataLibStore.getInstance().getExamDataLib();

        if(mView !=null)
            mView.returnExamDataLibStore(examDataLib);

        if(mSheetView != null)
            mSheetView.returnExamDataLibStore(examDataLib);

        if(mReportView != null)
            mReportView.returnExamDataLibStore(examDataLib);
    }

    @Override
    public void clearExamDataLibStore() {

        // Releases the shared question store; a later getExamDataLibStore then sends an empty list
        // unless saveExamDataLib is called first.
        ExamDataLibStore.getInstance().freeMemory();
    }

    @Override
    public void saveExamDataLib(ArrayList<ExamLib> examLibList) {

        ExamDataLibStore.getInstance().saveExamDataLib(examLibList);
    }

    /**
     * Collects only the questions whose record has ERROR status; unanswered questions are skipped.
     * A null or empty input still sends an empty list to the view.
     */
    @Override
    public void getErrorData(ArrayList<ExamLib> examLibs) {

        if(mView == null){
            return;
        }

        ArrayList<ExamLib> errorCounts = new ArrayList<>();

        if(examLibs != null && examLibs.size() > 0 ){
            for (int i = 0; i < examLibs.size(); i++) {
                if(examLibs.get(i).examRecord != null && examLibs.get(i).examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR){

                    errorCounts.add(examLibs.get(i));
                }
            }
        }

        mView.returnErrorExamData(errorCounts);
    }

    /**
     * The commit button is hidden in browse mode or for type 7, and shown otherwise.
     */
    @Override
    public void commitButtonVisible(int type,int doAnswerMode) {

        if(mSheetView != null){
            if(ExamUtil.isBrowseMode(doAnswerMode) || type == 7){
                mSheetView.hideCommitButton();
            }else {
                mSheetView.showCommitButton();
            }
        }

    }


    /**
     * Counts answered questions, meaning those with a record. With 10 questions and 9 records, the
     * not-finished dialog appears. An empty list gives a count of 0 against a size of 0, so the
     * upload proceeds.
     */
    @Override
    public void doJiaoJuan(ArrayList<ExamLib> examLibList) {
        if(mSheetView == null || examLibList == null){
            return;
        }

        int count = 0;

        if(examLibList.size() > 0){
            for (int i = 0; i < examLibList.size(); i++) {
                if(examLibList.get(i).examRecord != null){
                    count ++;
                }
            }
        }

        if(count < examLibList.size()){
            mSheetView.showNoFinishedDialog();
            return;
        }

        mSheetView.uploadExamRecord();

    }

    @Override
    public void setTypesetting(ArrayList<ExamLib> examLibs) {
        //把所有的题目按照题型分类
        Map<Integer,ArrayList<ExamLib>> typeMap = new LinkedHashMap<>();

        // Questions are grouped by type id in order of first appearance, thanks to LinkedHashMap.
        // Each group is sent with the number of questions in earlier groups as its offset. For
        // types A, A, B, A, group A (3 questions) goes with 0 and group B with 3. Questions of one
        // type are gathered together even if they were not adjacent in the input.
        if(examLibs != null && examLibs.size() > 0){
            for (ExamLib examLib : examLibs) {
                if(typeMap.get(examLib.examQuestionTypeId) != null){

                    typeMap.get(examLib.examQuestionTypeId).add(examLib);
                }else {

                    ArrayList<ExamLib> examLibsType = new ArrayList<>();
                    examLibsType.add(examLib);
                    typeMap.put(examLib.examQuestionTypeId,examLibsType);
                }
            }

            int shufflingSize = 0;

            for (Map.Entry<Integer,ArrayList<ExamLib>> entry: typeMap.entrySet()) {
                ArrayList<ExamLib> value = entry.getValue();

                if(mSheetView !=null)
                    mSheetView.returnTypesettingData(value,shufflingSize);
                if(mReportView !=null)
                    mReportView.returnTypesettingData(value,shufflingSize);

                shufflingSize += value.size();
            }
        }


    }

    /**
     * Types 1 and 2 use the paper record endpoint and all other types the plain one, after the
     * usual network check and loading view.
     */
    @Override
    public void getRecord(int recordId, int type) {
        if(mReportView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mReportView.showNoNetWorkView();
            } else {

                mReportView.showLoadingView();

                if(type == 1 || type == 2){  //模拟和真题

                    getRecordByTrue(recordId);
                }else {
                    getRecordByNoTrue(recordId);
                }
            }
        }
    }

    //真题和模拟
    private void getRecordByTrue(int recordId) {
        if(mReportView !=null){

            // On a valid response each paper category is parsed, but only when paperRecordVo
            // exists. Null wrappers are passed because doExamType keeps its default of 0 in a
            // report presenter, so setExam uses setChapterData.
            mRepository.getRecordByTrue(recordId, new ExamLibFunctionDataSource.ExamReportTrueRecordCallback() {
                @Override
                public void onExamReportTrueSuccess(TrueExamWrapInfo trueExamWrapInfo) {
                    if(mReportView != null){

                        if(trueExamWrapInfo == null || trueExamWrapInfo.s != 1 ||trueExamWrapInfo.data == null){
                            mReportView.showNetWorkErrorView();
                            return;
                        }

                        mReportView.showReportView();

                        ArrayList<TrueExamWrap> trueExamWraps = trueExamWrapInfo.data.paperCategoryVos;

                        if(trueExamWraps != null && trueExamWraps.size() > 0){
                            int trueExamWrapSize = trueExamWraps.size();

                            for (int i = 0; i < trueExamWrapSize; i++) {

                                TrueExamWrap trueExamWrap = trueExamWraps.get(i);

                                ArrayList<ExamWrapForLib> examWraps = trueExamWrap.examVos;

                                // Without paperRecordVo nothing is parsed, so currentExams stays
                                // empty and setSelfData then sends no counts to the report view.
                                if(trueExamWrapInfo.data.paperRecordVo != null){

                                    parseExamData(examWraps,trueExamWrapInfo.data.paperRecordVo.examRecordAnswerVos,null,null);
                                }

                            }
                        }

                        // getAnalysisData, started inside each parse, later calls returnExamData
                        // on the report view again once statistics arrive.
                        mReportView.returnExamData(currentExams);
                        setSelfData(currentExams);

                        if(trueExamWrapInfo.data.paperRecordVo != null){
                            setTimeData(trueExamWrapInfo.data.paperRecordVo.doneTime);
                            setPointDataForTrue(trueExamWrapInfo.data.paperRecordVo.paperReportVo);
                        }

                        mReportView.setTypesetting(currentExams);

                    }
                }

                @Override
                public void onExamReportTrueFail() {
                    if(mReportView != null){
                        mReportView.showNetWorkErrorView();
                    }
                }
            });
        }
    }

    /**
     * Same flow as getRecordByTrue for a non-paper record: questions are parsed only when
     * examRecordVo exists, then the counts, time, knowledge points and layout are sent.
     */
    private void getRecordByNoTrue(int recordId) {
        if(mReportView !=null){

            mRepository.getRecord(recordId, new ExamLibFunctionDataSource.ExamReportRecordCallback() {
                @Override
                public void onExamReportSuccess(RecordAnalysisVo recordAnalysisVo) {
                    if(mReportView != null){

                        if(recordAnalysisVo == null || recordAnalysisVo.s != 1 ||recordAnalysisVo.data == null){
                            mReportView.showNetWorkErrorView();
                            return;
                        }

                        mReportView.showReportView();

                        if(recordAnalysisVo.data.examRecordVo != null){

                            parseExamData(recordAnalysisVo.data.examVos,recordAnalysisVo.data.examRecordVo.examRecordAnswerVos,null,null);

                        }

                        mReportView.returnExamData(currentExams);

                        setSelfData(currentExams);

                        if(recordAnalysisVo.data.examRecordVo != null)
                        setTimeData(recordAnalysisVo.data.examRecordVo.doneTime);

                        if(recordAnalysisVo.data.reportVo != null)
                        setPointData(recordAnalysisVo.data.reportVo);

                        mReportView.setTypesetting(currentExams);


                    }
                }

                @Override
                public void onExamReportFail() {
                    if(mReportView != null){
                        mReportView.showNetWorkErrorView();
                    }
                }
            });
        }
    }

    //存储做到哪道题
    private ExamLastPractice getExamLast(ArrayList<ExamLib> examLibList, int outlineId,String outlineName, int subjectId, String examEnterType, int type,int historySize) {
        //存储做到哪道题
        ExamLastPractice examLastPractice = new ExamLastPractice();
        // Fills a last-practice entry; examTreeDataSet may add tree fields to it. uid and
        // categoryId come from preferences rather than from the caller, and genId runs only after
        // every field is assigned.
        examLastPractice.outlineId = outlineId;
        examLastPractice.outlineName = outlineName;
        examLastPractice = examTreeDataSet(examLibList, examLastPractice,historySize);
        examLastPractice.uid = mSputil.getUid();
        examLastPractice.categoryId = mSputil.getCategoryId();
        examLastPractice.subjectId = subjectId;
        examLastPractice.examEnterType = examEnterType;
        examLastPractice.type = type;
        examLastPractice.genId();

        return examLastPractice;
    }

    //判断是否做完题了,把树结构的数据也存起来
    private ExamLastPractice examTreeDataSet(ArrayList<ExamLib> examLibLists, ExamLastPractice examLastPractice,int historySize) {
        // Counts answered questions. If the tree store holds data, its group and child positions
        // and its tree list are copied onto the entry. doneType is computed when every question
        // has a record, or when historySize is 2 even if some are unanswered; otherwise it stays
        // 0. With no tree data, the entry keeps its tree fields unset.
        int count = 0;
        int doneType = 0;

        for (ExamLib examLib : examLibLists) {
            if(examLib.examRecord != null)
            count ++;
        }

        if(ExamTreeDataLibStore.getInstance().getExamData() != null) {

            ExamTreeDataLocal examTreeData = ExamTreeDataLibStore.getInstance().getExamData();

            int groupPosition = examTreeData.groupPosition;
            int childPosition = examTreeData.childPosition;
            ArrayList<ExamTreeData> examTreeDatas = examTreeData.examTreeDatas;

            if(count == examLibLists.size()){//最后一道题也做了
                doneType = getDoneType(examTreeDatas,groupPosition,childPosition);
            }else {//最后一道题没有做掉
                if(historySize == 2){
                    doneType = getDoneType(examTreeDatas,groupPosition,childPosition);
                }
            }


            examLastPractice.doneType = doneType;
            examLastPractice.groupPosition = groupPosition;
            examLastPractice.childPosition = childPosition;
            examLastPractice.examTreeDataList = examTreeDatas;

        }
        return examLastPractice;

    }

    /**
     * Returns 0 for a null or empty tree. In the last group, the last child gives 3 and any other
     * child gives 1. In an earlier group, its last child gives 2 and any other child gives 1. With
     * 4 groups, group 3 child 4 of 5 children gives 3, and group 1 child 4 of 5 children gives 2.
     */
    private int getDoneType(ArrayList<ExamTreeData> examTreeDatas, int groupPosition, int childPosition) {
        int doneType = 0;

        if(examTreeDatas ==null || examTreeDatas.size() <= 0){
            return doneType;
        }

        if(examTreeDatas.size() -1 == groupPosition){
            if(examTreeDatas.get(groupPosition) != null && examTreeDatas.get(groupPosition).children != null
                    && examTreeDatas.get(groupPosition).children.size() - 1 == childPosition){

                doneType = 3;
            }else {
                doneType = 1;
            }
        }else {
            if(examTreeDatas.get(groupPosition) != null && examTreeDatas.get(groupPosition).children != null &&
                    examTreeDatas.get(groupPosition).children.size() - 1 == childPosition){
                doneType = 2;
            }else {
                doneType = 1;
            }
        }
        return doneType;
    }


    //获取练习数据
    private void getChapterData(int categoryId, int subjectId, int outlineId, final int pointId) {
        if(mView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getChapterDataForServer(categoryId, subjectId, outlineId, pointId, new ExamLibFunctionDataSource.ExamLibFunctionDataCallback() {
                    @Override
                    public void onExamDataSuccess(ExamInfoForLib examInfoForLib) {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        if(examInfoForLib ==null || examInfoForLib.s != 1 || examInfoForLib.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<ExamWrapForLib> examWraps = examInfoForLib.data.examVos;

                        if(examWraps != null && examWraps.size() > 0){

                            if(examInfoForLib.data.examRecordVo != null && examInfoForLib.data.examRecordVo.examRecordAnswerVos != null){
                                parseExamData(examWraps,examInfoForLib.data.examRecordVo.examRecordAnswerVos,null,null);

                            }else {
                                parseExamData(examWraps,null,null,null);
                            }


                            if(examInfoForLib.data.examRecordVo != null){
                                mView.returnDoChapterMode(examInfoForLib.data.examRecordVo.doneExamMode,examInfoForLib.data.examRecordVo.singleChoiceShowAnswer);
                            }

                            mView.returnExamData(currentExams);
                            mView.returnExamRecord(examInfoForLib.data.examRecordVo);
                        }else {

                            mView.showEmptyView();
                        }

                    }

                    @Override
                    public void onExamDataFail() {

                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }

    }

    //真题跟模拟获取数据
    private void getTrueData(int categoryId, int subjectId, int outlineId) {
        if(mView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getTrueDataForServer(categoryId, subjectId, outlineId, new ExamLibFunctionDataSource.ExamLibFunctionTrueDataCallback() {


                    @Override
                    public void onExamTrueDataSuccess(TrueExamWrapInfo trueExamWrapInfo) {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        if(trueExamWrapInfo ==null ||trueExamWrapInfo.s != 1 || trueExamWrapInfo.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<TrueExamWrap> trueExamWraps = trueExamWrapInfo.data.paperCategoryVos;

                        if(trueExamWraps != null && trueExamWraps.size() > 0){
                            int trueExamWrapSize = trueExamWraps.size();

                            for (int j = 0; j < trueExamWrapSize; j++) {
                                TrueExamWrap trueExamWrap = trueExamWraps.get(j);
                                ArrayList<ExamWrapForLib> examWraps = trueExamWrap.examVos;

                                if(trueExamWrapInfo.data.paperRecordVo != null &&
                                        trueExamWrapInfo.data.paperRecordVo.examRecordAnswerVos != null){

                                    parseExamData(examWraps,trueExamWrapInfo.data.paperRecordVo.examRecordAnswerVos,trueExamWrapInfo,trueExamWrap);

                                }else {

                                    parseExamData(examWraps,null,trueExamWrapInfo,trueExamWrap);
                                }

                            }

                            mView.returnExamData(currentExams);
                            mView.returnTrueExamRecord(trueExamWrapInfo.data.paperRecordVo);
                        }else {

                            mView.showEmptyView();
                        }


                    }

                    @Override
                    public void onExamTrueDataFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }

    //智能练习
    private void getIntelligentData(int categoryId, int subjectId, int outlineId) {
        if(mView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getIntelligentDataForServer(categoryId, subjectId, outlineId, new ExamLibFunctionDataSource.ExamLibFunctionDataCallback() {
                    @Override
                    public void onExamDataSuccess(ExamInfoForLib examInfoForLib) {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        if(examInfoForLib ==null || examInfoForLib.s != 1 || examInfoForLib.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<ExamWrapForLib> examWraps = examInfoForLib.data.examVos;

                        if(examWraps != null && examWraps.size() > 0){

                            if(examInfoForLib.data.examRecordVo != null && examInfoForLib.data.examRecordVo.examRecordAnswerVos != null){
                                parseExamData(examWraps,examInfoForLib.data.examRecordVo.examRecordAnswerVos,null,null);

                            }else {
                                parseExamData(examWraps,null,null,null);
                            }

                            mView.returnExamData(currentExams);
                            mView.returnExamRecord(examInfoForLib.data.examRecordVo);
                        }else {

                            mView.showEmptyView();
                        }

                    }

                    @Override
                    public void onExamDataFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }
    //错题本
    private void getErrorData(int categoryId, int subjectId, int outlineId) {
        if(mView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getErrorDataForServer(categoryId, subjectId, outlineId, new ExamLibFunctionDataSource.ExamLibFunctionDataCallback() {
                    @Override
                    public void onExamDataSuccess(ExamInfoForLib examInfoForLib) {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        if(examInfoForLib ==null || examInfoForLib.s != 1 || examInfoForLib.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<ExamWrapForLib> examWraps = examInfoForLib.data.examVos;

                        if(examWraps != null && examWraps.size() > 0){

                            mView.showDeleteErrorButton();

                            if(examInfoForLib.data.examRecordVo != null && examInfoForLib.data.examRecordVo.examRecordAnswerVos != null){
                                parseExamData(examWraps,examInfoForLib.data.examRecordVo.examRecordAnswerVos,null,null);
                            }else {
                                parseExamData(examWraps,null,null,null);
                            }


                            mView.returnExamData(currentExams);
                            mView.returnExamRecord(examInfoForLib.data.examRecordVo);
                        }else {

                            mView.showEmptyView();
                        }

                    }

                    @Override
                    public void onExamDataFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }
    //收藏夹
    private void getCollectionData(int categoryId, int subjectId, int outlineId) {
        if(mView !=null){
            if (!NetworkUtils.isNetWorkConnected(mContext)) {

                mView.showNoNetworkView();
            } else {

                mView.showLoadingView();

                mRepository.getCollectionDataForServer(categoryId, subjectId, outlineId, new ExamLibFunctionDataSource.ExamLibFunctionDataCallback() {
                    @Override
                    public void onExamDataSuccess(ExamInfoForLib examInfoForLib) {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        if(examInfoForLib ==null || examInfoForLib.s != 1 || examInfoForLib.data == null){

                            mView.showNetWorkErrorView();
                            return;
                        }

                        mView.showDaTiView();

                        ArrayList<ExamWrapForLib> examWraps = examInfoForLib.data.examVos;

                        if(examWraps != null && examWraps.size() > 0){


                            if(examInfoForLib.data.examRecordVo != null && examInfoForLib.data.examRecordVo.examRecordAnswerVos != null){
                                parseExamData(examWraps,examInfoForLib.data.examRecordVo.examRecordAnswerVos,null,null);
                            }else {
                                parseExamData(examWraps,null,null,null);
                            }


                            mView.returnExamData(currentExams);

                            mView.returnExamRecord(examInfoForLib.data.examRecordVo);
                        }else {

                            mView.showEmptyView();
                        }

                    }

                    @Override
                    public void onExamDataFail() {
                        if(((Activity)mContext).isFinishing() || mView == null){
                            return;
                        }

                        mView.showNetWorkErrorView();
                    }
                });
            }
        }
    }

    /**
     * On a valid, non-empty result, each question takes the first statistic with its id. That
     * statistic is then removed, so it is used once; if two questions share an id, the second gets
     * the next matching statistic if there is one. The practice view and report view are then
     * refreshed. Failures and invalid results change nothing.
     */
    private void getAnalysisData(String examIds) {

        mRepository.getAnalysisDataForServer(examIds, new ExamLibFunctionDataSource.ExamLibFunctionAnalysisDataCallback() {
            @Override
            public void onExamAnalysisDataSuccess(ExamStatistics examStatistics) {
                if(((Activity)mContext).isFinishing()){
                    return;
                }

                if(examStatistics !=null){
                    if(examStatistics.s == 1 && examStatistics.data != null && examStatistics.data.size() > 0){
                        ArrayList<ExamStatisticsInfo> analysisVos = examStatistics.data;


                        for (int i = 0; i < currentExams.size(); i++) {
                            for (int j = 0; j < analysisVos.size(); j++) {
                                if (currentExams.get(i).examQuestionId == analysisVos.get(j).examQuestionId) {
                                    currentExams.get(i).analysisVo = analysisVos.get(j);
                                    // Removing at j is fine because the inner loop breaks right
                                    // after, so no index is skipped.
                                    analysisVos.remove(j);
                                    break;
                                }
                            }
                        }

                        if(mView != null){
                            mView.showCollectionView(currentExams);

                            mView.refreshExamDataAdapter(currentExams);
                        }

                        if(mReportView != null){

                            mReportView.returnExamData(currentExams);
                        }
                    }

                }
            }

            @Override
            public void onExamAnalysisDataFail() {

            }
        });

    }

    /**
     * Answer records are mapped by question id. Each wrapper is either a material group, whose
     * sub-questions are stamped with material data, or a single question. materialIndexInPaper
     * counts only material wrappers: for wrappers single, material, single, material, the
     * materials get 0 and 1.
     */
    private void parseExamData(ArrayList<ExamWrapForLib> examWraps, ArrayList<ExamRecordVo.ExamRecordAnswerVo> examRecordAnswerVo,
                               TrueExamWrapInfo trueExamWrapInfo,TrueExamWrap trueExamWrap) {

        int examSize = examWraps.size(); //章节里的大题
        int materiaIndexInPaper = 0;
        String examIds = "";


        //把所有的选择题放入Map,方便获取做题记录
        Map<Integer,ExamRecordForLib> examRecordMap = new LinkedHashMap<>();
        if(examRecordAnswerVo != null){

            examRecordMap = ExamUtil.recordToExamRecord(examRecordAnswerVo);
        }

        for (int i = 0; i < examSize; i++) { //循环出章节里的大题

            ExamWrapForLib examVo = examWraps.get(i);

            if(examVo.isMaterial){

                Material mMaterial = examVo.examMaterialVo;
                List<ExamLib> examQuestionVos = mMaterial.examQuestionVos;
                int size = examQuestionVos.size();

                for (int j = 0; j < size; j++) {
                    ExamLib examQuestionVo = examQuestionVos.get(j);
                    examIds += (examQuestionVo.examQuestionId + ",");
                    examQuestionVo.materiaId = mMaterial.examMaterialId;
                    examQuestionVo.materialName = mMaterial.title;
                    examQuestionVo.examQuestionType = mMaterial.examMaterialType;
                    examQuestionVo.isMaterial = true;
                    examQuestionVo.createAt =  System.currentTimeMillis();
                    examQuestionVo.questionCount = size;
                    examQuestionVo.questionIndex = j;
                    examQuestionVo.materialIndexInPaper = materiaIndexInPaper;
                    examQuestionVo.examQuestionTypeId = mMaterial.examMaterialTypeId;


                    // The record object from the map is assigned itself, not a copy, so a later
                    // status change on the question changes the map entry too.
                    if(examRecordMap.get(examQuestionVo.examQuestionId) != null){
                        ExamRecordForLib examRecord = examRecordMap.get(examQuestionVo.examQuestionId);

                        // Questions that ExamUtil treats as simple-answer get NOT_SHOW_ANALYZE.
                        // setSelfData's switch counts only ERROR and RIGHT, so a question left at
                        // this status adds to neither count.
                        if(ExamUtil.isSimpleAnswerExam(examQuestionVo)){
                            examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                        }
                        examQuestionVo.examRecord = examRecord;
                    }



                    setExam(trueExamWrapInfo,trueExamWrap,examQuestionVo);

                }

                materiaIndexInPaper ++;

            }else {

                ExamLib examQuestionVo = examVo.examQuestionVo;
                examIds += (examQuestionVo.examQuestionId + ",");
                examQuestionVo.createAt =  System.currentTimeMillis();

                if(examRecordMap.get(examQuestionVo.examQuestionId) != null){
                    ExamRecordForLib examRecord = examRecordMap.get(examQuestionVo.examQuestionId);

                    if(ExamUtil.isSimpleAnswerExam(examQuestionVo)){
                        examRecord.setStatus(ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE);
                    }
                    examQuestionVo.examRecord = examRecord;
                }

                setExam(trueExamWrapInfo,trueExamWrap,examQuestionVo);
            }
        }

        // One analysis request is made per parse call, covering only the ids collected in that
        // call.
        getAnalysisData(examIds);

    }

    /**
     * Modes 1 and 2 go to setPaperData, which needs non-null wrappers. Modes 0 and 3 through 7 go
     * to setChapterData. Any other mode value adds nothing, so the question is dropped from
     * currentExams.
     */
    private void setExam(TrueExamWrapInfo trueExamWrapInfo, TrueExamWrap trueExamWrap,ExamLib examQuestionVo) {
        if(doExamType == 0){//章节练习

            setChapterData(examQuestionVo,doExamType);

        }else if(doExamType == 1){
            setPaperData(trueExamWrapInfo,trueExamWrap,examQuestionVo,doExamType);

        }else if(doExamType == 2){

            setPaperData(trueExamWrapInfo,trueExamWrap,examQuestionVo,doExamType);

        }else if(doExamType == 5){ //智能练习

            setChapterData(examQuestionVo,doExamType);

        }else if(doExamType == 3){ //错题本

            setChapterData(examQuestionVo,doExamType);

        }else if(doExamType == 4){ //收藏夹

            setChapterData(examQuestionVo,doExamType);

        }else if(doExamType == 6){//每日一练

            setChapterData(examQuestionVo,doExamType);
        }else if(doExamType == 7){

            setChapterData(examQuestionVo,doExamType);
        }
    }


    /**
     * Stamps the stored context ids and the mode onto the question before appending it.
     */
    private void setChapterData(ExamLib examQuestionVo,int examType) {
        examQuestionVo.outlineId = outlineId;
        examQuestionVo.subjectId = subjectId;
        examQuestionVo.categoryId = categoryId;
        examQuestionVo.type = examType;

        //把数据放入集合中
        currentExams.add(examQuestionVo);
    }

    /**
     * Requires a non-null trueExamWrap and a trueExamWrapInfo with data, which only getTrueData
     * supplies. The paper title and advised time are copied only when paperVo is present.
     */
    private void setPaperData(TrueExamWrapInfo trueExamWrapInfo, TrueExamWrap trueExamWrap,ExamLib examQuestionVo,int examType){
        examQuestionVo.paperId = outlineId;
        examQuestionVo.subjectId = subjectId;
        examQuestionVo.paperCategoryId = trueExamWrap.paperCategoryId;
        examQuestionVo.paperTitle = trueExamWrap.title;
        examQuestionVo.score = trueExamWrap.score;
        examQuestionVo.scoringRules = trueExamWrap.scoringRule;

        if(trueExamWrapInfo.data.paperVo != null){
            examQuestionVo.adviseAnswerTime = trueExamWrapInfo.data.paperVo.adviseAnswerTime;
            examQuestionVo.paperNameTitle = trueExamWrapInfo.data.paperVo.title;
        }

        examQuestionVo.categoryId = categoryId;
        examQuestionVo.type = examType;

        //把数据放入集合中
        currentExams.add(examQuestionVo);
    }

    //报告数据
    @Override
    public void setSelfData(ArrayList<ExamLib> examLibs) { //传入所有的题目
        // The first pass turns choice questions still at NOT_SHOW_ANALYZE into a real status by
        // comparing examResult with the chosen options, then counts ERROR and RIGHT. The second
        // pass computes accuracy over choice questions only. A null or empty list sends nothing to
        // the report view.
        int rightCount = 0;
        int errorCount = 0;
        int checkCount = 0;
        float accuracy = 0;

        if(examLibs != null && examLibs.size() > 0){
            int examLibSize = examLibs.size();

            for (int i = 0; i < examLibSize; i++) {

                //找到所有的题目
                ExamLib examLib = examLibs.get(i);

                if(examLib.examRecord != null){

                    if((ExamUtil.isSingleChoiceExam(examLib) || ExamUtil.isMultiChoiceExam(examLib)) && examLib.examRecord.getStatus() == ExamUtil.ExamRecordStatus.NOT_SHOW_ANALYZE){

                        // Only single or multiple choice questions are re-graded here; other types
                        // keep their status.
                        examLib.examRecord.setStatus(ExamUtil.computerExamStatusForLib(examLib.examResult, examLib.examRecord.getUserChoiceOptionString()));
                    }
                    //通过status看是否对错
                    switch (examLib.examRecord.getStatus()) {
                        // NORMAL and any other status add to neither counter.
                        case NORMAL:

                            break;
                        case ERROR:

                            errorCount ++;
                            break;
                        case RIGHT:

                            rightCount ++;
                            break;
                    }

                }

            }

            ArrayList<ExamLib> examLibsChoice = new ArrayList<>();
            int choiceRightCount = 0;

            for (int i = 0; i < examLibs.size(); i++) {
                // examLibsChoice collects questions that are neither single nor multiple choice.
                // Choice questions that are not RIGHT are counted in neither variable.
                if (!ExamUtil.isSingleChoiceExam(examLibs.get(i)) && !ExamUtil.isMultiChoiceExam(examLibs.get(i))){

                    examLibsChoice.add(examLibs.get(i));
                } else if (examLibs.get(i).examRecord != null && examLibs.get(i).examRecord.getStatus() == ExamUtil.ExamRecordStatus.RIGHT){
                    choiceRightCount ++;
                }
            }

            //答对达人和累计答对题目数
            checkCount = rightCount;

            float rate = 0;


            // This guard avoids dividing by zero when there are no choice questions; rate then
            // stays 0. For 10 questions, 2 of them non-choice and 6 right, the rate is 6 * 100 / 8
            // = 75.0 before formatting to one decimal.
            if (examLibs.size() - examLibsChoice.size() > 0)
            rate = (choiceRightCount * 100.0f) / (examLibs.size() - examLibsChoice.size());

            accuracy = StringUtils.formatDecimal(rate,1);

            if(mReportView != null){

                // The right count includes RIGHT answers of every type, while the percentage uses
                // only choice questions, so the two figures can differ. The total includes every
                // question.
                mReportView.returnRightCount(String.valueOf(checkCount));

                mReportView.returnTotalCount(examLibs.size());

                mReportView.returnErrorCount(errorCount);

                mReportView.returnRightCorrect(String.valueOf(accuracy) + "%");
            }
        }

    }

    @Override
    public void setTimeData(int doneTime) {
        if(mReportView != null){
            // doneTime is passed straight to ExamUtil.examRemainingTimeFormat and the formatted
            // text goes to the report view.
            mReportView.returnTimeData(ExamUtil.examRemainingTimeFormat(doneTime));
        }
    }

    @Override
    public void setPointData(ReportVo.DataEntity dataEntity) {
        // Sends the knowledge-point list only when the report data and its outline tree exist.
        if(dataEntity != null && dataEntity.outlineTreeVo != null){
             checkPointData(dataEntity.outlineTreeVo);
        }
    }

    @Override
    public void setPointDataForTrue(TrueExamReport.DataEntity dataEntity) {

        if(dataEntity != null && dataEntity.outlineTreeVo != null){
            checkPointData(dataEntity.outlineTreeVo);
        }

        // The score is sent whenever the data object exists, even if the outline tree is missing.
        if(dataEntity != null && mReportView != null){

            mReportView.returnScoreData(String.valueOf(dataEntity.score));
        }
    }

    @Override
    public void saveIntegralLocal() {

        // This uses the count and spCount that setIntegralData set, so it must be called after
        // that method. The remainder goes to preferences. The local record receives count and
        // count * 15 with the uid and the current time; for a count of 2 that is 30.
        if(mReportView != null)
        mReportView.showIntegralView(count);                       //显示做题获得积分

        mSputil.saveIntegralExamCount(spCount);                 //返回spCount，调用保存到本地的方法
        IntegralUtil.saveIntegralForLocal(orm, count, System.currentTimeMillis(), 3, count * 15, 1, mSputil.getUid());   //保存积分记录到本地
    }

    /**
     * 设置积分数据
     */
    @Override
    public void setIntegralData(ArrayList<ExamLib> examLibs) {
        // Answered questions (those with a record) are added to the stored count from preferences,
        // and IntegralUtil splits the total into points and a remainder. Points above 0 are
        // synced, and storing spCount is left to saveIntegralLocal. Otherwise the remainder is
        // stored now and a tip is shown. An empty list leaves count and spCount unchanged.
        int integralExamCount = 0;

        if(examLibs != null && examLibs.size() > 0){
            int examLibsSize = examLibs.size();
            for (int i = 0; i < examLibsSize; i++){

                if (examLibs.get(i).examRecord != null){ //做过这道题目
                    integralExamCount++;
                }
            }

            //算出做过的题目除以阈值取余，得到积分数和余数
            count = IntegralUtil.getIntegralCount(mSputil.getIntegralExamCount() + integralExamCount);
            spCount = IntegralUtil.getIntegralRemain(mSputil.getIntegralExamCount() + integralExamCount);


            if (count > 0){

                //做题获得积分，同步积分明细
                IntegralUtil.synIntegral(mSputil.getUid(),IntegralUtil.getIntegralType(), 1, String.valueOf(count), 0L, "" ,System.currentTimeMillis());
            } else {

                mSputil.saveIntegralExamCount(spCount);               //做题未达到阀值，显示还需多少题才可获得积分
                mReportView.showInegralTipView(IntegralUtil.getIntegralTipCount(spCount));  //显示传入数+?的提示
            }

        }

    }

    @Override
    public void changeStatusBar() {
        // The default skin passes false and any other skin passes true, matching the flags used by
        // changeSkinForDay and changeSkinForNight. Every attached view is updated.
        if(mSputil.isDefaultSkin()){
            if(mSheetView != null){
                mSheetView.changeStatusBar(false);
            }
            if(mView != null){
                mView.changeStatusBar(false);
            }
            if(mReportView != null){

                mReportView.changeStatusBar(false);
            }
        }else {
            if(mSheetView != null){
                mSheetView.changeStatusBar(true);
            }
            if(mView != null){
                mView.changeStatusBar(true);
            }

            if(mReportView != null){

                mReportView.changeStatusBar(true);
            }
        }
    }


    /**
     * Flattens two levels of the outline tree. For each child of the root, its own children are
     * taken if it has any, otherwise the child itself; deeper levels are not walked. A root with A
     * (children a1, a2) and B (no children) yields a1, a2, B. Nothing is shown when the result is
     * empty.
     */
    private void checkPointData(OutLineTreeNode outLineTreeNode) {
        if(mReportView == null){
            return;
        }

        ArrayList<OutLineTreeNode> outLineTreeNodes = new ArrayList<>();

        if(outLineTreeNode.children !=null && outLineTreeNode.children.size() > 0){
            for (OutLineTreeNode outLineTreeNode1 : outLineTreeNode.children) { //找出所有的知识点

                if(outLineTreeNode1.children != null && outLineTreeNode1.children.size() > 0){
                    for (OutLineTreeNode outLineTreeNode2 : outLineTreeNode1.children) {

                        outLineTreeNodes.add(outLineTreeNode2);
                    }
                }else {
                    outLineTreeNodes.add(outLineTreeNode1);
                }

            }
        }

        if(outLineTreeNodes.size() > 0){
            mReportView.showExamKnowViewAndData(outLineTreeNodes);
        }
    }
}
