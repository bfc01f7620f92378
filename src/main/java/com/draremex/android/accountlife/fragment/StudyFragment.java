/*
 * Shows a study screen with one tab and page per course fetched from the cloud, a popup menu
 * opened from the title bar, and a text strip that cycles through saved notes. registerReceivers
 * starts the course query. Its callback fills titles and fragments in one loop, then installs the
 * adapter and links the tab strip to the pager. The adapter reads the shared fragments list, so
 * titles and fragments must stay the same length. A login started by goLogin comes back through
 * onActivityResult, which confirms the dialog DialogManager currently holds.
 */
package com.draremex.android.accountlife.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.astuetz.PagerSlidingTabStrip;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.LoginActivity;
import com.draremex.android.accountlife.domain.Course;
import com.draremex.android.accountlife.domain.Note;
import com.draremex.android.accountlife.manager.DialogManager;
import com.draremex.android.accountlife.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseTitleFragment {

    /**
     * Tab labels, one per fetched course, filled in the course query callback; null until a query
     * returns a non-empty list.
     */
    String[] titles;
    /**
     * Pages served by the adapter, kept in step with titles by index; replaced by a new empty list
     * each time registerReceivers runs.
     */
    List<Fragment> fragments;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.main_tv_hd)
    TextView main_tv_hd;
    private PtrFrameLayout refreshLayout;

    private DisplayMetrics displayMetrics;

    Dialog dialog;
    private RecordDBController recordDb;
    /**
     * 更多视图窗口
     */
    private PopupWindow morePopup;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_study_fragment, null);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }
        });
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Lets long note text scroll inside the strip instead of being cut off.
        main_tv_hd.setMovementMethod(ScrollingMovementMethod.getInstance());
        fragments = new ArrayList<>();
        AVQuery query = Course.getQuery(Course.class);
        // NETWORK_ELSE_CACHE asks the server first and falls back to a cached result, so the tabs
        // can still appear offline if an earlier result was cached.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);

        query.orderByAscending("indexId").findInBackground(new FindCallback<Course>() {
            @Override
            public void done(List<Course> list, AVException e) {
                // On an error, a null list or an empty list, nothing is set and the pager keeps no
                // adapter.
                if (e == null) {
                    if (null != list && list.size() > 0) {
                        titles = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            Course course = list.get(i);
                            StringBuilder name = new StringBuilder();
                            name.append(course.getSName()).append(" ").append(course.getYear());
                            // Labels are capped at seven characters. For example, a four-character
                            // name, a space and a four-digit year make nine characters, and only
                            // the first seven are kept.
                            titles[i] = name.length() > 7 ? name.substring(0, 7) : name.toString();
                            StudyCourseListFragment studyCourseListFragment1 = new StudyCourseListFragment(course);
                            fragments.add(studyCourseListFragment1);
                        }

                        // The adapter is set only after both arrays are filled.
                        // getChildFragmentManager nests the course pages under this fragment.
                        pager.setAdapter(new StudyPagerAdapter(getChildFragmentManager(), titles));
                        // setViewPager is posted with a 10 ms delay, so it runs on a later pass of
                        // the UI queue, after the adapter is in place.
                        tabs.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabs.setViewPager(pager);
                            }
                        }, 10);
                    }
                }
            }
        });
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        // Logs the analytics event, then opens or closes the popup below the title bar tb.
        MobclickAgent.onEvent(getActivity(), "click10");
        toggleMorePopup(tb);
    }

    /**
     * 加载等待
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
        // Creates the dialog once and reuses it on later calls.
        if (null == dialog) {
            dialog = DialogManager.getInstance().createDialog(this.getActivity(), this);
        }
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps two pages on each side of the current one alive, so nearby course lists are not
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(2);
        tb.initStudyBar();
        tb.setTitle("考会计证");
        initTabStrip();

        initMorePopup();
    }

    /**
     * 设置 tab 样式
     */
    private void initTabStrip() {
        // The dp sizes below are converted to pixels with this density. At density 3, the 2 dp
        // underline becomes 6 px and the 4 dp indicator becomes 12 px.
        displayMetrics = getResources().getDisplayMetrics();

        tabs.setShouldExpand(true);//是否充满
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC), Typeface.ITALIC);
        tabs.setDividerColor(getResources().getColor(R.color.transparent));//分割线颜色
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));//底部线高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));//指示器高度
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));//底部线颜色
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));//指示器颜色
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void refreshTab() {
        super.refreshTab();
        MobclickAgent.onEvent(getActivity(), "click13");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    class StudyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Placeholder labels that the constructor replaces; getCount and getPageTitle use
         * whichever array is held.
         */
        String[] titles = {"1", "2", "3"};

        public StudyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the outer fragments list, so position must be below both its size and
            // titles.length.
            Fragment fragment = fragments.get(position);
            return fragment;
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

    /**
     * 初始化更多选项视图
     */
    private void initMorePopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_study_more, null);
        LinearLayout ll_work_list = (LinearLayout) view.findViewById(R.id.ll_work_list);
        LinearLayout ll_skill_list = (LinearLayout) view.findViewById(R.id.ll_skill_list);
        LinearLayout ll_study_zx = (LinearLayout) view.findViewById(R.id.ll_study_zx);
        // Each of the three menu rows only closes the popup.
        ll_work_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        ll_skill_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        ll_study_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        // The popup fills the parent size. Touching its content closes it through the listener set
        // further down.
        morePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        morePopup.setTouchable(true);
        morePopup.setAnimationStyle(R.style.popwin_anim_style);

        Drawable drawable = getResources().getDrawable(R.drawable.more_bg);
        // 0x66 is 102 of 255, so the background is drawn at about 40% opacity.
        drawable.setAlpha(0x66);
        morePopup.setBackgroundDrawable(drawable);

        // A touch outside the popup closes it. Returning false leaves the event unconsumed.
        morePopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    morePopup.dismiss();
                    return false;
                }
                return false;
            }
        });

        // A touch not taken by a menu row closes the popup and is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissMorePopup();
                return true;
            }
        });
    }

    /**
     * 隐藏更多选项视图
     */
    final void dismissMorePopup() {
        // Requires initMorePopup to have run first; before that, morePopup is null.
        morePopup.dismiss();
    }

    /**
     * 切换更多选项视图显示状态
     */
    public void toggleMorePopup(View anchor) {
        // Focus is set and update is applied before the check, so a popup that is already showing
        // picks up the change.
        morePopup.setFocusable(true);
        morePopup.update();
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            morePopup.showAsDropDown(anchor);
        }
    }

    @OnClick({R.id.main_iv_hd})
    public void onClickHd() {
        MobclickAgent.onEvent(getActivity(), "click12");

        // A visible strip is hidden; a hidden strip is shown with the next note.
        if (main_tv_hd.getVisibility() == View.VISIBLE) {
            main_tv_hd.setVisibility(View.GONE);
        } else {
            // 依次轮换显示下一条笔记
            recordDb = RecordDBController.getInstance(getActivity());
            List<Note> notes = new ArrayList<>();
            notes = recordDb.queryNotesesByStyle(2);
            if (notes.size() > 0) {
                // With three notes, noteIndex steps from 0 to 1 to 2 and then wraps to 0. The
                // index is kept in AppConfig, so the position is shared beyond this fragment
                // instance.
                if (AppConfig.noteIndex < (notes.size() - 1)) {
                    AppConfig.noteIndex++;
                } else {
                    AppConfig.noteIndex = 0;
                }
                String s = notes.get(AppConfig.noteIndex).getContent();
                main_tv_hd.setText(s);
            }
            // The strip is shown even when there are no notes, keeping whatever text it had
            // before.
            main_tv_hd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void initHelper() {
        tb.refreshHelper();
    }

    /**
     * 跳转登录页面
     */
    public void goLogin() {
        MobclickAgent.onEvent(getActivity(), "click61");
        // Request code 10 is the one onActivityResult matches to handle the login result.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                // Only a successful login acts. performClick fires the confirm view's listener,
                // rerunning the confirm action of the dialog DialogManager currently holds, if
                // there is one.
                if (resultCode == Activity.RESULT_OK) {
                    View contentView = DialogManager.getInstance().getContentView();
                    if (null != contentView) {
                        TextView dialogConfirmTV = (TextView) contentView.findViewById(R.id.confirm);
                        dialogConfirmTV.performClick();
                    }
                }
                break;
        }
    }

}
