/*
 * Shows a single exam question inside a pager-style exam screen: its stem, options, correct
 * answer, text analysis and video/knowledge-point tabs. `initListeners` reads the question, its
 * index and the mode flags from the fragment arguments. It then decides what to reveal using
 * shared static state in `AppConstants`: `doRecordList` is indexed by `position`, and
 * `userAnswers` is keyed by `position` as a string. Submission is delegated to `OptionView`. The
 * host activity calls back through `isIntercept`/`onShow`, and the tab clicks and scrolling call
 * back into the host activity. The fragment can also launch a "do similar" exam and restore the
 * shared record list when that screen returns. It can also capture part of its content as a PNG
 * file.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.RenriRel.TiikuDataView;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseExamFragment;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.accountlife.view.MyLayout;
import com.draremex.android.accountlife.view.ObservableScrollView;
import com.draremex.android.accountlife.view.OptionView;
import com.draremex.android.accountlife.view.ScrollViewListener;
import com.draremex.android.accountlife.view.Textview_xhx;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题页：展示题干、选项、答案与解析
 */
public class SubjectFragment4 extends BaseExamFragment implements MyLayout.OnInfoListener, ScrollViewListener {

    /**
     * 同类再做的请求码
     */
    final int requestCode = 3;

    /**
     * 这个fragment是否作答
     */
    private boolean answered = false;

    /**
     * Root layout. `initExtras` registers this fragment as its info listener.
     */
    @Bind(value = R.id.ll_root)
    MyLayout ll_root;
    /**
     * 接收所有的数据的scrollView
     */
    @Bind(value = R.id.subject_sv)
    ObservableScrollView subject_sv;
    /**
     * 自定义的optionView（自定义的选项），用来显示选项
     */
    @Bind(value = R.id.subject_optionview)
    OptionView subject_optionview;
    /**
     * 试题题干
     */
    @Bind(value = R.id.subject_title)
    TiikuDataView subject_title;
    /**
     * 文字解析
     */
    @Bind(value = R.id.subject_wzjx)
    TiikuDataView subject_wzjx;

    /**
     * 展示正确答案
     */
    @Bind(value = R.id.subject_rigntanswer)
    TextView subject_rigntanswer;

    /**
     * 题号
     */
    @Bind(value = R.id.subject_number)
    TextView subject_number;

    /**
     * 显示答案的区域
     */
    @Bind(value = R.id.subject_show_answer)
    RelativeLayout subject_show_answer;

    /**
     * 显示解析
     */
    @Bind(value = R.id.subject_show_analysis_w)
    LinearLayout subject_show_analysis_w;
    /**
     * Second analysis area, shown together with `subject_show_analysis_w` by `showAnalysis`.
     */
    @Bind(value = R.id.subject_show_analysis_s)
    LinearLayout subject_show_analysis_s;

    /**
     * 用户答案的标题
     */
    @Bind(value = R.id.subject_useranswer_title)
    TextView subject_useranswer_title;

    /**
     * 展示用户的答案
     */
    @Bind(value = R.id.subject_useranswer)
    TextView subject_useranswer;

    /**
     * 同类再做button
     */
    @Bind(value = R.id.subject_bt_doSimilar)
    Button subject_bt_doSimilar;

    /**
     * Area whose on-screen Y position is passed to the host activity to place the video player.
     */
    @Bind(value = R.id.subject_fl_video_box)
    FrameLayout subject_fl_video_box;

    /**
     * 需要截屏的view
     */
    @Bind(value = R.id.subject_ll_inner)
    LinearLayout subject_ll_inner;

    /**
     * Bound but not otherwise touched here.
     */
    @Bind(value = R.id.subject_tv_sc)
    TextView subject_tv_sc;

    /**
     * 提交答案
     */
    @Bind(value = R.id.subject_bt_tjda)
    Button subject_bt_tjda;

    /**
     * Mode flags read from the arguments in `initListeners`. `examination` suppresses the
     * analysis; `wrongExams` or `collection` enables the do-similar button.
     */
    private boolean examination = false;
    private boolean wrongExams = false;
    private boolean collection = false;
    /**
     * Exact answer string from the subject, compared as a whole against the concatenated user
     * choices.
     */
    private String correctAnswer;
    Subject subject;
    /**
     * Zero-based question index. It is used to look up `AppConstants.doRecordList`, as the string
     * key for `AppConstants.userAnswers`, and as the number shown (plus one).
     */
    int position;
    /**
     * Holds the shared record list saved by `doSimilar` so `onActivityResult` can put it back.
     */
    private List<DoRecord> doRecords = new ArrayList<DoRecord>();
    /**
     * This question's saved record, or null if none was stored at `position`.
     */
    private DoRecord doRecord;
    @Bind(value = R.id.view_sx)
    View viewSx;
    @Bind(value = R.id.exam_tv_wzjx)
    TextView examTvWzjx;
    @Bind(value = R.id.subject_tv_spjx_circie)
    TextView subjectTvSpjxCircie;// 视频解析标题头上的点
    @Bind(value = R.id.subject_tvxhx_spjx)
    Textview_xhx subjectTvxhxSpjx;// 视频解析
    @Bind(value = R.id.view_spjx1)
    View viewSpjx1;
    @Bind(value = R.id.subject_tvxhx_zsdjx)
    Textview_xhx subjectTvxhxZxdjx;// 知识点解析

