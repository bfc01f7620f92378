/*
 * Shows one exam question: its stem, an optional material sub-question, either tappable options or
 * a free-text answer box, the analysis panel with outline tags, and a list of related Q&A.
 * initDatas reads the question and its position from the arguments and builds a
 * DoExamFragmentPresenter with this fragment as its view. It then asks the presenter to fill the
 * title, material, options and analyze button. The View-contract methods here are what that
 * presenter can call to show or hide each part. Shared state is the current ExamLib in data, plus
 * examResult and userChoiceOptionString, which showAnalyze caches so initStyles can rebuild the
 * answer lines after a skin change. String events arriving through EventBus trigger a refresh, a
 * restyle or a Q&A reload.
 */
package com.draremex.yijian.exam.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.activity.ExamErrorCorrectionActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamQuestionZoneActivity;
import com.draremex.yijian.exam.adapter.ExamQuestionListAdapter;
import com.draremex.yijian.exam.adapter.WordsAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.DoExamFragmentContract;
import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity;
import com.draremex.yijian.exam.presenter.DoExamFragmentPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.exam.view.RenriRel.TiikuDataView;
import com.draremex.yijian.uibase.BaseExamFragment;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.widget.StaggeredTextGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for its own buttons, for outline tags through WordsAdapter, and for
 * option taps through OptionViewForLib.
 */
