/*
 * Download manager screen with two pages in a ViewPager, the finished-downloads fragment first and
 * the unfinished one second, labelled by tabTitles in the same order. The title bar's right button
 * toggles an edit mode that hides the tabs and the unfinished fragment's storage bar. An EventBus
 * BACK event leaves that mode, and DOWNLOAD_MORE closes the screen. The activity stays registered
 * with the bus from onCreate until onDestroy.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.TabSetup;
import com.draremex.android.accountlife.ui.me.fragment.FragmentDownloadnofinish;
import com.draremex.android.accountlife.ui.me.fragment.FragmentDownlodFinish;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadActivity extends BaseTitleActivity {
    FragmentDownloadnofinish unfinishedFragment = new FragmentDownloadnofinish();
    FragmentDownlodFinish finishedFragment = new FragmentDownlodFinish();
    List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"已完成", "未完成"};
    /**
     * True while the unfinished page is in edit mode; flipped by onRightButtonClick and reset by
     * the BACK event.
     */
    boolean editing = false;
    @Bind(R.id.tb) TitleBar tb;
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.tabs) PagerSlidingTabStripForNew tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_manager);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showMessageTitle();
        tb.setTitle("下载管理");
        tb.hideright();
        // The first page has no edit action, so the right button starts hidden; PageChangeListener
        // sets the edit label again for page 1.
        TabSetup.setup(tabs, this);
        tabs.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void initData() {
        super.initData();
        // This order must match tabTitles and the page indices used in PageChangeListener: index 0
        // is finished, index 1 is unfinished. The list has to be filled before the adapter is set,
        // since getItem reads from it.
        fragments.add(finishedFragment);
        fragments.add(unfinishedFragment);

        pager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(), tabTitles));
        tabs.setViewPager(pager);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // This listener is added to the pager itself, alongside the PageChangeListener set on the
        // tab strip.
        pager.addOnPageChangeListener(new DownloadPageChangeListener(this));
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Entering edit mode switches the button to cancel and hides the tabs and the storage bar.
        // Leaving edit mode restores all three and turns edit mode off in the fragment.
        if (editing) {
            tb.setRightButtonText(R.string.vote_edit);
            editing = false;
            tabs.setVisibility(View.VISIBLE);
            unfinishedFragment.setEditMode(false);
            unfinishedFragment.setStorageBarVisible(true);
        } else {
            tb.setRightButtonText(R.string.vote_cancel);
            unfinishedFragment.setEditMode(true);
            tabs.setVisibility(View.GONE);
            unfinishedFragment.setStorageBarVisible(false);
            editing=true;
        }
    }

    @Subscribe
    public void onDownloadEvent(TransactionEvents.TransactionEvent evt) {
        // BACK restores the tabs, the edit label and the storage bar, and clears editing.
        switch (evt) {
        case DOWNLOAD_MORE:
            finish();
            break;

        case BACK:
            tabs.setVisibility(View.VISIBLE);
            tb.setRightButtonText(R.string.vote_edit);
            editing = false;
            unfinishedFragment.setStorageBarVisible(true);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling into this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The page count comes from the titles passed in, which replace the three-entry default, so
     * titles must not outnumber fragments or getItem fails on the missing index.
     */
    class DownloadPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"1", "2", "3"};

        public DownloadPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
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

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 hides the right button, and page 1 sets its text to edit; other positions
            // change nothing.
            if (position == 0) {
                tb.hideright();
            } else if (position == 1) {
                tb.setRightButtonText(R.string.vote_edit);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
