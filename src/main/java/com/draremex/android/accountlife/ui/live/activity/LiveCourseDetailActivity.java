/*
 * Shows one live course. It parses the course passed in the launching Intent, fills the header and
 * the upcoming-lesson banner, and picks one of three footers by the course's holiday type.
 * Background AVQuery lookups then refine the screen: stock and sale countdown, holiday pricing,
 * the user's purchase count and the next scheduled lesson. The purchase result decides which
 * three-tab pager is installed, and the pager is rebuilt each time a result or an EventBus payment
 * event arrives. Two CountDownTimers drive the sale-end and lesson-start texts, and the embedded
 * player reports back through PlayerControlListener to switch orientation.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gensee.utils.DisplayMetricsUtil;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.BitmapUtils;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.TimeUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.callback.PlayerControlListener;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.Holidaybuy;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.transaction.event.BindPhoneEvent;
import com.draremex.android.accountlife.transaction.event.JsVideoEvent;
import com.draremex.android.accountlife.transaction.message.PayResultEvent;
import com.draremex.android.accountlife.ui.account.RegisterActivity;
import com.draremex.android.accountlife.ui.common.fragment.CourseRatedFragment;
import com.draremex.android.accountlife.ui.common.fragment.WebFragmentForLive1;
import com.draremex.android.accountlife.ui.live.fragment.LiveCourseNoticeFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveHomeWorkFragment;
import com.draremex.android.accountlife.ui.live.fragment.NewLiveCourseListFragmentForNew;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForNew;
import com.draremex.android.accountlife.view.JVideoPlayer;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.draremex.android.accountlife.view.dialog.DialogForBuySuccess;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播课程详情
 */
public class LiveCourseDetailActivity extends BaseTitleActivity implements PlayerControlListener {

