/*
 * Shows one knowledge point's video and written analysis, and steps through the point list held by
 * KnowPointActivity's static adapter. initData reads the indices from the intent and calls
 * loadPointContent. That method sets the title, picks a local or remote video for the player
 * fragment, rebuilds the analysis rows and finds the following point. The current point lives in
 * the shared AppConstants.currentPoint, which navigation overwrites before reloading.
 * resultChanged is reported through setResult on back and through AppConstants on destroy.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseVideoActivity;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

public class VideoDetailActivity extends BaseVideoActivity implements VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener, EnableScrollView.OnEventListener, VideoMask.OnMaskListener {
    @Bind(R.id.tv_know_title)
    TextView tv_know_title;
    @Bind(R.id.tv_do_exam)
    TextView tv_do_exam;
    @Bind(R.id.tv_next_know)
    TextView tv_next_know;
    @Bind(R.id.share_tip)
    TextView share_tip;
    @Bind(R.id.sl_root_box)
    EnableScrollView sl_root_box;

    @Bind(R.id.ll_know_box)
    TouchLayout ll_know_box;

    @Bind(R.id.ll_next_know)
    LinearLayout ll_next_know;

    @Bind(R.id.ll_video_root_box)
    LinearLayout ll_video_root_box;

    @Bind(R.id.ll_title_box)
    LinearLayout ll_title_box;


    private String titleText;

    private KnowledgePoint knowledgePoint;

    /**
     * Holds the point after the current one, or null at the end of the list, and controls the next
     * button's visibility and label.
     */
    private KnowledgePoint nextPoint;

    private int courseIndex;

    /**
     * Zero-based adapter position of the current point, kept in step with
     * AppConstants.currentPoint by both navigation methods.
     */
    private int pointIndex;

    private DownloadManager downloadManager;

    /**
     * Set true when the exam opens or a video reports ready, and nothing in this class sets it
     * back to false.
     */
    private boolean resultChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        LogUtils.log("activity onCreate");
    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("activity onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("activity onPause");
    }

    /**
     * Reads AppConstants.currentPoint without a null check, so a point must already be set before
     * this click arrives.
     */
    @OnClick(R.id.tv_do_exam)
    public void tv_do_exam(View view) {
        MobclickAgent.onEvent(getHostActivity(), "click52");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_试题测验");
        Intent intent = new Intent(getHostActivity(), ExamDetailActivity.class);
        intent.putExtra("isVideo", true);
        intent.putExtra("isagain", true);
        intent.putExtra("knowledgePointId", AppConstants.currentPoint.getObjectId());
        intent.putExtra("courseId", AppConstants.currentPoint.getCourseId());
        openIntent(intent);
        resultChanged = true;
    }

    @Override
    protected void onVideoFragmentReady(VideoPlayerFragment fragment) {
        super.onVideoFragmentReady(videoFragment);
        videoFragment.setPrepareListener(this);
        videoFragment.setPlaybackListener(this);
        videoFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MobclickAgent.onEvent(getHostActivity(), "click50");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_返回");
        // The analytics events fire for any key, but only the back key stores the result, and it
        // does so before super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultIfChanged();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When nothing changed, the result is left at the activity's default.
     */
    private void setResultIfChanged() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * The caller must set AppConstants.currentPoint before this runs, because loadPointContent
     * dereferences it unchecked. The indices are read first because the title and the next-point
     * lookup both use pointIndex.
     */
    @Override
    protected void initData() {
        super.initData();
        updateShareTip();
        downloadManager = DownloadService.getDownloadManager(getHostActivity());

        // Missing extras leave both values at -1. With pointIndex -1, the title shows index 0 and
        // adapter position 0 becomes the next point.
        courseIndex = getIntent().getIntExtra("d1", -1);
        pointIndex = getIntent().getIntExtra("d2", -1);

        loadPointContent();

        if (preferenceHelper.shouldShowGuide()) {
            openActivity(KnowPointGuideActivity.class);
            getHostActivity().overridePendingTransition(0, 0);
        }
    }

    private void updateShareTip() {
        if (AppUsageUtils.shouldShowShareTip(getHostActivity())) {
            share_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the player before reloading so the new point starts fresh; when there is no current
     * point, nothing happens.
     */
    private void refreshCurrentPoint() {
        if (AppConstants.currentPoint != null) {
            videoFragment.resetPlayer();
            loadPointContent();
        }
    }

    private void loadPointContent() {
        // The title is a fixed label, then the one-based index, then the point text. For example,
        // pointIndex 2 with content X gives the label followed by 3 X.
        titleText = "知识点" + (pointIndex + 1) + " " + AppConstants.currentPoint.getContent();
        tv_know_title.setText(titleText);
        videoFragment.setVideoTitle(titleText);
        videoFragment.setShowPlayBackHint(true);
        tv_do_exam.setText("试题测验");

        // Source priority is a downloaded file with no AV file, then the remote video together
        // with its AV file, and otherwise a null URL and id.
        if (AppConstants.currentPoint.getDownloadInfo() != null) {
            videoFragment.setVideoUrl(AppConstants.currentPoint.getDownloadInfo().getPath(), AppConstants.currentPoint.getDownloadInfo().getObjectId());
            videoFragment.setAvFile(null);
        } else if (AppConstants.currentPoint.getVideoId() != null) {
            videoFragment.setVideoUrl(AppConstants.currentPoint.getVideoId().getUrl(), AppConstants.currentPoint.getVideoId().getObjectId());
            videoFragment.setAvFile(AppConstants.currentPoint.getVideoId());
        } else {
            videoFragment.setVideoUrl(null, null);
        }

        // Both the row list and the player's point list are cleared first, so a reload never
        // duplicates entries. Rows for points A, B and C are always added, and empty parts are
        // only hidden.
        ll_know_box.removeAllViews();
        videoFragment.clearKnowPoints();
        addKnowPointView(AppConstants.currentPoint.getPointA(), AppConstants.currentPoint.getPointAAnalyse());
        videoFragment.addKnowPoint(AppConstants.currentPoint.getPointA(), AppConstants.currentPoint.getPointAAnalyse());
        addKnowPointView(AppConstants.currentPoint.getPointB(), AppConstants.currentPoint.getPointBAnalyse());
        videoFragment.appendKnowPoint(AppConstants.currentPoint.getPointB(), AppConstants.currentPoint.getPointBAnalyse());
        addKnowPointView(AppConstants.currentPoint.getPointC(), AppConstants.currentPoint.getPointCAnalyse());
        videoFragment.insertKnowPoint(AppConstants.currentPoint.getPointC(), AppConstants.currentPoint.getPointCAnalyse());

        updateNextPoint();
    }

    @OnClick(R.id.ll_next_know)
    public void ll_next_know(View view) {
        MobclickAgent.onEvent(getHostActivity(), "click55");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_下一要点");
        goToNextPoint();
    }

    /**
     * At the end of the adapter nothing changes: with 5 points at index 4, nextIndex is 5 and the
     * method returns. updateNextButton here still sees the old nextPoint until the reload
     * recomputes it.
     */
    private void goToNextPoint() {
        int nextIndex = pointIndex + 1;
        if (nextIndex >= KnowPointActivity.adapter.getCount()) {
            return;
        }

        pointIndex = nextIndex;
        AppConstants.currentPoint = KnowPointActivity.adapter.getKnowledgePoint(pointIndex);
        updateNextButton();
        refreshCurrentPoint();
    }

    /**
     * Example: with 3 points and pointIndex 1, position 2 becomes nextPoint; at pointIndex 2 it
     * becomes null and the button hides.
     */
    private void updateNextPoint() {
        int nextIndex = pointIndex + 1;
        if (nextIndex < KnowPointActivity.adapter.getCount()) {
            nextPoint = KnowPointActivity.adapter.getKnowledgePoint(nextIndex);
        } else {
            nextPoint = null;
        }
        updateNextButton();
    }

    private void updateNextButton() {
        if (nextPoint == null) {
            ll_next_know.setVisibility(View.GONE);
        } else {
            ll_next_know.setVisibility(View.VISIBLE);
            tv_next_know.setText(getString(R.string.next_know, nextPoint.getContent()));
        }
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncation to round
     * positive values to the nearest pixel. For example, 10 dp at density 2.625 gives 26.25 + 0.5
     * = 26.75, which truncates to 26.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflates one analysis row and appends it to ll_know_box. The row is added even when both
     * texts are empty, in which case both of its children are hidden.
     */
    private void addKnowPointView(String source, String analyse) {
        View view = View.inflate(getHostActivity(), R.layout.layout_know_point, null);
        TextView parseTitle = (TextView) view.findViewById(R.id.tv_know_parse_title);
        TiikuDataView parseContent = (TiikuDataView) view.findViewById(R.id.tv_know_parse_content);

        //解析内容
        parseContent.setMovementMethod(LinkMovementMethod.getInstance());
        parseContent.setIsNotChange(true);
        parseContent.setIsNotChange(true);
        // Caps images at about 83% of the screen width. For example, a 1080 px screen gives 1080 ×
        // 0.833 = 899.64, stored as 899.
        parseContent.setMaxImageWidth((int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() * 0.833));
        parseContent.setImageClickable(true);


        if (TextUtils.isEmpty(source)) {
            parseTitle.setVisibility(View.GONE);
        } else {
            parseTitle.setText(source);
        }
        if (TextUtils.isEmpty(analyse)) {
            parseContent.setVisibility(View.GONE);
        } else {
            parseContent.setText(analyse);
        }

        ll_know_box.addView(view);
    }

    @OnClick(R.id.iv_share_video)
    public void iv_share_video(View view) {
        MobclickAgent.onEvent(getHostActivity(), "click51");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_分享");
        AppUsageUtils.share(getHostActivity(), AppConstants.currentPoint.getContent(), null);
        updateShareTip();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Touches on the root go to a RootTouchListener that holds this activity, while scroll
        // events come back through this activity's listener callbacks.
        sl_root_box.setOnTouchListener(new RootTouchListener(this));
        sl_root_box.setOnEventListener(this);
    }

    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
        // Restores the next button from the cached nextPoint, undoing the hide applied on entering
        // landscape.
        updateNextButton();
    }

    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
        ll_next_know.setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldShowVideo() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied after super.onDestroy for later readers of AppConstants.resultChanged,
        // overwriting any earlier value.
        AppConstants.resultChanged = resultChanged;
    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtils.log("fragment activity onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.log("activity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVideoReady() {
        resultChanged = true;
    }

    @Override
    public void onPrevious() {
        goToNextPoint();
    }

    /**
     * At index 0 nothing changes. Otherwise it steps back, updates the shared current point and
     * reloads, just as goToNextPoint does going forward.
     */
    private void goToPreviousPoint() {
        int prevIndex = pointIndex - 1;
        if (prevIndex < 0) {
            return;
        }

        pointIndex = prevIndex;
        AppConstants.currentPoint = KnowPointActivity.adapter.getKnowledgePoint(pointIndex);
        updateNextButton();
        refreshCurrentPoint();
    }

    @Override
    public void onNext() {
        goToPreviousPoint();
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onMaskTouchDown() {
        // While a finger is down on the video mask, the outer scroll view stops scrolling so the
        // outer view does not take the drag. onMaskTouchUp turns scrolling back on.
        sl_root_box.setEnableScroll(false);
    }

    @Override
    public void onMaskTouchUp() {
        sl_root_box.setEnableScroll(true);
    }
}