public class DoExamFragmentForLib extends BaseExamFragment
        implements View.OnClickListener, WordsAdapter.OnWordsItemClickListener, DoExamFragmentContract.View, OptionViewForLib.OnOptionClickListener {

    /**
     * 题干
     */
    @Bind(R.id.tv_exam_question_name)
    TiikuDataView tv_exam_question_name;
    @Bind(R.id.rl_title_header_bg)
    LinearLayout rl_title_header_bg;

    @Bind(R.id.tv_chapter_name)
    TextView tv_chapter_name;
    @Bind(R.id.tv_exam_tixing)
    TextView tv_exam_tixing;
    /**
     * 材料小题的小标
     */
    @Bind(R.id.tv_exam_question_index)
    TextView tv_exam_question_index;
    /**
     * 材料小题的内容
     */
    @Bind(R.id.tv_exam_answer_content)
    TiikuDataView tv_exam_answer_content;
    /**
     * 材料小题的布局内容
     */
    @Bind(R.id.rl_question_material)
    RelativeLayout rl_question_material;
    @Bind(R.id.tv_exam_count)
    TextView tv_exam_count;
    @Bind(R.id.tv_exam_total)
    TextView tv_exam_total;
    /**
     * 选项
     */
    @Bind(R.id.ov_option)
    OptionViewForLib ov_option;

    @Bind(R.id.ll_analyze_box)
    LinearLayout ll_analyze_box;
    @Bind(R.id.ll_me_answer_box)
    RelativeLayout ll_me_answer_box;
    @Bind(R.id.view_line3)
    View view_line3;
    @Bind(R.id.ll_analyze_statistics)
    LinearLayout ll_analyze_statistics;
    @Bind(R.id.tv_right_result)
    TextView tv_right_result;
    @Bind(R.id.tv_my_result)
    TextView tv_my_result;
    @Bind(R.id.tv_record)
    TextView tv_record;
    @Bind(R.id.tv_analyze)
    TiikuDataView tv_analyze;
    @Bind(R.id.tv_analyze_name)
    TextView tv_analyze_name;
    @Bind(R.id.ll_answer_exam_hint)
    LinearLayout ll_answer_exam_hint;
    @Bind(R.id.et_material_answer_content)
    EditText et_material_answer_content;
    @Bind(R.id.btn_analyze)
    TextView btn_analyze;
    @Bind(R.id.tv_exam_do_info)
    TextView tv_exam_do_info;
    @Bind(R.id.tv_kaodian)
    TextView tv_kaodian;
    @Bind(R.id.gv_kaodian)
    StaggeredTextGridView gv_kaodian;

    /**
     * Zero-based position of this question in the list, as read from the "pos" argument.
     */
    private int realPos;
    @Bind(R.id.tv_more_question)
    TextView tv_more_question;

    @Bind(R.id.ll_question_zone_root)
    LinearLayout ll_question_zone_root;

    @Bind(R.id.recycler_view_question_list)
    RecyclerView mRecyclerViewQuestionList;

    @Bind(R.id.tv_report_exam_error)
    TextView tv_report_exam_error;

    @Bind(R.id.ll_exam_question_empty)
    LinearLayout ll_exam_question_empty;

    @Bind(R.id.btn_answer_question)
    TextView btn_answer_question;

    @Bind(R.id.tv_analyze_video)
    TextView tv_analyze_video;

    @Bind(R.id.ll_video_analyze)
    LinearLayout ll_video_analyze;

    @Bind(R.id.iv_analyze_video_close)
    ImageView iv_analyze_video_close;

    /**
     * One-based number shown to the user, always realPos + 1.
     */
    private int pos;
    /**
     * Total number of questions, shown after the slash in tv_exam_total.
     */
    private int count;
    /**
     * The current question. It is replaced in onOptionClick, so later analysis and button clicks
     * act on the most recently tapped state.
     */
    private ExamLib data;
    private String videoName;
    protected int browseMode;
    private int doExamType;
    /**
     * Cached by showAnalyze so that initStyles can redraw the right-answer line in the new skin
     * without recomputing it.
     */
    private String examResult;
    /**
     * The option string the user chose, cached alongside examResult for the same redraw.
     */
    private String userChoiceOptionString;
    /**
     * Read from "SINGLECHOICE_SHOWANSWER" (false when absent) and passed to the presenter on every
     * option tap.
     */
    private boolean mSingleChoiceShowAnswer;
    private DoExamFragmentPresenter mPresenter;
    /**
     * The most recently inflated video analysis panel. removeVideoAnalyzeView fades this view out
     * and the animation listener detaches it.
     */
    private View videoAnalyzeView;
    private int mDoExamMode;

    /**
     * Outline tag adapter. It is kept so initStyles can reattach it and refresh it after a skin
     * change.
     */
    private WordsAdapter adapter;
    /**
     * Created once and reused. Later Q&A loads only swap its data.
     */
    ExamQuestionListAdapter questionListAdapter;


    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // With null as the parent, the inflated root comes back unattached, and its LayoutParams
        // are not resolved against container.
        return inflater.inflate(R.layout.fragment_do_exam_lib, null);
    }

    /**
     * Until this is set, onOptionClick skips the host callback.
     */
    public void setOnFragmentDataCallBackListener(OnFragmentDataCallBackListener mOnFragmentDataCallBackListener) {
        this.onFragmentDataCallBackListener = mOnFragmentDataCallBackListener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Caps images in the three rich-text views at the screen width minus a 30dp margin. For
        // example, on a 1080px screen where 30dp is 90px, images are at most 990px wide.
        tv_exam_question_name.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 30));
        tv_exam_answer_content.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 30));
        tv_analyze.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 30));

        tv_exam_question_name.setImageClickable(true);
        tv_exam_answer_content.setImageClickable(true);
        tv_analyze.setImageClickable(true);

        // LinkMovementMethod lets taps reach clickable spans such as links in these texts. Without
        // it, the spans render but do not respond.
        tv_exam_question_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_exam_answer_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_analyze.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // This registration is undone in onDestroy. receiveEvent is only called while the fragment
        // is registered.
        EventBus.getDefault().register(this);

        // The presenter must exist before the calls below. setMaterialTitle, setExamTitle,
        // setExamOptionView and checkAnalysicVisible all delegate to it.
        mPresenter = new DoExamFragmentPresenter(getActivity(), this, DoFragmentRepository.getInstance(getActivity()));

        // The arguments must be present and carry a Serializable ExamLib under "data". Otherwise
        // this line or setExamType fails with a NullPointerException. Missing int keys read as 0.
        Bundle extras = getArguments();
        data = (ExamLib) extras.getSerializable("data");
        realPos = extras.getInt("pos");
        videoName = extras.getString("video_name");
        doExamType = extras.getInt("type");
        browseMode = extras.getInt("BROWSER_MODE");
        mDoExamMode = extras.getInt("DO_EXAM_MODE");
        mSingleChoiceShowAnswer = extras.getBoolean("SINGLECHOICE_SHOWANSWER", false);

        count = extras.getInt("count");
        // For example, realPos 4 is displayed as question 5.
        pos = realPos + 1;

        setChapterTitle(videoName);
        setExamType(data);
        setExamTitle(data);
        setExamTitlePos();

        //设置材料信息
        setMaterialTitle(data);


        setExamOptionView(data);
        checkAnalysicVisible();

        //获取题目的相关问题数据
        getQaDataForServer(data);

    }

    //从服务器获取题目的相关问题数据
    private void getQaDataForServer(ExamLib data) {
        // Uses the same arguments as the REFRESH_EXAM_QUESTION reload in receiveEvent, so both
        // paths fetch the same list.
        mPresenter.getQaDataForServer(data.examQuestionId, 1);

    }


    private void setMaterialTitle(ExamLib data) {
        // Passes the one-based pos rather than realPos.
        mPresenter.setExamMaterialTitle(pos, data);
    }

    private void setChapterTitle(String videoName) {
        tv_chapter_name.setText(videoName);
    }

    private void checkAnalysicVisible() {
        mPresenter.checkAnalysicVisible(mDoExamMode, data);
    }

    /**
     * 按做题模式设置选项
     *
     * @param data
     */
    private void setExamOptionView(ExamLib data) {
        mPresenter.setExamOptionView(mDoExamMode, data);
    }

    @Override
    public void showAnalyzeButton() {
        btn_analyze.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAnalyzeButton() {
        btn_analyze.setVisibility(View.GONE);
    }

    @Override
    public void showOptionView() {
        ov_option.setVisibility(View.VISIBLE);
        ov_option.setOnOptionClickListener(this);
        // setData gets the zero-based realPos, the current skin flag, the option text size in
        // pixels from setSmallStyle, and the exam mode. The listener is attached first.
        ov_option.setData(data, realPos, spUtils.isDefaultSkin(), setSmallStyle(), mDoExamMode);

    }


    /**
     * Saves the free-text answer through the presenter after each edit, but only while the answer
     * hint box is visible. Text changed while that box is hidden is not stored.
     */
    private TextWatcher textWatchListener = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ll_answer_exam_hint != null && ll_answer_exam_hint.getVisibility() == View.VISIBLE) {
                // The content is trimmed, so "  abc " is stored as "abc".
                String content = et_material_answer_content.getText().toString().trim();
                mPresenter.addMaterialTextData(content, data);
            }

        }
    };

    @Override
    public void hideOptionView() {
        ov_option.setVisibility(View.GONE);
    }

    @Override
    public void showJianDaView() {
        // Making the box visible is also what enables saving in textWatchListener.
        ll_answer_exam_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleText(String tempStem) {
        tv_exam_question_name.setText(tempStem);
    }

    @Override
    public void showAnalyzeForOther(ExamLib data) {
        // Reached from computerExamForJianDa. It shows only the analysis text and outline tags,
        // then hides the analyze button.
        showMaterialAnalyze(data);
        hideAnalyzeButton();
    }


    @Override
    public void showAnalyze(ExamLib data) {
        // Has the option view mark its answered state before the analysis box opens.
        ov_option.computerExam();
        ll_analyze_box.setVisibility(View.VISIBLE);
        ExamRecordForLib examRecord = (data == null) ? null : data.examRecord;
        if (examRecord != null) {
            userChoiceOptionString = examRecord.getUserChoiceOptionString();
            // The correct answer comes from the field this.data, not from the parameter. Both
            // values are cached in fields for initStyles.
            examResult = this.data.examResult;
            if (StringUtils.isNotNull(userChoiceOptionString)) {
                // The answer counts as right only when the chosen string equals the correct answer
                // exactly. For example, with answer "B", choice "B" is right and choice "C" is
                // wrong. The record's status is updated in place to match.
                if (examResult.equals(userChoiceOptionString)) {//my result is right
                    // The day and night skins use separate HTML string resources, so each line is
                    // built once per skin branch.
                    if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, userChoiceOptionString)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));
                    } else {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, userChoiceOptionString)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is_night, userChoiceOptionString)));
                    }
                    tv_record.setText(getString(R.string.exam_detail_record_right));
                    examRecord.setStatus(ExamUtil.ExamRecordStatus.RIGHT);
                } else {//my result is error
                    if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is, userChoiceOptionString)));
                    } else {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is_night, userChoiceOptionString)));
                    }
                    tv_record.setText(getString(R.string.exam_detail_record_error));
                    examRecord.setStatus(ExamUtil.ExamRecordStatus.ERROR);
                }
            } else {//no select option
                if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
                    tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                } else {
                    tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
                }
                tv_my_result.setVisibility(View.GONE);
                tv_record.setText(getString(R.string.exam_detail_record_normal));
            }
        } else {// not do exam
            if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
                tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, this.data.examResult)));
            } else {
                tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, this.data.examResult)));
            }
            tv_my_result.setVisibility(View.GONE);
            tv_record.setText(getString(R.string.exam_detail_record_normal));
        }
        // The statistics line is filled only when both the rate and the easy-error answer are
        // present. Otherwise it keeps its layout text.
        int stringId = spUtils.isDefaultSkin() ? R.string.q_m_exam_statistics : R.string.q_m_exam_statistics_night;
        if (data.analysisVo != null && data.analysisVo.doneCorrectRate != null && data.analysisVo.easyErrorAnswer != null) {
            tv_exam_do_info.setText(Html.fromHtml(getString(stringId, data.analysisVo.doneCustomerCount, data.analysisVo.doneCorrectRate, data.analysisVo.easyErrorAnswer)));
        }
        // Falls back to the correct answer when the analysis is missing or empty.
        if (data.analysisVo != null && !TextUtils.isEmpty(data.analysisVo.analysis)) {
            tv_analyze.setText(data.analysisVo.analysis);
        } else {
            tv_analyze.setText(data.examResult);
        }
        // A fresh adapter is built on each call. Tapping a tag goes to onItemClick.
        if (data.outlineVo != null && data.outlineVo.size() > 0) {
            adapter = new WordsAdapter(getActivity(), data.outlineVo);
            gv_kaodian.setmAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * Shows only the analysis text and outline tags. The my-answer row, the divider and the
     * statistics row are hidden.
     */
    public void showMaterialAnalyze(ExamLib data) {

        ll_analyze_box.setVisibility(View.VISIBLE);
        ll_me_answer_box.setVisibility(View.GONE);
        view_line3.setVisibility(View.GONE);
        ll_analyze_statistics.setVisibility(View.GONE);
        if (data.analysisVo != null && !TextUtils.isEmpty(data.analysisVo.analysis)) {
            tv_analyze.setText(data.analysisVo.analysis);
        } else {
            tv_analyze.setText(data.examResult);
        }
        if (data.outlineVo != null && data.outlineVo.size() > 0) {
            adapter = new WordsAdapter(getActivity(), data.outlineVo);
            gv_kaodian.setmAdapter(adapter);
        }


    }

    @Override
    public void delayShowNextView() {
        ((ExamLibDetailActivity) getActivity()).delayShowNextQuestion();

    }

    private void setExamTitlePos() {
        // Number and total sit in separate views so each can get its own size in initFontSize. For
        // example, they show "5" and "/20".
        tv_exam_count.setText(pos + "");
        tv_exam_total.setText("/" + count);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // tv_analyze_question is not wired here. It lives in the video panel that is inflated
        // later, and addVideoAnalyzeView sets its listener.
        btn_analyze.setOnClickListener(this);
        tv_report_exam_error.setOnClickListener(this);
        tv_more_question.setOnClickListener(this);
        et_material_answer_content.addTextChangedListener(textWatchListener);
        btn_answer_question.setOnClickListener(this);
        tv_analyze_video.setOnClickListener(this);
        iv_analyze_video_close.setOnClickListener(this);

    }

    private void setExamTitle(ExamLib data) {
        // initStyles also reruns this, so the title is rebuilt after a skin change.
        mPresenter.setExamTitle(pos, mDoExamMode, data);
    }

    private void setExamType(ExamLib data) {
        tv_exam_tixing.setText(data.examQuestionType);
    }

    private static final String unknownLabel = "未知";


    @Override
    public void onOptionClick(ExamLib data, int adapterPosition) {

        // The host is told first, with the tapped option's adapter position. Then data is
        // replaced, and the presenter receives the type, question, mode and single-choice flag.
        if (onFragmentDataCallBackListener != null) {
            onFragmentDataCallBackListener.onFragmentData(data, adapterPosition);
        }
        this.data = data;
        if (mPresenter != null) {
            mPresenter.refreshClick(doExamType, data, mDoExamMode, mSingleChoiceShowAnswer);
        }

    }

    /**
     * Events are plain strings compared exactly and handled on the main thread. Every registered
     * instance of this fragment receives each event. Strings other than the three below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (event.equals("refresh_anayles")) {
            mPresenter.refreshClickForMulti(data, mDoExamMode);
        } else if (event.equals("refresh_skin")) {
            initStyles();
        } else if (event.equals("REFRESH_EXAM_QUESTION")) {
            // These null checks stop a reload from running before initDatas has set both fields.
            if (mPresenter != null && data != null) {
                mPresenter.getQaDataForServer(data.examQuestionId, 1);
            }

        }

    }


    @Override
    public void computerExam(ExamLib data) {
        // Shows the full answer review, then hides the analyze button.
        showAnalyze(data);
        hideAnalyzeButton();
    }

    @Override
    public void computerExamForJianDa(ExamLib data) {
        showAnalyzeForOther(data);
        hideAnalyzeButton();
    }

    @Override
    public void showMaterialText(String content) {
        // setText fires textWatchListener, which saves the text back only if the hint box is
        // visible.
        if (et_material_answer_content != null) {
            et_material_answer_content.setText(content);
        }

    }


    @Override
    public void showMaterialTitle() {
        rl_question_material.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMaterialTitle() {
        rl_question_material.setVisibility(View.GONE);
    }

    @Override
    public void setMaterialTitleIndex(String index) {
        tv_exam_question_index.setText(index);
    }

    @Override
    public void setMaterialTitleData(String data) {
        tv_exam_answer_content.setText(data);
    }

    @Override
    public void showExamTitle() {
        tv_exam_question_name.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideExamTitle() {
        tv_exam_question_name.setVisibility(View.GONE);
    }

    @Override
    public void showQaCount(String qaMarkCount) {
        tv_more_question.setText(qaMarkCount);

    }


    @Override
    public void showQaView(List<QAListDataForExam.DataBean> mDataList) {
        // Hides the empty placeholder and shows the list. The layout manager and animator are
        // replaced on every call, while one adapter is kept.
        ll_question_zone_root.setVisibility(View.VISIBLE);
        ll_exam_question_empty.setVisibility(View.GONE);


        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
        mRecyclerViewQuestionList.setLayoutManager(mLayoutManager);
        // Lets the list change size with its item count, so it lays itself out again when new data
        // arrives.
        mRecyclerViewQuestionList.setHasFixedSize(false);
        mRecyclerViewQuestionList.setItemAnimator(new DefaultItemAnimator());

        if (questionListAdapter == null) {
            questionListAdapter = new ExamQuestionListAdapter(getActivity());
        }
        mRecyclerViewQuestionList.setAdapter(questionListAdapter);
        questionListAdapter.setData(mDataList);


    }

    @Override
    public void showQaEmptyView() {

        // Only the placeholder is made visible. ll_question_zone_root and the list keep their
        // current visibility.
        ll_exam_question_empty.setVisibility(View.VISIBLE);

    }

    /**
     * Null until setOnFragmentDataCallBackListener is called.
     */
    private OnFragmentDataCallBackListener onFragmentDataCallBackListener;

    /**
     * Tells the host which question changed and which option position was tapped.
     */
    public interface OnFragmentDataCallBackListener {
        void onFragmentData(ExamLib data, int adapterPosition);

    }

    //跳转到题目反馈界面
    public static void toReportExamErrorActivity(Context context, int examQuestionId) {
        // The question id travels under "EXAM_QUESTION_ID", the same key that toQaActivity and
        // toAskQuestionActivity use. Because the method is static, any Context can call it.
        Intent intent = new Intent(context, ExamErrorCorrectionActivity.class);
        intent.putExtra("EXAM_QUESTION_ID", examQuestionId);
        context.startActivity(intent);
    }

    private void toQaActivity(FragmentActivity activity, int examQuestionId) {
        Intent intent = new Intent(activity, ExamQuestionZoneActivity.class);
        intent.putExtra("EXAM_QUESTION_ID", examQuestionId);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas. Without it, EventBus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private float getFontSize(int idsLevelLarge) {
        // getDimension returns pixels that are already scaled, so callers pass COMPLEX_UNIT_PX to
        // avoid scaling the size a second time.
        return getResources().getDimension(idsLevelLarge);
    }

    /**
     * 按当前皮肤和字号刷新显示
     */
    @Override
    protected void initStyles() {
        super.initStyles();
        // Reattaching the adapter and notifying it makes the outline tags redraw in the new skin.
        if (adapter != null) {
            gv_kaodian.setmAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        if (data != null) {
            setExamTitle(data);
        }

        if (spUtils.isDefaultSkin()) {//当前是否是白天模式

            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDefaultSkin(), setSmallStyle());
            }
            // The answer lines are rebuilt only while the analysis box is on screen, from the
            // values showAnalyze cached. With no cached answer, the correct answer is read from
            // data.
            if (ll_analyze_box.isShown()) {
                // For example, examResult "A" with choice "A" gives the right-answer pair of
                // lines, while "A" with choice "C" gives the error pair.
                if (examResult != null && !examResult.equals("")) {//有答案的情况
                    if (examResult.equals(userChoiceOptionString)) {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));
                    } else {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is, userChoiceOptionString)));
                    }
                } else {//无答案的情况
                    tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.examResult)));
                }
            }
        } else {
            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDefaultSkin(), setSmallStyle());
            }
            if (ll_analyze_box.isShown()) {
                if (examResult != null && !examResult.equals("")) {
                    if (examResult.equals(userChoiceOptionString)) {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, userChoiceOptionString)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is_night, userChoiceOptionString)));
                    } else {
                        tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is_night, userChoiceOptionString)));
                    }
                } else {
                    tv_right_result.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.examResult)));
                }
            }
        }
        // Font sizes are applied last, after every text above has been set.
        initFontSize();


    }


    /**
     * 按字号设置返回选项文字大小
     */
    private int setSmallStyle() {
        // Maps the saved size setting to pixels: small is 14sp, middle 15sp and large 16sp. Any
        // other value, including null, falls back to 14sp.
        String textSize = spUtils.getFontSize();
        int fontSize = (int) getFontSize(R.dimen.sp_14);
        if ("small".equals(textSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_14);
        } else if ("middle".equals(textSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_15);
        } else if ("large".equals(textSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_16);
        }
        return fontSize;
    }

    private void initFontSize() {
        // Each step up from small adds one sp to every view listed. For example, the question
        // number goes from 18 to 19 to 20sp. An unrecognized setting leaves all sizes unchanged.
        String textSize = spUtils.getFontSize();
        if ("small".equals(textSize)) {
            tv_chapter_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_exam_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_18));
            tv_exam_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tv_exam_tixing.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_10));
            tv_exam_question_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_right_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_my_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_analyze_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_analyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_kaodian.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_exam_do_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_exam_question_index.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        } else if ("middle".equals(textSize)) {
            tv_chapter_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_exam_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_19));
            tv_exam_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_exam_tixing.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_11));
            tv_exam_question_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_right_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_my_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_analyze_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_analyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_kaodian.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_do_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_question_index.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
        } else if ("large".equals(textSize)) {
            tv_chapter_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
            tv_exam_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_20));
            tv_exam_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_tixing.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tv_exam_question_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
            tv_right_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_my_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_analyze_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_analyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_kaodian.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_exam_do_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_exam_question_index.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent records the click before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_analyze:
                mPresenter.doAnalysic(data);
                break;
            case R.id.tv_analyze_video:
                // Swaps the video button for the close button, then adds a panel that fades in.
                showVideoAnalyzeClose();
                addVideoAnalyzeView();
                break;
            case R.id.iv_analyze_video_close:
                removeVideoAnalyzeView();
                break;


            case R.id.tv_report_exam_error:
                // These cases read data.examQuestionId, so data must be set.
                toReportExamErrorActivity(getActivity(), data.examQuestionId);
                break;
            case R.id.tv_more_question:
                toQaActivity(getActivity(), data.examQuestionId);
                break;
            case R.id.btn_answer_question:
                toAskQuestionActivity();
                break;

            // This id belongs to a button inside the inflated video panel. Its listener is set in
            // addVideoAnalyzeView.
            case R.id.tv_analyze_question:
                toAskQuestionActivity();
                break;

            default:
                break;
        }
    }

    /**
     * 添加解析布局
     */
    private void addVideoAnalyzeView() {
        // Fades from transparent to opaque over 500ms after a 500ms delay, finishing one second
        // after the tap.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(500);
        // A new panel is inflated on every call, and only the latest one is kept in
        // videoAnalyzeView.
        videoAnalyzeView = View.inflate(getActivity(), R.layout.include_exam_detail_video_analyze, null);
        TextView tv_analyze_question = (TextView) videoAnalyzeView.findViewById(R.id.tv_analyze_question);
        tv_analyze_question.setOnClickListener(this);
        ll_video_analyze.addView(videoAnalyzeView);
        videoAnalyzeView.startAnimation(alphaAnimation);

    }

    /**
     * 删除视频解析View
     */
    private void removeVideoAnalyzeView() {
        // Mirrors the fade-in, from opaque to transparent. The view is detached only in
        // onAnimationEnd, so the fade stays visible.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setAnimationListener(videoAnimationListener);
        if (videoAnalyzeView != null) {
            videoAnalyzeView.startAnimation(alphaAnimation);
        }
    }

    /**
     * 显示视频解析关闭按钮
     */
    private void showVideoAnalyzeClose() {
        tv_analyze_video.setVisibility(View.GONE);
        iv_analyze_video_close.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the buttons to how they were before showVideoAnalyzeClose.
     */
    private void showVideoAnalyzeButton() {
        iv_analyze_video_close.setVisibility(View.GONE);
        tv_analyze_video.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转至提问界面
     */
    private void toAskQuestionActivity() {
        Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
        // Sends the current question's id under the same key as the other two screens.
        intent.putExtra("EXAM_QUESTION_ID", data.examQuestionId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Attached only to the fade-out in removeVideoAnalyzeView, so its end callback runs after a
     * close.
     */
    private Animation.AnimationListener videoAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Brings back the video button first, then detaches the panel that just faded out.
            showVideoAnalyzeButton();
            if (ll_video_analyze.getChildCount() > 0 && videoAnalyzeView != null) {
                ll_video_analyze.removeView(videoAnalyzeView);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    @Override
    public void onItemClick(ExamLib.OutlineVosEntity data) {
        // The parameter shadows the field: data is the tapped entry and this.data is the question.
        // Only entries with at least one video open OutlineAnalysisActivity. The favourite flag is
        // false when the question has no analysis.
        if (data.videoCount > 0) {
            OutlineAnalysisActivity.startAction(getActivity(), data, this.data.examQuestionId, this.data.materiaId, this.data.analysisVo != null && this.data.analysisVo.favorite, this.data.subjectId);

        }
    }
}
