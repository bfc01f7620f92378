/*
 * Builds one guide fragment per image, pairing image and text by position and telling each page
 * its index and the page count.
 */
package com.draremex.yijian.splash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draremex.yijian.splash.navigation.NavigationFragment;

import java.util.List;

/**
 * One guide page per image, with the text of the same position.
 */
public class NavigationPagerAdapter extends FragmentPagerAdapter {

    private final List<Integer> mImageResourceIds;
    private final List<Integer> mTextResourceIds;

    public NavigationPagerAdapter(FragmentManager fm, List<Integer> imageResourceIds, List<Integer> textResourceIds) {
        super(fm);
        mImageResourceIds = imageResourceIds;
        mTextResourceIds = textResourceIds;
    }

    @Override
    public Fragment getItem(int position) {
        return NavigationFragment.newInstance(position, getCount(), mImageResourceIds.get(position),
                mTextResourceIds.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the image list; the text list needs at least as many entries, or
        // getItem throws for the missing positions.
        return mImageResourceIds == null ? 0 : mImageResourceIds.size();
    }
}
