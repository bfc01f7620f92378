/*
 * Runs a paper's subjects as a paged exam. A background task loads the subjects, fetching them
 * over the network into the local record database when the paper is not marked cached and then
 * always reading them back from that database. It restores earlier answers and collection marks
 * and hands the subjects to a pager whose fragments report option clicks back to this activity.
 * Per-subject state lives in index-aligned lists (subjects, doRecords, collections) and in
 * answerMap, keyed by page index as a string, and each answer is written to the database at once.
 * Buttons, the answer-sheet activity and the submit dialog move the pager, and submitting opens
 * the report activity.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.analytics.agent.core.AnalyticsTracker;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseExamActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ScreenUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.UserUtils;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.ui.tii.fragment.SubjectFragment4;
import com.draremex.android.accountlife.view.MyViewPager;
import com.draremex.android.accountlife.view.OptionView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamDetailActivityForKhzy extends BaseExamActivity {
	
	@Bind( R.id.exam_detail_video ) FrameLayout exam_detail_video;
	@Bind( R.id.viewpager ) MyViewPager viewpaper;
	@Bind( R.id.exam_bt_shoucang ) Button exam_bt_shoucang;
	@Bind( R.id.exam_bt_jiexi ) Button exam_bt_jiexi;
	@Bind( R.id.exam_bt_pre ) Button exam_bt_pre;
	@Bind( R.id.exam_bt_next ) Button exam_bt_next;
	@Bind( R.id.exam_detail_tv_bc ) TextView exam_detail_tv_bc;
	@Bind( R.id.exam_detail_tv_djs ) TextView exam_detail_tv_djs;
	@Bind( R.id.exam_bt_jiaojuan ) Button exam_bt_jiaojuan;
	@Bind( R.id.exam_bt_datika ) Button exam_bt_datika;
	@Bind( R.id.exam_detail_rl_title ) RelativeLayout exam_detail_rl_title;
	@Bind( R.id.exam_detail_type ) TextView exam_detail_type;
	@Bind( R.id.exam_detail_ll_footer ) LinearLayout exam_detail_ll_footer;
	@Bind( R.id.exam_detail_tv_tip ) TextView exam_detail_tv_tip;
	
	/**
	 * nextPage sets these two fields when it runs an automatic move. The flag is cleared only when
	 * the move actually happens.
	 */
	private boolean pendingFlag = false;
	private int pendingIndex;
	private int score = 0;
	private Integer courseId;
	
	private String testPaperId;
	
	private Integer passId;
	private boolean isAgain = false;
	/**
	 * Set by the load task to the highest subject index that has a stored record, or left at -1
	 * when there is none. It decides the starting page and which pages show the answered icon.
	 */
	private int lastDoneIndex = -1;
	/**
	 * The load task replaces this list. Its indexes line up with doRecords, collections,
	 * fragmentMap keys and pager positions.
	 */
	List<Subject> subjects = new ArrayList<Subject>();
	private List<DoRecord> doRecords = new ArrayList<DoRecord>();
	private List<DoRecord> emptyRecords = new ArrayList<DoRecord>();
	Context context;
	List<String> selectedOptions = new ArrayList<String>();
	private List<Collection> collections = new ArrayList<Collection>();
	private String paperId;
	/**
	 * Holds the latest fragment created for each page, keyed by position as a string. The entry is
	 * overwritten whenever the adapter recreates that page.
	 */
	private Map<String, SubjectFragment4> fragmentMap = new HashMap<String, SubjectFragment4>();
	/**
	 * Holds one entry per answered page, keyed by index string. Its size is compared with the
	 * subject count to find unanswered pages on submit.
	 */
	private Map<String, String> answerMap = new HashMap<String, String>();
	private RecordDBController recordDb;
	private OptionView.OnOptionClickListener optionClickListener;
	private int screenHeight;
	private ExamDetailActivityForKhzy activityRef;
	private int videoOffset;
	private int extraHeightB;
	private int extraHeightA;
	private String selectedAnswer;
	int tempIndex = 0;
	private boolean isWrongExams = false;
	private boolean isCollection = false;
	boolean isExamination = true;
	private boolean isFinishedExam = false;
	private SubjectPagerAdapter pagerAdapter;
	final int initialValue = 0;
	private String title = "";
	private int savedIndex;
	private int currentNumber;
	private boolean isCached = false;
	private String category = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The activity itself receives option clicks. The adapter gives this listener to every
		// fragment it creates.
		optionClickListener = this;
		screenHeight = ScreenUtils.getScreenHeight(this);
		context = this;
		activityRef = this;
	}
	
	@Override
	protected void initData() {
		super.initData();
		exam_detail_ll_footer.setVisibility(View.GONE);
		recordDb = RecordDBController.getInstance(this);
		context = this;
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		tb.setTitle(title);
		showLoadingDialog();
		exam_bt_datika.setVisibility(View.VISIBLE);
		exam_bt_shoucang.setVisibility(View.VISIBLE);
		exam_bt_jiaojuan.setVisibility(View.VISIBLE);
		exam_detail_tv_djs.setVisibility(View.GONE);
		paperId = intent.getStringExtra("paperid");
		category = intent.getStringExtra("category");
		// The category extra picks both the query filter in the load task and whether the collect
		// button shows. For "yhjf" the button is hidden.
		if(category.equals("yhjf"))
		{
			exam_bt_shoucang.setVisibility(View.GONE);
		}
		
		// The cached flag is stored per paper id. When it is true, the load task skips the network
		// and reads only the local database.
		isCached =  PreferenceHelper.getInstance(getHostActivity()).getBoolean(""+paperId);
		new LoadSubjectsTask().execute();
	}
	@Override
	protected void initVideoPlayer() {
		super.initVideoPlayer();
		tb.setLeftImageButton(R.drawable.back);
		tb.hiddenArrow();
		// Keeps two pages on each side of the current one alive.
		viewpaper.setOffscreenPageLimit(2);
		viewpaper.setOnPageChangeListener(new PageChangeListener(this));
		
		
	}

	/**
	 * Loads and restores on a background thread, filling the subject, record, collection and
	 * answer fields. The pager is built only in onPostExecute, after those lists are complete.
	 */
	class LoadSubjectsTask extends AsyncTask<Integer, Void, List<Subject>> {

		@Override
		protected List<Subject> doInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			if(!isCached)
			{
				try {
					AVQuery<Subject> query = Subject.getQuery(Subject.class);
					// Tries the network first and falls back to the query cache when the request
					// fails.
					query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
					if (category.equals("yhjf")) {
						query.whereEqualTo("meiritime", paperId);
						} else {
							query.whereEqualTo("paper", Paper.createWithoutData("Paper", paperId));
					}
					includeSubjectFields(query);
				
					subjects = query.orderByAscending("chapterId").find();
					if(subjects!=null)
					{
						// Subjects are written locally before the paper is marked cached. An
						// AVException is only printed and leaves the flag unchanged, so the next
						// open tries the network again.
						saveSubjects(subjects);
						PreferenceHelper.getInstance(context).putBoolean(""+paperId, true);
					}
				} catch (AVException e) {
					e.printStackTrace();
				}
			}
			
			// The local database is the only source for the pages, whether or not the fetch ran.
			// An empty result clears the cached flag so the next open fetches again.
			subjects = recordDb.querySubjectByTestPaper(paperId);
			if(subjects==null || subjects.size()<1)
			{
				PreferenceHelper.getInstance(context).putBoolean(""+paperId, false);
			
			}
			for (int i = 0; i < subjects.size(); i++) {
				DoRecord doRecord = recordDb
						.queryFirstDoRecordForKhzy(subjects.get(i).getId(),paperId);
				// With isAgain set, old records still go into doRecords but no answers are
				// restored. lastDoneIndex ends at the last index with a record; for example,
				// records at 0 and 3 give 3.
				if (doRecord != null && !isAgain) {
					lastDoneIndex = i;
					answerMap.put(i + "", doRecord.getUserchoose());
					Log.d("dorecord", doRecord.getUserchoose());
					AppConstants.userAnswers.put(i + "", doRecord.getUserchoose().toString());
					AppConstants.doRecordMap.put(subjects.get(i).getObjectId(), doRecord);
				}
				// Adds one entry per subject, null where nothing was answered, so the later
				// set(index, ...) calls in saveRecord stay in range.
				doRecords.add(doRecord);
				emptyRecords.add(null);
			}
			AppConstants.doRecordList = doRecords;
			for (int i = 0; i < subjects.size(); i++) {
				// Collections are looked up by the subject's local id and kept aligned by index,
				// with null meaning not collected.
				Collection collection = recordDb.queryFirstCollection(subjects
						.get(i).getId());
				collections.add(collection);
			}
			return subjects;
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			// An empty result leaves the footer hidden and shows the tip text instead of a pager.
			if (result.size() > 0) {
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				exam_detail_tv_djs.setVisibility(View.VISIBLE);
				exam_detail_type.setText(getSubjectTypeName(result.get(0)));
				tb.setRightButtonText( "1/" + result.size());
				
				
				// Starts on the page after the last answered one, and the counter is 1-based. With
				// 5 subjects: -1 gives item 0 and label 1; 2 gives item 3 and label 4; 4 (the
				// last) stays on item 4 and label 5. With a single subject, index 0 takes the
				// second branch and stays on item 0.
				if(lastDoneIndex == 0 && result.size() > 1)
				{
					viewpaper.setCurrentItem(lastDoneIndex + 1);
					currentNumber = lastDoneIndex + 2;
				}
				else if(lastDoneIndex == result.size()-1)
				{
					viewpaper.setCurrentItem(lastDoneIndex);
					currentNumber = lastDoneIndex + 1;
				}
				else
				{
					viewpaper.setCurrentItem(lastDoneIndex + 1);
					currentNumber = lastDoneIndex + 2;
				}
				
				tb.setRightButtonText(currentNumber + "/" + result.size());
				tb.showRightButton();
				
				
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}

		}

	}

	

	class SubjectPagerAdapter extends FragmentStatePagerAdapter {
		List<Subject> subjects;

		public SubjectPagerAdapter(FragmentManager fm, List<Subject> subjects) {
			super(fm);
			this.subjects = subjects;
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment, passing the position, the mode flags, the subject
			// and lastDoneIndex in its arguments. The fragment is recorded in fragmentMap so
			// onVideoReady can ask it whether the page is answered.
			LogUtils.log("create subjectframent position is {}", position);
			SubjectFragment4 fragment = new SubjectFragment4();
			fragment.setOptionClickListener(optionClickListener);
			Bundle bundle = new Bundle();
			bundle.putInt("number", position);
			bundle.putBoolean("isagain", isAgain);
			bundle.putBoolean("isExamination", true);
			bundle.putBoolean("isWrongExams", isWrongExams);
			bundle.putBoolean("isCollection", isCollection);
			LogUtils.log("positon{}", position);
			bundle.putSerializable("subject", subjects.get(position));
			bundle.putInt("index", lastDoneIndex);
			fragment.setArguments(bundle);
			fragmentMap.put(position + "", fragment);
			LogUtils.log("map put {}", position);
			return fragmentMap.get(position + "");
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			LogUtils.log("destroy fragment position is {}", position);
		}
		
		@Override
		public int getItemPosition(Object object) {
			   // Returning POSITION_NONE makes the pager drop and recreate every page whenever the
			   // data set changes.
			   return POSITION_NONE;
			}

		@Override
		public int getCount() {
			return subjects.size();
		}

	}

	public void onLayoutChanged(int left, int top, int bottom) {
	}

	@Override
	public void onOptionClick(List<String> optonLabels, int type) {

		MobclickAgent.onEvent(getHostActivity(), "click18");
		AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题页_点选项");
		boolean isRight = false;
		// This local variable hides the currentNumber field and holds the zero-based pager item.
		int currentNumber = viewpaper.getCurrentItem();
		selectedOptions = optonLabels;
		if(optonLabels.size()>0)
		{
			// Labels are joined in the order the fragment gives them and compared with the stored
			// answer as one string. For example, "AB" matches only an answer stored as "AB", not
			// "BA".
			StringBuffer buffer = new StringBuffer();
			for (String s : optonLabels) {
				buffer.append(s);
			}
			isRight = subjects.get(currentNumber).getAnswer()
					.equals(buffer.toString());
			saveRecord(selectedOptions, isRight, currentNumber);
			answerMap.put(currentNumber + "", buffer.toString());
			// Auto-advance happens after 200 ms only for type codes 0 and 1, and never from the
			// last page. Other types wait for the next button.
			if (type < 2) {
				if (currentNumber < subjects.size() - 1) {
					new Handler().postDelayed(new nextPage(currentNumber), 200);
				}
			}
		}
		else
		{
			// Clearing every option removes the page from answerMap, so it counts as unanswered on
			// submit. The record already stored for that page is left as it was.
			answerMap.remove(currentNumber+"");
		}

	}

	public Drawable scaleDrawable(Drawable drawable) {
		// setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
		// intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		return drawable;
	}

	public void onVideoReady() {
		// Refreshes the type label, the counter and the footer buttons for whichever page is
		// current.
		int number = viewpaper.getCurrentItem();
		exam_detail_type.setText(getSubjectTypeName(subjects.get(number)));
		tb.setRightButtonText((number + 1) + "/" + subjects.size());
		
		if (number > 0) {
			exam_bt_pre.setTextColor(getResources().getColor(
					R.color.color_02ab71));
		} else {
			exam_bt_pre.setTextColor(getResources()
					.getColor(R.color.color_999999));
		}
		// This is true only on the last page; with 10 subjects that is item 9.
		if (number > subjects.size() - 2) {
			if(isFinishedExam)
			{
				exam_bt_next.setText(getResources().getString(R.string.study_report_title));
			}
			else
			{
				exam_bt_next.setText(getResources().getString(
						R.string.last_subject));
				exam_bt_next.setTextColor(getResources().getColor(
						R.color.color_999999));
			}	
		} else {
			exam_bt_next.setText(getResources().getString(R.string.next_subject));
			exam_bt_next.setTextColor(getResources().getColor(
					R.color.color_02ab71));
		}
		// The answered icon is reset first. It is then set only if the page's fragment reports an
		// answer or the page lies at or before lastDoneIndex.
		exam_bt_jiexi.setCompoundDrawables(null, scaleDrawable(getResources()
				.getDrawable(R.drawable.exam_jiexi_no)), null, null);
		SubjectFragment4 fragment = fragmentMap.get(number + "");
		if (fragment != null) {
			if (fragment.isAnswered()) {
				exam_bt_jiexi.setCompoundDrawables(null, scaleDrawable(getResources()
						.getDrawable(R.drawable.exam_jiexi_yes)), null, null);
				exam_detail_tv_bc.setText(getResources().getString(
						R.string.tell_error));
			} else {
				exam_detail_tv_bc.setText("");
			}
		}
		if (number <= lastDoneIndex) {
			exam_bt_jiexi.setCompoundDrawables(null, scaleDrawable(getResources()
					.getDrawable(R.drawable.exam_jiexi_yes)), null, null);
		}
		updateCollectionButton(number);
	}

	
	public void adjustVideoMargin(int top) {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The margin is the given top measured from the visible frame's top; for example, a top of
		// 300 with a frame top of 75 gives 225.
		videoOffset = top - frame.top;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
		lp.setMargins(0, videoOffset, 0, 0);
		exam_detail_video.setLayoutParams(lp);

	}

	@Override
	public void refreshLayout() {
		super.refreshLayout();
		onLayoutChanged(videoOffset, extraHeightA, extraHeightB);
	}

	@OnClick( R.id.exam_bt_pre )
	public void preExam() {

		MobclickAgent.onEvent(getHostActivity(), "click22");
		AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题页_上一题");
		int number = viewpaper.getCurrentItem();
		// On the first page nothing happens.
		if (number > 0) {
			viewpaper.setCurrentItem(number - 1);
		}
	}
	public String getSubjectTypeName(Subject subject)
	{
		// A type code outside 0 to 3 keeps the first label.
		String type = "单选";
		switch (subject.getType()) {
		case 0:
			type = "单选";
			break;
		case 1:
			type = "多选";
			break;
		case 2:
			type = "判断";
			break;
		case 3:
			type = "操作题";
			break;

		default:
			break;
		}
		return type;
	}

	@OnClick( R.id.exam_bt_next )
	public void nextExam() {
		MobclickAgent.onEvent(getHostActivity(), "click23");
		AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题页_下一题");
		int item = viewpaper.getCurrentItem();
		// On the last page this only opens the report when isFinishedExam is set. Otherwise the
		// click does nothing.
		if (item < subjects.size() - 1) {
			viewpaper.setCurrentItem(item + 1);
		} else {
			if(isFinishedExam)
			{
				onPlayStart();
			}
		}
	}
	
	public void onPlayStart()
	{
		// Opens the report for this paper, then finishes so back does not return here.
		// overridePendingTransition(0, 0) removes the switch animation.
		Intent intent = new Intent(this, ReportActivityForThlx.class);
		intent.putExtra("isfirst", true);
		intent.putExtra("courseId", courseId);
		intent.putExtra("passId", passId);
		intent.putExtra("paperid", paperId);
		intent.putExtra("all_sum", subjects.size());
		intent.putExtra("righttitle", title);
		intent.putExtra("category", "khzy");
		intent.putExtra("courseId", courseId);
		intent.putExtra("paperid", paperId);
		intent.putExtra("testpaperid", testPaperId);
		startActivity(intent);
		getHostActivity().overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Posted by onOptionClick with the page the click came from, and moves to the following page.
	 */
	class nextPage implements Runnable {

		private int positon;

		public nextPage(int positon) {
			this.positon = positon;
		}

		@Override
		public void run() {
			pendingIndex = positon + 1;
			pendingFlag = true;
			LogUtils.log("check has played {}", checkHasPlayed(positon + 1));
			// When the check fails, the pager stays put while pendingFlag remains true with
			// pendingIndex set.
			if (checkHasPlayed(positon + 1)) {
				viewpaper.setCurrentItem(pendingIndex);
				updateCollectionButton(pendingIndex);
				pendingFlag = false;
			}
		}

		/**
		 * Returns true when the target page has no record or its stored choice is non-empty. It is
		 * false only for a record whose choice is empty.
		 */
		private boolean checkHasPlayed(int i) {
			if (doRecords.get(i) == null) {
				return true;
			} else {
				boolean hasPlayed = !doRecords.get(i).getUserchoose().isEmpty();
				return hasPlayed;
			}
		}
	}

	@OnClick(R.id.exam_bt_datika)
	public void OnClickDatika() {
		MobclickAgent.onEvent(getHostActivity(), "click133");
		int number = viewpaper.getCurrentItem();
		Intent intent = new Intent(this, DatikaActivity.class);
		intent.putExtra("count", subjects.size());
		intent.putExtra("title", title);
		// The answers go to the answer sheet as a Serializable map. The result comes back in
		// onActivityResult under request code 0.
		intent.putExtra("exammap", (Serializable) answerMap);
		startActivityForResult(intent, 0);

	}

	/**
	 * Reuses the page's existing record when there is one, so newOrUpdateDoRecord updates it
	 * rather than adding another. A new record starts with isErrors false and the subject's skill.
	 */
	public void saveRecord(List<String> selectedOptions, boolean isRight,
			int currentItem) {

		if (selectedOptions.size() >= 1) {

			DoRecord doRecord;
			if (doRecords.get(currentItem) != null) {
				doRecord = doRecords.get(currentItem);
			} else {
				doRecord = new DoRecord();
				doRecord.setIsErrors(false);
				doRecord.setSkill(subjects.get(currentItem).getSkill());
			}
			doRecord.setIsRight(isRight);
			if (selectedOptions.size() < 1) {
				doRecord.setIsRight(false);
			}
			// isExamination starts true and is not changed here, so the exam result is always
			// stored as well.
			if (isExamination) {
				doRecord.setIsExamRight(isRight);
			}
			StringBuffer userAnswer = new StringBuffer();
			for (String s : selectedOptions) {
				userAnswer.append(s);
			}
			
			Subject subject = subjects.get(currentItem);
			doRecord.setLevel(subject.getLevel_identity());
			doRecord.setUserchoose(userAnswer.toString());
			doRecord.setCourseId(subject.getCourseId());
			doRecord.setPassId(subject.getPassId());
			doRecord.setSubjectId(subject);
			doRecord.setUserId(User.getCurrentUser());
			doRecord.setPartId(subject.getPartId());
			doRecord.setKonwledgePointid(subject.getKonwledgePointid());
			doRecord.setChapterId(subject.getChapterId());
			doRecord.setSubjectobjectid(subject.getId());
			doRecord.setChapterid(subject.getChapterid());
			doRecord.setChaptername(subject.getChaptername());
			doRecord.setSkillobjectid(paperId);
			doRecord.setUserobjectid(UserUtils.getUserObjectId());
			// Keeps the in-memory list, the shared AppConstants list and answer map, and the
			// database in step for this page.
			doRecords.set(currentItem, doRecord);
			AppConstants.doRecordList.set(currentItem, doRecord);
			AppConstants.userAnswers.put(currentItem + "", userAnswer.toString());
			
			recordDb = RecordDBController.getInstance(context);
			recordDb.newOrUpdateDoRecord(doRecord);
	
		}

	}

	@OnClick(R.id.exam_bt_shoucang)
	public void OnCollection() {
		MobclickAgent.onEvent(getHostActivity(), "click19");
		AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题页_收藏");
		int currentItem = viewpaper.getCurrentItem();
		
		// A non-null entry means the subject is collected. The click toggles the entry, the
		// database row and the button look together.
		if (collections.get(currentItem) != null) {
			exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
			exam_bt_shoucang.setText("收藏");
			exam_bt_shoucang
					.setCompoundDrawables(
							null,
							scaleDrawable(getResources().getDrawable(
									R.drawable.exam_shoucang_no)), null, null);
			collections.set(currentItem, null);
			// The collection is removed by the subject's local id, which is the same key used when
			// loading.
			recordDb.deleteCollection(subjects.get(currentItem).getId());
		}else
		{
			exam_bt_shoucang.setTextColor(getResources().getColor(
					R.color.color_02ab71));
			exam_bt_shoucang.setText("已收藏");
			exam_bt_shoucang
			.setCompoundDrawables(
					null,
					scaleDrawable(getResources().getDrawable(
							R.drawable.exam_shoucang_yes)), null, null);
			Collection collection2 = new Collection();
			Subject subject = subjects.get(currentItem);
			collection2.setSubjectobjectid(subject.getId());
			collection2.setCourseId(subject.getCourseId());
			collection2.setChaptername(subject.getChaptername());
			collection2.setKonwledgePointid(subject.getKonwledgePointid());
			collection2.setChapterid(subject.getChapterid());
			collection2.setUserobjectid(UserUtils.getUserObjectId());
			recordDb.newOrUpdateCollection(collection2);
			collections.set(currentItem, collection2);
		}
		
	}
	
	
	public void updateCollectionButton(int currentItem)
	{
		// Must show the same text, color and icon that OnCollection sets, because it is called on
		// page changes to reflect the stored state.
		if(collections.get(currentItem)!=null)
		{
			exam_bt_shoucang.setText("已收藏");
			exam_bt_shoucang.setTextColor(getResources().getColor(
					R.color.color_02ab71));
			exam_bt_shoucang
					.setCompoundDrawables(
							null,
							scaleDrawable(getResources().getDrawable(
									R.drawable.exam_shoucang_yes)), null, null);
		}else
		{
			exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
			exam_bt_shoucang.setText("收藏");
			exam_bt_shoucang
					.setCompoundDrawables(
							null,
							scaleDrawable(getResources().getDrawable(
									R.drawable.exam_shoucang_no)), null, null);
		}
		
	}
	
	@OnClick(R.id.exam_bt_jiaojuan)
	public void onClickJiaojuan()
	{
		MobclickAgent.onEvent(getHostActivity(), "click135");
		int currentItem = viewpaper.getCurrentItem();
		// For example, 10 subjects with 7 entries in answerMap show the dialog with 3 unanswered.
		// Once every page is answered, submission happens directly.
		if(subjects.size()>answerMap.size())
		{
			submitDialog = createSubmitDialog(this, subjects.size()-answerMap.size(), false);
			submitDialog.show();
		}else
		{
			onPlayStop();
		}
	}
	Dialog submitDialog;
	/**
	 * The listeners use the submitDialog field rather than the local dialog. The caller must
	 * therefore store the returned dialog in submitDialog before any click arrives.
	 */
	public Dialog createSubmitDialog(Context context,int count,boolean isLast)
	{
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_jiaojuan, null);
		TextView contentTextView = (TextView)contentView.findViewById(R.id.jiaojuan_tv_content);
		TextView content2TextView = (TextView)contentView.findViewById(R.id.jiaojuan_tv_content2);
		TextView jiaojuanTextView = (TextView)contentView.findViewById(R.id.jiaojuan_tv_jiaojuan);
		TextView continueTextView = (TextView)contentView.findViewById(R.id.jiaojuan_tv_continue);
		ImageView closeImageView = (ImageView)contentView.findViewById(R.id.iv_close_dialog);
		jiaojuanTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitDialog.dismiss();
				onPlayStop();
			}
		});
		continueTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int currentItem = viewpaper.getCurrentItem();
				// Continue moves forward one page unless this is already the last one.
				if(currentItem<subjects.size()-1)
				{
					viewpaper.setCurrentItem(currentItem+1);
				}
				submitDialog.dismiss();
			}
		});
		closeImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitDialog.dismiss();
			}
		});
		if(isLast)
		{
			contentTextView.setText(getResources().getString(R.string.jiaojuan_dialog_content_last));
			content2TextView.setVisibility(View.GONE);
		}else
		{
			contentTextView.setText(context.getString(R.string.jiaojuan_dialog_content, count));
			content2TextView.setVisibility(View.VISIBLE);
		}
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		// The dialog is not cancelable, so back and outside touches do nothing and only its three
		// views close it.
		dialog.setCancelable(false);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	public void onPlayStop()
	{
		// Submitting needs at least one answer. The report reads the subjects from
		// AppConstants.subjectList, so that is set before the report starts.
		if(answerMap.size()>0)
		{
			Intent intent = new Intent(this, ReportActivityForThlx.class);
			intent.putExtra("paperid", paperId);
			intent.putExtra("all_sum", subjects.size());
			intent.putExtra("righttitle", title);
			intent.putExtra("category", category);
			intent.putExtra("score", score);
			AppConstants.subjectList = subjects;
			startActivity(intent);
			finish();
		}else
		{
			ToastUtils.show(this, "您当前没有做题", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected boolean useRelativeLayout() {
		return false;
	}
	
	
	/**
	 * Only subjects with status 0 are stored. Pointer fields are copied into flat id, name and URL
	 * fields, and the subject is saved with newOrUpdateSubject.
	 */
	public void saveSubjects(List<Subject> subjects)
	{
		for (int i = 0; i < subjects.size(); i++) {
			Subject subject = subjects.get(i);
			
			if(subject.getStatus()!=null && subject.getStatus()==0)
			{
				// The object id becomes the local id that records and collections are looked up
				// by.
				subject.setId(subject.getObjectId());
				if (subject.getChapterId() != null) {
					subject.setChaptername(subject.getChapterId().getContent());
					subject.setChapterid(subject.getChapterId().getObjectId());
				}
				if (subject.getKonwledgePointId() != null) {
					subject.setKonwledgePointid(subject
							.getKonwledgePointId().getObjectId());
				}
				if (isExamination) {
					subject.setTestPaperid(paperId);
				}
				subject.setSubjectscore(subject.getScore());
				if (subject.getSkill() != null) {
					subject.setSkillobjectid(subject.getSkill().getObjectId());
				}
				if (subject.getLevel() != null) {
					subject.setLevel_identity(subject.getLevel().getIdentity());
				}
				if (subject.getVideoId() != null) {
					subject.setVideourlforSubject(subject.getVideoId().getUrl());
					subject.setVideoidforSubject(subject.getVideoId().getObjectId());
				}
				if (subject.getKonwledgePointId() != null
						&& subject.getKonwledgePointId().getVideoId() != null) {
					subject.setVideourlforKnowledge(subject.getKonwledgePointId()
							.getVideoId().getUrl());
					subject.setVideoidforKnowledge(subject.getKonwledgePointId()
							.getVideoId().getObjectId());
				}
				recordDb.newOrUpdateSubject(subject);
			}
		}
	}
	/**
	 * These pointer fields are fetched with the query so saveSubjects can read their nested values
	 * without another request.
	 */
	public void includeSubjectFields(AVQuery query)
	{
		query.include("chapterId");
		query.include("konwledgePointId");
		query.include("testPaperId");
		query.include("paper");
		query.include("skill");
		query.include("level");
		query.include("videoId");
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The back key is only logged here; super still decides what it does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onEvent(getHostActivity(), "click25");
			AnalyticsTracker.getInstance().onEvent(getHostActivity(), "做题页_返回");
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 comes from OnClickDatika. Result 2 jumps to the returned page when it is
		// not negative, result 1 submits, and any other result is ignored.
		if (requestCode == 0) {
			switch (resultCode) {
			case 2:
				int targetNum = data.getIntExtra("number", -1);
				if (targetNum > -1) {
					viewpaper.setCurrentItem(targetNum);
				}
				break;
			case 1:
				onPlayStop();
				break;
			}

		}
	}
}
