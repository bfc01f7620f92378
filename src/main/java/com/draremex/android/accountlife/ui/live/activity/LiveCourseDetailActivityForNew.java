/*
 * Shows a live course and sells it. initData reads the intent extras and quits with a toast when
 * there is no course id or no network. It then starts two background queries. loadCourse fetches
 * the course, fills the header and builds the two-tab pager. checkPurchased counts the user's
 * purchase rows. Both feed the shared course field and bought flag, which updateBuyButton turns
 * into one of three button states. Pay-result events and results returned to the activity re-run
 * the purchase check. A deadline countdown runs only for courses of level 2 or more.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.woblog.android.downloader.utils.NetworkUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.transaction.message.PayResultEvent;
import com.draremex.android.accountlife.ui.live.fragment.LiveCourseDescFragment;
import com.draremex.android.accountlife.ui.live.fragment.LiveCourseListFragmentForNew;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForNew;
import com.draremex.android.accountlife.view.PagerSlidingTabStripForNew;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播课程详情: a course fetched by its objectId (extra "objectid", or the course of the
 * LiveSubject extra "subject"). A header with the course's facts (hidden while the lesson list is
 * scrolled), two tabs, 课程介绍 (extra "desc" or the course's introduction) and 课程表, and a buy
 * bar. The course counts as bought when opened with "isbuy" or when the user has a purchase row
 * for it; otherwise buying opens the payment screen. Extra "type" is the tab shown first.
 */
public class LiveCourseDetailActivityForNew extends BaseTitleActivity {

    LinearLayout llKecheng;
    TextView tvCourseName;
    TextView tvCourseTeacher;
    TextView tvCourseDate;
    TextView tvCourseNum;
    TextView tvCourseCount;
    PagerSlidingTabStripForNew tabs;
    ViewPager pager;
    TextView tvPrice;
    TextView tvDeadline;
    Button btBuy;

