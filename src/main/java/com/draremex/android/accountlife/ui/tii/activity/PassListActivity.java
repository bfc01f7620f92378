/*
 * Builds a level map for one course. LoadPassTask fetches the course's Pass entries from the cloud
 * ordered by orderIndex. It groups them into PassGroup sections, using local study reports to mark
 * each level done, open or locked, and the expandable list shows every group expanded. Entries
 * whose name contains "阶段" close a group; the other entries are levels inside it. openPassDetail
 * takes a level's style and opens the matching screen, and a RefreshEvent2 received through
 * EventBus reruns the task.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.PassCircleAdapterForNew;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PassListActivity extends BaseTitleActivity {

	@Bind(R.id.course_listview)
	ExpandableListView course_listview;

	private Context context;
	private PassCircleAdapterForNew adapter;
	/**
	 * Both counters restart at zero on each task run.
	 */
	private int totalExamCount = 0;
	private int passCount = 0;
	private List<PassGroup> groups = new ArrayList<PassGroup>();
	/**
	 * passes is fetched only while empty, so refreshes rebuild the groups from the first fetch.
	 */
	private List<Pass> passes = new ArrayList<Pass>();
	/**
	 * -1 means the extra was missing, and then initData starts no task.
	 */
	private int courseId = 0;
	private RecordDBController dbController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_list);
		EventBus.getDefault().register(this);
		context = this;
	}

	@Override
	protected void initData() {
		super.initData();
		courseId = this.getIntent().getIntExtra("courseid", -1);
		if (courseId > -1) {
			new LoadPassTask().execute();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		tb.showCollectiontitle();
		tb.showLeft();
		tb.hiddenArrow();

		// 关卡地图
		tb.setTitle("关卡地图");
		adapter = new PassCircleAdapterForNew(this, groups, this,
				courseId);
		course_listview.setGroupIndicator(null);
		// Returning true consumes group clicks, so groups expanded in onPostExecute cannot be
		// collapsed.
		course_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
		course_listview.setAdapter(adapter);
	}

	class LoadPassTask extends AsyncTask<Integer, Integer, List<PassGroup>> {

		private boolean failed = false;

		@Override
		protected List<PassGroup> doInBackground(Integer... params) {
			passCount = 0;
			totalExamCount = 0;
			groups.clear();
			try {
				if (passes.size() < 1) {
					// dbController is assigned only inside the fetch branch, so later runs reuse
					// the instance from the first run.
					dbController = RecordDBController.getInstance(getHostActivity());
					AVQuery<Pass> query = Pass.getQuery(Pass.class);
					query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
					query.whereEqualTo("parentId", courseId);
					passes = query.orderByAscending("orderIndex").find();
				}
				PassGroup passtmp = new PassGroup();
				// frontPassTemplete turns false at the first level with no report, and
				// frontPassRight follows one item later. For levels A (report), B (none) and C, A
				// gets style 1, B style 2 (open) and C style 3 (locked).
				Boolean frontPassTemplete = true;
				Boolean frontPassRight = true;
				for (Pass item : passes) {
					if (!frontPassTemplete) {
						frontPassRight = frontPassTemplete;
					}
					StudyReport report = new StudyReport();
					if (frontPassTemplete
							&& !item.getName().contains("阶段")) {
						report = dbController.queryStudyReportById(item.getIndexId(), courseId);
						if (report == null) {
							frontPassTemplete = false;
						}
					}
					if (!item.getName().contains("阶段")) {
						passCount++;
						totalExamCount = totalExamCount
								+ item.getExamCount();
						// 上一个关卡是否完成，未完成，此关卡不可进入
						if (frontPassTemplete && frontPassRight) {
							item.setStyle(1);
							// The right count is the rate percentage of the exam count rounded up:
							// rate 75 over 10 exams gives ceil(7.5) = 8 right and 2 wrong.
							int rightCount = (int) (Math.ceil((double) report
									.getRate() * item.getExamCount() / 100));
							if ((double) (report.getRate()
									* item.getExamCount() / 100) > rightCount) {
								rightCount++;
							}
							item.setRight(rightCount+"");
							item.setWrong((item.getExamCount() - rightCount)+"");
						}else if (!frontPassTemplete && frontPassRight) {
							item.setStyle(2);
							// The open level's name is saved under "TI_PASS_NAME" plus the course
							// id.
							PreferenceHelper.getInstance(context).putString("TI_PASS_NAME"+courseId,item.getName());
						}else {
							item.setStyle(3);
						}
						passtmp.getPasses().add(item);
					} else {
						// A stage entry closes the current group: style 2 without a report and 1
						// with one. It takes the entry's name and index id, then a fresh group
						// starts.
						if (dbController.queryStudyReportById(item.getIndexId(), courseId)== null) {
							passtmp.setStyle(2);
						}else {
							passtmp.setStyle(1);
						}
						passtmp.setName(item.getName());
						passtmp.setIndexId(item.getIndexId());
						groups.add(passtmp);
						passtmp = new PassGroup();
					}
				}
				// Levels after the last stage entry go into a final group named "空" with index id
				// 1.
				if (passes.size() > 0) {
					if (!passes.get(passes.size()-1).getName().contains("阶段")) {
						passtmp.setName("空");
						passtmp.setIndexId(1);
						groups.add(passtmp);
					}
				}
			} catch (AVException e) {
				e.printStackTrace();
				failed = true;
			}
			return groups;
		}

		@Override
		protected void onPostExecute(List<PassGroup> result) {
			super.onPostExecute(result);
			if (failed && getHostActivity() != null) {
				ToastUtils.show(getHostActivity(), "加载失败，请检查网络后重试", Toast.LENGTH_SHORT);
			}
			// The failure toast comes first; an empty result or a closed host then stops before
			// the adapter is touched.
			if (getHostActivity() == null || result.size() <= 0) {
				return;
			}
			adapter.setGroups(result);
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				course_listview.expandGroup(i);
			}
		}
	}

	public void openPassDetail(Integer passtag,int type,String passtagname,String currentPass) {
		// Stores 2 under "refresh" plus the course id before leaving for any level type.
		PreferenceHelper.getInstance(getHostActivity()).putInt("refresh"+courseId, 2);
		// type is the level style: 2 opens the exam, 1 opens the report, and 3 shows the locked
		// message.
		switch (type) {
		case 2:
			Intent lineTest = new Intent(getHostActivity(), ExamDetailActivity.class);
			lineTest.putExtra("courseId", courseId);
			lineTest.putExtra("isPass", true);
			lineTest.putExtra("title", passtagname);
			lineTest.putExtra("passId", passtag);
			lineTest.putExtra("num", currentPass);
			startActivityForResult(lineTest, AppConstants.REQUEST_CODE_DETAIL);
			getHostActivity().overridePendingTransition(0, 0);
			break;
		case 1:
			Intent exam = new Intent(getHostActivity(), PassReportActivity.class);
			exam.putExtra("courseId", courseId);
			exam.putExtra("passId",passtag);
			exam.putExtra("title", passtagname);
			exam.putExtra("num", currentPass);
			startActivityForResult(exam, AppConstants.REQUEST_CODE_DETAIL);
			getHostActivity().overridePendingTransition(0, 0);
			break;
		case 3:
			ToastUtils.show(getHostActivity(), getString(R.string.pass_unenter), Toast.LENGTH_SHORT);
			break;
		}
	}

	@Subscribe
	public void onRefresh(RefreshEvent2 event) {
		if (event.isRefresh()) {
			// The course id passed here is ignored by doInBackground, which reads the field.
			new LoadPassTask().execute(courseId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the preference helper and unregisters from EventBus, matching the registration
		// in onCreate.
		PreferenceHelper.getInstance(this).release();
		EventBus.getDefault().unregister(this);
		context = null;
	}
}
