/*
 * Shows a course detail screen with two tabbed pages, one fragment per tab, hosted in a ViewPager
 * linked to a PagerSlidingTabStrip. registerReceivers reads the course id and a type code from the
 * launching intent and then calls init. init builds both fragments for that id, attaches the inner
 * adapter and picks the starting tab. initData styles the tab strip and title bar and needs the
 * pager and tabs already bound. The fragments list is shared state: the adapter serves its pages
 * straight from it.
 */
package com.draremex.android.accountlife.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.fragment.HavedLiveCourseLiveFragment;
import com.draremex.android.accountlife.fragment.HavedLiveCourseReviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购直播课程详情
 *
 */
public class HavedLiveCourseDetailActivity extends BaseTitleActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;

    private DisplayMetrics displayMetrics = null;
    private String courseObjectId;

    List<Fragment> fragments = new ArrayList<Fragment>();
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haved_live_course_detail);


    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        Intent intent = getIntent();
        // Missing extras leave a null course id and a type of -1.
        courseObjectId = intent.getStringExtra("livecourseObjectid");
        type = intent.getIntExtra("type", -1);

        init();
    }

    protected void init() {
        String[] titles = new String[]{"直播列表", "回放列表"};

        HavedLiveCourseLiveFragment livefragment = new HavedLiveCourseLiveFragment();
        livefragment.loadSubjects(courseObjectId);

        HavedLiveCourseReviewFragment videoFragment = new HavedLiveCourseReviewFragment();
        videoFragment.loadReviewSubjects(courseObjectId);

        // Add order fixes page order: index 0 is the live fragment and index 1 the review
        // fragment, matching the order of the two titles.
        fragments.add(livefragment);
        fragments.add(videoFragment);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
        pager.setAdapter(tabPagerAdapter);

        tabs.setViewPager(pager);

        // Types 1, -2 and 0 open the first tab; any other value, including the -1 default for a
        // missing extra, opens the second. For example, type 3 selects page 1.
        if (type == 1 || type == -2 || type == 0) {
            pager.setCurrentItem(0);
        } else {
            pager.setCurrentItem(1);
        }
    }


    /**
     * Takes pages by position from the activity's fragments list, while the page count and titles
     * come from the titles array, so the array must be no longer than the list; the constructor
     * replaces the three-entry default.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"项目一", "项目二", "项目三"};

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A limit of 2 keeps neighbouring pages alive, so with two pages both fragments stay
        // created while switching tabs.
        pager.setOffscreenPageLimit(2);

        titleBar.hideRightButton();
        titleBar.setTitle(R.string.course_detail);
        tabs.setShouldExpand(true);
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);

        displayMetrics = getResources().getDisplayMetrics();
        tabs.setDividerColor(getResources().getColor(R.color.color_f0f0f0));

        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        // applyDimension scales dp by the screen density and the cast truncates; at density 1.5
        // the underline is 3 px and the indicator 6 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));

    }

}