    // listview headers
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.teacther)
    TextView teacther;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.sum)
    TextView sum;
    //tabs
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    //tabs.content
    @Bind(R.id.content)
    TextView content;
    //课程id
    private String courseId = "";
    /**
     * Parsed from the Intent in loadCourseFromIntent. The buy buttons, loadHolidayBuy,
     * setupPagerWithHomework and the no-lesson banner all dereference it, so they rely on that
     * parse having succeeded.
     */
    private LiveCourse liveCourse;
    //课程价格
    private double coursePrice = 0;
    //课程名称
    private  String courseName = "";
    //老师
    private String teachers = "";
    //直播时间+开始时间
    private String courseStart = "";
    //直播时间-结束时间
    private String courseEnd = "";
    /**
     * Footer price text for the regular (type 1) layout; loadLiveCourse fills it from coursePrice.
     */
    @Bind(R.id.tv_price)
    TextView price;
    @Bind(R.id.djs)
    TextView djs;
    @Bind(R.id.lcount)
    TextView lcount;
    @Bind(R.id.ll_djs)
    LinearLayout llDjs;
    @Bind(R.id.ll_no_buy)
    LinearLayout llNoBuy;
    @Bind(R.id.buyed)
    TextView buyed;
    @Bind(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @Bind(R.id.buy)
    TextView buy;

    @Bind(R.id.footer)
    RelativeLayout footer;
    //是否已经购买
    private boolean purchased = false;
    /**
     * Copied from the course's needfill flag and passed to the purchase-success dialog in
     * onPayResult.
     */
    private boolean needFillInfo = false;
    //默认tab页面
    private int pageIndex = 0;
    //课程表页面类型
    private int listType = 1 ;

    /**
     * These fragments are created once with the activity and reused by every adapter the two pager
     * setups build. Setters called on them therefore persist across pager rebuilds.
     */
    NewLiveCourseListFragmentForNew courseListFragment = new NewLiveCourseListFragmentForNew();
    LiveCourseNoticeFragment noticeFragment = new LiveCourseNoticeFragment();
    WebFragmentForLive1 webFragment = new WebFragmentForLive1();
    CourseRatedFragment ratedFragment = new CourseRatedFragment();
    LiveHomeWorkFragment homeWorkFragment = new LiveHomeWorkFragment();

    @Bind(R.id.iv_eleven_discount)
    ImageView ivElevenDiscount;
    @Bind(R.id.tv_price_yuan)
    TextView tv_price_yuan;

    /**
     * Screen metrics kept from setupTabs for converting dp sizes to pixels.
     */
    private DisplayMetrics displayMetrics;
    //-------节日相关--------
    //活动类型
    private int holidayType;
    //红包标题
    @Bind(R.id.djs2)
    TextView redBagView;
    @Bind(R.id.tv_price_yuan1)
    TextView tvPriceYuan1;
    @Bind(R.id.tv_price1)
    TextView tvPrice1;
    @Bind(R.id.djs1)
    TextView djs1;
    @Bind(R.id.lcount1)
    TextView lcount1;
    @Bind(R.id.ll_djs1)
    LinearLayout llDjs1;
    @Bind(R.id.ll_no_buy1)
    LinearLayout llNoBuy1;
    @Bind(R.id.footer1)
    RelativeLayout footer1;
    @Bind(R.id.tv_price_yuan2)
    TextView tvPriceYuan2;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.lcount2)
    TextView lcount2;
    @Bind(R.id.ll_djs2)
    LinearLayout llDjs2;
    @Bind(R.id.buy2)
    TextView buy2;
    @Bind(R.id.ll_no_buy2)
    LinearLayout llNoBuy2;
    @Bind(R.id.buyed2)
    TextView buyed2;
    @Bind(R.id.footer2)
    RelativeLayout footer2;
    @Bind(R.id.tv_holiday_bg)
    TextView tvHolidayBg;
    @Bind(R.id.ll_whole_layout)
    RelativeLayout llWholeLayout;
    private String introduce;
    private String courseContent;

    @Bind(R.id.videoview)
    JVideoPlayer videoview;
    @Bind(R.id.ll_no_buy_top)
    LinearLayout llNoBuyTop;
    @Bind(R.id.tv_yg)
    TextView tvYg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.ll_buy_top)
    LinearLayout llBuyTop;
    @Bind(R.id.tv_to_bind)
    TextView tvToBind;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.ll_not_bind_phone)
    RelativeLayout llNotBindPhone;
    @Bind(R.id.tv_djs)
    TextView tvDjs;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;

    /**
     * Holiday texts copied from the Holidaybuy record in the type 3 branch of loadHolidayBuy.
     */
    private String redBagTitle = "";
    private String priceContent = "";
    private String holidayContent = "";
    private String finalPrice = "";
    private String priceTitle = "";
    private String buyIntroduce = "";
    /**
     * Set by loadNextSubject only when today's lesson is live or about to start; onClickForLiving
     * requires it to be non-null.
     */
    private LiveSubject liveSubject = null;
    /**
     * Sale-end timer started by startCountdown; kept so onDestroy can cancel it.
     */
    private CountDownTimer countdownTimer;
    /**
     * Lesson-start timer started by startLiveCountdown; also cancelled in onDestroy.
     */
    private CountDownTimer liveCountdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course_detail);
        // Binding must follow setContentView so that the annotated views already exist in the
        // window.
        ButterKnife.bind(this);

        MobclickAgent.onEvent(getActivityContext(), "click315");
        com.h.a.b.a_2.c().b(getActivityContext(),"直播课程详情页的展现次数");
        // Registration lets the @Subscribe methods receive payment, video and phone-binding events
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their ticks stop writing into the views of a destroyed
        // activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (liveCountdownTimer != null) {
            liveCountdownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        if (event.getType() == 1) {
            if (event.isSuccess() && courseId.equals(event.getCourseId())) {
                // Passing 1 takes the purchased branch directly without a new query. purchased is
                // not set here, so llWholeLayout is hidden only if an earlier query already set
                // it.
                updatePurchaseState(1);
                footer2.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                ivElevenDiscount.setVisibility(View.GONE);
                DialogForBuySuccess.getInstance().getDialog(getActivityContext(),courseName,needFillInfo).show();

            }
        } else if (event.getType() == 2) {
            checkPurchased();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsVideoEvent(JsVideoEvent event){
        if (videoview.getVisibility() != View.VISIBLE) {
            videoview.setiVideoPlayer(this);
            videoview.requestLayout();
            videoview.setVisibility(View.VISIBLE);
            String url = event.getUrl();
            videoview.setUrl(url);
            videoview.start();
        }

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showLiveNoticeTitle();
        tb.setLeftImageButton(R.drawable.title_bar_close_back);
        tb.setTitle("课程详情");
        setupTabs();
    }
    @Override
    protected void loadCourseFromIntent() {
        super.loadCourseFromIntent();
        Intent intent = getIntent();
        String info = intent.getStringExtra("livecourse");
        boolean isBuy = intent.getBooleanExtra("isbuy", false);

        // With isbuy true, getCurrentUser() must return a user, since its username is read without
        // a check. A username that StringUtils.isPhone rejects brings up the phone-binding prompt.
        if (isBuy) {
            String username = getCurrentUser().getUsername();
            if (StringUtils.isPhone(username)) {
                llNotBindPhone.setVisibility(View.GONE);
            }else {
                llNotBindPhone.setVisibility(View.VISIBLE);
                tvNotice.setFocusable(true);
                tvNotice.setFocusableInTouchMode(true);
                tvNotice.requestFocus();
                // Underlining tvToBind marks it as the tappable link of the prompt.
                tvToBind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvToBind.getPaint().setAntiAlias(true);
            }
        }

        // Every step below depends on the parse. If any step throws, the exception is dropped and
        // the remaining steps are skipped.
        try {
            liveCourse = (LiveCourse) LiveCourse.parseAVObject(info);
            courseId = liveCourse.getObjectId();
            courseName = liveCourse.getName();
            tb.setTitle(courseName);
            teachers = liveCourse.getTeachers();
            courseStart = liveCourse.getCourse_start();
            courseEnd = liveCourse.getCourse_end();
            courseContent = liveCourse.getContent();
            listType = liveCourse.getListtype();
            holidayType = liveCourse.getHolidaydiscout();
            // The price is stored in hundredths and cut to an int first: 9900 becomes 99.0, and
            // any fraction of the stored number is dropped before dividing.
            coursePrice = liveCourse.getPrice().intValue() / 100.0;
            introduce = liveCourse.getIntroduce();
            buyIntroduce = liveCourse.getIntroducebuy();
            needFillInfo = liveCourse.getNeedfill();
            pageIndex = liveCourse.getPage();

            // Runs only after the fields above are set, because it starts queries and
            // checkPurchased, whose results read courseId, coursePrice, introduce and liveCourse.
            applyHolidayLayout(holidayType);
            courseListFragment.setCourse(courseId, listType);
            ratedFragment.setCourseId(liveCourse.getObjectId());
            noticeFragment.setLiveCourse(liveCourse);
            noticeFragment.setBuyIntroduce(buyIntroduce);

            ratedFragment.setHost(this);
            noticeFragment.setHost(this);
            courseListFragment.setHost(this);
            webFragment.setHost(this);

            title.setText(courseName);
            teacther.setText("讲师：" + teachers);
            date.setText(DateUtils.formatDate(courseStart) + "-" + DateUtils.formatDate(courseEnd));
            this.content.setText(courseContent);
            tvTitle.setText(liveCourse.getName());

            // Fills the top banner from the next scheduled lesson, independently of the footer and
            // purchase queries.
            loadNextSubject(liveCourse.getObjectId());
        } catch (Exception e) {
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!requireLogin(true)) return;
                Intent intent = new Intent(LiveCourseDetailActivity.this, PayDetailActivityForNew.class);
                intent.putExtra("LiveCourse", liveCourse.toString());
                startActivity(intent);
                // finish() ends this screen and, with it, its EventBus registration. Only the
                // discount image and buy2 leave it open to receive the payment result.
                finish();
            }
        });

        ivElevenDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!requireLogin(true)) return;
                Intent intent = new Intent(LiveCourseDetailActivity.this, PayDetailActivityForNew.class);
                intent.putExtra("LiveCourse", liveCourse.toString());
                startActivity(intent);
            }
        });

        buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!requireLogin(true)) return;
                Intent intent = new Intent(LiveCourseDetailActivity.this,PayDetailActivityForNew.class);
                intent.putExtra("LiveCourse",liveCourse.toString());
                startActivity(intent);
            }
        });
    }

    // media player 控制接口
    @Override
    public void toggleFullScreen() {
        if (videoview.isFullScreen()) {
            setLandscapeOrientation();
        } else {
            setPortraitOrientation();
        }
    }

    @Override
    public void stopVideoPlayback() {
        if (videoview.getVisibility() == View.VISIBLE) {
            if (videoview.isFullScreen()) {
                videoview.setFull();
            }else {
                videoview.stop();
                videoview.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_to_bind)
    public void onClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("isCourseActivity", true);
        openIntent(intent);
    }

    /**
     * 设置tab
     */
    private void setupTabs() {
        tabs.setShouldExpand(true);
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL), Typeface.NORMAL);
        displayMetrics = getResources().getDisplayMetrics();
        tabs.setDividerColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        // Keeps the highlighted tab in step with swipes, through TabPageChangeListener.
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }

    /**
     * 设置课程pager数据
     */
    private void setupTeachingPager(String introduce) {
        List<Fragment> fragmentLists = new ArrayList<>();
        webFragment.setIntroduce(introduce);
        fragmentLists.add(courseListFragment);
        fragmentLists.add(webFragment);
        fragmentLists.add(ratedFragment);
        String[] titles = new String[]{"课程表", "课程介绍","评价"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentLists, titles);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // ViewPager clamps the index, so a pageIndex outside 0 to 2 lands on the nearest valid
        // tab.
        pager.setCurrentItem(pageIndex);
    }

    /**
     * 设置课程带作业的pager
     */
    private void setupPagerWithHomework(String titles) {
        List<Fragment> fragmentLists = new ArrayList<>();
        if (!TextUtils.isEmpty(liveCourse.getPaperbianhao())){
            homeWorkFragment.setPaperbianhao(liveCourse.getPaperbianhao());
        }
        // Repeats the schedule setup with the values loadCourseFromIntent already passed, so the
        // schedule is configured before its page is attached.
        courseListFragment.setCourse(courseId,listType);
        fragmentLists.add(courseListFragment);
        fragmentLists.add(homeWorkFragment);
        fragmentLists.add(noticeFragment);
        String[] titles2 = new String[]{"课程表", "课后作业","课程须知"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentLists, titles2);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);
        tabs.setViewPager(pager);
        pager.setCurrentItem(pageIndex);
    }
    /**
     * Serves the given fragments in list order and takes the tab labels from the titles array.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        String[] titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] s) {
            super(fm);
            this.fragments = fragments;
            this.titles = s;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so titles and fragments must have equal length; both
            // setups pass three of each.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Marking the selected position and restyling lets the strip highlight the tab reached
            // by swiping, not only by tapping.
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 应用节日活动
     *
     * @param holidayType 节日活动类型
     */
    private void applyHolidayLayout(int holidayType) {
        switch (holidayType) {
            case 1:
                ivElevenDiscount.setVisibility(View.GONE);
                footer2.setVisibility(View.GONE);
                footer1.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                loadLiveCourse();
                break;
            case 2:
                ivElevenDiscount.setVisibility(View.GONE);
                footer2.setVisibility(View.GONE);
                footer1.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                loadHolidayBuy();
                break;
            case 3:
                ivElevenDiscount.setVisibility(View.VISIBLE);
                footer2.setVisibility(View.VISIBLE);
                footer1.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                loadHolidayBuy();
                break;
        }
        // Runs for every type. Its result can still replace footer2 with footer when the user has
        // bought the course.
        checkPurchased();
    }

    private void loadHolidayBuy() {
        // liveCourse must carry a holiday pointer, because its object id is read before the query
        // starts. The network-else-cache policy falls back to cached results when the request
        // fails.
        AVQuery<Holidaybuy> query = LiveCourse.getQuery(Holidaybuy.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", liveCourse.getHoliday().getObjectId());

        query.findInBackground(new FindCallback<Holidaybuy>() {
            @Override
            public void done(List<Holidaybuy> avObjects, AVException e) {
                // Only the first match is used. An error or an empty result leaves the footer
                // exactly as applyHolidayLayout set it.
                if (e == null && avObjects.size() > 0) {
                    Holidaybuy holidaybuy = avObjects.get(0);
                    switch (holidayType) {
                        case 2:

                            // Type 2 shows the full price with the red-bag title and holiday text.
                            // The holiday image, once loaded, replaces the tvHolidayBg background.
                            tvPrice1.setText("￥" + coursePrice);
                            djs1.setText(holidaybuy.getTitleredbag());
                            lcount1.setText(holidaybuy.getContentholiday());
                            if (holidaybuy.getHolidayimg() != null) {
                                Glide.with(getActivityContext()).load(holidaybuy.getHolidayimg().getUrl())
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                if(resource!=null){
                                                    tvHolidayBg.setBackgroundDrawable(resource);
                                                }

                                            }
                                        });
                            }
                            // The teaching pager is installed here as well, on top of whatever the
                            // purchase check has already put in place.
                            setupTeachingPager(introduce);
                            break;
                        case 3:
                            // The list price is struck through and the holiday final price goes on
                            // the buy label. With coursePrice 99.0 and finalprice "49", tvPrice2
                            // shows ￥99.0 and buy2 shows ￥49购买.
                            tvPrice2.setText("￥" + coursePrice);
                            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            redBagTitle = holidaybuy.getTitleredbag();
                            priceTitle = holidaybuy.getTitleprice();
                            holidayContent = holidaybuy.getContentholiday();
                            finalPrice = holidaybuy.getFinalprice();
                            priceContent = holidaybuy.getContentprice();
                            redBagView.setText(holidaybuy.getTitleredbag() + holidaybuy.getTitleprice());
                            lcount2.setText(holidaybuy.getContentholiday() + holidaybuy.getContentprice());
                            buy2.setText("￥" + holidaybuy.getFinalprice() + "购买");
                            if (holidaybuy.getHolidayimg() != null) {
                                Glide.with(getActivityContext()).load(holidaybuy.getHolidayimg().getUrl())
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                // The loaded drawable is turned into a bitmap before
                                                // it is placed in the discount image view.
                                                ivElevenDiscount.setImageBitmap(BitmapUtils.drawableToBitmap(resource));
                                            }
                                        });
                            }
                            // Re-checks the purchase after the holiday footer is filled. A
                            // purchased user's footer2 is then hidden again even if this callback
                            // arrives after the first check.
                            checkPurchased();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 直播免费加载数据
     */
    private void loadLiveCourse() {

        // Re-fetches the course by id so that stock, level and sale end come from the network, or
        // from the cache when offline.
        AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", courseId);
        query.getFirstInBackground(new GetCallback<LiveCourse>() {

            @Override
            public void done(LiveCourse avObject, AVException e) {
                showLoadedCourse(avObject, e);
            }

            public void showLoadedCourse(LiveCourse course, AVException e) {
                if (e == null) {
                    LiveCourseDetailActivity.this.title.setText(course.getName());
                    teacther.setText("讲师：" + course.getTeachers());
                    date.setText(DateUtils.formatDate(course.getCourse_start()) + "-" + DateUtils.formatDate(course.getCourse_end()));
                    LiveCourseDetailActivity.this.content.setText(course.getContent());
                    sum.setText(course.getNum());
                    // Level below 2 is a normal sale showing how many were sold. Higher levels are
                    // time-limited sales showing seats left and a countdown.
                    if (course.getLevel() < 2) {
                        djs.setVisibility(View.GONE);
                        //售卖数量
                        int sellCount = course.getSum() - course.getCount();
                        lcount.setText("已有" + sellCount + "学员购买");
                    } else {
                        //限时抢购id逻辑
                        djs.setVisibility(View.VISIBLE);
                        lcount.setText("还剩" + course.getCount() + "席位");
                        Date currentTime = new Date();
                        // Milliseconds until the sale end. A past end gives a value of zero or
                        // less, for which CountDownTimer calls onFinish at once, so the text shows
                        // 已结束.
                        long leftTime = TimeUtils.parseDate(course.getEndDate()).getTime() - currentTime.getTime();
                        startCountdown(djs, leftTime);
                    }
                    long endTime = TimeUtils.parseDate(course.getEndDate()).getTime();
                    long currentTime = new Date().getTime();
                    // Sold out when no seats remain or the end has passed. This applies in both
                    // level branches and disables the buy button.
                    if (course.getCount().intValue() == 0 || currentTime > endTime) {//已售罄
                        buy.setText("已售罄");
                        buy.setClickable(false);
                        buy.setBackgroundResource(R.drawable.sold_tv_corners_bg);
                    }

                    price.setText("￥" + LiveCourseDetailActivity.this.coursePrice);

                    // For this single course id the old price is shown struck through and the buy
                    // button is restored, overriding the sold-out state set above.
                    if(courseId.equals("5770895b2e958a0078ef2ca6")){
                        tv_price_yuan.setText("￥99");
                        tv_price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_yuan.setVisibility(View.VISIBLE);
                        buy.setText("购买");
                        buy.setClickable(true);
                        buy.setBackgroundResource(R.drawable.buy_tv_corners_bg);
                    }


                }

            }

        });
    }

    /**
     * Ticks every second down to the sale end and writes hours, minutes and seconds into tv, then
     * 已结束 on finish. The timer is stored in countdownTimer so onDestroy can cancel it.
     */
    public void startCountdown(final TextView tv, long leftTime) {
        CountDownTimer cdt = new CountDownTimer(leftTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 3,725,000 ms is 3725 s, so hh = 1, mm = (3725 − 3600) / 60 = 2 and ss =
                // 3725 − 3600 − 120 = 5.
                long hh = millisUntilFinished / 1000 / 3600;

                // 单位m

                long mm = (millisUntilFinished / 1000 - hh * 3600) / 60;

                // 单位s

                long ss = (millisUntilFinished / 1000 - hh * 3600 - mm * 60);
                if (ss < 10 && mm > 9) {
                    tv.setText(hh + "小时" + mm + "分0" + ss + "秒结束");
                } else if (ss < 10 && mm < 10) {
                    tv.setText(hh + "小时0" + mm + "分" + ss + "秒结束");
                } else if (ss < 10 && mm > 10) {
                    tv.setText(hh + "小时0" + mm + "分0" + ss + "秒结束");
                } else {
                    tv.setText(hh + "小时" + mm + "分" + ss + "秒结束");
                }

            }

            @Override
            public void onFinish() {

                tv.setText("已结束");

            }
        };

        countdownTimer = cdt;
        cdt.start();
    }

    /**
     * Counts this user's HavedLiveCourse rows that point at the course and have a status other
     * than 1; any such row counts as purchased. A failed query and a missing user both end in
     * updatePurchaseState(0). Without a user the update runs synchronously; otherwise it runs in
     * the query callback.
     */
    private void checkPurchased() {
        if (getCurrentUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getCurrentUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", courseId));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {
                    if (e == null) {
                        if (i > 0) {
                            // purchased is only ever set to true. A later zero count does not
                            // clear it, so llWholeLayout stays hidden once hidden.
                            purchased = true;
                        }
                        updatePurchaseState(i);
                    } else {
                        updatePurchaseState(0);
                    }
                }
            });
        } else {
            updatePurchaseState(0);
        }
    }

    /**
     * Swaps between the purchased and not-purchased layouts and installs a new pager adapter on
     * every call. Repeated calls (the initial check, the type 3 re-check, payment events) each
     * replace the tabs and jump back to pageIndex.
     */
    private void updatePurchaseState(int count) {
        if (count > 0) {
            footer2.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
            llNoBuy.setVisibility(View.GONE);
            buyed.setVisibility(View.VISIBLE);
            ivElevenDiscount.setVisibility(View.GONE);
            courseListFragment.setPurchased(true);
            setupPagerWithHomework("测试");
            llBuyTop.setVisibility(View.VISIBLE);
            llNoBuyTop.setVisibility(View.GONE);
            // tvDjs is the live entry button and is shown only to purchased users; its text and
            // background come from loadNextSubject and startLiveCountdown.
            tvDjs.setVisibility(View.VISIBLE);
        } else {
            llBuyTop.setVisibility(View.GONE);
            llNoBuyTop.setVisibility(View.VISIBLE);
            llNoBuy.setVisibility(View.VISIBLE);
            buyed.setVisibility(View.GONE);
            setupTeachingPager(introduce);
            tvDjs.setVisibility(View.GONE);
        }
        // This depends on the flag set by checkPurchased, not on count, so a count passed in from
        // onPayResult alone does not hide the layout.
        if (purchased){
            llWholeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (videoview.getVisibility() == View.VISIBLE)) {
            if(videoview.isFullScreen()){
                videoview.setFull();
            }else{
                videoview.stop();
                videoview.setVisibility(View.GONE);
            }

        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    /**
     * 设置为竖屏
     */
    private void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置为横屏
     */
    private void setLandscapeOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log("set video");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.log("shuping");
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            int height = DisplayMetricsUtil.dip2px(this, 200);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            videoview.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            videoview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finds this course's earliest lesson dated today or later by comparing its date field with
     * today's formatted string. A lesson today gets a countdown, a live label or its start time; a
     * later lesson gets its month and day; no lesson shows the course summary. The parameter
     * shadows the courseId field and carries the same value when called from loadCourseFromIntent.
     */
    private void loadNextSubject( String courseId) {
        final String today = TimeUtils.formatDate(new Date());
        AVQuery<LiveSubject> avQuery = LiveCourse.getQuery(LiveSubject.class);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse",courseId));
        avQuery.include("liveCourseid");
        avQuery.whereGreaterThanOrEqualTo("date", today);
        avQuery.orderByAscending("date").getFirstInBackground(new GetCallback<LiveSubject>() {
            @Override
            public void done(LiveSubject avObject, AVException e) {
                showNextSubject(avObject, e);
            }

            public void showNextSubject(LiveSubject sub, AVException e) {
                if (e == null) {
                    if (sub != null){
                        tvTitle.setText(sub.getName());
                        tvTeacher.setText("讲师:" + sub.getTeacher());
                        // The time field must hold the start and end joined by '-': "19:30-21:00"
                        // gives startTime "19:30". Without a '-', indexOf returns -1 and substring
                        // throws.
                        String startTime = sub.getTime().substring(0, sub.getTime().indexOf("-"));

                        String lt = startTime + "开始";
                        // Plain string equality, so the lesson's date must use the same format as
                        // TimeUtils.formatDate for today to be recognised.
                        if (today.equals(sub.getDate())) {//直播日期为今天

                            int status = SubjectStatusUtils.getStatus(sub);
                            // SubjectStatusUtils status below 2 is upcoming, 2 is live, and
                            // anything higher means today's lesson has ended.
                            if (status < 2) {//即将开始
                                tvYg.setText("今日直播:"+lt);
                                Date currentTime = new Date();
                                String timeStr = sub.getTime().substring(0, sub.getTime().indexOf("-"));
                                // The start instant is the lesson date plus startTime with ":00"
                                // seconds appended; subtracting now gives the countdown length in
                                // milliseconds.
                                long leftTime = TimeUtils.parseDateTime(sub.getDate()+ " "+ timeStr+":00").getTime() - currentTime.getTime();
                                // Stored so that onClickForLiving can open the room once the
                                // countdown shows 正在直播.
                                liveSubject = sub;
                                startLiveCountdown(tvDjs, leftTime);
                            } else if (status == 2) {//正在直播
                                tvYg.setText("正在直播");
                                tvDjs.setText("正在直播");
                                liveSubject = sub;
                                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
                            } else {//已经结束
                                String datestr = TimeUtils.formatMonthDay(TimeUtils.parseDate(sub.getDate()));
                                // The formatMonthDay result is split at its first '-': "06-18"
                                // becomes "06月18日直播:".
                                datestr = datestr.substring(0, datestr.indexOf("-")) + "月" + datestr.substring(datestr.indexOf("-") + 1, datestr.length()) + "日直播:";
                                tvYg.setText(datestr+lt);
                            }
                        }else {//明天以后
                            String datestr = TimeUtils.formatMonthDay(TimeUtils.parseDate(sub.getDate()));
                            datestr = datestr.substring(0, datestr.indexOf("-")) + "月" + datestr.substring(datestr.indexOf("-") + 1, datestr.length()) + "日直播:";
                            tvYg.setText(datestr+lt);
                        }
                    }else {
                        // No upcoming lesson: the banner shows the course content on up to six
                        // lines, then teachers, date range and num, and the live button is hidden.
                        tvTitle.setText(liveCourse.getContent());
                        tvTitle.setMaxLines(6);
                        String time = DateUtils.formatDate(courseStart) + "-" + DateUtils.formatDate(courseEnd);
                        tvTeacher.setText("讲师："+liveCourse.getTeachers()+"     "+time+"  "+liveCourse.getNum());
                        tvDjs.setVisibility(View.GONE);
                    }

                }

            }
        });



    }

    /**
     * Each field is zero-padded to two digits. With hours left the text shows hours and minutes,
     * otherwise minutes and seconds. 5,430,000 ms gives hh 1, mm 30, ss 30, so the text is
     * 01小时30分开始; 250,000 ms gives 0, 4, 10, so it is 04分10秒开始.
     */
    public void startLiveCountdown(final TextView tv, long leftTime) {
        CountDownTimer cdt = new CountDownTimer(leftTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                long hh = millisUntilFinished / 1000 / 3600;

                // 单位m

                long mm = (millisUntilFinished / 1000 - hh * 3600) / 60;

                // 单位s

                long ss = (millisUntilFinished / 1000 - hh * 3600 - mm * 60);

                //规范时间
                String stringHh = hh + "";
                String stringMm = mm + "";
                String stringSs = ss + "";
                if (hh<10){
                    stringHh = "0" + stringHh;
                }
                if (mm<10) {
                    stringMm = "0" + stringMm;
                }

                if (ss<10) {
                    stringSs = "0" + stringSs;
                }

                if (hh > 0){
                    tv.setText(stringHh + "小时" + stringMm + "分开始");
                } else {
                    tv.setText(stringMm + "分" + stringSs + "秒开始");
                }

            }

            @Override
            public void onFinish() {

                // This text is what onClickForLiving compares against. liveSubject was set when
                // the countdown started, so the live room opens from here on.
                tv.setText("正在直播");
                // Uses the same green background that the live branch of loadNextSubject sets.
                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_02ab71);

            }
        };

        // Stored so onDestroy can cancel it before the activity's views go away.
        liveCountdownTimer = cdt;
        cdt.start();
    }

    @OnClick(R.id.tv_djs)
    protected void onClickForLiving(){
        // liveSubject is set when the query finds today's lesson live or about to start. The room
        // opens only once the text reads "正在直播", live at once or when the countdown ends.
        if (liveSubject != null && tvDjs.getText().equals("正在直播")){
            Intent intent = new Intent(getActivityContext(), LiveAutoActivity3.class);
            // The lesson is handed to the live room in string form under the livesubject extra.
            intent.putExtra("livesubject", liveSubject.toString());
            startActivity(intent);
        }
    }

    @Subscribe
    public void onBindPhoneEvent(BindPhoneEvent bindPhoneEvent){
        switch (bindPhoneEvent){
            case SUCCESS:
                ToastUtils.show(getApplicationContext(), "绑定成功");
                llNotBindPhone.setVisibility(View.GONE);
                break;
        }
    }
}
