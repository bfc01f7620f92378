/*
 * Shows one exam question per page in a swipeable pager and lets the user favorite questions,
 * delete them from the error book, open an answer sheet, and change font size or day/night skin.
 * Intent extras read in initData decide whether questions come from the server through the
 * presenter or from a cached store. The presenter answers through the contract callbacks, which
 * replace currentExams and redraw. lastPosition tracks the visible page and is the index that
 * favoriting, deleting and event handlers act on. A self-reposting runnable counts the time shown
 * in tvTime, and leaving saves progress through the presenter before finishing.
 */
package com.draremex.yijian.exam.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.adapter.ExamDetailAdapterForLib;
import com.draremex.yijian.exam.bean.ExamCollectEventBean;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordVo;
import com.draremex.yijian.exam.bean.ExamStatisticsInfo;
import com.draremex.yijian.exam.bean.PaperExamVo;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.TouchViewpager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract plus page-change, click, reload and pager-touch
 * listeners, so all of these callbacks land on this one instance.
 */
public class ExamLibDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ExamLibFunctionContract.View, DefaultCommonView.ReloadClickListener, TouchViewpager.OnViewPagerTouchEvent {
    private ExamLibFunctionPresenter mPresenter;
    @Bind(R.id.vp_exam)
    TouchViewpager vpExam;
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right_button)
    ImageView moreIv;
    @Bind(R.id.iv_center_button)
    ImageView ivCenterButton;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.rl_content_root_box)
    RelativeLayout rlContentRootBox;
    @Bind(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.iv_error_delete)
    ImageView ivErrorDelete;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    private String enter_type;//进入做题页面的类型
    /**
     * Set false when a drag starts and true once the pager settles or goes idle;
     * onPageScrollStateChanged reads it.
     */
    boolean misScrolled;//是否滑动过，用于在最后一题时判断是否跳转答题卡
    /**
     * The current question list; presenter callbacks replace the reference outright, and it is
     * indexed by lastPosition.
     */
    private ArrayList<ExamLib> currentExams = new ArrayList<>();
    private ExamDetailAdapterForLib examDetailAdapter;
    private int outlineId;
    private int categoryId;
    private int subjectId;
    /**
     * Index of the page last selected. Favoriting, deleting and the favorite event handler all
     * read the question at this index, and deleteErrorSuccess clamps it after a removal.
     */
    private int lastPosition = 0;
    /**
     * Mirrors the favorite flag of the question at lastPosition and decides whether the star
     * button collects or cancels.
     */
    private boolean isFavorite;
    private int recordId;//考试ID 用于查找考试记录
    private String outlineName;
    private Dialog startDialog;
    private Dialog waitDialog;
    private Dialog lightDialog;
    private boolean dayExamFinished;
    /**
     * Starts at 0, is set from the intent by initDoExamMode, and may later be overwritten by
     * returnDoChapterMode.
     */
    private int mDoExamMode;//做题模式
    private boolean mSingleChoiceShowAnswer;
    /**
     * Time of the previous delayShowNextQuestion call, used to cancel a jump that is still
     * pending.
     */
    private long mLastClickTime;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_lib_detail;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ivCenterButton.setOnClickListener(this);
        moreIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ivErrorDelete.setOnClickListener(this);
        default_common_view.setReloadClickListener(this);
        vpExam.setOnViewPagerTouchEventListener(this);
        tvTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration comes before any presenter work, so events posted while loading reach this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new ExamLibFunctionPresenter(this, this, ExamLibFunctionRepository.getInstance(this));
        enter_type = getIntent().getStringExtra("exam_type");
        doExamType = getIntent().getIntExtra("type", 0);
        tag = getIntent().getIntExtra("tag", 0);
        browseMode = getIntent().getIntExtra("browse_mode", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        outlineId = getIntent().getIntExtra("outline_id", 0);
        recordId = getIntent().getIntExtra("record_id", 0);
        outlineName = getIntent().getStringExtra("outline_name");
        dayExamFinished = getIntent().getBooleanExtra("DAY_EXAM_FINISHED", false);
        // The adapter is created and attached empty; it receives the question list later through
        // setExamDetailAdapterData.
        examDetailAdapter = new ExamDetailAdapterForLib(getSupportFragmentManager(), this);
        vpExam.addOnPageChangeListener(this);
        vpExam.setAdapter(examDetailAdapter);
        initDoExamMode();
        if (enter_type.equals("exam_lib_enter")) {
            //考试习题进入，需重新上服务器请求数据
            refreshData();
        } else {
            //其它页面进入
            mPresenter.getExamDataLibStore();//获取习题库的考试缓存数据（习题库）
            // The clear comes after the read above, so the cached list is fetched before the store
            // is emptied; the views are then set up from that list.
            mPresenter.clearExamDataLibStore();//清除习题库的考试缓存数据（习题库）
            initDataInformation();
            initCollection();
        }
    }

    /**
     * doExamType 1 or 2 gives mode 1, and browseMode 1 or 2 then overrides it with mode 2. For
     * example, type 1 with browseMode 2 ends as mode 2, and any other combination leaves the field
     * unchanged.
     */
    private void initDoExamMode() {
        if (doExamType == 1 || doExamType == 2) {
            mDoExamMode = 1;
        }

        if (browseMode == 2 || browseMode == 1) {
            mDoExamMode = 2;
        }
    }

    private void initLightSensor() {
        mPresenter.startLightSensorManager();
    }

    private void initCollection() {
        // Returns without touching the button when the list is empty or the current question has
        // no analysis data, so the star keeps whatever image it had.
        if (currentExams == null || currentExams.size() <= 0 || currentExams.get(lastPosition) == null || currentExams.get(lastPosition).analysisVo == null) {
            return;
        }
        isFavorite = currentExams.get(lastPosition).analysisVo.favorite;
        showCollectionButton(isFavorite);
    }

    private void refreshData() {
        mPresenter.getExamDataForServer(doExamType, categoryId, subjectId, outlineId, recordId);
    }

    /**
     * These helpers swap between the placeholder view and the question content box; only one of
     * the two is visible at a time.
     */
    private void showLoading() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        rlContentRootBox.setVisibility(View.GONE);
    }

    private void showDati() {
        default_common_view.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        rlContentRootBox.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        rlContentRootBox.setVisibility(View.GONE);
    }

    /**
     * Holds the activity only through a weak reference, so a queued delayed message does not keep
     * a finished activity alive; if the activity is gone, the message is dropped.
     */
    private static class ThisHandler extends Handler {
        private WeakReference<ExamLibDetailActivity> wrActivity;

        public ThisHandler(ExamLibDetailActivity activity) {
            this.wrActivity = new WeakReference<ExamLibDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamLibDetailActivity activity = wrActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 0 is the only one sent, and it comes from delayShowNextQuestion.
                    case 0:
                        activity.showNextQuestion();
                        break;
                }
            }
        }
    }

    /**
     * 延迟跳到下一题的提问
     */
    public void delayShowNextQuestion() {
        //如果在300ms之内再次点击，取消之前的延迟跳转
        if (System.currentTimeMillis() - mLastClickTime < 300) {
            // removeCallbacksAndMessages(null) clears every pending message on this handler. Taps
            // at 0 ms and 200 ms cancel the first jump and leave a single jump at 500 ms; a tap
            // 400 ms after the last one schedules its own jump normally.
            myHandler.removeCallbacksAndMessages(null);
        }
        mLastClickTime = System.currentTimeMillis();
        // Schedules message 0 for 300 ms later, and the handler then calls showNextQuestion.
        myHandler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onReloadClick() {
        refreshData();
    }

    @Override
    public void onTouchLeft() {

    }

    /**
     * Moves one page forward, or opens the answer sheet when already on the final page. With 10
     * questions, page 3 goes to 4 and page 9 opens the sheet.
     */
    public void showNextQuestion() {
        int currentItem = vpExam.getCurrentItem();
        if (currentExams != null && currentItem < currentExams.size() - 1) {
            vpExam.setCurrentItem(++currentItem);
        } else if (currentExams != null && currentItem == currentExams.size() - 1) {
            doSheet();
        }
    }

    private void showErrorDelete() {
        ivErrorDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化页面的数据
     */
    private void initDataInformation() {
        // Runs on the cached-data path. browseMode 1 first asks the presenter for the error
        // subset, browseMode 2 uses the list as it is, and browseMode 0 gives the adapter no data
        // here.
        showAnswerSheetAndCollectionView();
        showExamDetailTitle();
        if (browseMode == 1) {
            mPresenter.getErrorData(currentExams);
            setExamDetailAdapterData();
            vpExam.setCurrentItem(0);
        } else if (browseMode == 2) {
            setExamDetailAdapterData();
            vpExam.setCurrentItem(0);
        }
    }

    /**
     * The adapter is recreated only if it is missing; its mode flags are set before the list and
     * outline name are handed over.
     */
    private void setExamDetailAdapterData() {
        if (examDetailAdapter == null) {
            examDetailAdapter = new ExamDetailAdapterForLib(getSupportFragmentManager(), this);
        }
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowseMode(browseMode);
        examDetailAdapter.setSingleChoiceShowAnswer(mSingleChoiceShowAnswer);
        examDetailAdapter.setDoExamMode(mDoExamMode);
        examDetailAdapter.setDatas(currentExams);
        examDetailAdapter.setVideoName(outlineName);
        examDetailAdapter.setOrm(orm);
    }

    @Override
    protected void initView() {
        // The first-use tip appears until the user has dismissed it once, and the light sensor
        // starts until its own tip has been seen.
        mPresenter.changeStatusBar();
        if (!spUtil.getDialogTip()) {
            showExitDialog();
        }
        if (!spUtil.getLightSensor()) {
            initLightSensor();
        }
    }

    /**
     * 首次进入时的提示弹框
     */
    private void showExitDialog() {
        // Built once and reused; both cancelling and tapping the layout record that the tip was
        // seen, so it does not appear again.
        if (startDialog == null) {
            startDialog = new Dialog(this, R.style.public_dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_tip, null);
            startDialog.setCanceledOnTouchOutside(true);
            startDialog.setContentView(view);
            startDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    spUtil.setDialogTip(true);
                }
            });
            Window dialogWin = startDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWin.getAttributes();
            // The window is made full-screen so the tip covers the whole page.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWin.setAttributes(lp);
            view.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    spUtil.setDialogTip(true);
                    startDialog.dismiss();
                }
            });
        }
        VdsAgent.showDialog(startDialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Saved before the early return below, so lastPosition always follows the visible page
        // even when the question lacks analysis data.
        lastPosition = position;
        if (currentExams == null || currentExams.get(position) == null || currentExams.get(position).analysisVo == null) {
            return;
        }
        // Refreshes the star for the newly shown question.
        isFavorite = currentExams.get(lastPosition).analysisVo.favorite;
        showCollectionButton(isFavorite);
    }

    /**
     * 此方法是在状态改变的时候调用，其中state这个参数有三种状态（0，1，2）。state==1时表示正在拖动，
     * state==2时表示正在滑向目标页，state==0时表示空闲。
     * 当页面开始滑动的时候，三种状态的变化顺序为（1，2，0）。
     * 停在最后一题且未滑动过时跳转答题卡（类型6除外）。
     *
     * @param state 滑动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that changes pages goes 1, 2, 0, so misScrolled is true at idle and nothing
        // happens. A drag against the end of the last page goes 1 then 0, so misScrolled is still
        // false and the answer sheet opens, except for type 6.
        switch (state) {
            case 0:

                if (vpExam.getCurrentItem() == vpExam.getAdapter().getCount() - 1 && !misScrolled) {
                    if (doExamType == 6) {
                        break;
                    }
                    toAnswerSheetActivity();
                }
                // Set after the idle check, so a later idle without a new drag does not trigger
                // the sheet again.
                misScrolled = true;
                break;
            case 1:
                misScrolled = false;
                break;
            case 2:
                misScrolled = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume here and pause in onPause are reported to the analytics agent as a pair.
        MobclickAgent.onResume(this);
    }

    /**
     * Picks one of four icons from the favorite flag and the day/night skin flag.
     */
    private void showCollectionButton(boolean show) {
        if (show) {
            if (spUtil.isDefaultSkin()) {
                ivCollection.setImageResource(R.drawable.exam_detail_titlebar_collectioned_btn_bg);
            } else {
                ivCollection.setImageResource(R.drawable.exam_detail_titlebar_collectioned_btn_bg_night);
            }
        } else {
            if (spUtil.isDefaultSkin()) {
                ivCollection.setImageResource(R.drawable.exam_detail_titlebar_collection_btn_bg);
            } else {
                ivCollection.setImageResource(R.drawable.exam_detail_titlebar_collection_btn_bg_night);
            }
        }
    }

    /**
     * Set while the wait dialog is open; the ticker keeps reposting, but the counter stays frozen.
     */
    private boolean timeStop;//监听时间是否暂停
    /**
     * Shows the current value, schedules itself one second later, then adds one unless paused.
     * Starting from 30, it displays 30 at once and 31 a second later, and it runs until stopTime
     * removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(ExamUtil.examRemainingTimeFormat(remainingTime));
            timeHandler.postDelayed(this, 1000);//一秒执行一次
            if (!timeStop) {
                remainingTime++;
            }
        }
    };

    /**
     * 显示时间
     */
    public void showTime(int examTime) {
        // Makes the time row visible and starts counting from examTime.
        llContent.setVisibility(View.VISIBLE);
        this.remainingTime = examTime;
        timeHandler.post(runnable);
    }

    /**
     * Only posts the timer runnable and handles no messages of its own.
     */
    private static class TimeHandler extends Handler {
        private WeakReference<ExamLibDetailActivity> wrActivity;

        public TimeHandler(ExamLibDetailActivity activity) {
            this.wrActivity = new WeakReference<ExamLibDetailActivity>(activity);
        }
    }

    /**
     * Both handlers are created along with the activity, so they use the looper of the thread that
     * builds it.
     */
    private ThisHandler myHandler = new ThisHandler(this);
    private TimeHandler timeHandler = new TimeHandler(this);

    /**
     * 暂停计时
     */
    public void stopTime() {
        // Removes every pending post of the ticker, which both stops display updates and ends the
        // loop.
        timeHandler.removeCallbacks(runnable);
    }

    /**
     * The counter shown in tvTime. The ticker counts it upward, and it is passed to the presenter
     * when saving and to the answer sheet as EXAM_TIME.
     */
    private int remainingTime = 0;

    /**
     * Restores a practice record. currPageNo is 1-based, so 5 opens page index 4, and 0 or less
     * opens the first page. The clock starts from doneTime except in browse mode.
     */
    private void setExamData(ExamRecordVo vo) {
        if (vo != null) {
            recordId = vo.recordId;
            //已做页数
            if (vo.currPageNo > 0) {
                vpExam.setCurrentItem(vo.currPageNo - 1);
            } else {
                vpExam.setCurrentItem(0);
            }
            //非浏览模式才显示时间
            if (!ExamUtil.isBrowseMode(browseMode)) {
                showTime(vo.doneTime);
            }
        } else {
            vpExam.setCurrentItem(0);
        }
    }

    /**
     * Restores the page of a paper record the same way. Status 4 restarts the clock at 0 and any
     * other status continues from doneTime; this path shows the clock regardless of browse mode.
     */
    private void setTrueExamData(PaperExamVo.PaperRecordVo vo) {
        if (vo != null) {
            //已做页数
            if (vo.currPageNo > 0) {
                vpExam.setCurrentItem(vo.currPageNo - 1);
            } else {
                vpExam.setCurrentItem(0);
            }
            if (vo.status == 4) {
                showTime(0);
            } else {
                showTime(vo.doneTime);
            }

        } else {
            vpExam.setCurrentItem(0);
        }
    }

    /**
     * Server-data path: reveals the buttons, title and content, then feeds the adapter the list
     * just returned.
     */
    private void initAdapter() {
        //显示交答卷和收藏两个按钮
        showAnswerSheetAndCollectionView();
        showExamDetailTitle();
        showContentBox();
        setExamDetailAdapterData();
    }

    /**
     * 显示页面主题内容
     */
    private void showContentBox() {
        rlContentRootBox.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题
     */
    private void showExamDetailTitle() {
        // Only makes the menu button visible.
        moreIv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示交答卷和收藏两个按钮
     */
    private void showAnswerSheetAndCollectionView() {
        //类型6不显示答题卡按钮
        if (doExamType != 6) {
            ivCenterButton.setVisibility(View.VISIBLE);
        }
        ivCollection.setVisibility(View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each button id maps to one action; tapping the time text opens the wait dialog and
        // pauses the counter.
        switch (v.getId()) {
            case R.id.iv_left_button:
                showShowExitDialog();
                break;
            case R.id.tv_time:
                showWaitDialog();
                timeStop = true;
                break;
            case R.id.iv_right_button:
                mPresenter.showMenuView();
                break;
            case R.id.iv_collection:                             //收藏
                doCollection();
                break;
            case R.id.iv_center_button:                          //跳转答题卡页面
                doSheet();
                break;
            case R.id.iv_error_delete:                                //删除试题
                deleteExamFromErrorBook();
                break;
        }
    }

    /**
     * 收藏操作
     */
    private void doCollection() {
        // The request goes to the server; the button and the local flag change only in
        // collectionSuccess or collectionCancelSuccess.
        if (currentExams == null || currentExams.get(lastPosition) == null) {
            return;
        }
        ExamLib examLib = currentExams.get(lastPosition);
        int questionId = examLib.examQuestionId;
        // Material questions also send their material id, and all other questions send 0.
        int materialId = 0;
        if (examLib.isMaterial) {
            materialId = examLib.materiaId;
        }
        if (!isFavorite) {
            mPresenter.collectionExamForServer(questionId, materialId);
        } else {
            mPresenter.collectionCancelExamForServer(questionId, materialId);
        }
    }

    /**
     * 删除错题
     */
    private void deleteExamFromErrorBook() {
        // The confirmation cannot be cancelled by touch; the delete request is sent only on
        // confirm and reads the question at lastPosition at that moment.
        CustomDialog customDialog = new CustomDialog.Builder()
                .title(R.string.exam_detail_delete_error_title)
                .content(R.string.exam_detail_delete_error_content)
                .confirmContent(R.string.exam_detail_exit_confirm)
                .cancelContent(R.string.exam_detail_exit_cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (currentExams == null || currentExams.size() <= 0 || currentExams.get(lastPosition) == null) {
                            return;
                        }
                        if (currentExams.get(lastPosition).isMaterial) {
                            mPresenter.deleteErrorExamForServer(currentExams.get(lastPosition).examQuestionId, currentExams.get(lastPosition).materiaId);
                        } else {
                            mPresenter.deleteErrorExamForServer(currentExams.get(lastPosition).examQuestionId, 0);
                        }
                    }
                }).build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both branches show the dialog; the type check routes a support DialogFragment through
        // the tracking agent's wrapper.
        if (!(customDialog instanceof DialogFragment)) {
            customDialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) customDialog, fragmentManager, null);
        }
    }

    /**
     * 保持考试记录数据
     */
    private void saveExamRecordData() {
        // Order matters: the clock stops first so the saved time is final, then progress and last
        // practice are saved, and finishing comes last.
        stopTime();
        continueExam();
        saveExamLastPractice();
        finishThis();
    }

    private void saveExamLastPractice() {
        // A tag of 1 skips recording the last practice and the refresh event.
        if (tag == 1) {
            return;
        }
        mPresenter.saveExamLastPractice(currentExams, outlineId, outlineName, subjectId, doExamType, enter_type, mDoExamMode);
        EventBus.getDefault().post("refresh_exam_last_practice"); //刷新最近练习记录
    }

    private void changeSkin() {
        initCollection();
        EventBus.getDefault().post("refresh_skin");//通知刷新皮肤
    }

    /**
     * Highlights the label for the stored font size and greys the other two; an unrecognised value
     * leaves all colours unchanged.
     */
    private void setSmallStyle(TextView tvSmall, TextView tvMiddle, TextView tvLarge) {
        String font = spUtil.getFontSize();
        if ("small".equals(font)) {
            tvSmall.setTextColor(getResources().getColor(R.color.exam_detail_type_bg_color));
            tvMiddle.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
            tvLarge.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
        } else if ("middle".equals(font)) {
            tvMiddle.setTextColor(getResources().getColor(R.color.exam_detail_type_bg_color));
            tvSmall.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
            tvLarge.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
        } else if ("large".equals(font)) {
            tvLarge.setTextColor(getResources().getColor(R.color.exam_detail_type_bg_color));
            tvMiddle.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
            tvSmall.setTextColor(getResources().getColor(R.color.exam_detail_menu_normal_text_color));
        }
    }

    /**
     * 跳转答题卡页面
     */
    private void doSheet() {
        mPresenter.toAnswerSheetActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used in toAnswerSheetActivity. SELECT_PAGE picks the page
        // to scroll to with animation and defaults to the first page.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("SELECT_PAGE", 0);
            vpExam.setCurrentItem(position, true);
        }
    }

    /**
     * 继续考试，保存当前考试的数据
     */
    private void continueExam() {
        // Nothing is saved when the daily exam is already finished.
        if (dayExamFinished) {
            return;
        }
        // Types 1 and 2 go to doTrueAssignment and differ only in the fixed code passed; every
        // other type saves through doAssignment with the record id.
        if (doExamType == 1) {
            mPresenter.doTrueAssignment(currentExams, 0, 1, spUtil.getUid(), 1023, remainingTime, this, 0);
        } else if (doExamType == 2) {
            mPresenter.doTrueAssignment(currentExams, 0, 1, spUtil.getUid(), 1025, remainingTime, this, 0);
        } else {
            mPresenter.doAssignment(currentExams, 101, this, doExamType, 0, remainingTime, recordId);
        }

    }

    private void showExamExitDialog() {
        CustomDialog customDialog = new CustomDialog.Builder()
                .title(R.string.exam_detail_exit_title)
                .content(R.string.exam_detail_exit_content)
                .confirmContent(R.string.exam_detail_exit_confirm)
                .cancelContent(R.string.exam_detail_exit_cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        saveExamRecordData();
                    }
                }).build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!(customDialog instanceof DialogFragment)) {
            customDialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) customDialog, fragmentManager, null);
        }

    }

    /**
     * Built once; tapping the dialog or cancelling it resumes the counter by clearing timeStop.
     */
    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new Dialog(this, R.style.public_dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_wait, null);
            waitDialog.setContentView(view);
            waitDialog.setCanceledOnTouchOutside(true);
            waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    timeStop = false;
                    waitDialog.dismiss();
                }
            });
            Window dialogWin = waitDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWin.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWin.setAttributes(lp);
            view.findViewById(R.id.ll_wait).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    timeStop = false;
                    waitDialog.dismiss();
                }
            });
        }
        VdsAgent.showDialog(waitDialog);
    }

    /**
     * 保持习题库考试数据
     */
    private void saveExamDataLib() {
        mPresenter.saveExamDataLib(currentExams);
    }

    private void finishThis() {
        finish();
    }

    /**
     * Cannot be closed by touching outside. Its button or a cancel marks the tip as seen, and the
     * button also opens the menu.
     */
    private void showLightDialog() {
        if (lightDialog == null) {
            lightDialog = new Dialog(this, R.style.public_dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_light_tip, null);
            lightDialog.setCanceledOnTouchOutside(false);
            lightDialog.setContentView(view);
            lightDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    spUtil.setLightSensor(true);
                }
            });
            Window dialogWin = lightDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWin.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWin.setAttributes(lp);
            view.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //设置不再提醒
                    spUtil.setLightSensor(true);
                    lightDialog.dismiss();
                    if (mPresenter != null) {
                        mPresenter.showMenuView();
                    }
                }
            });
        }
        VdsAgent.showDialog(lightDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit flow as the back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showShowExitDialog();
            return true;
        } else {
            //其他按键交给父类处理
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Self-study mode leaves at once, recording last practice only when not browsing. Type 7 or an
     * empty list leaves without saving, and anything else asks for confirmation and saves the
     * record before leaving.
     */
    private void showShowExitDialog() {
        //自学模式直接退出，其余有题目时弹框确认退出
        if (ExamUtil.isSelfStudyMode(mDoExamMode)) {
            if (browseMode == 0) {
                saveExamLastPractice();
            }
            finishThis();
        } else if (doExamType == 7 || currentExams.size() == 0) {
            finishThis();
        } else {
            showExamExitDialog();
        }
    }

    @Override
    public void showNoNetworkView() {
        showNoNetwork();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getResources().getString(R.string.public_network_error_text));
    }

    @Override
    public void showNetWorkErrorView() {
        showNetworkError();
    }

    @Override
    public void showDaTiView() {
        showDati();
    }

    @Override
    public void returnExamData(ArrayList<ExamLib> examLibs) {
        // The adapter is filled here; the page position is restored separately by returnExamRecord
        // or returnTrueExamRecord.
        currentExams = examLibs;
        initAdapter();
    }

    @Override
    public void returnExamRecord(ExamRecordVo examRecordVo) {
        setExamData(examRecordVo);
    }

    @Override
    public void returnTrueExamRecord(PaperExamVo.PaperRecordVo paperRecordVo) {
        setTrueExamData(paperRecordVo);
    }

    @Override
    public void showCollectionView(ArrayList<ExamLib> examLibs) {
        currentExams = examLibs;
        initCollection();
    }

    @Override
    public void refreshExamDataAdapter(ArrayList<ExamLib> examLibs) {
        currentExams = examLibs;
        if (examDetailAdapter != null) {
            examDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleteErrorButton() {
        showErrorDelete();
    }

    /**
     * The empty state hides both the placeholder and the content and shows the no-exam panel.
     */
    @Override
    public void showEmptyView() {
        default_common_view.setVisibility(View.GONE);
        rlContentRootBox.setVisibility(View.GONE);
        ll_no_exam.setVisibility(View.VISIBLE);
    }

    @Bind(R.id.ll_no_exam)
    LinearLayout ll_no_exam;

    @Override
    public void collectionErrorToast() {
        ToastUtil.toastShowCenter(this, "收藏失败");
    }

    @Override
    public void collectionCancelErrorToast() {
        ToastUtil.toastShowCenter(this, "取消收藏失败");
    }

    @Override
    public void collectionSuccess() {
        // Both the icon and the question's own flag are updated, so coming back to this page later
        // shows the right favorite state.
        showCollectionButton(true);//刷新按钮状态
        isFavorite = true;
        ToastUtil.toastShowCenter(this, "已收藏");
        if (currentExams != null && currentExams.get(lastPosition) != null && currentExams.get(lastPosition).analysisVo != null) {
            currentExams.get(lastPosition).analysisVo.favorite = true;
        }
    }

    @Override
    public void collectionCancelSuccess() {
        showCollectionButton(false);//刷新按钮状态
        isFavorite = false;
        ToastUtil.toastShowCenter(this, "已取消收藏");
        if (currentExams != null && currentExams.get(lastPosition) != null && currentExams.get(lastPosition).analysisVo != null) {
            currentExams.get(lastPosition).analysisVo.favorite = false;
        }
    }

    @Override
    public void deleteErrorSuccess() {
        // Removes the current question locally once the server confirms. With 5 questions and
        // lastPosition 4, removal leaves 4 and lastPosition is clamped to 3; removing the only
        // remaining question closes the screen.
        if (currentExams != null) {
            currentExams.remove(lastPosition);
            ToastUtil.toastShowCenter(this, "删除成功");
            EventBus.getDefault().post("refresh_error_book");//通知刷新错题本
            if (currentExams != null && currentExams.size() == 0) {
                finishThis();
            } else {
                if (lastPosition >= currentExams.size()) {
                    lastPosition = currentExams.size() - 1;
                }
                examDetailAdapter.setDatas(currentExams);
                initCollection();
            }
        }
    }

    @Override
    public void deleteErrorFailToast() {
        ToastUtil.toastShowCenter(this, "删除失败");
    }

    @Override
    public void showDaySkin() {
        // The skin flag is stored before changeSkin, so the collection icon is redrawn for the new
        // skin.
        spUtil.setDefaultSkin(true);
        changeSkin();
    }

    @Override
    public void showNightSkin() {
        spUtil.setDefaultSkin(false);
        changeSkin();
    }

    @Override
    public void toAnswerSheetActivity() {
        // The list is stored before leaving so the answer sheet can read it; the chosen page
        // returns in onActivityResult under code 101.
        saveExamDataLib();  //存习题库（做完之后再清除）
        Intent intent = new Intent(this, AnswerSheetForLibActivity.class);
        intent.putExtra("outline_id", outlineId);
        intent.putExtra("outline_name", outlineName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("EXAM_TIME", remainingTime);
        intent.putExtra("exam_type", enter_type);
        intent.putExtra("type", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        intent.putExtra("DO_EXAM_MODE", mDoExamMode);
        intent.putExtra("record_id", recordId);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showMenuView() {
        View contentView = View.inflate(this, R.layout.menu_exam, null);
        // Popup width comes from a dimension, and offsetX aligns the popup's right edge with the
        // navigation bar's: a 1080 px bar and a 360 px popup give 720.
        int width = getResources().getDimensionPixelOffset(R.dimen.d_120);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final TextView tv_small = (TextView) contentView.findViewById(R.id.tv_small);
        final TextView tv_middle = (TextView) contentView.findViewById(R.id.tv_middle);
        final TextView tv_large = (TextView) contentView.findViewById(R.id.tv_large);
        // Marks the current size on opening; each size button stores its size, reposts the skin
        // refresh and marks the new choice.
        setSmallStyle(tv_small, tv_middle, tv_large);
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spUtil.setFontSize("small");
                changeSkin();
                setSmallStyle(tv_small, tv_middle, tv_large);
            }
        });
        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spUtil.setFontSize("middle");
                changeSkin();
                setSmallStyle(tv_small, tv_middle, tv_large);
            }
        });
        tv_large.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spUtil.setFontSize("large");
                changeSkin();
                setSmallStyle(tv_small, tv_middle, tv_large);
            }
        });
        TextView tvDay = (TextView) contentView.findViewById(R.id.tv_day);
        TextView tvNight = (TextView) contentView.findViewById(R.id.tv_night);
        // Day and night requests go to the presenter instead of changing the skin here.
        tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mPresenter.changeSkinForDay();
            }
        });
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mPresenter.changeSkinForNight();
            }
        });
        View view = navigationBar;
        int offsetX = navigationBar.getWidth() - width;
        int offsetY = DensityUtils.dip2px(this, getResources().getDimension(R.dimen.d_3));
        VdsAgent.showAsDropDown(popupWindow, view, offsetX, offsetY);
    }

    @Override
    public void returnExamDataLibStore(ArrayList<ExamLib> examLibs) {
        // Only replaces the list; in initData, initDataInformation and initCollection then draw
        // from it.
        currentExams = examLibs;
    }

    @Override
    public void returnErrorExamData(ArrayList<ExamLib> examLibs) {
        currentExams = examLibs;
    }

    @Override
    public void changeStatusBar(boolean isNightSkin) {
        if (isNightSkin) {
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_night_color));
        } else {
            StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));
        }
    }

    @Override
    public void returnDoChapterMode(int doExamMode, boolean singleChoiceShowAnswer) {
        // May overwrite the mode set by initDoExamMode; the adapter sees the change at the next
        // setExamDetailAdapterData.
        mDoExamMode = doExamMode;
        mSingleChoiceShowAnswer = singleChoiceShowAnswer;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ExamCollectEventBean bean) {
        // Ignores favorite changes for any question other than the one on screen, then redraws the
        // star from the updated flag.
        if (currentExams == null || currentExams.size() <= 0 || currentExams.get(lastPosition) == null) {
            return;
        }
        ExamStatisticsInfo analysisVo = currentExams.get(lastPosition).analysisVo;
        if (analysisVo == null || analysisVo.examQuestionId != bean.examQuestionId) {
            return;
        }
        analysisVo.favorite = bean.favorite;
        initCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String state) {
        // This activity also receives its own string posts such as "refresh_skin". Only
        // "REFRESH_LIGHT_SENSOR" acts, and only after the first tip has been seen: the sensor
        // stops, night skin is requested and the light tip is shown.
        if (state.equals("REFRESH_LIGHT_SENSOR")) {
            if (spUtil.getDialogTip()) {
                mPresenter.closeLightSensorManager();
                mPresenter.changeSkinForNight();
                showLightDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean bean) {
        // Any FinishBean event closes this screen.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker, the event subscription, the sensor and the presenter, and dismisses
        // any dialog that was built so none outlives the window.
        stopTime();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.closeLightSensorManager();
            mPresenter.onDestroy();
        }
        if (startDialog != null) {
            startDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        if (lightDialog != null) {
            lightDialog.dismiss();
        }
    }
}
