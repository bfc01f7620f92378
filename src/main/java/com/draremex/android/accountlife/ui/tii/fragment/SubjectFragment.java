/*
 * Shows one exam question. The question's Subject, its position and its mode flags are read from
 * the argument bundle, and its answer record is read from the shared AppConstants.currentDoRecords
 * list at that position. From these it fills the option view, title, correct answer and written
 * analysis. For positions already practised it shows the recorded or blank answer and the analysis
 * at once. Submit, similar-practice and video-tab clicks send analytics events and then call the
 * option view or the host activity. The host activity is cast to ExamDetailActivity for showVideo
 * and setVideoTop, so only that activity can host it. The fragment can also render its inner
 * layout to a PNG and switch its colors between night and day.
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
 * Receives ll_root's info callbacks and the scroll callbacks of subject_sv. Both listeners are
 * registered in the init methods below.
 */
public class SubjectFragment extends BaseExamFragment implements MyLayout.OnInfoListener, ScrollViewListener {
    /**
     * Set from the "subject" argument in initListeners, and read by almost every later method, so
     * those methods need initListeners to have run.
     */
    Subject subject;

    @Bind(R.id.subject_bt_doSimilar)
    Button subject_bt_doSimilar;

    @Bind(R.id.ll_root)
    MyLayout ll_root;

    @Bind(R.id.subject_sv)
    ObservableScrollView subject_sv;

    @Bind(R.id.subject_optionview)
    OptionView subject_optionview;

    @Bind(R.id.subject_title)
    TiikuDataView subject_title;

    @Bind(R.id.subject_wzjx)
    TiikuDataView subject_wzjx;

    @Bind(R.id.subject_rigntanswer)
    TextView subject_rigntanswer;

    @Bind(R.id.subject_number)
    TextView subject_number;

    @Bind(R.id.subject_show_answer)
    RelativeLayout subject_show_answer;

    @Bind(R.id.subject_show_analysis_w)
    LinearLayout subject_show_analysis_w;

    @Bind(R.id.subject_show_analysis_s)
    LinearLayout subject_show_analysis_s;

    @Bind(R.id.subject_useranswer_title)
    TextView subject_useranswer_title;

    @Bind(R.id.subject_useranswer)
    TextView subject_useranswer;

    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    @Bind(R.id.subject_fl_video_box)
    FrameLayout subject_fl_video_box;

    @Bind(R.id.subject_ll_inner)
    LinearLayout subject_ll_inner;

    @Bind(R.id.subject_tv_sc)
    TextView subject_tv_sc;


    @Bind(R.id.subject_bt_tjda)
    Button subject_bt_tjda;

    @Bind(R.id.view_sx)
    View viewSx;

    @Bind(R.id.exam_tv_wzjx)
    TextView examTvWzjx;

    @Bind(R.id.subject_tv_spjx_circie)
    TextView subjectTvSpjxCircie;

    @Bind(R.id.subject_tvxhx_spjx)
    Textview_xhx subjectTvxhxSpjx;

    @Bind(R.id.view_spjx1)
    View viewSpjx1;

    @Bind(R.id.subject_tvxhx_zsdjx)
    Textview_xhx subjectTvxhxZxdjx;



    /**
     * Set true by each of the three show-answer methods and never cleared here. isAnswered reports
     * it.
     */
    private boolean answered = false;
    private boolean isExamination = false;
    /**
     * Together with isCollection, this decides in showAnalysis whether the similar-practice button
     * is shown.
     */
    private boolean isWrongExams = false;
    private boolean isCollection = false;
	/**
	 * The shared record at this question's position. A null here means the user chose no answer.
	 */
	private DoRecord doRecord;
	/**
	 * The exact string that showAnswerFromOptions compares the joined selections against.
	 */
	private String correctAnswer;
	/**
	 * Zero-based index of the question, also used to look up its record in AppConstants.currentDoRecords.
	 */
	int position;
	/**
	 * The same value 3 is tested as a literal in onActivityResult.
	 */
	final int requestCode=3;
	/**
	 * Holds the shared record list captured in doSimilar, so it can be put back when the launched
	 * screen returns.
	 */
	private List<DoRecord> records=new ArrayList<DoRecord>();
	

	public boolean isAnswered() {
		return answered;
	}



    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container.
        View view=inflater.inflate(R.layout.layout_subject_fragment, null);
        return view;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The arguments must be present. "subject" and "number" are required, and the three flags
        // default to false when missing.
        Bundle arguments = getArguments();
        subject_sv.setScrollViewListener(this);
        subject=(Subject) arguments.get("subject");
        int doPracticeCount=arguments.getInt("index");
        position=arguments.getInt("number");
        isWrongExams=arguments.getBoolean("isWrongExams",false);
        isExamination=arguments.getBoolean("isExamination",false);
        isCollection=arguments.getBoolean("isCollection",false);
        // Indexes the shared list by position, so the list needs at least position+1 entries
        // before this fragment is created.
        doRecord=AppConstants.currentDoRecords.get(position);