    /**
     * Id of the queried course; it is non-null once initData gets past its checks.
     */
    private String courseId;
    private String desc;
    private int pageIndex;
    /**
     * True once the course counts as owned, from the isbuy extra, a purchase row or a pay event;
     * nothing here sets it back to false.
     */
    private boolean bought;
    /**
     * Null until loadCourse succeeds; while null, isSoldOut answers false and buy does nothing.
     */
    private LiveCourse course;
    /**
     * At most one countdown runs at a time: startDeadlineCountdown cancels the old one before
     * making a new one, and onDestroy cancels the last.
     */
    private CountDownTimer deadlineTimer;
    /**
     * Filled once by setupPager; a non-empty list means the pager is already built, and the
     * adapter reads its pages from here.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private LiveCourseListFragmentForNew listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course_detail_for_new);
        // Paired with the unregister in onDestroy, so onPayResult receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps onTick and onFinish from writing to views after the activity is
        // destroyed.
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        llKecheng = (LinearLayout) findViewById(R.id.ll_kecheng);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvCourseTeacher = (TextView) findViewById(R.id.tv_course_teacher);
        tvCourseDate = (TextView) findViewById(R.id.tv_course_date);
        tvCourseNum = (TextView) findViewById(R.id.tv_course_num);
        tvCourseCount = (TextView) findViewById(R.id.tv_course_count);
        tabs = (PagerSlidingTabStripForNew) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvDeadline = (TextView) findViewById(R.id.tv_deadline);
        btBuy = (Button) findViewById(R.id.bt_buy);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showLiveNoticeTitle();
        tb.setLeftImageButton(R.drawable.title_bar_close_back);
        tb.setTitle(R.string.course_detail);
        MobclickAgent.onEvent(getActivityContext(), "click315");

        Intent intent = getIntent();
        courseId = intent.getStringExtra("objectid");
        desc = intent.getStringExtra("desc");
        // Index of the first tab; setupPager applies it only when it is 0 or 1.
        pageIndex = intent.getIntExtra("type", 0);
        bought = intent.getBooleanExtra("isbuy", false);
        Object subject = intent.getSerializableExtra("subject");
        // The objectid extra takes priority; the subject's course id is used only when that extra
        // is missing.
        if (courseId == null && subject instanceof LiveSubject && ((LiveSubject) subject).getLiveCourse() != null) {
            courseId = ((LiveSubject) subject).getLiveCourse().getObjectId();
        }
        if (courseId == null) {
            ToastUtils.show(this, "课程不存在", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "请检测网络", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The course is still null here, so the button shows 已购买 if isbuy was passed, else 立即购买
        // until the course arrives.
        updateBuyButton();
        loadCourse();
        checkPurchased();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    /** Shows or hides the course header; the lesson list hides it while scrolled down. */
    public void setKechengVisible(boolean visible) {
        if (llKecheng != null) {
            llKecheng.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void loadCourse() {
        showLoadingDialog();
        AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
        // Falls back to the local cache when the network request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", courseId);
        query.getFirstInBackground(new GetCallback<LiveCourse>() {
            @Override
            public void done(LiveCourse result, AVException e) {
                dismissLoadingDialog();
                // The reply can arrive after the user has left; no views are touched then.
                if (isFinishing()) {
                    return;
                }
                // With no course, only the toast appears; the header stays unfilled and the pager
                // is never built.
                if (result == null) {
                    ToastUtils.show(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
                    return;
                }
                course = result;
                showCourse(result);
                setupPager();
            }
        });
    }

    private void showCourse(LiveCourse result) {
        tvCourseName.setText(result.getName());
        tvCourseTeacher.setText("讲师：" + result.getTeachers());
        if (result.getCourse_start() != null && result.getCourse_end() != null) {
            // Dashes in both dates become dots, and the two dates are joined by a dash.
            tvCourseDate.setText("上课时间：" + result.getCourse_start().replaceAll("-", ".") + "-"
                    + result.getCourse_end().replaceAll("-", "."));
        }
        tvCourseNum.setText(result.getNum());
        if (result.getPrice() != null) {
            // The price is stored in cents: 19900 is shown as ￥199.0.
            tvPrice.setText("￥" + result.getPrice() / 100.0);
        }
        int count = result.getCount() == null ? 0 : result.getCount();
        int level = result.getLevel() == null ? 0 : result.getLevel();
        // Below level 2, buyers are sum minus count: sum 50 and count 12 give 已有38学员购买, with no
        // deadline. At level 2 or above, count is the seats left, and a countdown starts only if
        // the end date parses.
        if (level < 2) {
            int sum = result.getSum() == null ? 0 : result.getSum();
            tvCourseCount.setText("已有" + (sum - count) + "学员购买");
            tvDeadline.setVisibility(View.GONE);
        } else {
            tvCourseCount.setText("还剩" + count + "席位");
            Date end = DateUtils.parseDate(result.getEndDate());
            if (end != null) {
                tvDeadline.setVisibility(View.VISIBLE);
                // A past end date gives a negative span, which startDeadlineCountdown clamps to 0.
                startDeadlineCountdown(end.getTime() - new Date().getTime());
            }
        }
        // Runs again now that course is set, so a sold-out course disables the button.
        updateBuyButton();
    }

    private boolean isSoldOut() {
        if (course == null) {
            return false;
        }
        // Zero seats left means sold out; a null count does not.
        if (course.getCount() != null && course.getCount().intValue() == 0) {
            return true;
        }
        Date end = DateUtils.parseDate(course.getEndDate());
        // Otherwise the course is sold out only when its end date parses and is already past.
        return end != null && new Date().after(end);
    }

    /**
     * Bought takes precedence over sold out; only when neither holds is the button enabled.
     */
    private void updateBuyButton() {
        if (bought) {
            btBuy.setText("已购买");
            btBuy.setEnabled(false);
        } else if (isSoldOut()) {
            btBuy.setText("已售罄");
            btBuy.setEnabled(false);
        } else {
            btBuy.setText("立即购买");
            btBuy.setEnabled(true);
        }
    }

    private void startDeadlineCountdown(long leftTime) {
        if (deadlineTimer != null) {
            deadlineTimer.cancel();
        }
        // Ticks once a second; with a zero span it finishes at once and shows 已结束.
        deadlineTimer = new CountDownTimer(Math.max(leftTime, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds: 3725000 gives hh 1, mm 2, ss 5, shown as
                // 1小时2分5秒后截止.
                long hh = millisUntilFinished / 1000 / 3600;
                long mm = (millisUntilFinished / 1000 - hh * 3600) / 60;
                long ss = millisUntilFinished / 1000 - hh * 3600 - mm * 60;
                tvDeadline.setText(hh + "小时" + mm + "分" + ss + "秒后截止");
            }

            @Override
            public void onFinish() {
                tvDeadline.setText("已结束");
                // Past the deadline isSoldOut returns true, so the button turns to 已售罄 unless the
                // course is bought.
                updateBuyButton();
            }
        };
        deadlineTimer.start();
    }

    private void setupPager() {
        // Builds the pages only once, even if the course callback runs again.
        if (!fragments.isEmpty()) {
            return;
        }
        LiveCourseDescFragment descFragment = new LiveCourseDescFragment();
        // The desc extra overrides the course's own introduction.
        descFragment.setDescription(desc != null ? desc : course.getIntroduce());
        listFragment = new LiveCourseListFragmentForNew();
        listFragment.setDetailActivity(this);
        fragments.add(descFragment);
        fragments.add(listFragment);
        // Keeps both pages in memory, so switching tabs does not rebuild the lesson list.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager(), new String[]{"课程介绍", "课程表"}));
        tabs.setViewPager(pager);
        if (pageIndex >= 0 && pageIndex < fragments.size()) {
            pager.setCurrentItem(pageIndex);
        }
        // The list fragment's view exists once the pager has laid out its pages.
        pager.post(new Runnable() {
            @Override
            public void run() {
                // The lesson list loads only if the fragment is attached and has a view; otherwise
                // this step skips the load.
                if (listFragment.isAdded() && listFragment.getView() != null) {
                    listFragment.setCanLoad(true);
                    listFragment.loadCourse(courseId);
                }
            }
        });
    }

    /** A purchase row of the user for this course, not deleted (status 1), makes it bought. */
    private void checkPurchased() {
        // There is nothing to ask when the course is already bought or no one is logged in.
        if (bought || getCurrentUser() == null) {
            return;
        }
        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("user", getCurrentUser());
        query.whereNotEqualTo("status", 1);
        // Matches the course pointer by id alone, without fetching the course.
        query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse", courseId));
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                // An error or a zero count leaves bought unchanged; only a positive count sets it.
                if (e == null && count > 0 && !isFinishing()) {
                    bought = true;
                    updateBuyButton();
                }
            }
        });
    }

    private void buy() {
        // The course must be loaded, because the payment screen receives its serialised form.
        if (bought || course == null) {
            return;
        }
        // When requireLogin returns false, nothing more happens here.
        if (!requireLogin(true)) {
            return;
        }
        Intent intent = new Intent(this, PayDetailActivityForNew.class);
        // The course is passed as its toString() text under the key LiveCourse.
        intent.putExtra("LiveCourse", course.toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen: the new user may own the course already.
        checkPurchased();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        // Type 1 is a payment result, and only a success for this course marks it bought. Type 2
        // repeats the purchase-row query.
        if (event.getType() == 1) {
            if (event.isSuccess() && courseId.equals(event.getCourseId())) {
                bought = true;
                updateBuyButton();
            }
        } else if (event.getType() == 2) {
            checkPurchased();
        }
    }

    /**
     * Pages come from the shared fragments list, while the page count comes from titles;
     * setupPager passes two titles, one for each fragment.
     */
    class CoursePagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        CoursePagerAdapter(FragmentManager fm, String[] titles) {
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
}
