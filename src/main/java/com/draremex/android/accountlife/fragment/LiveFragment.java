/*
 * Shows a tab of live courses with two lists, all sellable courses and the ones the logged-in user
 * has bought, plus an ad banner and a footer announcing today's live subject. Each AsyncTask
 * subclass runs an AVQuery in doInBackground, stores the results in the fragment's fields and
 * updates views in onPostExecute. Those fields are shared state: the item click handler indexes
 * liveCourses or havedCourses by list position, onBannerClick indexes ads, and the footer click
 * reads currentSubject set by the today-subject task. refreshTab picks which list to reload from
 * the checked radio button, while registerReceivers wires the listeners and starts the ad load.
 */
package com.draremex.android.accountlife.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.DataActivity;
import com.draremex.android.accountlife.activity.ExchangeDetailActivity;
import com.draremex.android.accountlife.activity.HavedLiveCourseDetailActivity;
import com.draremex.android.accountlife.activity.LiveCourseDetailActivity;
import com.draremex.android.accountlife.activity.LoginActivity;
import com.draremex.android.accountlife.activity.WebActivity;
import com.draremex.android.accountlife.adapter.LiveAllAdapter;
import com.draremex.android.accountlife.adapter.LiveHavedAdapter;
import com.draremex.android.accountlife.domain.ActivityConent;
import com.draremex.android.accountlife.domain.BannerItem;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveAd;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.DateUtils;
import com.draremex.android.accountlife.util.ToastUtils;
import com.draremex.android.accountlife.view.Banner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveFragment extends BaseTabFragment implements Banner.BannerListener {
    @Bind(R.id.live_change_rg)
    RadioGroup liveChangeRg;
    @Bind(R.id.live_rb_all)
    RadioButton liveRbAll;
    @Bind(R.id.live_rb_haved)
    RadioButton liveRbHaved;
    @Bind(R.id.bn_ad)
    Banner bn_ad;
    @Bind(R.id.live_lv_lives)
    ListView liveLvLives;
    @Bind(R.id.bt)
    Button bt;
    @Bind(R.id.live_lv_empty)
    TextView liveLvEmpty;
    @Bind(R.id.footer)
    LinearLayout footer;
    @Bind(R.id.tv_footer)
    TextView tv_footer;
   /**
    * Rows of the all tab; with a user logged in, the load task replaces it with only the courses
    * not yet bought, so its order matches allAdapter's rows.
    */
   List<LiveCourse> liveCourses = new ArrayList<>();
    /**
     * Purchase records of the current user; row i of the owned list maps to element i here.
     */
    List<HavedLiveCourse> havedCourses = new ArrayList<>();
    LiveAllAdapter allAdapter;
    LiveHavedAdapter havedAdapter;
    /**
     * Object ids of bought courses, filled by LiveCourseLoadTask and passed to each new
     * LiveAllAdapter.
     */
    List<String> havedCourseIds =new ArrayList<>();
    /**
     * Subject the footer currently announces; set only where updateFooter makes the footer
     * visible, and read by CourseStatusTask.
     */
    private LiveSubject currentSubject;
    private List<ActivityConent> activityContents;

    /**
     * Kept in the same order as banners, so a banner position indexes the matching ad.
     */
    private List<LiveAd> ads = new ArrayList<LiveAd>();
    private ArrayList<BannerItem> banners = new ArrayList<>();
    List<LiveSubject> todaySubjects = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_fragment, null);
    }

    protected void initHelper() {
        new LiveCourseLoadTask().execute();
    }

    protected void loadHavedCourses(){
        new HavedCourseLoadTask().execute();
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        //直播广告获取
        new AdLoadTask().execute();
        // Created empty here so the owned tab has an adapter before HavedCourseLoadTask replaces
        // it.
        havedAdapter = new LiveHavedAdapter(getActivity());
        bn_ad.setOnBannerListener(this);
        // ListView shows this text view whenever the current adapter has no rows.
        liveLvLives.setEmptyView(liveLvEmpty);
        liveLvLives.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The checked radio button decides which list position i belongs to; with no user
                // logged in, a click on the owned tab does nothing.
                if (liveRbHaved.getId() == liveChangeRg.getCheckedRadioButtonId()) {
                    if (getUser() != null) {
                        Intent intent = new Intent(getActivity(), HavedLiveCourseDetailActivity.class);
                        HavedLiveCourse haved = havedCourses.get(i);
                        intent.putExtra("livecourseObjectid", haved.getLivecourseid().getObjectId());
                        intent.putExtra("type",1);
                        openIntent(intent);
                    }
                } else {
                    Intent intent;
                    LiveCourse serverCourse = liveCourses.get(i);
                    // salestatus is 0 while the sale date is still ahead, 1 once the end date has
                    // passed, otherwise 2 if count is above zero and 3 if it is zero. A course
                    // whose sale started yesterday, ends next week and has count 0 gets 3.
                    int salestatus = -1;
                        intent = new Intent(getActivity(), LiveCourseDetailActivity.class);
                        intent.putExtra("livecourseObjectid", serverCourse.getObjectId());
                        intent.putExtra("desc", serverCourse.getIntroduce());
                        intent.putExtra("way", serverCourse.getPurpose());

                        String saleDateStr = serverCourse.getSaleDate();
                        String endDateStr = serverCourse.getEndDate();
                        // DateUtils.parseDate turns the stored date strings into instants that can
                        // be compared with the current time.
                        long startTime = DateUtils.parseDate(saleDateStr).getTime();
                        long endTime = DateUtils.parseDate(endDateStr).getTime();
                        long now = new Date().getTime();
                        if (startTime>now){
                            salestatus = 0;
                        }else if (endTime<now){
                            salestatus = 1;
                        }else {
                            salestatus = serverCourse.getCount()>0?2:3;
                        }
                        intent.putExtra("level",serverCourse.getLevel());
                        intent.putExtra("salestatus",salestatus);
                        intent.putExtra("isBuy",false);
                    openIntent(intent);
                }
            }
        });
        liveChangeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing the owned tab without a login keeps the previous adapter and only shows
                // a toast.
                if (i == liveRbAll.getId()) {
                    // 全部直播
                    liveLvLives.setAdapter(allAdapter);
                } else {
                    // 已购课程
                    if (getUser()!=null){
                        liveLvLives.setAdapter(havedAdapter);
                    }else
                        ToastUtils.show(getActivity(),"请先登录",0);

                }
            }
        });

    }

    @Override
    public void onBannerClick(int position) {
        // queryAds adds one banner per ad in list order, so the banner position picks the right
        // ad; a null or empty url makes the click do nothing.
        String url = ads.get(position).getUrl();
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    private void openExchangeDetail(Exchange exc, boolean isGet) {
        Intent intent = new Intent(getActivity(), ExchangeDetailActivity.class);
        // The exchange goes to the detail screen through the static AppConfig field, not the
        // intent; request code 8 identifies the returned result.
        AppConfig.currentExchange = exc;
        MobclickAgent.onEvent(getActivity(), "click210");
        intent.putExtra("isQuery", isGet);
        openActivityForResult(intent, 8);
    }


    @OnClick(R.id.bt)
    protected void test(){
        openActivity(DataActivity.class);
    }


    @Override
    public void refreshTab() {
        super.refreshTab();
        MobclickAgent.onEvent(getActivity(), "click178");
        // Reloads the owned list only when that tab is checked and a user is logged in; every
        // other case selects the all tab and reloads it. setChecked fires the group's change
        // listener when the selection changes, which sets the current adapter before the new load
        // finishes.
        if (liveChangeRg.getCheckedRadioButtonId() != liveRbAll.getId() && getUser() != null) {
            if (getUser() != null) {
                liveRbHaved.setChecked(true);
                loadHavedCourses();
            }
        } else {
            liveRbAll.setChecked(true);
            initHelper();
        }
        // The footer is refreshed on every call, whichever tab is shown.
        new TodaySubjectTask().execute();

    }

    @OnClick(R.id.footer)
    protected void onClickForLive (){
        MobclickAgent.onEvent(getActivity(), "click179");
        // Without a user the footer opens the login screen instead of looking up ownership.
        if (getUser()!=null){
            new CourseStatusTask().execute();
        }else {
            ToastUtils.show(getActivity(),"请先登录",0);
            openActivity(LoginActivity.class);
        }
    }

    class CourseStatusTask extends AsyncTask<Integer, Void, Integer> {


        @Override
        protected Integer doInBackground(Integer... params) {
            return countHavedCourse(params);
        }

        protected void onPostExecute(Integer havedCount) {
            super.onPostExecute(havedCount);
            openCourseDetail(havedCount);
        }


        /**
         * Counts purchase records linking the current user to currentSubject's course, so
         * currentSubject must be non-null here. A failed query leaves count at 0, which leads to
         * the purchase page.
         */
        protected Integer countHavedCourse(Integer... params){
            int count = 0;
            try {
                AVQuery<HavedLiveCourse> query = LiveSubject
                        .getQuery(HavedLiveCourse.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.include("livecourseid");
                query.whereEqualTo("user",getUser());
                query.whereEqualTo("livecourseid", currentSubject.getLiveCourse());

                count = query.count();

            } catch (AVException e) {
                e.printStackTrace();
            }


            return count;
        }

        /**
         * A count below one opens the buyable course detail with the same salestatus rule as the
         * all-list click; otherwise the owned-course detail opens with type 1.
         */
        protected void  openCourseDetail(Integer havedCount){
            int salestatus = -1;
            // 根据keshi count, 判断是购买,可购买
            Intent intent;
            String liveCourseObjectId = currentSubject.getLiveCourse().getObjectId();

            if (havedCount < 1) {
                // 未购买课程
                intent = new Intent(getActivity(),
                        LiveCourseDetailActivity.class);
                intent.putExtra("livecourseObjectid", liveCourseObjectId);
                intent.putExtra("desc", currentSubject.getLiveCourse().getIntroduce());
                intent.putExtra("way", currentSubject.getLiveCourse().getPurpose());
                String saleDateStr = currentSubject.getLiveCourse().getSaleDate();
                String endDateStr = currentSubject.getLiveCourse().getEndDate();
                long startTime = DateUtils.parseDate(saleDateStr).getTime();
                long endTime = DateUtils.parseDate(endDateStr).getTime();
                long now = new Date().getTime();
                if (startTime > now) {
                    salestatus = 0;
                } else if (endTime < now) {
                    salestatus = 1;
                } else {
                    salestatus = currentSubject.getLiveCourse().getCount() > 0 ? 2 : 3;
                }
                intent.putExtra("level", currentSubject.getLiveCourse().getLevel());
                intent.putExtra("salestatus", salestatus);
                intent.putExtra("isBuy", false);
                openIntent(intent);
                return;
            } else {
                // 已购买课程
                intent = new Intent(getActivity(),
                        HavedLiveCourseDetailActivity.class);
                intent.putExtra("livecourseObjectid", liveCourseObjectId);
                intent.putExtra("type",1);
                openIntent(intent);
            }



        }
    }

    class TodaySubjectTask extends AsyncTask<Integer, Void, List<LiveSubject>> {

        @Override
        protected List<LiveSubject> doInBackground(Integer... params) {
            return queryTodaySubjects(params);
        }

        protected void onPostExecute(List<LiveSubject> subjects) {
            super.onPostExecute(subjects);
            updateFooter(subjects);
        }

        /**
         * Walks today's subjects in index order and announces the first one that is upcoming or
         * recent, breaking there so currentSubject and the text refer to the same subject. A
         * subject whose time does not split into exactly two parts on the dash is skipped. A
         * non-matching subject hides the footer, so the footer ends hidden when no subject
         * matches.
         */
        protected void updateFooter(List<LiveSubject> subjects) {
            if (subjects.size()>0) {
                for (LiveSubject subject : subjects) {
                    String[] times = subject.getTime().split("-");
                    if (times.length == 2) {
                        // A start of 14:00 becomes the subject's date, a space and 14:00:00, the
                        // full form parseDateTime reads.
                        String startTimeStr = subject.getDate() + " " + times[0] + ":00";
                        String endTimeStr = subject.getDate() + " " + times[1] + ":00";
                        long startTime = DateUtils.parseDateTime(startTimeStr).getTime();
                        long endTime = DateUtils.parseDateTime(endTimeStr).getTime();
                        long now = new Date().getTime();
                        // More than 30 minutes before the start, the footer shows the start time.
                        if (startTime - now > 30 * 60 * 1000) {
                            footer.setVisibility(View.VISIBLE);
                            tv_footer.setText(times[0] + "开始直播:" + subject.getName());
                            currentSubject = subject;
                            break;
                        } else if ((startTime - now) > 0 && (startTime - now) < (30 * 60 * 1000)) {
                            footer.setVisibility(View.VISIBLE);
                            tv_footer.setText("正在直播:" + subject.getName());
                            currentSubject = subject;
                            break;
                        } else if ((startTime - now) < 0 && (now - endTime) < 1l * 60 * 60 * 1000) {
                            footer.setVisibility(View.VISIBLE);
                            tv_footer.setText("正在直播:" + subject.getName());
                            currentSubject = subject;
                            break;
                        } else {
                            footer.setVisibility(View.GONE);
                        }
                    }
                }
            }else {
                footer.setVisibility(View.GONE);
            }

        }

        /**
         * Fetches today's subjects of type 1 with their liveCourse included, so the footer click
         * can read the course without another query. On failure the list stored from earlier is
         * returned, which starts empty.
         */
        protected List<LiveSubject> queryTodaySubjects(Integer... params){
            try {
                AVQuery<LiveSubject> query = LiveSubject
                        .getQuery(LiveSubject.class);
                query.whereEqualTo("date", DateUtils.formatDate(new Date()));
                query.whereEqualTo("type", 1);
                query.include("liveCourse");
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                todaySubjects = query.orderByAscending("index").find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return todaySubjects;
        }
    }



    class LiveCourseLoadTask extends AsyncTask<Integer, Void, List<LiveCourse>> {


        @Override
        protected List<LiveCourse> doInBackground(Integer... params) {
            return queryLiveCourses(params);
        }

        protected void onPostExecute(List<LiveCourse> courses) {
            super.onPostExecute(courses);
            showAllCourses(courses);
        }

        /**
         * getActivity is null once the fragment is detached, so no views are touched then; each
         * load builds a new adapter with the shared havedCourseIds.
         */
        protected void showAllCourses(List<LiveCourse> courses){
            if (getActivity()!=null) {
                    dismissLoadingDialog();
                allAdapter = new LiveAllAdapter(getActivity(),havedCourseIds);
                allAdapter.setData(courses);
                liveLvLives.setAdapter(allAdapter);
            }
        }
        /**
         * Loads courses whose count is zero or more in index order. With a user logged in it also
         * loads that user's purchases, records their course ids and keeps only courses not bought.
         * If the purchase query throws, the unfiltered list from the first query is returned.
         */
        protected List<LiveCourse> queryLiveCourses(Integer... params){
            try {
                AVQuery<LiveCourse> query = LiveCourse
                        .getQuery(LiveCourse.class);
                query.whereGreaterThanOrEqualTo("count", 0);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                liveCourses = query.orderByAscending("index").find();

                if (getUser()!=null) {
                    AVQuery<HavedLiveCourse> query2 = LiveCourse
                            .getQuery(HavedLiveCourse.class);
                    query2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query2.include("livecourseid");
                    query2.whereEqualTo("user", getUser());
                    havedCourses = query2.find();

                    if (havedCourses.size()>0){
                        for (HavedLiveCourse course : havedCourses){
                            havedCourseIds.add(course.getLivecourseid().getObjectId());
                        }
                    }

                    List<LiveCourse> unHavedLiveCourses = new ArrayList<>();
                    for (LiveCourse course : liveCourses){
                        if (!havedCourseIds.contains(course.getObjectId()))
                        unHavedLiveCourses.add(course);
                    }
                    liveCourses = unHavedLiveCourses;
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
            return liveCourses;
        }
    }


    class HavedCourseLoadTask extends AsyncTask<Integer, Void, List<HavedLiveCourse>> {


        @Override
        protected List<HavedLiveCourse> doInBackground(Integer... params) {
            return queryHavedCourses(params);
        }

        protected void onPostExecute(List<HavedLiveCourse> courses) {
            showHavedCourses(courses);
        }

        /**
         * Without a user, or when the query fails, the havedCourses held from earlier is returned.
         */
        protected List<HavedLiveCourse> queryHavedCourses(Integer... params){
            if (getUser()!=null) {
                try {
                    AVQuery<HavedLiveCourse> query = LiveCourse
                            .getQuery(HavedLiveCourse.class);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    query.include("livecourseid");
                    query.whereEqualTo("user",getUser());

                    havedCourses = query.find();
                } catch (AVException e) {
                    e.printStackTrace();
                }
            }
            return havedCourses;
        }


        /**
         * Runs from onPostExecute, so the super call reaches AsyncTask's own onPostExecute; the
         * loading dialog is dismissed even when the fragment is detached.
         */
        protected void showHavedCourses(List<HavedLiveCourse> courses){
            super.onPostExecute(courses);
            dismissLoadingDialog();
            if (getActivity()!=null) {
                havedAdapter = new LiveHavedAdapter(getActivity());
                havedAdapter.setData(courses);
                liveLvLives.setAdapter(havedAdapter);
            }
        }
    }

    class AdLoadTask extends AsyncTask<Void, Void, List<LiveAd>> {


        /**
         * Stores the result in ads as well as returning it, and adds one banner per ad with the ad
         * file's URL and a fixed title. Returns null if the query fails.
         */
        protected List<LiveAd> queryAds(Void... params){
            List<LiveAd> result = null;
            try {
                AVQuery<LiveAd> query = Exchange
                .getQuery(LiveAd.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.include("exchange.usingMethod");
                result = ads = query.find();
                for (int i=0;i<ads.size();i++){
                    banners.add(new BannerItem("标题1",ads.get(i).getFile().getUrl()));
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void showBanners(List<LiveAd> ads){
            super.onPostExecute(ads);
            // An empty banners list hides the banner view.
            if (banners != null&&banners.size()>0) {
                bn_ad.setData( banners);
                bn_ad.setVisibility(View.VISIBLE);
            } else {
                bn_ad.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(List<LiveAd> liveAds) {
            showBanners(liveAds);
        }

        @Override
        protected List<LiveAd> doInBackground(Void... voids) {
            return  queryAds(voids);
        }
    }
}