        subject_optionview.setData(getActivity(),collectOptions(subject));
        subject_optionview.setOnOptionClickListener(getOptionClickListener());
        // Adding an int and then a String works left to right, so position 4 gives "5、" and not
        // "41、".
        subject_number.setText(position+1+"、");
        if(subject.getType()==3){
        }

        //设置显示方式
        setOptionStyle(subject);
        subject_title.setMovementMethod(LinkMovementMethod.getInstance());
        subject_title.setIsNotChange(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The title's images are capped at 87% of the screen width. On a 1080-pixel screen that is
        // 939.6, and the cast below truncates it to 939.
        double maxWidth = dm.widthPixels * 0.87;
        subject_title.setMaxImageWidth((int) maxWidth);
        subject_title.setImageClickable(true);
        subject_title.setText(subject.getTitle());
        // Two full-width spaces are put before the analysis to indent its first line.
        subject_wzjx.setText("　　"+subject.getAnalyse());
        subject_rigntanswer.setText(subject.getAnswer());
        subject_optionview.setRightanswer(subject.getAnswer().toString());
        correctAnswer=subject.getAnswer();
        // Only questions up to the practised count get their answer shown right away. For example,
        // position 2 with count 5 shows it, while a count of 0 shows nothing, even at position 0.
        if(position<=doPracticeCount&&doPracticeCount>0){
            // No record means the user skipped the question, so the blank form is shown instead of
            // an answer text.
            if(doRecord==null){
                //用户没有选择答案
                showBlankAnswer();
                showAnalysis();
            }else{
                //用户已经选择了答案
                showAnswerText(doRecord.getUserchoose());
                showAnalysis();
            }
        }
        
        subject_fl_video_box.setOnClickListener(new VideoBoxClickListener(this));


    }

    @Override
    protected void initData() {
        super.initData();
        selectVideoTab();
        // Unlike the title, the analysis images get a fixed cap of 618 pixels, whatever the screen
        // width.
        subject_wzjx.setMaxImageWidth(618);
        subject_wzjx.setIsNotChange(true);
        // Selects the video tab by default. updateVideoTabs may later switch the selection to the
        // knowledge-point tab.
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
        subjectTvxhxSpjx.setText("本题视频解析");
        subjectTvxhxZxdjx.setText("本题知识点解析");
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        // Registers this fragment as ll_root's info listener.
        ll_root.setOnInfoListener(this);
    }


    protected void hideOptions(){
        subject_optionview.setVisibility(View.GONE);
    }

    /**
     * Keeps options A to D in letter order and skips any that are null or empty. For example, A, B
     * and D filled with C empty gives a list of three: A, B, D.
     */
    private List<String> collectOptions(Subject subject){
        List<String> options=new ArrayList<String>();
        if(subject.getOptionA()!=null&&subject.getOptionA()!=""&&!subject.getOptionA().equals("")){
            options.add(subject.getOptionA());
        }
        if(subject.getOptionB()!=null&&subject.getOptionB()!=""&&!subject.getOptionB().equals("")){
            options.add(subject.getOptionB());
        }
        if(subject.getOptionC()!=null&&subject.getOptionC()!=""&&!subject.getOptionC().equals("")){
            options.add(subject.getOptionC());
        }
        if(subject.getOptionD()!=null&&subject.getOptionD()!=""&&!subject.getOptionD().equals("")){
            options.add(subject.getOptionD());
        }
        return options;
    }

    /**
     * Joins the selected options with no separator, so selections A then C become "AC". That
     * string must match correctAnswer exactly, including order. On a match the user-answer rows
     * are hidden. Otherwise the title is shown and the text set. The option view is then updated
     * from its own stored user answer, not from the options argument.
     */
    public void showAnswerFromOptions(List<String> options) {
        answered=true;
        subject_show_answer.setVisibility(View.VISIBLE);
        StringBuffer sb=new StringBuffer();
        for(String option:options){
            sb.append(option);
        }
        String answer=sb.toString();
        if(correctAnswer.equals(answer)){
            subject_useranswer_title.setVisibility(View.GONE);
            subject_useranswer.setVisibility(View.GONE);
        }else{
            subject_useranswer_title.setVisibility(View.VISIBLE);
            subject_useranswer.setText(answer);
        }

        subject_optionview.showanswerUI(subject_optionview.getUserAnswer().toString());
    }
    /**
     * Shows the answer area with opt as the user's answer and passes opt on to the option view.
     */
    public void showAnswerText(String opt){
        answered=true;
        //展示答案，显示当前小问题的对错
        subject_show_answer.setVisibility(View.VISIBLE);

        subject_useranswer_title.setVisibility(View.VISIBLE);
        subject_useranswer.setText(opt);

        subject_optionview.showanswerUI(opt);
    }
    /**
     * Passes an empty string to showanswerUI, which stands for "no choice made".
     */
    public void showBlankAnswer(){
        answered=true;
        //用户于未作答状态下出示答案
        subject_show_answer.setVisibility(View.VISIBLE);

        subject_useranswer_title.setVisibility(View.GONE);
        subject_useranswer.setVisibility(View.GONE);

        subject_optionview.showanswerUI("");
    }

