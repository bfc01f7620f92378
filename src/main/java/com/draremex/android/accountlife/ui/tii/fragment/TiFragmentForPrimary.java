/*
 * Runs a practice home screen for one course, taking courseid and title from its arguments.
 * initData reads the arguments and looks up the list. It then starts asynchronous queries for
 * announcements, chapters, live lesson previews and the current live status, and sets the group
 * listeners. initViews adds the header and the adapter. The query callbacks fill gonggaoList,
 * chapters, indexLives and liveSubjects, which the click handlers later read by position. A shared
 * Handler rotates the announcement text and restores the floating button, and onDestroyView
 * removes both of its runnables before it unbinds the views.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ThlxAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.OccupationUtils;
import com.draremex.android.accountlife.base.utils.SubjectStatusUtils;
import com.draremex.android.accountlife.base.utils.TimeUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.base.utils.UserPrefs;
import com.draremex.android.accountlife.domain.HavedLiveCourse;
import com.draremex.android.accountlife.domain.IndexLive;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.Passpeople;
import com.draremex.android.accountlife.domain.ZhangForTihai;
import com.draremex.android.accountlife.transaction.event.ChangeTypeEvent;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.common.WebActivity;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.accountlife.ui.live.activity.LiveAutoActivityForYx;
import com.draremex.android.accountlife.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLive;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLiveForCpa;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLiveForPrimary;
import com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.accountlife.ui.tii.activity.RealQuestionsActivity;
import com.draremex.android.accountlife.ui.tii.activity.WebAdActivity;
import com.draremex.android.accountlife.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.view.AutoTextView;
import com.draremex.android.accountlife.view.IndexLiveView;
import com.track.stats.sdk.PageViewStats;
import com.umeng.analytics.MobclickAgent;
import com.widget.badge.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 做题首页：公告、章节练习、闯关、直播课程预告等入口。
 */

public class TiFragmentForPrimary extends BaseFragment {
	@Bind(R.id.iv_ti_pass)
	ImageView ivTiPass;
	@Bind(R.id.tv_allpeople)
	TextView tvAllpeople;

	/**
	 * Both are set by bindPasspeople; passpeopleId stays null until a Passpeople has been bound,
	 * and iv_ti_pass uses it as the object id.
	 */
	private Integer allpeople;
	private  String passpeopleId;

	@Bind(R.id.rl_start)
	RelativeLayout rlStart;
	@Bind(R.id.tips)
	AutoTextView tips;
	@Bind(R.id.gonggao)
	LinearLayout gonggao;

	@Bind(R.id.tv_lnzt)
	TextView tvLnzt;
	@Bind(R.id.tv_shicao)
	TextView tvShicao;
	@Bind(R.id.tv_bdxxz)
	TextView tvBdxxz;
	@Bind(R.id.tv_scj)
	TextView tvScj;
	@Bind(R.id.tv_ctj)
	TextView tvCtj;

	@Bind(R.id.ll_account_line_two)
	LinearLayout llAccountLineTwo;
	@Bind(R.id.ll_root)
	LinearLayout llRoot;
	@Bind(R.id.tv_total_questions)
	TextView tvTotalQuestions;
	private List<AVObject> gonggaoList = new ArrayList<>();
	// 课程 id，由参数 courseid 传入
	private int courseId=1;
	private String title;
	/**
	 * Filled by bindPasspeople; onClick may replace it with the key stored on the current user.
	 */
	private String qqKey = "";
    private String qqImg = "";


	/**
	 * Not bound by ButterKnife. initData, which runs before initViews, looks it up and attaches
	 * the listeners; initViews adds the header and the adapter.
	 */
	ExpandableListView expandableListView;
	/**
	 * Replaced wholesale by the loadChapters result; the group listeners index it by group
	 * position, so it has to match the adapter's data.
	 */
	private List<ZhangForTihai> chapters = new ArrayList<>();
	private Passpeople passpeople;

	private ImageView  floatBtn;

