/*
 * Pages through one kemu's multi-part questions, one fragment per question plus an answer-card
 * page after the last. initData sets the title, reads the saved page index and reloads stored
 * answers for the kemu into the shared AppConstants cache. It then starts a background AVQuery for
 * the questions, and the result installs the pager adapter at the clamped saved page. onDestroy
 * cancels the task and writes savedPosition back to preferences. The answer-card activity receives
 * the same list through AppConstants and can return a page to jump to.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.AnswerRecord;
import com.draremex.android.accountlife.domain.NewSubject;
import com.draremex.android.accountlife.ui.tii.fragment.DatikaFragment;
import com.draremex.android.accountlife.ui.tii.fragment.MultiSubjectFragment;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamDetailActivityForMulit extends BaseTitleActivity implements TitleBar.OnTitleListener {

	@Bind(R.id.pager)
	ViewPager pager;

	private ExamDetailActivityForMulit activity;
	private String kemu;
	private List<NewSubject> subjects = new ArrayList<NewSubject>();
	/**
	 * Page opened after loading and saved on destroy under prefix + kemu; package-visible.
	 */
	int savedPosition = 0;
	/**
	 * Preference key prefix; the key is this plus kemu, so each kemu keeps its own page.
	 */
	private final String prefix = "budingxiang";
	/**
	 * Fixed at 1, so initData always starts the load.
	 */
	private final int mode=1;
	/**
	 * Kept so onDestroy can cancel a load that is still running.
	 */
	private LoadNewSubjectsTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examdetailformulti);

		ButterKnife.bind(this);
	}

	public List<NewSubject> getSubjects() {
		return subjects;
	}

	@Override
	public void onRightImageClick() {
		super.onRightImageClick();
		// The list goes to the answer-card activity through the static AppConstants.datikaList.
		// The result comes back under request code RESULT_FIRST_USER.
		AppConstants.datikaList = subjects;
		Intent intent = new Intent(ExamDetailActivityForMulit.this,
				DatikaActivityForMulit.class);
		startActivityForResult(intent, Activity.RESULT_FIRST_USER);
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.tb.showBuDingxiangTitle();
		this.tb.setLeftImageButton(R.drawable.back);
		this.tb.hiddenArrow();
		pager.setOnPageChangeListener(new MultiPageChangeListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		activity = this;
		Intent intent = getIntent();
		kemu = intent.getStringExtra("kemu");
		// kemu "0" and "2" get fixed titles; any other value uses the "title" extra.
		if(kemu.equals("0")){
			tb.setTitle("计算分析题");
		}else if (kemu.equals("2")){
			tb.setTitle("不定项选择题");
		}else{
			String title=intent.getStringExtra("title");
			tb.setTitle(title);
		}

		// 过去记录的值
		savedPosition = PreferenceHelper.getInstance(getHostActivity()).getInt(
				prefix + kemu);
		RecordDBController mRecordController = RecordDBController
				.getInstance(this);
		List<AnswerRecord> as = mRecordController.queryNewAnswerByKemu(kemu);
		// The cache is cleared before it is refilled, so answers from an earlier kemu do not
		// remain. Entries map object id to answer.
		AppConstants.answerCache.clear();
		AppConstants.currentKemu = kemu;
		if (as != null) {
			for (AnswerRecord x : as) {
				AppConstants.answerCache.put(x.getObjectid(),
						x.getAnswer());
			}
		}
		if(mode==1){
			showLoadingDialog("正在加载试题，请耐心等待");
		loadTask = new LoadNewSubjectsTask();
		loadTask.execute();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(false) lets a running query finish but runs onCancelled instead of onPostExecute,
		// so the pager is not touched after destroy.
		if (loadTask != null) {
			loadTask.cancel(false);
		}
		PreferenceHelper.getInstance(getHostActivity()).putInt(prefix + kemu,
				savedPosition);
	}

	/**
	 * Indexes at or past the question count are ignored, so the answer-card page cannot be reached
	 * through this method.
	 */
	public void showPage(int i) {
		if (pager != null) {
			if (i < subjects.size())
				pager.setCurrentItem(i);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 for the answer-card request moves the pager, and only to a position
		// of 0 or more.
		switch (requestCode) {
			case Activity.RESULT_FIRST_USER:
				switch (resultCode) {
					case 2:
						int pos = data.getIntExtra("position", -1);
						if (pos > -1) {
							pager.setCurrentItem(pos);
						}
						break;
				}
				break;
		}
	}

	class LoadNewSubjectsTask extends
			AsyncTask<Integer, Void, List<NewSubject>> {

		@Override
		protected List<NewSubject> doInBackground(Integer... params) {
			return queryInBackground(params);
		}

		@Override
		protected void onPostExecute(List<NewSubject> result) {
			showResult(result);
		}

		@SuppressWarnings("unchecked")
		protected List<NewSubject> queryInBackground(Integer... params) {
			// Fetches up to 200 questions for the kemu with their "item" relation. It uses the
			// network and falls back to the cache; subjects is replaced only on success, and a
			// failure is logged.
			AVQuery<NewSubject> query =NewSubject.getQuery(NewSubject.class);
			query.whereEqualTo("kemu", kemu);
			query.include("item");
			query.limit(200);
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			List<NewSubject> list = null;
			try {
				subjects = query.find();
				list = subjects;
			} catch (AVException e) {
				LogUtils.log("load subjects failed {}", e.getMessage());
			}
			// A failed query returns null, so showResult dismisses the dialog and shows a message.
			return list;
		}

		protected void showResult(List<NewSubject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result == null) {
				Toast.makeText(ExamDetailActivityForMulit.this, "试题加载失败，请检查网络后重试",
						Toast.LENGTH_SHORT).show();
			}
			if (result != null) {
				// An empty list leaves the pager without an adapter. Otherwise savedPosition is
				// clamped into range: a saved 250 with 120 questions opens index 119.
				if (result.size() > 0) {
					pager.setOffscreenPageLimit(1);
					pager.setAdapter(new SubjectPagerAdapter(
							getSupportFragmentManager(), result));
					if(savedPosition<0) savedPosition=0;
					if(savedPosition>=result.size()) savedPosition=result.size()-1;
					pager.setCurrentItem(savedPosition);
				}
			}
		}
	}

	/**
	 * The extra page past the list holds the answer card. Returning POSITION_NONE makes the pager
	 * treat every page as changed on notifyDataSetChanged.
	 */
	class SubjectPagerAdapter extends FragmentPagerAdapter {
		List<NewSubject> subjects;

		public SubjectPagerAdapter(FragmentManager fm,
								   List<NewSubject> result) {
			super(fm);
			this.subjects = result;
		}

		@Override
		public Fragment getItem(int position) {
			LogUtils.log("create subjectframent position is {}", position);
			BaseFragment fragment;
			// Position equal to the list size is the answer-card page. Questions are numbered from
			// 1 as text, so position 0 gets "1".
			if (position == subjects.size()) {
				//试卷最后一题后面显示答题卡
				DatikaFragment datikaFragment = new DatikaFragment();
				datikaFragment.setExamActivity(activity);
				fragment = datikaFragment;
			} else {
				fragment = new MultiSubjectFragment();
				((MultiSubjectFragment) fragment).setData(subjects.get(position), (position+1)+"");
			}
			return fragment;
		}

		@Override
		public void destroyItem(android.view.ViewGroup container, int position, java.lang.Object object){
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// Plus one for the answer-card page.
			return subjects.size() + 1;
		}
	}
}
