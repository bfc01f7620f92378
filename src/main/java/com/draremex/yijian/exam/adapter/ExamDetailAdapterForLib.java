/*
 * Feeds a ViewPager with one question fragment per ExamLib, each built with its question and the
 * screen's settings as arguments. Setters only store values, and getItem copies them when a page
 * is created. Pages already built therefore keep older values until the adapter recreates them.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.fragment.DoExamFragmentForLib;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

/**
 * One DoExamFragmentForLib page per question of the answering screen.
 */
public class ExamDetailAdapterForLib extends FragmentStatePagerAdapter {

    private Context mContext;
    private ArrayList<ExamLib> mDatas = new ArrayList<>();
    private int mStatus;
    private int mBrowseMode;
    private int mDoExamMode;
    private boolean mSingleChoiceShowAnswer;
    private String mVideoName;
    private LiteOrm mOrm;

    public ExamDetailAdapterForLib(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setDatas(ArrayList<ExamLib> datas) {
        // A null list becomes empty, so getCount returns 0. The given list is kept, not copied, so
        // later outside changes need another notifyDataSetChanged.
        mDatas = datas != null ? datas : new ArrayList<ExamLib>();
        notifyDataSetChanged();
    }

    /** The practice type (see ExamLibDetailActivity "type"). */
    public void setStatus(int status) {
        mStatus = status;
    }

    public void setBrowseMode(int browseMode) {
        mBrowseMode = browseMode;
    }

    public void setDoExamMode(int doExamMode) {
        mDoExamMode = doExamMode;
    }

    public void setSingleChoiceShowAnswer(boolean singleChoiceShowAnswer) {
        mSingleChoiceShowAnswer = singleChoiceShowAnswer;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public void setOrm(LiteOrm orm) {
        mOrm = orm;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Passing the question through arguments lets the pager recreate the fragment from its
        // saved state.
        bundle.putSerializable("data", mDatas.get(position));
        bundle.putInt("pos", position);
        // pos is zero-based and count is the list size at build time, e.g. the third of ten
        // questions gets pos 2 and count 10.
        bundle.putInt("count", mDatas.size());
        bundle.putString("video_name", mVideoName);
        bundle.putInt("type", mStatus);
        bundle.putInt("BROWSER_MODE", mBrowseMode);
        bundle.putInt("DO_EXAM_MODE", mDoExamMode);
        bundle.putBoolean("SINGLECHOICE_SHOWANSWER", mSingleChoiceShowAnswer);
        DoExamFragmentForLib fragment = new DoExamFragmentForLib();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /** Pages are rebuilt after a change, e.g. a question removed from the error book. */
    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE the pager would keep existing fragments after notifyDataSetChanged
        // and show stale questions.
        return POSITION_NONE;
    }
}
