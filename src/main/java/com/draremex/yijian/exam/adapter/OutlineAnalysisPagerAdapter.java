/*
 * Supplies a view pager with one outline-analysis video fragment per entry of the video list;
 * FragmentStatePagerAdapter builds each page on demand through getItem, and getCount bounds the
 * positions. Every page gets its own index and video plus the question id, material id and
 * favourite flag that all pages share.
 */
package com.draremex.yijian.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisVideoFragment;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

/**
 * One page per video explaining the outline.
 */
public class OutlineAnalysisPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<VideoListInfo.DataEntity> mVideos;
    private int mExamQuestionId;
    private int mMaterialId;
    private boolean mFavorite;

    public OutlineAnalysisPagerAdapter(FragmentManager fm, ArrayList<VideoListInfo.DataEntity> videos, int examQuestionId, int materialId, boolean favorite) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 and the pager shows no pages.
        mVideos = videos != null ? videos : new ArrayList<VideoListInfo.DataEntity>();
        mExamQuestionId = examQuestionId;
        mMaterialId = materialId;
        mFavorite = favorite;
    }

    @Override
    public Fragment getItem(int position) {
        return OutlineAnalysisVideoFragment.newInstance(position, mVideos.get(position), mExamQuestionId, mMaterialId, mFavorite);
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }
}
