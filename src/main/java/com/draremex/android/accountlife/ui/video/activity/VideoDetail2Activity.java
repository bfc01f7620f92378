/*
 * Shows one knowledge point with its video and up to three explanation panels, and lets the user
 * step through neighbouring points of a shared list. initData reads the starting index and object
 * id from the intent and fetches the point on a background task. The result is stored in the
 * global AppConstants.currentKnowledgePoint, which later view updates, exam launches and shares
 * all read. Navigation replaces that global with an entry of the static KnowPointActivity.adapter,
 * refreshes the next-point button and rebinds the player and panels. A flag set after an exam is
 * opened or a video is watched makes a back-key exit report RESULT_OK.
 */
package com.draremex.android.accountlife.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseVideoActivity;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.KnowledgePoint;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.TouchLayout;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

public class VideoDetail2Activity extends BaseVideoActivity implements VideoPlayerFragment.PrepareListener, VideoPlayerFragment.PlaybackListener, EnableScrollView.OnEventListener, VideoMask.OnMaskListener {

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

    private DownloadManager downloadManager;
    /**
     * currentIndex is the position of the shown point in KnowPointActivity.adapter, taken from the
     * "d2" extra. When the extra is absent it is -1, so the first forward step lands on index 0.
     */
    private int currentIndex, initialIndex;
    private String knowledgeTitle;
    /**
     * loadedPoint is written by the background query and returned from it. nextPoint is the entry
     * after currentIndex, or null at the end of the list, and decides whether the next button
     * shows.
     */
    private KnowledgePoint loadedPoint, nextPoint;
    private KnowledgePoint spareKnowledgePoint;
    /**
     * Set when the exam screen is opened or the player reports the video was watched; read on back
     * to choose the activity result.
     */
    private boolean examTaken;
    private String pointObjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail2);
        LogUtils.log("activity onCreate");
    }

    /**
     * Analytics are recorded before the null check, so the click is counted even when no point is
     * loaded yet. The exam screen gets the current point's object id and course id, and examTaken
     * is set only after the intent is opened.
     */
    @OnClick(R.id.tv_do_exam)
    public void tv_do_exam(View v) {
        MobclickAgent.onEvent(getHostActivity(), "click52");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_试题测验");
        if (AppConstants.currentKnowledgePoint == null) {
            return;
        }
        Intent intent = new Intent(getHostActivity(), ExamDetailActivity.class);
        intent.putExtra("isVideo", true);
        intent.putExtra("isagain", true);
        intent.putExtra("knowledgePointId", AppConstants.currentKnowledgePoint.getObjectId());
        intent.putExtra("courseId", AppConstants.currentKnowledgePoint.getCourseId());
        openIntent(intent);
        examTaken = true;
    }

    /**
     * Registers this activity for prepare, playback and mask callbacks on the base class's
     * videoFragment, then places the passed fragment into _fl_video_box.
     */
    @Override
    protected void onVideoFragmentReady(VideoPlayerFragment fragment) {
        super.onVideoFragmentReady(videoFragment);
        videoFragment.setPrepareListener(this);
        videoFragment.setPlaybackListener(this);
        videoFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, fragment).commit();
    }

    /**
     * Analytics are recorded for every key code, but only the back key touches the result. The
     * result is set before super handles the key, so it is already in place when the back press
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MobclickAgent.onEvent(getHostActivity(), "click50");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_返回");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            registerVideoListener();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 离开页面时若有变化则返回 RESULT_OK
     */
    private void registerVideoListener() {
        // When neither an exam nor a finished video occurred, the result is left unchanged and the
        // caller sees the default.
        if (examTaken) {
            setResult(RESULT_OK);
        }
    }

    /**
     * The share-tip check and download manager setup run before the load starts. The query runs
     * off the main thread and updates the views only when it completes, so the title and panels
     * stay empty until then. When the preference asks for it, the guide screen opens over this one
     * with no transition animation.
     */
    @Override
    protected void initData() {
        super.initData();
        showShareTip();
        downloadManager = DownloadService.getDownloadManager(getHostActivity());
        initialIndex = getIntent().getIntExtra("d1", -1);
        currentIndex = getIntent().getIntExtra("d2", -1);
        pointObjectId = getIntent().getStringExtra("objectId");
        new KnowledgePointLoadTask().execute();
        if (preferenceHelper.shouldShowGuide()) {
            openActivity(KnowPointGuideActivity.class);
            getHostActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * This only ever shows the tip; nothing here hides it once it is visible.
     */
    private void showShareTip() {
        if (AppUsageUtils.shouldShowShareTip(getHostActivity())) {
            share_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the player before updateKnowledgePointView hands it the new source. Nothing happens
     * when the global point is null.
     */
    private void bindCurrentPoint() {
        if (AppConstants.currentKnowledgePoint != null) {
            videoFragment.resetPlayer();
            updateKnowledgePointView();
        }
    }

    /**
     * Picks the video source in priority order: a downloaded copy's path and id, else the remote
     * video file's URL and id with the file object passed along, else a null URL. For example, a
     * point with both a download and a remote video plays the download and clears the fragment's
     * file reference.
     */
    private void updateKnowledgePointView() {
        knowledgeTitle = "知识点 " + AppConstants.currentKnowledgePoint.getContent();
        tv_know_title.setText(knowledgeTitle);
        videoFragment.setVideoTitle(knowledgeTitle);
        videoFragment.setShowPlayBackHint(true);
        tv_do_exam.setText("试题测验");
        if (AppConstants.currentKnowledgePoint.getDownloadInfo() != null) {
            videoFragment.setVideoUrl(AppConstants.currentKnowledgePoint.getDownloadInfo().getPath(), AppConstants.currentKnowledgePoint.getDownloadInfo().getObjectId());
            videoFragment.setAvFile(null);
        } else if (AppConstants.currentKnowledgePoint.getVideoId() != null) {
            videoFragment.setVideoUrl(AppConstants.currentKnowledgePoint.getVideoId().getUrl(), AppConstants.currentKnowledgePoint.getVideoId().getObjectId());
            videoFragment.setAvFile(AppConstants.currentKnowledgePoint.getVideoId());
        } else {
            videoFragment.setVideoUrl(null, null);
        }
        // The panels and the fragment's key points are cleared first, because this method runs
        // again on each navigation. Without the clear, the previous point's entries would stack
        // up.
        ll_know_box.removeAllViews();
        videoFragment.clearKnowPoints();
        // Points A, B and C each get a panel, added in that order. addParsePanel hides an empty
        // title or body but still adds the panel view.
        addParsePanel(AppConstants.currentKnowledgePoint.getPointA(), AppConstants.currentKnowledgePoint.getPointAAnalyse());
        videoFragment.addKnowPoint(AppConstants.currentKnowledgePoint.getPointA(), AppConstants.currentKnowledgePoint.getPointAAnalyse());
        addParsePanel(AppConstants.currentKnowledgePoint.getPointB(), AppConstants.currentKnowledgePoint.getPointBAnalyse());
        videoFragment.appendKnowPoint(AppConstants.currentKnowledgePoint.getPointB(), AppConstants.currentKnowledgePoint.getPointBAnalyse());
        addParsePanel(AppConstants.currentKnowledgePoint.getPointC(), AppConstants.currentKnowledgePoint.getPointCAnalyse());
        videoFragment.insertKnowPoint(AppConstants.currentKnowledgePoint.getPointC(), AppConstants.currentKnowledgePoint.getPointCAnalyse());
    }

    @OnClick(R.id.ll_next_know)
    public void ll_next_know(View v) {
        MobclickAgent.onEvent(getHostActivity(), "click55");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_下一要点");
        goToNextPoint();
    }

    /**
     * Moves forward only while the new index is inside the adapter. For example, with 5 entries
     * and currentIndex 3 it moves to 4; loadNextPoint then finds index 5 out of range, sets
     * nextPoint to null and hides the button. At the last entry it does nothing.
     */
    private void goToNextPoint() {
        int tempIndex = currentIndex + 1;
        if (tempIndex < KnowPointActivity.adapter.getCount()) {
            currentIndex = tempIndex;
            // The global point is replaced before bindCurrentPoint, because the view update reads
            // the global rather than a parameter.
            AppConstants.currentKnowledgePoint = KnowPointActivity.adapter.getKnowledgePoint(currentIndex);
            loadNextPoint();
            bindCurrentPoint();
        }
    }

    /**
     * Looks one entry past currentIndex, so it must run after currentIndex is updated.
     */
    private void loadNextPoint() {
        int tempIndex = currentIndex + 1;
        if (tempIndex < KnowPointActivity.adapter.getCount()) {
            nextPoint = KnowPointActivity.adapter.getKnowledgePoint(tempIndex);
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
            // getString fills the R.string.next_know format with the next point's content.
            tv_next_know.setText(getString(R.string.next_know, nextPoint.getContent()));
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
     * 1dp at density 2.75 gives 3.25, cast to 3.
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Fetches the point named by pointObjectId in doInBackground and hands the result to the main
     * thread in onPostExecute. execute is called with no arguments, so params is empty.
     */
    class KnowledgePointLoadTask extends AsyncTask<Integer, Integer, KnowledgePoint> {
        @Override
        protected KnowledgePoint doInBackground(Integer... params) {
            return queryKnowledgePoint(params);
        }

        @Override
        protected void onPostExecute(KnowledgePoint knowledgePoint) {
            onKnowledgePointLoaded(knowledgePoint);
        }

        protected KnowledgePoint queryKnowledgePoint(Integer... params) {
            try {
                AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
                // NETWORK_ELSE_CACHE asks the server first and falls back to the local cache.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("objectId", pointObjectId);
                loadedPoint = query.getFirst();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return loadedPoint;
        }

        /**
         * Stores the result in the global even when it is null; in that case the exam and share
         * clicks return early and only the network toast is shown.
         */
        protected void onKnowledgePointLoaded(KnowledgePoint point) {
            super.onPostExecute(point);
            AppConstants.currentKnowledgePoint = point;
            if (point == null) {
                ToastUtils.show(getHostActivity(), "暂无网络,请检查网络或稍后重试", Toast.LENGTH_SHORT);
            } else {
                updateKnowledgePointView();
            }
        }
    }

    /**
     * Each call inflates a fresh layout_know_point and appends it to ll_know_box.
     * LinkMovementMethod makes links in the body respond to taps.
     */
    private void addParsePanel(String title, String content) {
        final View detailView = View.inflate(getHostActivity(), R.layout.layout_know_point, null);
        TextView parse_title = (TextView) detailView.findViewById(R.id.tv_know_parse_title);
        TiikuDataView parse_content = (TiikuDataView) detailView.findViewById(R.id.tv_know_parse_content);
        parse_content.setMovementMethod(LinkMovementMethod.getInstance());
        parse_content.setIsNotChange(true);
        parse_content.setIsNotChange(true);
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Caps body images at 0.833 of the screen width; for example, a 1080 px wide screen gives
        // 899.64, cast to 899.
        parse_content.setMaxImageWidth((int) (screenWidth * 0.833));
        parse_content.setImageClickable(true);
        if (TextUtils.isEmpty(title)) {
            parse_title.setVisibility(View.GONE);
        } else {
            parse_title.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            parse_content.setVisibility(View.GONE);
        } else {
            parse_content.setText(content);
        }
        ll_know_box.addView(detailView);
    }

    /**
     * Touches on the root scroll view go to RootBoxTouchListener, and its scroll-view events go to
     * this activity's callbacks.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();
        sl_root_box.setOnTouchListener(new RootBoxTouchListener(this));
        sl_root_box.setOnEventListener(this);
    }

    /**
     * Returning to portrait shows the next button again only if nextPoint is set.
     */
    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
        updateNextButton();
    }

    /**
     * Landscape always hides the next button, whatever nextPoint holds.
     */
    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
        ll_next_know.setVisibility(View.GONE);
    }

    @Override
    protected boolean supportsRotation() {
        return true;
    }

    @Override
    protected boolean shouldShowVideo() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isFullScreenOnStart() {
        return false;
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {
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

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        LogUtils.log("fragment activity onSaveInstanceState");
        super.onSaveInstanceState(outState, persistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.log("activity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
    }

    /**
     * A watched video counts the same as an opened exam for the result sent on back.
     */
    @Override
    public void onVideoWatched() {
        examTaken = true;
    }

    /**
     * Analytics are recorded before the null check. The current point's content is shared, and
     * showShareTip then runs, which can only make the tip visible.
     */
    @OnClick(R.id.iv_share_video)
    public void iv_share_video(View v) {
        MobclickAgent.onEvent(getHostActivity(), "click51");
        AnalyticsTracker.getInstance().trackEvent(getHostActivity(), "视频页_分享");
        if (AppConstants.currentKnowledgePoint == null) {
            return;
        }
        AppUsageUtils.share(getHostActivity(), AppConstants.currentKnowledgePoint.getContent(), null);
        showShareTip();
    }

    /**
     * Steps forward one point through goToNextPoint.
     */
    @Override
    public void onPrevious() {
        goToNextPoint();
    }

    /**
     * Stops at index 0. After moving, loadNextPoint recomputes the following entry, so stepping
     * back from the last point makes the next button visible again.
     */
    private void goToPreviousPoint() {
        int tempIndex = currentIndex - 1;
        if (tempIndex >= 0) {
            currentIndex = tempIndex;
            AppConstants.currentKnowledgePoint = KnowPointActivity.adapter.getKnowledgePoint(currentIndex);
            loadNextPoint();
            bindCurrentPoint();
        }
    }

    /**
     * Steps back one point through goToPreviousPoint.
     */
    @Override
    public void onNext() {
        goToPreviousPoint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Scrolling of the outer view is turned off from a mask press until onMaskTouchUp turns it
     * back on.
     */
    @Override
    public void onMaskTouchDown() {
        sl_root_box.setEnableScroll(false);
    }

    @Override
    public void onMaskTouchUp() {
        sl_root_box.setEnableScroll(true);
    }

}
