/*
 * Shows a course description as rich text in a TiikuDataView. The owner stores the text with
 * setDescription, and initData pushes it into the view with clickable links and clickable images
 * capped at 87% of the screen width. Each resume records an analytics event.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.RenriRel.TiikuDataView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 课程简介
 */
public class LiveCourseDescFragment extends BaseFragment{

    @Bind(R.id.live_course_desc_twview)
    TiikuDataView liveCourseDescTwview;

    /**
     * Starts as empty, so initData sets blank text if setDescription was never called. A later
     * call to setDescription only updates this field and does not change the view.
     */
    private String description="";



    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_course_desc, null);
    }

    @Override
    protected void initData() {
        super.initData();

        liveCourseDescTwview.setMovementMethod(LinkMovementMethod.getInstance());

        liveCourseDescTwview.setIsNotChange(true);

        // 图片最大宽度为屏幕宽度的87%
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives 939.6, which the int cast below truncates to
        // 939.
        double maxImageWidth =  dm.widthPixels * (0.87);
        liveCourseDescTwview.setImageClickable(true);
        liveCourseDescTwview.setMaxImageWidth((int)maxImageWidth);
        liveCourseDescTwview.setText(description);
    }

    public void setDescription(String description){
        this.description = description;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "click224");
    }
}
