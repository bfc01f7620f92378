/*
 * Shows one subject from the shared AppConstants.subjectGroups list, selected by the pair
 * parentIndex/childIndex, with its number, title, video player and a link to its knowledge item,
 * and lets the user step through every subject across group boundaries. loadSubject takes the
 * starting pair from the launching intent. next and pre move the pair with advanceSubject or
 * retreatSubject, then refresh the texts, the videoUrl and knowledgeObjectId fields, the player
 * through loadVideo and the buttons through updateButtonState, in that order. updateButtonState
 * also persists the position and a per-subject status in preferences and sets the favorite button
 * from the record database; zhongdina later reads that button's text to decide whether to save or
 * delete. Orientation callbacks resize the video box and hide or show the surrounding views, and
 * share captures the content layout to a PNG on external storage before passing it to the share
 * helper.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.accountlife.base.utils.AppUsageUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.ShicaoSubject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.accountlife.view.EnableScrollView;
import com.draremex.android.accountlife.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShiCaoActivity extends BaseTitleActivityForVideo
        implements VideoPlayerFragment.PrepareListener,
        VideoPlayerFragment.PlaybackListener, EnableScrollView.OnEventListener, VideoMask.OnMaskListener {

    @Bind(R.id.shicao_detail_tv_tip)
    TextView shicaoDetailTvTip;
    @Bind(R.id.shicao_num)
    TextView shicaoNum;
    @Bind(R.id.shicao_title)
    TextView shicaoTitle;

    @Bind(R.id.iv_play)
    ImageView ivPlay;

    @Bind(R.id.subject_fl_video_box)
    FrameLayout subjectFlVideoBox;
    @Bind(R.id.shicao_knowledge)
    TextView shicaoKnowledge;

    @Bind(R.id.exam_bt_pre)
    Button examBtPre;
    @Bind(R.id.exam_bt_shoucang)
    Button examBtShoucang;
    @Bind(R.id.exam_bt_share)
    Button examBtShare;
    @Bind(R.id.exam_bt_next)
    Button examBtNext;
    @Bind(R.id.shicao_detail_ll_footer)
    LinearLayout shicaoDetailLlFooter;
    @Bind(R.id.share_tip)
    TextView shareTip;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.ll_shipin)
    LinearLayout llShipin;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Fetched again from RecordDBController.getInstance before each use, so the value it holds
     * between calls carries no state.
     */
    RecordDBController recordDb;
    /**
     * Current group and item positions in AppConstants.subjectGroups. Every lookup in this class
     * indexes with this pair, so both must stay within range of the group list and of that group's
     * subject list.
     */
    int parentIndex = 1;
    int childIndex = 1;

    /**
     * Copies of the current subject's video URL and knowledge object id. They are refreshed
     * whenever the indices change and are read by loadVideo, setKnowledge and saveFavorite.
     */
    private String videoUrl = "";
    private String knowledgeObjectId = "";


    /**
     * The player fragment is fully configured before it is committed into subject_fl_video_box.
     * The video box and the fragment are also passed to the base class through setVideoBox and
     * setVideoFragment.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicao);
        ButterKnife.bind(this);

        // setControlListener, setPrepareListener and setPlaybackListener all receive this
        // activity, so the player's callbacks arrive at the methods of this class.
        videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.setControlListener(this);
        videoPlayerFragment.setHasKnowPoints(true);
        int vWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int vHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoPlayerFragment.setVideoWidth(vWidth);
        videoPlayerFragment.setVideoHeight(vHeight);
        videoPlayerFragment.setShowPlayBackHint(false);
        videoPlayerFragment.setPrepareListener(this);
        videoPlayerFragment.setPlaybackListener(this);
        videoPlayerFragment.setKnowVideoMode(true);
        setVideoBox(subjectFlVideoBox);
        setVideoFragment(videoPlayerFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.subject_fl_video_box, videoPlayerFragment).commit();
        // loadVideo reads parentIndex, childIndex and videoUrl, so these must already hold the
        // subject's values here; otherwise the field defaults of 1 and 1 are used.
        loadVideo();

    }

    @Override
    protected void initVideoPlayer() {
        super.initVideoPlayer();
        tb.setshicao();
        tb.setTitle("实操题题目");
    }


    /**
     * Opens VideoDetail2Activity for the knowledge item, passing knowledgeObjectId as the objectId
     * extra with request code 9, so that field must already match the current subject.
     */
    @OnClick(R.id.shicao_knowledge)
    protected void setKnowledge(){
        MobclickAgent.onEvent(getHostActivity(),"click176");
        Intent intent = new Intent(this,VideoDetail2Activity.class);
        intent.putExtra("objectId",knowledgeObjectId);
        launchForResult(intent,9);
    }

    /**
     * Toggles the favorite and treats the button's own text as the state. Any text other than 收藏
     * counts as already favorited: the entry is deleted by index id and the button switches to the
     * unfavorited look. The text 收藏 causes the subject to be stored and the button to switch to
     * 已收藏. The label must therefore match the database, and updateButtonState keeps it in step on
     * every subject change.
     */
    @OnClick(R.id.exam_bt_shoucang)
    protected void zhongdina(){
        MobclickAgent.onEvent(getHostActivity(),"click220");
        if(!examBtShoucang.getText().equals("收藏")){
            examBtShoucang.setTextColor(getResources().getColor(R.color.black));
            examBtShoucang.setText("收藏");
            Drawable tup = setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no));
            examBtShoucang.setCompoundDrawables(null, tup, null, null);
            deleteFavoriteByIndex(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getIndexId());
        }else{
            examBtShoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            examBtShoucang.setText("已收藏");
            Drawable tup = setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes));
            examBtShoucang.setCompoundDrawables(null, tup, null, null);
            saveFavorite(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex));
        }
    }

    /**
     * Stamps the current knowledgeObjectId and videoUrl onto the subject object taken from
     * subjectGroups, copies its objectId into shicaosubjectobject, then inserts or updates that
     * object through the record database.
     */
    private void saveFavorite(ShicaoSubject info){
        recordDb = RecordDBController.getInstance(this);
        info.setK_objectid(knowledgeObjectId);
        info.setVideourl(videoUrl);
        info.setShicaosubjectobject(info.getObjectId());
        recordDb.newOrUpdateShicaoSubject(info);
    }

    /**
     * Deletes the stored favorite that matches the subject's index id, the same key that
     * updateButtonState counts by.
     */
    private void deleteFavoriteByIndex(int indexId){
        recordDb = RecordDBController.getInstance(this);
        recordDb.deleteShicaosubjectByIndex(indexId);
    }

    /**
     * The old screenshot is deleted first, so the exists check after saveScreenshot reflects only
     * this capture. If writing failed, the share helper receives a null path together with the
     * title text.
     */
    @OnClick(R.id.exam_bt_share)
    protected void share(){
        MobclickAgent.onEvent(getHostActivity(),"click219");
        // Must match the path that saveScreenshot writes to, because the two methods build it
        // separately.
        String shotPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png";
        File shotFile = new File(shotPath);
        shotFile.delete();
        saveScreenshot(llContent);
        AppUsageUtils.shareImage(getHostActivity(),shicaoTitle.getText().toString(),shotFile.exists() ? shotPath : null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * These callbacks, like onPlayStart and onPlayStop further down, have empty bodies, so the
     * events they report cause no action on this screen.
     */
    @Override
    public void onVideoReady() {

    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onMaskTouchDown() {

    }

    @Override
    public void onMaskTouchUp() {

    }

    /**
     * Sets the initial subject from intent extras a and b. Both must be valid indices, because the
     * -1 default would go straight into the list lookups. It fills the number (index id followed
     * by 、), the title, videoUrl and knowledgeObjectId, then updates the buttons; it does not call
     * loadVideo.
     */
    @Override
    protected void loadSubject() {
        super.loadSubject();
        Intent intent = getIntent();
        parentIndex = intent.getIntExtra("a", -1);
        childIndex = intent.getIntExtra("b", -1);
        shicaoNum.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getIndexId()+"、");
        shicaoTitle.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getTitle());
        videoUrl = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getVideoId().getUrl();
        knowledgeObjectId = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getKnowledgeId().getObjectId();
        updateButtonState();

    }

    @Override
    public void onPlayStart(){

    }

    @Override
    public void onPlayStop(){

    }

    /**
     * Moves to the item after (parent, child). Groups with too few items are skipped by recursing
     * into the next group with child -1, so that group is tested for item 0. For group sizes [2,
     * 0, 3] starting at (0, 1): group 0 has no index 2, group 1 has no index 0, and group 2 has
     * one, so the result is (2, 0). Past the last group nothing is assigned, and the indices stay
     * where they were.
     */
    public void advanceSubject(int parent, int child) {
        if(AppConstants.subjectGroups.size()>parent) {
            if (AppConstants.subjectGroups.get(parent).getShicaosubjectid().size() > child+1) {
                parentIndex = parent;
                childIndex = child+1;
            } else {
                advanceSubject(parent+1, -1);
            }
        }
    }

    /**
     * Moves to the item before (parent, child). At child 0 it takes the last item of the previous
     * group; an empty group gives -1, and the call repeats from that group with child 0. For sizes
     * [2, 0, 3] starting at (2, 0): group 1 gives -1, then group 0 gives (0, 1). At (0, 0) neither
     * branch runs and the indices stay.
     */
    public void retreatSubject(int parent, int child) {
        if (child > 0) {
            childIndex = child - 1;
        } else if (parent > 0) {
            parent--;
            child = AppConstants.subjectGroups.get(parent).getShicaosubjectid().size() - 1;
            if (child < 0) {
                retreatSubject(parent, 0);
                return;
            }
            parentIndex = parent;
            childIndex = child;
        }
    }

    /**
     * Clears the knowledge points left from the previous subject before the player is pointed at
     * the new one. setUserPrefix receives the subject's objectId, and setVideoUrl receives the URL
     * plus the video's own objectId.
     */
    protected void loadVideo(){
        videoPlayerFragment.clearKnowPoints();
        videoPlayerFragment.setUserPrefix(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getObjectId());
        videoPlayerFragment.setVideoUrl(videoUrl, AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getVideoId().getObjectId());
    }

    /**
     * Restores portrait layout: shows the surrounding views again, sizes the video box from the
     * same dimension resources onCreate uses, and switches the player out of full-screen mode.
     */
    @Override
    protected void onPortraitEntered() {
        super.onPortraitEntered();
        tb.setVisibility(View.VISIBLE);
        // 视频框的大小
        shicaoDetailLlFooter.setVisibility(View.VISIBLE);
        llTitle.setVisibility(View.VISIBLE);
        llShipin.setVisibility(View.VISIBLE);
        shicaoKnowledge.setVisibility(View.VISIBLE);
        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        tb.setVisibility(View.VISIBLE);
        subjectFlVideoBox.setLayoutParams(params);
        videoPlayerFragment.setFullScreen(false);
    }


    /**
     * Hides every view except the video, makes the window full screen without layout limits, and
     * stretches the video box to the display size before reporting the new size to the player.
     */
    @Override
    protected void onLandscapeEntered() {
        super.onLandscapeEntered();
        tb.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        llShipin.setVisibility(View.GONE);
        shicaoDetailLlFooter.setVisibility(View.GONE);
        shicaoKnowledge.setVisibility(View.GONE);
        // 隐藏状态栏
        WindowManager.LayoutParams attrs = getHostActivity().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getHostActivity().getWindow().setAttributes(attrs);
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Display.getWidth and getHeight return the size for the current rotation, so here they
        // give the landscape dimensions.
        int width = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getHostActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        subjectFlVideoBox.setLayoutParams(params);
        videoPlayerFragment.setFullScreen(true);
        videoPlayerFragment.onVideoSizeChanged(width, height + 10);

    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }

    /**
     * Moves to the following subject; if advanceSubject finds none, the indices stay and the same
     * subject is reloaded. videoUrl and knowledgeObjectId are refreshed before loadVideo because
     * loadVideo reads videoUrl, and updateButtonState runs last so it sees the new position.
     */
    @OnClick(R.id.exam_bt_next)
    protected void next(){
        MobclickAgent.onEvent(getHostActivity(),"click175");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "由实操进入知识点");
        videoPlayerFragment.resetPlayer();
        advanceSubject(parentIndex,childIndex);
        shicaoNum.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getIndexId()+"、");
        shicaoTitle.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getTitle());
        videoUrl = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getVideoId().getUrl();
        knowledgeObjectId = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getKnowledgeId().getObjectId();
        loadVideo();
        updateButtonState();
    }

    /**
     * Follows the same sequence as next but moves backwards through retreatSubject; at (0, 0) the
     * subject stays unchanged.
     */
    @OnClick(R.id.exam_bt_pre)
    protected void pre(){
        MobclickAgent.onEvent(getHostActivity(),"click174");
        AnalyticsTracker.getInstance().onEvent(getHostActivity(), "实操上一个");
        videoPlayerFragment.resetPlayer();
        retreatSubject(parentIndex,childIndex);
        shicaoNum.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getIndexId()+"、");
        shicaoTitle.setText(AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getTitle());
        videoUrl = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getVideoId().getUrl();
        knowledgeObjectId = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getKnowledgeId().getObjectId();
        loadVideo();
        updateButtonState();
    }


    /**
     * Runs after each subject change. It marks the subject as seen, enables or greys the
     * navigation buttons at the two ends of the whole list, stores the position under the keys
     * parent and child, and sets the favorite button from the database count for the subject's
     * index id.
     */
    protected void updateButtonState() {
        String objectId = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getObjectId();
        int key = AppConstants.subjectGroups.get(parentIndex).getShicaosubjectid().get(childIndex).getIndexId();
        // 记录如果第一次看视频，状态变更为1
        int status = PreferenceHelper.getInstance(this.getHostActivity()).getInt(objectId + "status");
        // Only raises a status that is below 1, so any higher stored value is kept.
        if (status < 1)
            PreferenceHelper.getInstance(this.getHostActivity()).putInt(objectId + "status", 1);
        // The first item of the first group has no predecessor, so the previous button is made
        // unclickable and greyed.
        if (parentIndex == 0 && childIndex == 0) {
            examBtPre.setClickable(false);
            examBtPre.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            examBtPre.setClickable(true);
            examBtPre.setTextColor(getResources().getColor(R.color.color_02ab71));
        }
        // Next is disabled only on the last item of the last group. For example, with 3 groups and
        // 4 items in the last one, that is parentIndex 2 and childIndex 3.
        int groupCount = AppConstants.subjectGroups.size();
        int lastGroupSize = AppConstants.subjectGroups.get(groupCount - 1).getShicaosubjectid().size();
        if (groupCount == parentIndex + 1 && lastGroupSize == childIndex + 1) {
            examBtNext.setClickable(false);
            examBtNext.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            examBtNext.setClickable(true);
            examBtNext.setTextColor(getResources().getColor(R.color.color_02ab71));
        }
        // 记录做到的题位置
        PreferenceHelper.getInstance(this.getHostActivity()).putInt("parent", parentIndex);
        PreferenceHelper.getInstance(this.getHostActivity()).putInt("child", childIndex);
        recordDb = RecordDBController.getInstance(this);
        // Any stored row for this index id (count of 1 or more) shows the 已收藏 state. The label set
        // here is what zhongdina later compares against.
        long count = recordDb.countShicaoSubjectBy(key);
        if (count<1){
            examBtShoucang.setTextColor(getResources().getColor(R.color.black));
            examBtShoucang.setText("收藏");
            Drawable tup = setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no));
            examBtShoucang.setCompoundDrawables(null, tup, null, null);
        }else{
            examBtShoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            examBtShoucang.setText("已收藏");
            Drawable tup = setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes));
            examBtShoucang.setCompoundDrawables(null, tup, null, null);
        }
    }

    /**
     * Compound drawables are drawn only with explicit bounds, so this sets them to the drawable's
     * minimum size and returns the same instance for use inline.
     */
    public Drawable setDrawableBounds(Drawable drawable){
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Writes the captured layout as a PNG to the same external-storage path that share checks. If
     * the file cannot be opened, the stack trace is printed and nothing is written; errors on
     * flush or close are ignored, so a caller can detect success only by the file existing.
     */
    public void saveScreenshot(LinearLayout scrollView ) {
        Bitmap bmp = captureLayout(scrollView);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != fout) {
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fout);
            try {
                fout.flush();
                fout.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Builds a bitmap as wide as the layout and as tall as its first five children at most, then
     * draws the whole layout into it, so anything below those children is cut off. With three
     * children of heights 100, 200 and 50, the bitmap is 350 pixels tall.
     */
    public Bitmap captureLayout( LinearLayout scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        int position = scrollView.getChildCount();
        if(scrollView.getChildCount()>5){
            position = 5;
        }
        for (int i = 0; i <position; i++) {
            LogUtils.log("scrollView.getChildCount(){}",scrollView.getChildCount());
            // Each child's background must be a ColorDrawable or null. A null background is
            // replaced by the fallback grey so the area is painted solid, while an existing color
            // is reapplied unchanged; the change remains on the views after the capture.
            ColorDrawable background = (ColorDrawable) scrollView.getChildAt(i).getBackground();
            int color = background == null ? Color.parseColor("#f0f0f0") : background.getColor();
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(color);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }



}
