/*
 * Shows upcoming live lessons as a list grouped by month under a scrolling ad banner, and tells
 * the user whether they have already booked a tapped lesson. initData wires the adapter and banner
 * listener, then starts two independent background queries. loadSubjects feeds buildNotices, which
 * flattens month groups into header and lesson rows for the adapter; loadAds fills the banner and
 * the ads list that onClick indexes into. Item clicks pass the lesson to checkHavedCourse, which
 * searches the booking table for every loaded lesson in subjects with the same teacher and date.
 * The nested IndexItem and AlphabetIndexAdapter build a pinned-header list of letter sections.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.stats.sdk.events.StatsAgent;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.LiveNoticeAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.DateUtil;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveNotice;
import com.draremex.android.accountlife.domain.LiveNoticeAd;
import com.draremex.android.accountlife.domain.LiveNoticeForNew;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.view.Banner;
import com.draremex.android.accountlife.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 直播预告Activity
 */
public class LiveNoticeActivity extends BaseTitleActivity implements Banner.OnBannerListener {

	/**
	 * Bound in onCreate by ButterKnife.bind, as are bnAd and refresh; all three are null before
	 * that call and after unbind.
	 */
	@Bind(R.id.lv)
	PinnedSectionListView exlv;
    @Bind(R.id.bn_ad)
    Banner bnAd;
    @Bind(R.id.refresh)
    TextView refresh;
	LiveNoticeAdapter adapter;
	/**
	 * Holds ads in the same order they are handed to the banner, so a banner position from onClick
	 * indexes straight into this list.
	 */
	List<LiveNoticeAd> ads = new ArrayList<>();
	/**
	 * Month groups built by buildNotices; each call appends to this list.
	 */
	List<LiveNotice> notices = new ArrayList<>();
	/**
	 * Flat rows handed to the adapter: a type 1 month header followed by the type 0 lesson rows of
	 * that month.
	 */
	List<LiveNoticeForNew> displayItems = new ArrayList<>();
    List<LiveSubject> subjects = new ArrayList<>();//已加载的直播课程,用于查找同一老师同一时间的课程

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_notice);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
	}

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.showLiveNoticeTitle();
        tb.setLeftImageButton(R.drawable.title_bar_close_back);
    }

    @Override
    protected void initData() {
        super.initData();

        // The listener and adapter are set before the loads start, because both background
        // callbacks write to bnAd and adapter.
        bnAd.setOnBannerListener(this);
        adapter = new LiveNoticeAdapter(this);
        // refresh doubles as the list's empty view; clearing its text keeps it blank while
        // loading, and loadSubjects puts a message in it when nothing is found.
        exlv.setEmptyView(refresh);
        exlv.setAdapter(adapter);
        refresh.setText("");

        // The two queries run independently, so their callbacks can arrive in either order.
        loadSubjects();
        loadAds();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position is the flat row index into displayItems, which includes the header rows.
        exlv.setOnItemClickListener((parent, view, position, id) ->{
            LiveSubject liveSubject = ((LiveNoticeForNew) adapter.getItem(position)).getLiveSubject();
            // Header rows are built in buildNotices without a subject, so a null here ends the
            // click with no query.
            if(null == liveSubject){
                return;
            }
            checkHavedCourse(liveSubject);
        });
    }

    //加载直播预告广告
    private void loadAds(){
		AVQuery<LiveNoticeAd> query = LiveNoticeAd.getQuery(LiveNoticeAd.class);
		// Tries the network first and falls back to cached results if that request fails.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("image");
        query.findInBackground(new FindCallback<LiveNoticeAd>() {
            @Override
            public void done(List<LiveNoticeAd> adsNew, AVException e) {
                // On an error nothing is shown; an empty result gets a short toast instead.
                if (e == null) {
                    if (adsNew.size() > 0) {
                        ads.addAll(adsNew);
                        bnAd.setImages(adsNew);
                        bnAd.startScroll();
                    } else {
                        Toast.makeText(LiveNoticeActivity.this, "暂无互动广告", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
	}

	// 加载直播
    private void loadSubjects(){
		// Selects lessons dated today or later whose linked course has a count above -1, earliest
		// date first, at most 10.
		AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Loads the linked course with each lesson; checkHavedCourse later reads its objectId.
        query.include("liveCourse");
        // The stored date field is compared against the string from DateUtil.toDateString, so both
        // need the same format for this bound to hold.
        query.whereGreaterThanOrEqualTo("date", DateUtil.toDateString(new Date()));

		AVQuery<LiveCourse> innerQuery = LiveCourse.getQuery(LiveCourse.class);
        innerQuery.whereGreaterThan("count", -1);

		query.whereMatchesQuery("liveCourse", innerQuery);
        // Ascending order matters: buildNotices groups only consecutive lessons with the same
        // month.
        query.orderByAscending("date");
		query.limit(10);//最多只取出10条
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> liveSubjects, AVException e) {
                if (e == null) {
                    if (liveSubjects.size() > 0) {
                        // Kept for checkHavedCourse, which scans these for lessons with the same
                        // teacher and date.
                        subjects.addAll(liveSubjects);
                        //整合处理
                        buildNotices(liveSubjects);
                    } else {
                        // Shown through the empty view, since the adapter has no rows.
                        refresh.setText("今日暂无直播内容");
                    }
                }
            }
        });
	}

	/**
	 * Groups consecutive lessons by the second dash-separated segment of their date, then flattens
	 * the groups into rows. Example: segments 05, 05, 06 give groups 05 {a, b} and 06 {c}, and
	 * rows header 05, a, b, header 06, c. A month that reappears after a different one would start
	 * a new group, which the ascending order from loadSubjects prevents.
	 */
	private void buildNotices(List<LiveSubject> liveSubjects){
		if(liveSubjects.size() > 0){
            List<LiveSubject> monthSubjects = new ArrayList<LiveSubject>();

			// The first lesson seeds the current key; for a year-month-day string, index 1 is the
			// month.
			String month = splitDate(liveSubjects.get(0).getDate())[1];
            for(LiveSubject liveSubject : liveSubjects){
                String text = splitDate(liveSubject.getDate())[1];
				if(month.equals(text)){
                    monthSubjects.add(liveSubject);
				} else {
					LiveNotice liveNotice = new LiveNotice();
                    liveNotice.setTitle(month);
					liveNotice.setLiveSubjects(monthSubjects);
					notices.add(liveNotice);
					month = text;
                    monthSubjects = new ArrayList<LiveSubject>();
                    monthSubjects.add(liveSubject);
				}
			}
			// 把最后一组的数据也添加近来
            LiveNotice liveNotice = new LiveNotice();
            liveNotice.setTitle(month);
            liveNotice.setLiveSubjects(monthSubjects);
            notices.add(liveNotice);
			// 日期数据
			for(LiveNotice notice : notices){
                LiveNoticeForNew date = new LiveNoticeForNew();
				date.setName(notice.getTitle());
                // Type 1 marks a header row carrying only the month title; the lesson rows below
                // use type 0 and also carry their subject.
                date.setType(1);
				displayItems.add(date);
				// 课程数据
				for(LiveSubject subject : notice.getLiveSubjects()){
                    LiveNoticeForNew item = new LiveNoticeForNew();
                    item.setName(notice.getTitle());
                    item.setType(0);
                    item.setLiveSubject(subject);// 设置课程
					displayItems.add(item);
				}
			}
			// The whole row list goes to the adapter in one call, after every group has been
			// added.
			adapter.setData(displayItems);
		}
	}

	/**
	 * Callers read index 1, so every date needs at least one '-'.
	 */
	private String[] splitDate(String date){
		return date.split("-");
	}

	@Override
	public void onClick(int position) {
        // Records two analytics events before acting on the click.
        MobclickAgent.onEvent(getActivityContext(), "click302");
        StatsAgent.getInstance().onEvent(getActivityContext(), "直播_直播预告_广告位");
        // position indexes ads, which matches the order given to bnAd.setImages.
        String url = ads.get(position).getWangye();
		// An ad with a null or empty link only records the events.
		if(url != null && !url.equals("")){
			Intent intent = new Intent(LiveNoticeActivity.this, WebActivity.class);
			intent.putExtra("url", url);
            startActivity(intent);
		}
	}

    //校验是否已经预约过该课程
    private void checkHavedCourse(LiveSubject liveSubject) {
        // Builds one booking query for each loaded lesson that shares this teacher and date, the
        // tapped lesson included, each limited to the current user and that lesson's course. The
        // queries are combined with OR, so one hit means the user booked at least one of them.
        String subjectDate = liveSubject.getDate();
        String subjectTeacher = liveSubject.getTeacher();
        //查询同一老师同一时间的所有课程
        List<AVQuery<HavedLiveCourse>> queries = new ArrayList<AVQuery<HavedLiveCourse>>();
        for (LiveSubject subject : subjects) {
            // Teacher and date must both match exactly.
            if (subject.getTeacher().equals(subjectTeacher) && subject.getDate().equals(subjectDate)) {
                AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("user", getCurrentUser());
                query.whereEqualTo("livecourseid",
                        LiveCourse.createWithoutData("objectId", subject.getLiveCourse().getObjectId()));
                queries.add(query);
            }
        }

        //已预约课程表查询
        AVQuery mainQuery = AVQuery.or(queries);
        mainQuery.include("livecourseid");
        // Only the first match is needed to answer yes or no.
        mainQuery.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
            @Override
            public void done(HavedLiveCourse avObject, AVException avException) {
                // A null result, whether from no match or from a failed request, shows the
                // not-booked message.
                if (null != avObject){
                    Toast.makeText(LiveNoticeActivity.this, getString(R.string.you_have_booked) + subjectTeacher
                            + getString(R.string.lecturers_course), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(LiveNoticeActivity.this, getString(R.string.you_no_booked) + subjectTeacher
                            + getString(R.string.lecturers_course), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

	/**
	 * 列表条目:分区标题或普通条目
	 */
	static class IndexItem {

		/**
		 * These values double as view types, because getItemViewType returns type directly, so
		 * they must stay below getViewTypeCount.
		 */
		public static final int TYPE_ITEM = 0;
		public static final int TYPE_HEADER = 1;

		/**
		 * section is the header's group index; position is the row's flat index in the order
		 * addSections adds rows, counted from 0.
		 */
		public int section;
		public int position;
		public final int type;
		public final String text;

		public IndexItem(int type, String text) {
			this.type = type;
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	/**
	 * Fills itself with one header per letter and a varying number of rows under each, and reports
	 * headers as the pinned view type.
	 */
	static class AlphabetIndexAdapter extends ArrayAdapter<IndexItem>
			implements PinnedSectionListView.PinnedSectionListAdapter {

        /**
         * Header background colors, picked by the section number modulo the array length.
         */
        private static final int[] colors = { R.color.color_02ab71, R.color.color_02ab71, R.color.color_02ab71, R.color.color_02ab71};

		public AlphabetIndexAdapter(Context context, int resource,
				int textViewResourceId) {
			super(context, resource, textViewResourceId);

			// Builds sections for 'A' through 'Z', which gives 26 headers.
			addSections('A', 'Z', false);
		}

		public void addSections(char from, char to, boolean clearFirst) {

			if (clearFirst) {
				this.clear();
			}

			int section = 0;
			int position = 0;

			// The range is inclusive: 'A' to 'Z' gives 26.
			int size = to - from + 1;

			onSectionCountPlanned(size);

			for (char i = 0; i < size; i++) {
				// Labels count up from 'A' by index i, whatever from is.
				IndexItem header = new IndexItem(IndexItem.TYPE_HEADER, String.valueOf((char)('A'+i)));
				header.section = section;
				header.position = position;
				onSectionAdded(header, section);
				this.add(header);
				position++;

				// The absolute cosine is scaled by 25 and truncated, so each section gets 0 to 25
				// rows depending on i and size.
				int count = (int) Math.abs(Math.cos(2.0943951023931953 * size / (i + 1f)) * 25);

				for (int j = 0; j < count; j++) {
					IndexItem item = new IndexItem(IndexItem.TYPE_ITEM, header.text.toUpperCase(Locale.ENGLISH) + " - " + j);
					item.section = section;
					item.position = position;
					this.add(item);
					position++;
				}
				section++;
			}
		}

		/**
		 * Empty hooks a subclass can override, to learn the section count up front and to see each
		 * header as it is added.
		 */
		protected void onSectionCountPlanned(int size) {
		}

		protected void onSectionAdded(IndexItem section, int sectionPosition) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) super.getView(position, convertView, parent);

			view.setTextColor(Color.DKGRAY);
			// Tags the view with its position as a string.
			view.setTag("" + position);
			IndexItem item = getItem(position);
			// Only header rows get a section color.
			if (item.type == IndexItem.TYPE_HEADER) {
				// 分区标题
				view.setBackgroundColor(parent.getResources().getColor(colors[item.section % colors.length]));
			}

			return view;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types, matching TYPE_ITEM 0 and TYPE_HEADER 1.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			// Header rows are the ones the list keeps pinned.
			return viewType == IndexItem.TYPE_HEADER;
		}

	}
}
