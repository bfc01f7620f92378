/*
 * Shows a list of live subjects as an auto-scrolling, looping carousel with one indicator dot per
 * item. setData rebuilds the dots, refills the adapter and starts a java.util.Timer. The timer's
 * task advances mBannerPosition on the timer thread and posts to a Handler created with the view,
 * and that Handler moves the ViewPager. With two or more items the adapter reports 20 pages and
 * maps each page to an item by page modulo item count, while finishUpdate keeps the pager off both
 * end pages. Touching a page pauses the timer until the finger lifts, and detaching from the
 * window cancels it.
 */
package com.draremex.android.accountlife.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtil;
import com.draremex.android.accountlife.domain.LiveSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Banner2 extends LinearLayout implements android.support.v4.view.ViewPager.OnPageChangeListener, View.OnTouchListener {

    private ViewPager banner;
    private LinearLayout ll_box;
    private Timer timer;
    private TimerTask timerTask;

    private BannerAdapter bannerAdapter;
    private List<ImageView> indicators = new ArrayList<ImageView>();
    private List<LiveSubject> datas = new ArrayList<LiveSubject>();
    /**
     * Page count reported for two or more items, so with 3 items pages 0 to 19 show items
     * 0,1,2,0,1,2 and so on. It is also the offscreen page limit and the modulus for the timer's
     * next page.
     */
    private final int FAKE_BANNER_SIZE = 20;

    /**
     * Set by setData when it gets at most one item; while it is true startTimer returns at once,
     * including when called from onTouch.
     */
    private boolean issingle = false;
    /**
     * True between the ACTION_DOWN and ACTION_UP seen by onTouch.
     */
    private boolean istouch = false;

    public boolean istouch() {
        return istouch;
    }

    /**
     * Receives the item index from getRealPosition, not the pager page.
     */
    OnBannerListener onBannerListener;

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /*内部类*/
    class BannerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public BannerAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // No pages for no data and one unlooped page for a single item; otherwise the fixed
            // page count.
            return getRealCount() == 0 ? 0 : (getRealCount() == 1 ? 1 : FAKE_BANNER_SIZE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Item index for this page, e.g. page 7 with 3 items is item 1; it is captured so the
            // click listener reports the item.
            final int realPosition = getRealPosition(position);
            View view = mInflater.inflate(R.layout.item_banner2, container, false);

            ImageView iv_photo = (ImageView) view.findViewById(R.id.image);
            TextView tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);

            LiveSubject data = getData(realPosition);

            tv_name.setText(data.getName());

            // Status below 1 shows the teacher, the getYg image and the subject time; 1 or 2 shows
            // the getZb image and a fixed live label; any other status leaves those views as
            // inflated, with only the name set.
            int status = SubjectStatusUtil.getStatus(data);

            if (status < 1) {
                if (data.getTeacherinfo() != null) {
                    tv_teacher.setText("讲师：" + data.getTeacherinfo().getName());
                    ContextHolder.loadImage(iv_photo, data.getTeacherinfo().getYg());
                }
                tv_status.setText(data.getTime());
            } else if (status == 1 || status == 2) {
                if (data.getTeacherinfo() != null) {
                    tv_teacher.setText("讲师：" + data.getTeacherinfo().getName());
                    ContextHolder.loadImage(iv_photo, data.getTeacherinfo().getZb());
                }
                tv_status.setText("正在直播");
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBannerListener != null) {
                        onBannerListener.onClick(realPosition);
                    }
                }
            });

            // Pages share the banner's touch handler, so touching a page also pauses the timer.
            view.setOnTouchListener(Banner2.this);

            // The view itself is the page key that isViewFromObject compares by identity and
            // destroyItem removes.
            container.addView(view);

            return view;
        }

        /*根据pager坐标返回数据*/
        private LiveSubject getData(int position) {
            return datas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Runs after every page change. It moves the pager off either end page without animation,
         * so there is always a neighbour to swipe to. Page 0 jumps to page n, which shows the same
         * item 0. Page 19 jumps to the first page that shows the same item as page 19.
         */
        @Override
        public void finishUpdate(ViewGroup container) {//一般的循环实现功能
            if (getRealCount() == 1) {
                return;
            } else {
                int position = banner.getCurrentItem();
                if (position == 0) {
                    // With 3 items page 0 becomes page 3; both show item 0.
                    position = getRealCount();
                    banner.setCurrentItem(position, false);
                } else if (position == FAKE_BANNER_SIZE - 1) {
                    // With 3 items this is 19 % 3 = 1, so the pager lands on page 1.
                    position = getRealPosition(FAKE_BANNER_SIZE - 1);
                    banner.setCurrentItem(position, false);
                }
            }
        }
    }


    /*初始化*/
    public Banner2(Context context) {
        super(context);
        init();
    }

    public Banner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public Banner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public Banner2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_banner2, null);
        banner = (ViewPager) view.findViewById(R.id._banner2);
        // With the limit equal to the page count, the pager may keep every page instead of
        // rebuilding them around the jumps.
        banner.setOffscreenPageLimit(FAKE_BANNER_SIZE);
        bannerAdapter = new BannerAdapter(getContext());
        banner.setAdapter(bannerAdapter);

        ll_box = (LinearLayout) view.findViewById(R.id._ll_box);

        addView(view);

        initListener();
    }


    private void initListener() {
        // Page selection keeps mBannerPosition and the dots in step; the touch listener pauses
        // rotation.
        banner.setOnPageChangeListener(this);
        banner.setOnTouchListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page last selected, or the next page the timer chose; written by onPageSelected and by the
     * timer task on its own thread.
     */
    int mBannerPosition;

    @Override
    public void onPageSelected(int position) {
        // A swipe or a finishUpdate jump becomes the base for the next timer tick.
        mBannerPosition = position;
        changeIndicator(getRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     **/
    private void startTimer() {
        if (issingle) {
            return;
        }
        // An existing Timer is reused; each call schedules a new task on it.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.print("time run");
                // Only computes the next page, 0 to 19, on the timer thread; the pager itself is
                // changed through the Handler.
                mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                handler.obtainMessage().sendToTarget();
            }
        };
        // First tick after 6000 ms, then one every 3000 ms.
        timer.schedule(timerTask, 6000, 3000);
        LogUtils.print("start timer");
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            changeCurrentItem();
        }
    };

    final void changeCurrentItem() {
        // At the last fake page, jump without animation to the first page showing the same item.
        // onPageSelected then resets mBannerPosition, so the next tick moves on from there. With
        // n=3, page 19 becomes page 1 and then page 2.
        if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
            banner.setCurrentItem(getRealPosition(FAKE_BANNER_SIZE - 1), false);
        } else {
            // Animated move to the page the timer chose.
            banner.setCurrentItem(mBannerPosition);
        }
    }


    /**
     * 停止轮播(手动控制自动轮播与否，便于资源控制)
     **/
    private void cancelTimer() {
        // Both are nulled so startTimer can build a new Timer later, since a cancelled
        // java.util.Timer cannot schedule again.
        if (timerTask != null) {
            LogUtils.print("cancel task");
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            LogUtils.print("cancel timer");
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation after a detach cleared the timer, but only with more than one item.
        if (timer == null && getRealCount() > 1) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN stops rotation so pages do not move under the finger; ACTION_UP starts it
        // again. Other actions change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                istouch = true;
                break;
            case MotionEvent.ACTION_UP:
                startTimer();
                istouch = false;
                break;
        }
        // Returning false leaves the event to the pager and the page click listeners.
        return false;
    }

    public int getRealCount() {
        return datas.size();
    }

    private int getRealPosition(int pagerPosition) {//指示器index
        // Page 14 with 4 items gives 14 % 4 = 2; with no items it returns 0 rather than dividing
        // by zero.
        return getRealCount() == 0 ? getRealCount() : pagerPosition % getRealCount();
    }

    private void changeIndicator(int position) {
        LogUtils.print("position:{}", position);
        checkIndicator(position);
    }

    private void checkIndicator(int position) {
        // Unchecks every dot, then checks the one at position, which must be below the dot count
        // built by setData.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(R.drawable.indicator_unchecked);
        }
        indicators.get(position).setImageResource(R.drawable.indicator_checked);
    }

    private ImageView addIndicator() {
        ImageView iv_item = new ImageView(getContext());
        //<-----动态设置间距
        iv_item.setPadding(5, 0, 5, 0);
        iv_item.setImageResource(R.drawable.indicator_unchecked);
        ll_box.addView(iv_item);
        return iv_item;
    }

    public void setData(List<LiveSubject> courses) {
        indicators.clear();
        // Only the task is cancelled; the Timer is kept for startTimer to reuse.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        ll_box.removeAllViews();
        // One dot per new item, built before the data is swapped and the pages redrawn.
        for (int i = 0; i < courses.size(); i++) {
            indicators.add(addIndicator());
        }
        datas.clear();
        datas.addAll(courses);
        bannerAdapter.notifyDataSetChanged();
        // More than one item turns rotation on; otherwise issingle blocks later startTimer calls.
        if (courses.size() > 1) {
            issingle = false;
            startTimer();
        } else {
            issingle = true;
        }
    }

    public interface OnBannerListener {
        /**
         * position is the item index in the list given to setData.
         */
        public void onClick(int position);
    }

}