	/**
	 * Padded with nulls to the size of indexLives so that each nested query can write its own slot
	 * by index, in whatever order the callbacks arrive.
	 */
	List<LiveSubject> liveSubjects=new ArrayList<>();
	@Bind(R.id.ll_index_lives)
	LinearLayout ll_index_lives;
	@Bind(R.id.live_course_one)
	IndexLiveView liveCourseOne;
	@Bind(R.id.live_course_two)
	IndexLiveView liveCourseTwo;
	List<IndexLive> indexLives=new ArrayList<>();
	@Bind(R.id.iv_24_live)
	ImageView iv24Live;
	@Bind(R.id.tv_live_yx)
	TextView tvLiveYx;
	@Bind(R.id.ll_24_zhiboke)
	LinearLayout ll24Zhiboke;
	@Bind(R.id.iv_join_qq_group)
	ImageView ivJoinQqGroup;

	/**
	 * Set only by queryLiveStatus; it stays false until that query finds a matching row.
	 */
	private ThlxAdapter adapter;
	private boolean isLiveOn;

	/**
	 * Only stores the value; nothing is shown until bindPasspeople runs, for example from
	 * onResume.
	 */
	public void setPasspeople(Passpeople passpeople) {
		this.passpeople = passpeople;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_ti_for_primary, null);
		return view;
	}

	@Override
	protected boolean isLazyLoad() {
		return false;
	}

	@Override
	protected void initData() {
		super.initData();
		// Arguments must be set before this runs; a missing courseid reads as 0, because
		// Bundle.getInt defaults to 0.
		Bundle arguments = getArguments();
		courseId = arguments.getInt("courseid");
		title = arguments.getString("title");
		expandableListView = (ExpandableListView) getView().findViewById(R.id.elv);

		 loadGonggao();
		loadChapters();
		loadIndexLives();
		queryLiveStatus();
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// The isshow flag is set to the state the group is about to take. Returning false
				// lets ExpandableListView still do the expand or collapse itself.
				if (expandableListView.isGroupExpanded(groupPosition)) {
					// 已展开，点击后收起
					chapters.get(groupPosition).setIsshow(false);
				} else {
					chapters.get(groupPosition).setIsshow(true);
				}
				adapter.notifyDataSetChanged();
				return false;
			}
		});
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Expanding one group collapses every other group, so at most one chapter is open
				// at a time.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						chapters.get(i).setIsshow(false);
						expandableListView.collapseGroup(i);
					}
				}
			}
		});
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning false leaves child clicks unhandled here.
				return false;
			}
		});
	}

	@OnClick(R.id.chouti)
	public void onClickForChouti() {

		Intent i = new Intent(getActivity(), ExamDetailActivity.class);
		i.putExtra("title", "智能抽题");
		i.putExtra("isThlxChouti", true);
		i.putExtra("courseId", courseId);
		startActivity(i);
	}

	@OnClick(R.id.ll_24_zhiboke)
	public void ll_24_zhiboke() {
		   // When live is on, this opens the live activity. Otherwise it picks a replay activity
		   // by career type: 1 gives VodAutoActivityForLiveForPrimary, 2 gives
		   // VodAutoActivityForLiveForCpa, and any other value keeps VodAutoActivityForLive.
		   if(isLiveOn){
			   startActivity(new Intent(getActivity(),LiveAutoActivityForYx.class));
		   }else{
			   AppConfig.entrySource = "";
			   AppConfig.entrySource = "首页直播";
			   MobclickAgent.onEvent(getActivity(), "click317");// 首页直播
			   PageViewStats.getInstance().trackEvent(getActivity(), "首页_体验直播");
			   Intent d = new Intent(getActivity(), VodAutoActivityForLive.class);
			   int careerType = UserPrefs.getInstance(getActivity()).getCareerType();
			   if (careerType == 1) {
				   d = new Intent(getActivity(), VodAutoActivityForLiveForPrimary.class);
			   }
			   if(careerType==2){
				   d = new Intent(getActivity(), VodAutoActivityForLiveForCpa.class);
			   }
			   // A category id above 10 gives "C" and anything else gives "A", so 11 gives "C" and
			   // 10 gives "A". queryLiveStatus applies the same rule.
			   d.putExtra("type", UserPrefs.getInstance(getActivity()).getCategoryId() > 10 ? "C" : "A");
			   startActivity(d);
		   }
	}

	@OnClick(R.id.iv_float_btn)
	public void iv_float_btn(){
		MobclickAgent.onEvent(getActivity(), "click501");
		startActivity(new Intent(getActivity(),WebAdActivity.class));
	}

	@OnClick(R.id.iv_ti_pass)
	public void iv_ti_pass() {
		PageViewStats.getInstance().trackEvent(getActivity(), "首页_开始闯关");
		// createWithoutData refers to the object by id without fetching it; increment adds 1 to
		// allpeople when saved, and saveEventually queues the save until it can reach the server.
		if(UserPrefs.getInstance(getActivity()).shouldCountPassPeople()){
			AVObject passpeople = AVObject.createWithoutData("Passpeople",passpeopleId);//关卡人数
			passpeople.increment("allpeople",1);
			passpeople.saveEventually();
		}
		Intent i = new Intent(getActivity(), PassListActivityForNew.class);
		i.putExtra("courseid" , courseId);
		startActivity(i);
	}

	@OnClick(R.id.gonggao)
	public void gonggao() {

		// tipIndex is the announcement tipsRunnable is currently showing, so a tap follows the
		// link of the visible item. A null or empty url is tracked but opens nothing.
		String url = gonggaoList.get(tipIndex).getString("url");
		MobclickAgent.onEvent(getActivity(), "click300");//做题_口袋快报
		PageViewStats.getInstance().trackEvent(getActivity(), "做题_口袋快报");
		if (url == null || url.equals(""))
			return;
		Intent i = new Intent(getActivity(), WebActivity.class);
		AppConfig.entrySource = "";
		AppConfig.entrySource = "首页口袋快报";
		i.putExtra("url", url);
		startActivity(i);
	}

	@OnClick(R.id.tv_lnzt)
	public void tv_lnzt() {

		Intent i = new Intent(getActivity(), RealQuestionsActivity.class);
		i.putExtra("courseId" , courseId);
		i.putExtra("title" , title);
		startActivity(i);
	}

	@OnClick(R.id.tv_scj)
	public void tv_scj() {
		// Only the analytics events differ between course 0, course 1 and the rest; the intent is
		// the same in every case.
		if (courseId == 0) {
			MobclickAgent.onEvent(getActivity(), "click149");
			PageViewStats.getInstance().trackEvent(getActivity(), "首页会计基础_收藏夹");
		}else if(courseId==1) {
			MobclickAgent.onEvent(getActivity(), "click158");
			PageViewStats.getInstance().trackEvent(getActivity(), "首页会计电算化_收藏夹");
		}else{
			MobclickAgent.onEvent(getActivity(), "click167");
			PageViewStats.getInstance().trackEvent(getActivity(), "首页财经法规_收藏夹");
		}
		Intent i = new Intent(getActivity(), CollectionListActivity.class);
		i.putExtra("selectCategory" , courseId);
		i.putExtra("title" , title);
		startActivity(i);
	}

	@OnClick(R.id.tv_ctj)
	public void tv_ctj() {
		if (courseId == 0) {
			MobclickAgent.onEvent(getActivity(), "click151");
		}else if(courseId==1){
			MobclickAgent.onEvent(getActivity(), "click160");
		}else{
			MobclickAgent.onEvent(getActivity(), "click169");
		}
		Intent i = new Intent(getActivity(), WrongExamsListActivity.class);
		i.putExtra("selectCategory" , courseId);
		i.putExtra("title" , title);
		startActivity(i);
	}

	private void loadChapters() {
		// courseid is stored as text, so the int is compared as a string; NETWORK_ELSE_CACHE falls
		// back to cached results when the network request fails.
		AVQuery<ZhangForTihai> query = ZhangForTihai.getQuery(ZhangForTihai.class);
		query.include("paper");
		query.whereEqualTo("courseid" , ""+courseId);
		query.orderByAscending("order");
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.findInBackground(new FindCallback<ZhangForTihai>() {
			@Override
			public void done(List<ZhangForTihai> list, AVException avException) {
				if(avException==null){
					// The total comes from the first chapter; an empty list leaves the previous
					// text in place.
					if (list.size() > 0)
						tvTotalQuestions.setText(list.get(0).getSubjectAllcount());// 题目总数
					chapters = list;
					// Collapses each position before the new data goes in, so no group from the
					// old list stays open.
					for (int i = 0; i <list.size() ; i++) {
						expandableListView.collapseGroup(i);
					}
					adapter.setData(list);
				}
			}
		});
	}

	private void loadPassName() {
		// The cache key includes the course, so course 1 reads "TI_PASS_NAME1". A null value
		// starts LoadPassNameTask; otherwise the cached name is shown at once.
		String passName = UserPrefs.getInstance(getActivity()).getString("TI_PASS_NAME"+ courseId);
		if (passName == null) {
			new LoadPassNameTask().execute();
		} else {
			showPassName(passName);
		}
	}

	private BadgeView passBubble;
	@Override
	public void onDestroyView() {
		// Both runnables touch bound views, and tipsRunnable reposts itself, so they are removed
		// before ButterKnife.unbind clears the fields.
		handler.removeCallbacks(tipsRunnable);
		handler.removeCallbacks(floatBtnBack);
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void showPassName(String passName) {
		// The badge is created and attached to rlStart only once; later calls only change its
		// text, for example passName "3" gives "第3关".
		if (passBubble == null) {
			passBubble = new BadgeView(getActivity());
			passBubble.setText("第"+passName+"关");
			passBubble.setTextColor(getResources().getColor(R.color.color_02ab71));
			passBubble.setBackgroundColor(Color.WHITE);
			passBubble.attachTo(rlStart, 6, BadgeView.Position.LEFT_TOP);
		} else {
			passBubble.setText("第"+passName+"关");
		}
	}

	public void setGonggaoList(List<AVObject> gonggaoList) {
		// Does nothing when the views are not bound or the list is empty. Otherwise it shows the
		// first item's content right away and starts the rotation.
		if (gonggao == null || gonggaoList == null || gonggaoList.size() < 1){
			return;
		}

		this.gonggaoList = gonggaoList;
		tips.setText(this.gonggaoList.get(0).getString("content"));
		// tipsRunnable reposts itself, so removing any pending post first keeps exactly one
		// rotation chain running.
		handler.removeCallbacks(tipsRunnable);
		handler.postDelayed(tipsRunnable, tipInterval);
		gonggao.setVisibility(View.VISIBLE);
	}

	@Override
	protected void  initViews(){
		super.initViews();
		// The header is added before setAdapter is called, which older Android versions require
		// for list headers.
		View headerView = View.inflate(getActivity(), R.layout.ti_feed_listview_header_for_primary, null);
		floatBtn = (ImageView) getView().findViewById(R.id.iv_float_btn);
		expandableListView.addHeaderView(headerView);
		expandableListView.setGroupIndicator(null);//取消自带indicator
		bindViews(getView());
		adapter = new ThlxAdapter(getActivity());
		expandableListView.setAdapter(adapter);
		expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				// 0 is idle, 1 is touch scroll, 2 is fling. While scrolling, the button sits at
				// -d_30 and is dimmed to 0.7. One second after idle, floatBtnBack brings it back
				// from -d_30 to 0 at full alpha; a new scroll before then cancels it.
				handler.removeCallbacks(floatBtnBack);
				switch (i){
					case 0:
						handler.postDelayed(floatBtnBack, 1000);
						break;
					case 1:
						floatBtn.scrollTo(-getResources().getDimensionPixelSize(R.dimen.d_30),   0 );
						floatBtn.setAlpha(0.7f);
						break;
					case  2:
						floatBtn.scrollTo(-getResources().getDimensionPixelSize(R.dimen.d_30),   0 );
						floatBtn.setAlpha(0.7f);
						break;
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});
	}
	/**
	 * Scrolls the float button back by d_30 and restores full alpha.
	 */
	private Runnable floatBtnBack = new Runnable() {
		@Override
		public void run() {
			floatBtn.scrollBy(getResources().getDimensionPixelSize(R.dimen.d_30),   0 );
			floatBtn.setAlpha(1.0f);
		}
	};
	@OnClick(R.id.live_course_one)
	public void live_course_one(){
		AppConfig.entrySource = "";
		AppConfig.entrySource = "首页的课程预告";
		MobclickAgent.onEvent(getActivity(), "click505");// 首页的课程预告点击处
		// For index 0, a logged-in user is routed by the preview text: showLiveCourse adds 正在直播
		// only when the status is 2, and that marks the slot as live now.
		boolean isLogin = requireLogin(false);
		if(isLogin){
			String courseInfo = liveCourseOne.getCourseInfo();
			if(courseInfo.contains("正在直播")){
				handleLiveCourseClick(true,0);
			}else{
				handleLiveCourseClick(false,0);
			}
		}else{
			gotoLogin();
		}
	}
	private void gotoLogin() {
		Intent i = new Intent(getActivity(), LoginActivity.class);
		startActivityForResult(i, 0);
	}
	@OnClick(R.id.live_course_two)
	public void live_course_two(){
		// The same flow as live_course_one, applied to the second slot (index 1).
		MobclickAgent.onEvent(getActivity(), "click505");// 首页的课程预告点击处
		AppConfig.entrySource = "";
		AppConfig.entrySource = "首页的课程预告";
		boolean isLogin = requireLogin(false);
		if(isLogin){
			String courseInfo = liveCourseTwo.getCourseInfo();
			if(courseInfo.contains("正在直播")){
				handleLiveCourseClick(true,1);
			}else{
				handleLiveCourseClick(false,1);
			}
		}else{
			gotoLogin();
		}
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
        // On each resume this refreshes the pass badge, shows the stored Passpeople again and
        // redraws the chapter list.
        loadPassName();
		bindPasspeople(passpeople);
        adapter.notifyDataSetChanged();
	}

	public  void bindPasspeople(Passpeople passPeople){
		// 显示关卡人数
		passpeople=passPeople;
		// The value is stored before the null checks, so a call made while the views are unbound
		// is still shown on the next onResume.
		if(tvAllpeople==null||passPeople==null){
			return;
		}
		passpeopleId=passPeople.getObjectId();
		allpeople = passPeople.getAllpeople();//关卡人数
		checkPassFlags(passPeople);
        qqKey = passPeople.getQqkey();
        qqImg = passPeople.getQqimg();
        // The QQ entry is shown when a key is present; nothing here hides it again.
        if(!TextUtils.isEmpty(qqKey)){
            ivJoinQqGroup.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(qqImg)){
            // The image is loaded into a SimpleTarget and set as the view's background, not its
            // image content.
            Glide.with(this)
                .load(qqImg)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ivJoinQqGroup.setBackground(resource);
                    }
                });
        }
		tvAllpeople.setText(allpeople+"");
	}

	private int tipIndex = 0;
	/**
	 * The announcement rotation period, in milliseconds.
	 */
	private int tipInterval = 5000;

	Handler handler = new Handler();

	// 轮播公告内容
	Runnable tipsRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// The next run is scheduled before the content lookup, so the rotation keeps going
				// even if the code below throws and is caught.
				handler.postDelayed(this, tipInterval);
				// With three items the index runs 0, 1, 2 and then wraps to 0. tips.next() is
				// called only on forward steps, not on the wrap.
				if (tipIndex < gonggaoList.size() - 1) {
					tipIndex++;
					tips.next();
					tips.setText(gonggaoList.get(tipIndex).getString("content"));
				} else {
					tipIndex = 0;
					tips.setText(gonggaoList.get(tipIndex).getString("content"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	private void checkPassFlags(Passpeople passPeople){


		if(getActivity()!=null){
			int type = UserPrefs.getInstance(getActivity()).getCareerType();

			switch (type){
				case 0:
					boolean isTonggai = passPeople.getIstongguanban();
					boolean iszhiboke = passPeople.getIszhiboke();
					break;
				case 1:
					boolean isTonggaiOne = passPeople.getIstongguanbanForPrimary();
					boolean iszhibokeOne = passPeople.getIszhibokeForPrimary();
					break;
				default:
					break;
			}
		}
	}

	@OnClick(R.id.iv_join_qq_group)
	public void onClick() {
        // A key already stored on the user takes priority. If the user has none, the current qqKey
        // is saved to the user instead.
        if(getCurrentUser()!=null) {
            String qqkeyFromServer = getCurrentUser().getQqkey();
            if (!TextUtils.isEmpty(qqkeyFromServer)) {
                qqKey = qqkeyFromServer;
            } else {
                getCurrentUser().setQqkey(qqKey);
                getCurrentUser().saveEventually();
            }
        }
		MobclickAgent.onEvent(getActivity(), "click325");//首页_QQ群入口
		PageViewStats.getInstance().trackEvent(getActivity(), "首页_QQ群入口");
		Intent intent = new Intent();
		// The key is appended to the end of the URI. If no installed app can handle it,
		// startActivity throws, and the catch shows a toast.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
		try {
			startActivity(intent);
		}catch (Exception e){
			ToastUtils.show(getActivity(),"未安装手Q或安装的版本不支持",Toast.LENGTH_SHORT);
		}

	}

    private void loadGonggao(){
        AVQuery<AVObject> gonggao = new AVQuery<AVObject>("indexgonggao");
        gonggao.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Keeps rows with type 1 and androidorios equal to "0" or "1", ordered by index.
        gonggao.whereEqualTo("type", 1);
        gonggao.whereContainedIn("androidorios", Arrays.asList("0","1"));
        gonggao.orderByAscending("index");
        gonggao.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> gonggaos, AVException avException) {
                if (avException == null) {
                    if (gonggaos.size() > 0) {
                        setGonggaoList(gonggaos);
                    }
                }

            }
        });
    }
	@Subscribe
	public void onChangeTypeEvent(ChangeTypeEvent event) {
		switch (event){
			case REFRESHHOMEUI:
				// Exam types 0, 1 and 2 each set a recommendation list; any other type leaves
				// AppConfig.recommendOccupations unchanged.
				int type = preferenceHelper.getExamType();
				switch(type){
					case 0:
						AppConfig.recommendOccupations = OccupationUtils.getRecommendForDefault();
						break;
					case 1:
						AppConfig.recommendOccupations = OccupationUtils.getRecommendForPrimary();
						break;
					case  2:
						AppConfig.recommendOccupations = OccupationUtils.getRecommendForCpa();
						break;
				}
				break;
			default:
				break;
		}
	}
	 private void loadIndexLives() {
		// The date filter below compares this string against the stored date, so only lessons
		// dated today or later are found.
		final String todayDate = TimeUtils.formatDate(new Date());
		AVQuery<IndexLive> query = IndexLive.getQuery(IndexLive.class);
		query.whereEqualTo("type", "2");
		query.orderByAscending("order");
		query.include("livecoursepoint");
		query.findInBackground(new FindCallback<IndexLive>() {
			@Override
			public void done(List<IndexLive> list, AVException avException) {
				if(avException==null){
					if(list.size()>0){
						indexLives=list;
						liveSubjects.clear();
						for (int j = 0; j < list.size(); j++) {
							liveSubjects.add(null);
						}
						ll_index_lives.setVisibility(View.VISIBLE);
						for (int i = 0; i <list.size() ; i++) {
							final IndexLive indexLive = list.get(i);
							final String indexLiveName = indexLive.getName();
							// For each preview entry, this finds the earliest lesson of its course
							// from today onward; only the first result is kept.
							AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
							query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
							query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse",indexLive.getLivecourse()));
							query.include("liveCourseid");
							query.whereGreaterThanOrEqualTo("date", todayDate);
							// A final copy of i, so each callback writes its own slot in
							// liveSubjects.
							final int index = i;
							query.orderByAscending("date").findInBackground(new FindCallback<LiveSubject>() {
								@Override
								public void done(List<LiveSubject> list, AVException avException) {
									if(avException==null&&list.size()>0){
										LiveSubject obj = list.get(0);
										liveSubjects.set(index, obj);

										// showLiveCourse sends index 0 to liveCourseOne and every
										// other index to liveCourseTwo, so with three entries the
										// later callback sets the second view.
										showLiveCourse(index,obj,indexLiveName);
									}
								}
							});
						}
					}
				}

			}
		});


	}
	 public void showLiveCourse(int index,LiveSubject liveSubject,String indexLiveName) {
		 String url = liveSubject.getPicurl();
		 IndexLiveView iv ;
		 if(index==0){
			 iv=liveCourseOne;
		 }else{
			 iv=liveCourseTwo;
		 }
		 iv.setVisibility(View.VISIBLE);
		 String courseName = TextUtils.isEmpty(indexLiveName)?liveSubject.getName():indexLiveName;
		 // Falls back to the preview entry's picture when the lesson has no picurl.
		 iv.setPic(TextUtils.isEmpty(url) ? indexLives.get(index).getPicurl() : url);
		 String teacherName = liveSubject.getTeacher();
		 StringBuilder sb = new StringBuilder();
		 sb.append("讲师:");
		 sb.append(teacherName);
		 String date = liveSubject.getDate();
		 // Keeps the text before the first "-", so "19:00-20:30" gives "19:00"; a time with no "-"
		 // makes substring throw.
		 String time = liveSubject.getTime().substring(0,liveSubject.getTime().indexOf("-"));
		 // For a lesson dated today, status below 2 shows 今日 and the start time, status 2 shows
		 // 正在直播, and any other status shows the date and time. Lessons on other days always show
		 // the date and time.
		 if(TimeUtils.formatDate(new Date()).equals(liveSubject.getDate())){
			 int isTureZhibo = SubjectStatusUtils.getStatus(liveSubject);
			 if(isTureZhibo<2){
				 sb.append("    ");
				 sb.append("今日");
				 sb.append("    ");
				 sb.append(time);
				 sb.append("直播");
				 iv.setCourseNameAndInfo(courseName ,sb.toString());
			 }else if(isTureZhibo==2){
				 sb.append("    ");
				 sb.append("正在直播");
				 iv.setCourseNameAndInfo(courseName ,sb.toString());
			 }else {
				 sb.append("    ");
				 sb.append(date);
				 sb.append("    ");
				 sb.append(time);
				 iv.setCourseNameAndInfo(courseName ,sb.toString());
			 }
		 }else{
			 sb.append("    ");
			 sb.append(date);
			 sb.append("    ");
			 sb.append(time);
			 iv.setCourseNameAndInfo(courseName ,sb.toString());
		 }
	 }
	 /**
	  * A HavedLiveCourse row for this user and course means the course is owned; a null result
	  * means it is not.
	  */
	 private void handleLiveCourseClick(final boolean isTureZhibo, final int index){
		 AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		 query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		 query.include("livecourseid");
		 query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("LiveCourse",indexLives.get(index).getLivecourse()));
		 query.whereEqualTo("user", getCurrentUser());
		 query.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
			 @Override
			 public void done(final HavedLiveCourse havedLiveCourse, AVException avException) {
				 handleCourse(havedLiveCourse, avException);
			 }
			 public void handleCourse(HavedLiveCourse havedLiveCourse, AVException avException) {
				 if (avException==null){
					 if(havedLiveCourse!=null){
						 if(isTureZhibo){
							 // Status 1 or 2 opens the live room. Because 1 is caught first, the
							 // "< 2" branch only sees values below 1, and 3 reports that the
							 // lesson has ended.
							 int isZhibo = SubjectStatusUtils.getStatus(liveSubjects.get(index));
							 if(isZhibo==2||isZhibo==1){
								   LiveSubject ls=liveSubjects.get(index);
								 Intent intent = new  Intent(getActivity(),LiveAutoActivity3.class);
								 intent.putExtra("livesubject",  ls.toString());
								 startActivity(intent);
							 }else if(isZhibo<2){
								 ToastUtils.show(getActivity(),"直播未开始", Toast.LENGTH_SHORT);
							 }else if(isZhibo==3){
								 ToastUtils.show(getActivity(),"直播已结束", Toast.LENGTH_SHORT);
							 }
						 } else{
							 Intent intent = new Intent(getActivity(),LiveCourseDetailActivity.class);
							 LiveCourse livecourse = havedLiveCourse.getLivecourseid();
							 // The page is reset to 0 before the course is serialized into the
							 // intent.
							 livecourse.setPage(0);
							 intent.putExtra("livecourse", livecourse.toString());
							 intent.putExtra("isbuy", true);
							 startActivity(intent);
						 }

					 }else{
						 // 未购买课程的点击跳转
						 Intent intent = new Intent(getActivity(),LiveCourseDetailActivity.class);
						 // For a course that is not owned, the preview entry's own course pointer
						 // is passed, with isbuy set to false.
						 intent.putExtra("livecourse", indexLives.get(index).getLivecoursepoint().toString());
						 intent.putExtra("isbuy", false);
						 startActivity(intent);
					 }
				 }
			 }
		 });
	 }

	// 查询当前时间段是否有直播，有则显示直播入口
	private void queryLiveStatus() {
		int categoryId = UserPrefs.getInstance(getActivity()).getCategoryId();
		String type = "A";
		if (categoryId > 10) {
			type = "C";
		}
		AVQuery<AVObject> query = new AVQuery<AVObject>("liveforyx");
		// The career type picks the table: 1 and 2 use their own tables, and any other value keeps
		// liveforyx.
		switch (UserPrefs.getInstance(getActivity()).getCareerType()) {
			case 1:
				query = new AVQuery<AVObject>("Primaryliveforyx");
				break;
			case 2:
				query = new AVQuery<AVObject>("Cpaliveforyx");
				break;
			default:
				break;
		}
		Date now = new Date();
		String today = TimeUtils.formatDate(now);
		String dateTime = TimeUtils.formatDateTime(now);
		// This takes the hours and minutes from the end of the timestamp: a value ending in
		// "14:05:33" gives "14:05".
		String time = dateTime.substring(dateTime.length() - 8, dateTime.length() - 3);
		query.whereEqualTo("date", today);
		// The current time must fall within start_time and end_time inclusive, compared as
		// strings.
		query.whereLessThanOrEqualTo("start_time", time);
		query.whereGreaterThanOrEqualTo("end_time", time);
		query.whereEqualTo("type", type);
		query.include("gnA");
		query.include("gnB");
		query.include("livecourse");
		query.getFirstInBackground(new GetCallback<AVObject>() {
			@Override
			public void done(AVObject object, AVException avException) {
				if (avException == null && object != null) {
					// The entry is shown whenever a row matches; the isTureZhibo flag only decides
					// whether a tap opens live or replay.
					isLiveOn = false;
					if (object.getBoolean("isTureZhibo")) {
						isLiveOn = true;
					}
					ll24Zhiboke.setVisibility(View.VISIBLE);
					tvLiveYx.setText("直播中");
					// The drawable set here is cast to AnimationDrawable and started so it
					// animates.
					iv24Live.setBackgroundResource(R.drawable.xml_gif_24_live);
					((AnimationDrawable) iv24Live.getBackground()).start();
				}
			}
		});
	}

	class LoadPassNameTask extends AsyncTask<Integer, Integer, String> {
		@Override
		protected String doInBackground(Integer... params) {
			// Stays empty when no pass is found or the query throws.
			String passName = "";
			try {
				AVQuery<Pass> query = Pass.getQuery(Pass.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("parentId", courseId);
				List<Pass> passList = query.orderByAscending("orderIndex").find();
				if (passList != null && passList.size() > 0) {
					RecordDBController dbC = RecordDBController.getInstance(getActivity());
					for (Pass pass : passList) {
						// Passes are walked in order, skipping names that contain 阶段. The result
						// is the first pass with no study report; if every pass has one, it is the
						// last pass.
						if(!pass.getName().contains("阶段")){
							passName = pass.getName();
							if (dbC.queryStudyReportById(pass.getIndexId(), courseId) == null) {
								break;
							}
						}
					}

				}
			} catch (AVException e) {
				e.printStackTrace();
			}
			return passName;
		}
		@Override
		protected void onPostExecute(String passName) {
            super.onPostExecute(passName);
            // The fragment may have been detached while the query ran, so the badge is only built
            // while an activity is attached.
            if (getActivity() != null) {
                showPassName(passName);
            }
		}
	}

}