    /**
     * True once any of `showUserAnswer`, `showAnswer` or `showNoAnswer` has run. It is never reset
     * within this fragment.
     */
    public boolean isAnswered() {
        return this.answered;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so layout params in the root of `layout_subject_fragment` are
        // not applied from a container.
        return inflater.inflate(R.layout.layout_subject_fragment, null);
    }

    /**
     * Populates the whole question view from the arguments. The views must already be bound, and
     * the arguments must contain a `Subject` under "subject". `AppConstants.doRecordList` must
     * have an entry at "number", or `get` throws.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        Bundle arguments = getArguments();//从activity传过来的Bundle
        subject_sv.setScrollViewListener(this);
        this.subject = (Subject) arguments.get("subject");
        int doindex = arguments.getInt("index");
        this.position = arguments.getInt("number");
        this.wrongExams = arguments.getBoolean("isWrongExams", false);
        this.examination = arguments.getBoolean("isExamination", false);
        this.collection = arguments.getBoolean("isCollection", false);
        // Reads the shared list; a null entry means there is no saved record for this question.
        doRecord = AppConstants.doRecordList.get(position);
        subject_optionview.setData(getActivity(), getOptions(subject));
        subject_optionview.setOnOptionClickListener(getOptionClickListener());
        // Displays the one-based number, e.g. position 0 shows "1、".
        subject_number.setText(position + 1 + "、");
        if (subject.getType() == 3) {
        }
        setOptionStyle(subject);

        subject_title.setMovementMethod(LinkMovementMethod.getInstance());

        subject_title.setIsNotChange(true);
        // Caps stem images at 87% of the screen width, truncated. For example, 1080 px gives
        // 939.6, so 939.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mwidth = dm.widthPixels;
        double val = mwidth * 0.87;
        int width = (int) val;
        subject_title.setMaxImageWidth(width);
        subject_title.setImageClickable(true);
        subject_title.setText(subject.getTitle());


        // Prefixes the analysis with two full-width spaces to indent its first line.
        subject_wzjx.setText("" + "　　" + subject.getAnalyse());
        subject_rigntanswer.setText(subject.getAnswer());
        subject_optionview.setRightanswer(subject.getAnswer().toString());
        correctAnswer = subject.getAnswer();
        // For questions at or before the `index` argument (only when `index` > 0), a missing
        // record shows the empty-answer state. An existing one shows the saved choice. Example:
        // `index` 5 and `position` 3 takes this branch; `index` 0 never does.
        if (this.position <= doindex && doindex > 0) {
            if (doRecord == null) {
                showNoAnswer();
            } else {
                showAnswer(doRecord.getUserchoose());
            }
        }
        if (doRecord != null) {
            // Outside exam mode the saved answer, the user's stored answer and the analysis are
            // all shown, and the options get locked.
            if (!examination) {
                showAnswer(doRecord.getUserchoose());
                // 显示用户的答案,为解析做出相关准备
                if (AppConstants.userAnswers.get("" + this.position) != null) {
                    subject_useranswer.setText(AppConstants.userAnswers.get("" + this.position).toString());
                    subject_optionview.showanswerUI(AppConstants.userAnswers.get("" + this.position).toString());
                }

                showAnalysis();

            } else {
                // In exam mode only the options are marked, using the stored user answer; the
                // analysis stays hidden.
                subject_optionview.showanswerUIForExam(AppConstants.userAnswers.get("" + this.position).toString());
                Log.d("changeExam", AppConstants.userAnswers.get("" + this.position).toString());
            }
        }
        subject_fl_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Runs the video-tab selection and then sets the same two choose states again explicitly,
     * before setting the tab labels. Text-analysis images are capped at a fixed 618 px, unlike the
     * screen-based width used for the stem.
     */
    @Override
    protected void initData() {
        super.initData();
        selectVideoAnalysisTab();
        // 设置文字解析的图片宽度
        subject_wzjx.setMaxImageWidth(618);
        subject_wzjx.setIsNotChange(true);// 不改变
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
        subjectTvxhxSpjx.setText("本题视频解析");
        subjectTvxhxZxdjx.setText("本题知识点解析");

    }

