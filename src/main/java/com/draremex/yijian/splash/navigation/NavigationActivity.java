/*
 * Shows a swipeable guide and, from its last page, sends the user on to a screen chosen by the
 * caller. startAction packs a label, a category id and an enter type into the Intent, and
 * getArguments reads them back with defaults. initData builds matching image and text resource
 * lists, records how many pages there are, and passes the lists to the pager adapter. The listener
 * from initListener shows the enter button only on the final page, and a click on it runs
 * jumpActivityAccordingLabel. mTotalSize stays 0 until initData runs; at 0 no position ever equals
 * mTotalSize - 1, so the button would never appear.
 */
package com.draremex.yijian.splash.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.splash.adapter.NavigationPagerAdapter;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseCommonActivity {

    @Bind(R.id.vp_navigation)
    ViewPager mVpNavigation;
    @Bind(R.id.iv_navigation_enter_button)
    ImageView mIvNavigationEnterButton;
    /**
     * These two lists are parallel and indexed by page: entry i of each holds the drawable ids for
     * page i. initResources keeps them the same length in every branch.
     */
    private List<Integer> mImageResourceIds;
    private List<Integer> mTextResourceIds;
    /**
     * 总页数
     */
    private int mTotalSize;
    /**
     * Selects the destination in jumpActivityAccordingLabel: 0 is home, 1 is category selection
     * and 2 is direction selection. Any other value, including the default -1, keeps the user on
     * this screen.
     */
    private int mLabel;
    private int mCategoryId;
    private int mEnterType;

    /**
     * These extra keys must match the ones read in getArguments; a mismatch silently produces the
     * defaults there.
     */
    public static void startAction(Context context, int label, int categoryId, int enterType) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("ENTER_NAVIGATION_LABLE", label);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    public void getArguments(Intent intent) {
        mLabel = intent.getIntExtra("ENTER_NAVIGATION_LABLE", -1);
        mCategoryId = intent.getIntExtra("category_id", -1);
        // When an extra is missing, label and category fall back to -1 and the enter type falls
        // back to 1.
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        // 沉浸式设置
        StatusBarCompat.compat(this, 0);
    }

    @Override
    public void initData() {
        // 初始化图片资源数据
        initResources();
        // Read after initResources so that it counts any page added in the switch; with the three
        // default images it is 3.
        mTotalSize = mImageResourceIds.size();
        mVpNavigation.setAdapter(new NavigationPagerAdapter(getSupportFragmentManager(), mImageResourceIds, mTextResourceIds));
    }

    /**
     * 初始化图片资源数据
     */
    private void initResources() {
        mImageResourceIds = new ArrayList<>();
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_1);
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_2);
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_3);

        mTextResourceIds = new ArrayList<>();
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_1);
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_2);
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_3);

        // 根据构建类型调整引导页资源
        switch ("KouDai") {
            case "SiFa":
                // 去除文字层
                mTextResourceIds.clear();
                // -1 is the value NavigationFragment.initView treats as "no text layer", and it
                // then shows only the full background image.
                for (int i = 0, size = mImageResourceIds.size(); i < size; i++) {
                    mTextResourceIds.add(-1);
                }
                break;
            case "JianZao":
                // 添加一张图片资源
                mImageResourceIds.add(R.drawable.navigation_fg_image_resource_4);
                // 去除文字层
                mTextResourceIds.clear();
                for (int i = 0, size = mImageResourceIds.size(); i < size; i++) {
                    mTextResourceIds.add(-1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        // 给ViewPager设置监听
        mVpNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 如果是最后一页，就展示入口按钮，其余时间不显示该按钮
                if (position == mTotalSize - 1) {
                    // The binder nulls this field on unbind, so a page event that arrives late
                    // must not dereference it.
                    if (mIvNavigationEnterButton != null) {
                        mIvNavigationEnterButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mIvNavigationEnterButton != null) {
                        mIvNavigationEnterButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when CommonUtils.exit returns true.
        if (CommonUtils.exit(this)) {
            super.onBackPressed();
        }
    }

    /**
     * DESCRIPTION: 根据label跳转到相应界面
     */
    public void jumpActivityAccordingLabel() {
        // Each handled label starts the next screen and then finishes this one, so pressing back
        // there does not return to the guide. An unhandled label does nothing, and the button has
        // no effect.
        switch (mLabel) {
            case 0:
                HomeActivity.startAction(NavigationActivity.this);
                finish();
                break;
            case 1:
                SelectCategoryActivity.startAction(NavigationActivity.this, mEnterType);
                finish();
                break;
            case 2:
                SelectDirectionActivity.startAction(NavigationActivity.this, mCategoryId, mEnterType);
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_navigation_enter_button)
    public void onViewClicked() {
        jumpActivityAccordingLabel();
    }
}
