/*
 * Draws one guide page, followed by a row of dots that marks this page's position. The page is
 * either an image with a separate text overlay or a single full-page image. newInstance stores the
 * index, the page count and both drawable ids in the arguments bundle, getArguments copies them
 * into fields, and initView draws from those fields. initView therefore depends on getArguments
 * having filled them first.
 */
package com.draremex.yijian.splash.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonFragment;

public class NavigationFragment extends BaseCommonFragment {

    @Bind(R.id.iv_navigation_top)
    ImageView mIvNavigationTop;
    @Bind(R.id.iv_navigation_text)
    ImageView mIvNavigationText;
    @Bind(R.id.iv_navigation_bg)
    ImageView mIvNavigationBg;
    @Bind(R.id.ll_navigation_index_group)
    LinearLayout mLlNavigationIndexGroup;
    /**
     * mIndex is this page's zero-based position, and mTotalSize is the number of dots to draw.
     */
    private int mIndex;
    private int mTotalSize;
    private int mImageResourceId;
    private int mTextResourceId;

    /**
     * Passing a text id of -1 selects the single-image layout in initView.
     */
    public static NavigationFragment newInstance(int index, int totalSize, int imgResId, int textResId) {
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_INDEX", index);
        bundle.putInt("PAGE_TOTAL_SIZE", totalSize);
        bundle.putInt("PAGE_IMAGE_RESOURCE_ID", imgResId);
        bundle.putInt("PAGE_TEXT_RESOURCE_ID", textResId);
        NavigationFragment fragment = new NavigationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void getArguments(Bundle bundle) {
        // getInt returns 0 for a missing key, so a fragment built without newInstance draws no
        // dots and takes the overlay branch with a text id of 0.
        mIndex = bundle.getInt("PAGE_INDEX");
        mTotalSize = bundle.getInt("PAGE_TOTAL_SIZE");
        mImageResourceId = bundle.getInt("PAGE_IMAGE_RESOURCE_ID");
        mTextResourceId = bundle.getInt("PAGE_TEXT_RESOURCE_ID");
    }

    @Override
    public void initView() {
        // 没有文字层时只显示整张背景图
        if (mTextResourceId == -1) {
            // Views are null-checked because the binder clears them on unbind.
            if (mIvNavigationTop != null) {
                mIvNavigationTop.setVisibility(View.GONE);
            }
            if (mIvNavigationText != null) {
                mIvNavigationText.setVisibility(View.GONE);
            }
            if (mIvNavigationBg != null) {
                mIvNavigationBg.setVisibility(View.VISIBLE);
                mIvNavigationBg.setImageResource(mImageResourceId);
            }
        } else {
            if (mIvNavigationTop != null) {
                mIvNavigationTop.setVisibility(View.VISIBLE);
                mIvNavigationTop.setImageResource(mImageResourceId);
            }
            if (mIvNavigationText != null) {
                mIvNavigationText.setVisibility(View.VISIBLE);
                mIvNavigationText.setImageResource(mTextResourceId);
            }
            if (mIvNavigationBg != null) {
                mIvNavigationBg.setVisibility(View.GONE);
            }
        }

        // 动态设置指示器
        for (int i = 0; i < mTotalSize; i++) {
            // Creates one dot per page. With mIndex 1 and mTotalSize 3, the dots read default,
            // selected, default.
            ImageView iv = new ImageView(getActivity());
            if (i == mIndex) {
                iv.setBackgroundResource(R.drawable.navigation_index_select);
            } else {
                iv.setBackgroundResource(R.drawable.navigation_index_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 不是第一个指示器，设置一定的边距
            if (i != 0) {
                // This margin is in pixels, so the gap before each dot after the first is 30 px.
                params.leftMargin = 30;
            }
            mLlNavigationIndexGroup.addView(iv, params);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