    @Override
    protected void initExtras() {
        super.initExtras();
        ll_root.setOnInfoListener(this);
    }

    /**
     * Hides the options entirely.
     */
    protected void hideOptionView() {
        subject_optionview.setVisibility(View.GONE);
    }

    /**
     * 转换数据
     *
     * @param subject
     * @return
     */
    private List<String> getOptions(Subject subject) {
        List<String> options = new ArrayList<String>();
        if (subject.getOptionA() != null && !subject.getOptionA().equals("") && !subject.getOptionA().equals("")) {
            options.add(subject.getOptionA());
        }
        if (subject.getOptionB() != null && !subject.getOptionB().equals("") && !subject.getOptionB().equals("")) {
            options.add(subject.getOptionB());
        }
        if (subject.getOptionC() != null && !subject.getOptionC().equals("") && !subject.getOptionC().equals("")) {
            options.add(subject.getOptionC());
        }
        if (subject.getOptionD() != null && !subject.getOptionD().equals("") && !subject.getOptionD().equals("")) {
            options.add(subject.getOptionD());
        }
        return options;
    }

    /*
     * 判断正确错误 用btn变色
     */
    public void showUserAnswer(List<String> answer) {
        answered = true;
        subject_show_answer.setVisibility(View.VISIBLE);
        StringBuffer tempAnswer = new StringBuffer();
        for (String str : answer) {
            tempAnswer.append(str);
        }
        String result = tempAnswer.toString();
        if (correctAnswer.equals(result)) {
            subject_useranswer_title.setVisibility(View.GONE);
            subject_useranswer.setVisibility(View.GONE);
        } else {
            subject_useranswer_title.setVisibility(View.VISIBLE);
            subject_useranswer.setText(result);
        }
        subject_optionview.showanswerUI(subject_optionview.getUserAnswer().toString());
    }

    /**
     * Shows a previously saved choice: it hides the correct-answer area and shows the user answer
     * with its title. Any string passed to `showanswerUI` is accepted as-is.
     */
    public void showAnswer(String result) {
        answered = true;
        subject_show_answer.setVisibility(View.GONE);
        subject_useranswer_title.setVisibility(View.VISIBLE);
        subject_useranswer.setText(result);
        subject_optionview.showanswerUI(result);
    }

    /**
     * Used when a question before the current index has no record. It hides all answer text and
     * marks the options with an empty answer.
     */
    public void showNoAnswer() {
        answered = true;
        subject_show_answer.setVisibility(View.GONE);
        subject_useranswer_title.setVisibility(View.GONE);
        subject_useranswer.setVisibility(View.GONE);
        subject_optionview.showanswerUI("");
    }

