/*
 * Lists exam papers for the chosen course whose end time has not passed, judged by a date read
 * from a web server's response rather than the device clock. initData reads the course id and
 * title from the Intent and starts FetchServerTimeTask. That task reads the date in the
 * background, then on the UI thread formats it and runs the paper query, whose results go to
 * YhjfInfoQueryCallback. The same fetch reruns when onResume sees a changed course and on BACK and
 * refresh events. A pay event opens payment for the paper at the event's position in the shared
 * yhjfInfos list. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.YhjfAdapter;
import com.draremex.android.accountlife.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.pay.PayDetailActivityForYhjf;
import com.draremex.android.accountlife.view.CustomExpandableListView;
import com.draremex.android.accountlife.view.TitleBar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YhjfActivity extends BaseSelectCategoryActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    @Bind(R.id.tb)
    TitleBar tb;

    @Bind(R.id.ex)
    CustomExpandableListView ex;

    @Bind(R.id.ll_lower_part)
    LinearLayout llLowerPart;

    @Bind(R.id.ll_backgroud)
    LinearLayout llBackgroud;

    YhjfAdapter adapter;

    /**
     * onPayEvent uses event positions as direct indexes into this list, and a failed time fetch
     * clears it.
     */
    List<YhjfInfo> yhjfInfos = new ArrayList<>();

    /**
     * lastCourseId holds the course last loaded; onResume compares it with courseId, which
     * setCourse updates, to decide whether to reload.
     */
    private Integer lastCourseId, courseId;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhjf);
        showLoadingDialog();
        ButterKnife.bind(this);
        // Registration lets the @Subscribe methods below receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showCollectiontitle();
        tb.setLeftImageButton(R.drawable.back);
    }

    @Override
    protected String getTitlePrefix() {
        return "真题实录-";
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new YhjfAdapter(this);
        // Falls back to -1 when the Intent has no course id; that value then goes into setCourse
        // and the query unchanged.
        courseId = getIntent().getIntExtra("courseId", -1);
        // Starting both ids equal keeps the first onResume from launching a second fetch beside
        // the one started below.
        lastCourseId = courseId;
        title = getIntent().getStringExtra("title");
        setCourse(courseId, title);
        ex.setGroupIndicator(null);
        ex.setOnGroupClickListener(this);
        new FetchServerTimeTask().execute();
    }

    @Override
    protected void setCourse(int keMu, String courseName) {
        super.setCourse(keMu, courseName);
        // Keeps courseId on the chosen course; onResume relies on it.
        courseId = keMu;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compares with equals rather than ==, because == on boxed Integers compares identity.
        // Example: lastCourseId 3 and courseId 5 trigger a reload, and the assignment below then
        // records 5.
        if (lastCourseId == null ? courseId != null : !lastCourseId.equals(courseId)) {
            showLoadingDialog();
            new FetchServerTimeTask().execute();
            lastCourseId = courseId;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes every group click, so tapping a group header never expands or
        // collapses it.
        return true;
    }

    /**
     * White for the notice page, light grey otherwise.
     */
    private void setBackgroundWhite(boolean isNoticPage) {
        if (isNoticPage) {
            llBackgroud.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            llBackgroud.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
    }

    /***
     * 加载试卷信息
     **/
    private void loadYhjfInfos(String examTime) {
        AVQuery query = YhjfInfo.getQuery(YhjfInfo.class);
        query.include("paper");
        // courseid is matched as text against the current course or the fixed value 4.
        query.whereContainedIn("courseid", Arrays.asList(courseId + "", 4 + ""));
        // endtime is compared with the string from DateUtils.formatDate, so only papers ending at
        // or after the server date match.
        query.whereGreaterThanOrEqualTo("endtime", examTime);
        query.orderByAscending("order");
        // The callback receives the activity so it can act on this screen once results arrive.
        query.findInBackground(new YhjfInfoQueryCallback(this));
    }

    /***
     * 加载已购买的试卷信息
     **/
    final void loadHavedYhjf() {
        // Filters on the current user and includes the paper and yhjf pointers, so the returned
        // records carry those objects.
        AVQuery havedPaperQurry = YhjfInfo.getQuery(HavedYhjf.class);
        havedPaperQurry.include("paper");
        havedPaperQurry.whereEqualTo("user", getCurrentUser());
        havedPaperQurry.include("yhjf");
        havedPaperQurry.findInBackground(new HavedYhjfQueryCallback(this));
    }

    /***
     * 设置listview高度
     **/
    private void setListViewHeight(ExpandableListView listView) {
        // The adapter an ExpandableListView returns holds the flattened rows it currently shows,
        // so only visible groups and children are counted.
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        listAdapter.getCount();
        for (int i = 0; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i,null, listView);
            // Measuring with 0 (UNSPECIFIED) lets each row report its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 100px with a 2px divider give
        // 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unconsumed, so default handling still applies.
        return false;
    }

    /****
     * 获取服务器上时间
     **/
    public class FetchServerTimeTask extends AsyncTask<String, Void, Long> {

        @Override
        protected Long doInBackground(String... params) {
            URL url = null;
            URLConnection uc = null;
            // Stays 0 if the connection or header read fails, which onServerTimeFetched treats as
            // no server time.
            long ld = 0;
            try {
                url = new URL("http://www.baidu.com");// 取得资源对象
                uc = url.openConnection();// 生成连接对象
                uc.connect();// 发出连接
                // getDate returns the Date header in milliseconds since the epoch, or 0 when the
                // header is absent.
                ld = uc.getDate();// 读取网站日期时间
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on failure too, so an HTTP connection that was opened is always released.
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }
            return ld;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            // onPostExecute runs on the UI thread, so the query and list updates start there.
            onServerTimeFetched(aLong);
        }

        protected void onServerTimeFetched(Long serverTime) {
            super.onPostExecute(serverTime);
            // Unboxes the Long; 0 comes from doInBackground when no date could be read.
            if (serverTime == 0) {
                // No server time, so no paper can be judged unexpired: none is listed.
                yhjfInfos.clear();
                HavedYhjfQueryCallback.show(YhjfActivity.this);
                return;
            }
            String examTime = DateUtils.formatDate(new Date(serverTime));
            loadYhjfInfos(examTime);
        }
    }

    @Subscribe
    public void onBackEvent(TransactionEvents.TransactionEvent event){
        switch (event){
            // Only BACK triggers a reload; other values of the event are ignored.
            case BACK:{
                showLoadingDialog();
                new FetchServerTimeTask().execute();
            }break;
        }
    }

    @Subscribe
    public void onPayEvent(TransactionEvents.PayClickEvent event){
        int index = event.getPosition();
        Intent intent = new Intent(this, PayDetailActivityForYhjf.class);
        intent.putExtra("name", yhjfInfos.get(index).getRighttitle());
        // Price is stored in hundredths: 1990 is sent as 19.9.
        intent.putExtra("price", yhjfInfos.get(index).getPrice() / 100.0);
        intent.putExtra("objectid", yhjfInfos.get(index).getObjectId());

        // spid is added only when a live course is set and non-empty, so the payment screen can
        // tell its absence.
        if (yhjfInfos.get(index).getLiveCourse() != null && !yhjfInfos.get(index).getLiveCourse().equals("")){
            intent.putExtra("spid", yhjfInfos.get(index).getLiveCourse());
        }

        intent.putExtra("isCourse", yhjfInfos.get(index).getIsCourse());
        startActivity(intent);
    }

    @Subscribe
    public void onRefreshEvent(TransactionEvents.RefreshEvent event){
        showLoadingDialog();
        new FetchServerTimeTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
