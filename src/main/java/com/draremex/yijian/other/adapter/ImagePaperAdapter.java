/*
 * Pages a ViewPager through a ready-made list of ImageViews: each page is the list's own view,
 * added to the pager when the page is built and removed when it is destroyed, so no view is
 * inflated here.
 */
package com.draremex.yijian.other.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Pages of a goods' pictures.
 */
public class ImagePaperAdapter extends PagerAdapter {

    private ArrayList<ImageView> mImageViews;

    public ImagePaperAdapter(ArrayList<ImageView> imageViews) {
        mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity decides the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