    /*
     * 显示解析
     */
    public void showAnalysis() {
        subject_optionview.setIsClickable(false);
        subject_show_analysis_w.setVisibility(View.VISIBLE);
        subject_show_analysis_s.setVisibility(View.VISIBLE);
        if (wrongExams || collection) {
            subject_bt_doSimilar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据是否有视频解析切换解析标签的显示
     */
    public void updateVideoTabs() {
        if (subject.getVideourlforSubject() == null || subject.getVideourlforSubject().equals("")) {
            subjectTvxhxSpjx.setVisibility(View.GONE);
            viewSpjx1.setVisibility(View.GONE);
            subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setchoosed(true);
        } else {
            subjectTvxhxSpjx.setVisibility(View.VISIBLE);
            viewSpjx1.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setchoosed(false);
            subjectTvxhxSpjx.setchoosed(true);
        }
    }

    @Override
    public void onOptionClick(List<String> options, int type) {
    }

    @Override
    public void OnTjdaClick() {
    }

    /**
     * 判断该题是否正确
     *
     * @return 正确为true，反之为false
     */
    public boolean isAnswerCorrect() {
        return subject_optionview.isRight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks the video tab as chosen and the knowledge-point tab as not chosen.
     */
    public void selectVideoAnalysisTab() {
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
    }

    /**
     * 视频解析
     */
    @OnClick(value = R.id.subject_tvxhx_spjx)
    public void spjx() {
        MobclickAgent.onEvent(getActivity(), "click30");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_本题解析");
        selectVideoAnalysisTab();
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int locationY = location[1];
        ((ExamDetailActivity) getActivity()).showVideo(locationY, position, 1);
    }

    @OnClick(value = R.id.subject_tvxhx_zsdjx)
    public void zhdjx() {
        MobclickAgent.onEvent(getActivity(), "click29");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_知识点");
        subjectTvxhxSpjx.setchoosed(false);
        subjectTvxhxZxdjx.setchoosed(true);
        // 通知知识点的解析
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int locationY = location[1];
        ((ExamDetailActivity) getActivity()).showVideo(locationY, position, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 同类再做
     */
    @OnClick(value = R.id.subject_bt_doSimilar)
    public void doSimilar() {
        MobclickAgent.onEvent(getActivity(), "click35");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题结果页_同类再做");

        Intent intent = new Intent(getActivity(),
                ExamDetailActivity.class);
        // 保存当前的做题记录，返回时恢复
        doRecords = AppConstants.doRecordList;
        intent.putExtra("isagain", true);
        intent.putExtra("isDoSimilar", true);//条件：同类再做
        intent.putExtra("knowledgePointId", subject.getKonwledgePointid());//条件：知识点

        startActivityForResult(intent, requestCode);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            LogUtils.log("subject_onActivityResult");
            AppConstants.doRecordList = doRecords;
        }
    }

    /**
     * 提交答案
     */
    @OnClick(value = R.id.subject_bt_tjda)
    public void OnClickTjda() {

        MobclickAgent.onEvent(getActivity(), "click24");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_提交答案");

        subject_optionview.OnTjdaClick();
    }

    public void showTjdaButton() {
        subject_bt_tjda.setVisibility(View.VISIBLE);
    }

    public void hideTjdaButton() {
        subject_bt_tjda.setVisibility(View.GONE);
    }

    @Override
    public boolean isIntercept() {
        if (subject_bt_tjda.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void onShow() {
        if (subject_bt_tjda.getVisibility() == View.VISIBLE) {
            OnClickTjda();
        }
    }


    /**
     * Writes the captured bitmap as a PNG to "al/screen_test.png" under external storage,
     * replacing any previous file. If the file can't be opened the error is printed and nothing is
     * written. The quality value 80 has no effect for lossless PNG. The stream is closed in
     * `finally` even when `compress` or `flush` fails.
     */
    public void saveScreenshot() {
        Bitmap bitmap = captureLayout(subject_ll_inner);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        if (fos != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bitmap height is the summed height of the first 2 children while the submit button is
     * visible, or else of up to the first 5. Example: child heights 300, 500 and 200 with the
     * button visible give `h` = 800. Each counted child gets a solid background: its own
     * `ColorDrawable` colour, or #f0f0f0 when it has none. Any other kind of background fails the
     * cast. `h` must be positive for `createBitmap`. The whole layout is drawn, but everything
     * below `h` is cut off, and RGB_565 keeps no transparency.
     */
    public Bitmap captureLayout(LinearLayout scrollView) {
        int h = 0;
        int childCount = scrollView.getChildCount();
        if (scrollView.getChildCount() > 5) {
            childCount = 5;
        }
        if (subject_bt_tjda.getVisibility() == View.VISIBLE) { //如果提交答案按钮显示的时候，只截取前两个
            for (int i = 0; i < 2; i++) {
                LogUtils.log("scrollView.getChildCount(){}", scrollView.getChildCount());
                ColorDrawable rootView = (ColorDrawable) scrollView.getChildAt(i).getBackground();
                int bgColor;
                if (rootView == null) {
                    bgColor = Color.parseColor("#f0f0f0");
                } else {
                    bgColor = rootView.getColor();
                }
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(bgColor);
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                LogUtils.log("scrollView.getChildCount(){}", scrollView.getChildCount());
                ColorDrawable rootView = (ColorDrawable) scrollView.getChildAt(i).getBackground();
                int bgColor;
                if (rootView == null) {
                    bgColor = Color.parseColor("#f0f0f0");
                } else {
                    bgColor = rootView.getColor();
                }
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(bgColor);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * On every scroll step, reports the video box's current screen Y to the host so it can move
     * the video along. The host must be an `ExamDetailActivityForKhzy`, or the cast throws.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        //视频区域相对屏幕顶部的距离
        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int locationY = location[1];
        ((ExamDetailActivityForKhzy) getActivity()).adjustVideoMargin(locationY);
    }

    /**
     * Single-choice (0) and true/false (2) use option style 1; multiple choice (1) uses style 2.
     * Any other type leaves the option view's style unchanged.
     */
    private void setOptionStyle(Subject subject) {
        switch (subject.getType()) {
            case 0: // 单选
                subject_optionview.setStyle(1);
                break;
            case 1: // 多选
                subject_optionview.setStyle(2);
                break;
            case 2: // 判断
                subject_optionview.setStyle(1);
                break;
        }
    }
}
