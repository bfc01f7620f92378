/*
 * Shows one analysis clip as a page: its name, its start and end times, and its length rounded to
 * whole minutes, all read from arguments packed by newInstance. Clicks on the "whole video" text
 * or the play icon are turned into EventBus string events; the fragment plays nothing itself and
 * leaves that to subscribers.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonFragment;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.bean.VideoListInfo;

import org.greenrobot.eventbus.EventBus;

public class OutlineAnalysisVideoFragment extends BaseCommonFragment {

    @Bind(R.id.tv_video_name)
    TextView mTvVideoName;
    @Bind(R.id.tv_video_start_time)
    TextView mTvVideoStartTime;
    @Bind(R.id.tv_video_end_time)
    TextView mTvVideoEndTime;
    @Bind(R.id.tv_video_total_time)
    TextView mTvVideoTotalTime;
    @Bind(R.id.tv_show_whole_video)
    TextView mTvShowWholeVideo;

    private int mIndex;
    private VideoListInfo.DataEntity mVideo;
    private int mExamQuestionId;
    private int mMaterialId;
    private boolean mFavorite;
    private boolean mUnderstood;

    /**
     * The keys here must match those read in getArguments; the clip entity travels as a
     * Serializable.
     */
    public static OutlineAnalysisVideoFragment newInstance(int index, VideoListInfo.DataEntity video,
                                                           int examQuestionId, int materialId, boolean favorite) {
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", index);
        args.putSerializable("video_entity", video);
        args.putInt("EXAM_QUESTION_ID", examQuestionId);
        args.putInt("EXAM_MATERIAL_ID", materialId);
        args.putBoolean("EXAM_IS_FAVORITE", favorite);

        OutlineAnalysisVideoFragment fragment = new OutlineAnalysisVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_outline_analysis_video;
    }

    @Override
    public void getArguments(Bundle bundle) {
        mIndex = bundle.getInt("PAGE_INDEX");
        mVideo = (VideoListInfo.DataEntity) bundle.getSerializable("video_entity");
        // A missing id or material reads as -1, and a missing favorite flag reads as false.
        mExamQuestionId = bundle.getInt("EXAM_QUESTION_ID", -1);
        mMaterialId = bundle.getInt("EXAM_MATERIAL_ID", -1);
        mFavorite = bundle.getBoolean("EXAM_IS_FAVORITE", false);
    }

    @Override
    public void initView() {

        if (mTvVideoName != null) {mTvVideoName.setText(mVideo.videoName);}
        if (mTvVideoStartTime != null) {mTvVideoStartTime.setText(TimeUtils.getVideoFormatTime(mVideo.startTime));}
        // The end time is shown with a leading "-".
        if (mTvVideoEndTime != null) {mTvVideoEndTime.setText("-" + TimeUtils.getVideoFormatTime(mVideo.endTime));}

        if (mTvVideoTotalTime != null) {
            // startTime and endTime are milliseconds. A 90 s clip gives 90 + 30 = 120, so 2
            // minutes; an 89 s clip gives 119, so 1 minute. Integer division after adding 30
            // rounds to the nearest minute.
            int total = (int) ((mVideo.endTime - mVideo.startTime) / 1000L) + 30;    //单位为秒, 加30秒后按分钟四舍五入
            mTvVideoTotalTime.setText("共" + total / 60 + "分钟");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Each button posts a plain string event, and the two strings must match what subscribers
     * check.
     */
    @OnClick({R.id.tv_show_whole_video, R.id.iv_outline_analysis_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_whole_video:
                EventBus.getDefault().post("TO_VIDEO_ACTIVITY");
                break;
            case R.id.iv_outline_analysis_video_play:                                                //开始播放视频
                EventBus.getDefault().post("VIDEO_PLAY_START");
                break;
        }
    }

}
