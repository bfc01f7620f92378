/*
 * Shows a list of image URLs in a ViewPager it creates itself. setData and setImages refill that
 * shared list and refresh the adapter. A Runnable posted on a Handler advances one page per
 * interval while scrolling is on, and detaching from the window stops it.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draremex.android.accountlife.domain.BannerItem;
import com.draremex.android.accountlife.domain.LiveNoticeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner: pages through images, turning every 3 s once startScroll is called; a tap
 * reports the picture's position.
 */
public class Banner extends FrameLayout {

    public interface OnBannerListener {
        void onClick(int position);
    }

    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final List<String> images = new ArrayList<String>();
    private OnBannerListener listener;
    private final Handler handler = new Handler();
    /**
     * Guards startScroll so repeated calls do not post the runnable twice, which would turn pages
     * twice as often.
     */
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image there is nothing to turn to. Otherwise the modulo wraps the last
            // page back to the first, e.g. item 2 of 3 goes to (2+1)%3 = 0.
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
            }
            // Reposts itself, so the loop keeps running, even with one image, until stopScroll
            // removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new ImageAdapter());
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setData(List<BannerItem> items) {
        images.clear();
        for (BannerItem item : items) {
            images.add(item.getImageUrl());
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setImages(List<LiveNoticeAd> ads) {
        images.clear();
        for (LiveNoticeAd ad : ads) {
            // An ad without an image keeps a null entry so positions still match the ad list; the
            // adapter then shows an empty ImageView for it.
            images.add(ad.getImage() == null ? null : ad.getImage().getUrl());
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the handler would keep posting page turns for a view that is no longer on
        // screen.
        stopScroll();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so new images
            // replace the old views instead of the old ones being kept.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (images.get(position) != null) {
                Glide.with(getContext()).load(images.get(position)).into(iv);
            }
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the index in images, which is also the index in the list
                        // passed to setData or setImages.
                        listener.onClick(position);
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
