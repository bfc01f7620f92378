/*
 * Loads the collected questions from the local record database into a list and keeps an index into
 * it. showSubject redraws the number, title, video, arrow buttons and favourite state for the
 * question at that index, and relies on initData having filled the views and the list. The
 * favourite button only adds or deletes the stored row and never reloads the list, so a removed
 * question stays browsable until the screen reopens.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ShicaoSubject;
import com.draremex.android.accountlife.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail2Activity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Goes through the collected practical questions one by one (from "position"): the question, its
 * video, its knowledge point, and the favourite button, which removes or restores the favourite.
 */
public class ShiCaoActivityForLook extends BaseTitleActivity implements View.OnClickListener {

    private TextView shicaoNum;
    private TextView shicaoTitle;
    private Button examBtPre;
    private Button examBtShoucang;
    private Button examBtNext;

    private VideoPlayerFragment videoPlayerFragment;
    private RecordDBController recordDb;
    private List<ShicaoSubject> subjects;
    /**
     * Position in subjects, kept between 0 and size - 1 by the clamp in initData and the bound
     * checks in onClick.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicao_look);
        videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.setVideoWidth(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width));
        videoPlayerFragment.setVideoHeight(getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height));
        videoPlayerFragment.setShowPlayBackHint(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.subject_fl_video_box, videoPlayerFragment).commit();
        showSubject();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.setshicao();
        tb.setTitle(R.string.shicao_collection_title);
    }

    @Override
    protected void initData() {
        super.initData();
        shicaoNum = (TextView) findViewById(R.id.shicao_num);
        shicaoTitle = (TextView) findViewById(R.id.shicao_title);
        examBtPre = (Button) findViewById(R.id.exam_bt_pre);
        examBtShoucang = (Button) findViewById(R.id.exam_bt_shoucang);
        examBtNext = (Button) findViewById(R.id.exam_bt_next);
        examBtPre.setOnClickListener(this);
        examBtShoucang.setOnClickListener(this);
        examBtNext.setOnClickListener(this);
        findViewById(R.id.shicao_knowledge).setOnClickListener(this);
        recordDb = RecordDBController.getInstance(this);
        subjects = recordDb.queryAllShicaoSubject();
        // Clamps the requested position into the list: with 5 items, 7 becomes 4 and -2 becomes 0.
        // With an empty list, min gives -1 and max turns it into 0, and showSubject then finishes
        // before using it.
        index = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), subjects.size() - 1));
        // Set up front, so the caller gets RESULT_OK however this screen closes.
        setResult(RESULT_OK);
    }

    private void showSubject() {
        // An empty collection leaves nothing to show, so the screen closes instead of indexing
        // into the list.
        if (subjects.isEmpty()) {
            finish();
            return;
        }
        ShicaoSubject subject = subjects.get(index);
        shicaoNum.setText(subject.getIndexId() + "、");
        shicaoTitle.setText(subject.getTitle());
        // On the first call the fragment's commit may not have run yet, so there is no view to
        // reset. Later calls reset the player before the new URL is set.
        if (videoPlayerFragment.getView() != null) {
            videoPlayerFragment.resetPlayer();
        }
        videoPlayerFragment.setUserPrefix(subject.getShicaosubjectobject());
        videoPlayerFragment.setVideoUrl(subject.getVideourl(), subject.getShicaosubjectobject());
        // Arrow states mirror the bounds that onClick checks again before moving.
        examBtPre.setEnabled(index > 0);
        examBtNext.setEnabled(index < subjects.size() - 1);
        // Favourite state is read from the database by index id each time, since the button can
        // delete the row while the question stays in the list.
        showFavorite(recordDb.countShicaoSubjectBy(subject.getIndexId()) > 0);
    }

    private void showFavorite(boolean collected) {
        examBtShoucang.setText(collected ? "已收藏" : "收藏");
        examBtShoucang.setTextColor(getResources().getColor(collected ? R.color.color_02ab71 : R.color.black));
        Drawable top = getResources().getDrawable(collected ? R.drawable.exam_shoucang_yes : R.drawable.exam_shoucang_no);
        // setCompoundDrawables draws nothing without bounds, so they are taken from the drawable's
        // minimum size.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        examBtShoucang.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_bt_pre:
                // Guarded as well as disabled, so the index never leaves the list.
                if (index > 0) {
                    index--;
                    showSubject();
                }
                break;
            case R.id.exam_bt_next:
                if (index < subjects.size() - 1) {
                    index++;
                    showSubject();
                }
                break;
            case R.id.exam_bt_shoucang:
                MobclickAgent.onEvent(this, "click220");
                ShicaoSubject subject = subjects.get(index);
                // Toggles the stored row: an existing one is deleted, otherwise the question is
                // written back. Only the button is redrawn, because showSubject would reset the
                // player.
                if (recordDb.countShicaoSubjectBy(subject.getIndexId()) > 0) {
                    recordDb.deleteShicaosubjectByIndex(subject.getIndexId());
                    showFavorite(false);
                } else {
                    recordDb.newOrUpdateShicaoSubject(subject);
                    showFavorite(true);
                }
                break;
            case R.id.shicao_knowledge:
                Intent intent = new Intent(this, VideoDetail2Activity.class);
                // The knowledge point opens by the question's K_objectid.
                intent.putExtra("objectId", subjects.get(index).getK_objectid());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