    /**
     * Locks the options against further clicks and shows both analysis sections. The
     * similar-practice button appears only in wrong-question or collection mode. The video tabs
     * are refreshed last.
     */
    public void showAnalysis(){
        subject_optionview.setIsClickable(false);
        subject_show_analysis_w.setVisibility(View.VISIBLE);
        subject_show_analysis_s.setVisibility(View.VISIBLE);
        if(isWrongExams||isCollection){
            subject_bt_doSimilar.setVisibility(View.VISIBLE);
        }
        updateVideoTabs();
    }

    /**
     * With a non-empty video URL, both tabs are shown and the video tab is selected. Without one,
     * the video tab and its viewSpjx1 are hidden, and the knowledge-point tab is shown and
     * selected.
     */
    public void updateVideoTabs() {

        if (subject.getVideourlforSubject()!=null&&!subject.getVideourlforSubject().equals("")) {
            //本题有视频解析
            subjectTvxhxSpjx.setVisibility(View.VISIBLE);
            viewSpjx1.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setchoosed(false);
                subjectTvxhxSpjx.setchoosed(true);

        }else {
            subjectTvxhxSpjx.setVisibility(View.GONE);
            viewSpjx1.setVisibility(View.GONE);


                subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
                subjectTvxhxZxdjx.setchoosed(true);
           
        }

    }

    @Override
    public void onOptionClick(List<String> options,int clickPosition) {

    }

	@Override
	public void OnTjdaClick() {

	}

	/**
	 * The option view alone decides correctness, so this is only meaningful after an answer has
	 * been shown.
	 */
	public boolean isAnswerRight() {
        return  subject_optionview.isRight();

	}

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Marks the video tab as selected and clears the knowledge-point tab.
     */
    public void selectVideoTab() {
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
    }


    /**
     * Sends analytics events, selects the video tab, and asks the activity to show a video for
     * this question in mode 1. The video box's current top on screen is passed as the y position.
     */
    @OnClick(R.id.subject_tvxhx_spjx)
    public  void spjx(){
        MobclickAgent.onEvent(getActivity(), "click30");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_本题解析");
        selectVideoTab();
        int[] location=new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int y=location[1];
        ((ExamDetailActivity)getActivity()).showVideo(y,position,1);
    }

    /**
     * Works like spjx, but selects the knowledge-point tab and passes mode 2.
     */
    @OnClick(R.id.subject_tvxhx_zsdjx)
    public void zhdjx(){
        MobclickAgent.onEvent(getActivity(), "click29");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_视频_知识点");
        subjectTvxhxSpjx.setchoosed(false);
        subjectTvxhxZxdjx.setchoosed(true);
        int[] location=new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int y=location[1];
        ((ExamDetailActivity)getActivity()).showVideo(y,position,2);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @OnClick(R.id.subject_bt_doSimilar)
    public void doSimilar(){
        MobclickAgent.onEvent(getActivity(), "click35");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题结果页_同类再做");
        Intent intent=new Intent(getActivity(),ExamDetailActivity.class);
        // Keeps the current shared list before the new session starts. The restore only helps if
        // the launched screen replaces AppConstants.currentDoRecords; in-place changes to the same list
        // are not undone.
        records=AppConstants.currentDoRecords;
        intent.putExtra("isagain", true);
        intent.putExtra("isDoSimilar", true);
        intent.putExtra("knowledgePointId",subject.getKonwledgePointid());
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==3){
            LogUtils.log("subject_onActivityResult");
            AppConstants.currentDoRecords=records;
        }
    }

    @OnClick(R.id.subject_bt_tjda)
    public void OnClickTjda(){
        MobclickAgent.onEvent(getActivity(), "click24");
        AnalyticsTracker.getInstance().trackEvent(getActivity(), "做题页_提交答案");
        subject_optionview.OnTjdaClick();
    }

    public void showSubmitButton(){
        subject_bt_tjda.setVisibility(View.VISIBLE);
    }

    public void hideSubmitButton(){
        subject_bt_tjda.setVisibility(View.GONE);
    }



    /**
     * Reports true while the submit button is visible.
     */
    @Override
    public boolean isIntercept() {
        if(subject_bt_tjda.getVisibility()==View.VISIBLE){
            return true;
        }
        return false;
    }

    @Override
    public void onShow() {
        if(subject_bt_tjda.getVisibility()==View.VISIBLE){
            OnClickTjda();
        }
    }

    /**
     * 截屏
     */
    public void saveScreenshot() {

        Bitmap bitmap = captureLayout(subject_ll_inner);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if(fos != null) {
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
     * The bitmap height is the sum of the first children's heights. When the submit button is
     * visible, two children are summed. Otherwise it is up to five. For example, children of 200
     * and 300 pixels with submit visible give a height of 500. Each summed child's background is
     * set to a solid color, taken from its ColorDrawable or #f0f0f0 when it has none.
     */
    public Bitmap captureLayout(LinearLayout  scrollView) {
        int h = 0;
        int count =  scrollView.getChildCount();
        // Caps the children summed in the non-submit branch at five, however many the layout
        // holds.
        if(count>5){
            count=5;
        }
        // Sum the heights of the captured children
        if (subject_bt_tjda.getVisibility() == View.VISIBLE) {
            for (int i = 0; i<2; i++) {
                LogUtils.log("scrollView.getChildCount(){}",scrollView.getChildCount());
                ColorDrawable differentviewsBackground=(ColorDrawable)scrollView.getChildAt(i).getBackground();
                int colorforSetReallyBackground;
                if(differentviewsBackground==null){
                    colorforSetReallyBackground=Color.parseColor("#f0f0f0");
                }else {
                    colorforSetReallyBackground =differentviewsBackground.getColor();
                }
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(colorforSetReallyBackground);





            }
        } else {
            for (int i = 0; i<count; i++) {
                LogUtils.log("scrollView.getChildCount(){}",scrollView.getChildCount());
                ColorDrawable differentviewsBackground=(ColorDrawable)scrollView.getChildAt(i).getBackground();
                int colorforSetReallyBackground;
                if(differentviewsBackground==null){
                    colorforSetReallyBackground=Color.parseColor("#f0f0f0");
                }else {
                    colorforSetReallyBackground =differentviewsBackground.getColor();
                }
                h += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(colorforSetReallyBackground);
            }
        }



        //Create bitmap, setting the height is the complete long screen
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The whole layout is drawn, but anything below the summed height falls outside the bitmap
        // and is clipped.
        scrollView.draw(canvas);
        return bitmap;
    }
    /**
     * On every scroll, the video box's current top on screen is passed to the host activity.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        int[] location=new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int videoTop=location[1];
       ((ExamDetailActivity)getActivity()).setVideoTop(videoTop);
    }

    /**
     * Types 0 and 2 use style 1, and type 1 uses style 2. Any other type, such as 3, leaves the
     * option view's style unchanged.
     */
    private void setOptionStyle(Subject subject) {
        switch (subject.getType()){
            case 0:
                    subject_optionview.setStyle(1);
                break;

            case 1:
                subject_optionview.setStyle(2);
                break;
            case 2:
                    subject_optionview.setStyle(1);
                break;
        }
    }


    /**
     * Switches the option view to night mode and sets dark colors on the root, title bar, number,
     * title text, submit button and written analysis.
     */
    public void applyNightMode(){
        subject_optionview.ChangeNightMode();
        ll_root.setBackgroundColor(getResources().getColor(R.color.color_303332));
        ll_title.setBackgroundColor(getResources().getColor(R.color.color_202523));
        subject_number.setTextColor(getResources().getColor(R.color.color_888888));
        subject_title.setTextColor(getResources().getColor(R.color.color_888888));
        subject_bt_tjda.setTextColor(getResources().getColor(R.color.color_888888));
        subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_146348));
        subject_show_analysis_w.setBackgroundColor(getResources().getColor(R.color.color_202523));
    }

    /**
     * Mirrors applyNightMode for the same views with the day colors.
     */
    public void applyDayMode(){
        subject_optionview.ChangeDayMode(); ll_root.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
        ll_title.setBackgroundColor(getResources().getColor(R.color.white));
        subject_number.setTextColor(getResources().getColor(R.color.black));
        subject_title.setTextColor(getResources().getColor(R.color.black));
        subject_bt_tjda.setTextColor(getResources().getColor(R.color.white));
        subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
        subject_show_analysis_w.setBackgroundColor(getResources().getColor(R.color.white));
    }


}
