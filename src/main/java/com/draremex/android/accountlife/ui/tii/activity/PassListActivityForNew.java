/*
 * Shows one course's map of passes: it fetches the course's passes from the AVOS cloud, marks each
 * pass as passed, current or locked from local study reports in order, groups them into stages and
 * flattens the groups into rows for a pinned-section list that scrolls near the current pass. A
 * tap routes by that mark to a report screen, an exam screen or a toast. A RefreshEvent2 reruns
 * the load; the pass list is fetched once and reused, so a refresh only recomputes states and
 * rows.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.PassCircleAdapterForNew2;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.PassGroup;
import com.draremex.android.accountlife.domain.PassListItem;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PassListActivityForNew extends BaseTitleActivity {
	@Bind(R.id.course_listview) PinnedSectionListView course_listview;
	@Bind(R.id.refresh) TextView refresh; //刷新按钮

	private   PassCircleAdapterForNew2 passAdapter;
	/**
	 * Summed over non-stage passes on each load.
	 */
	private   int totalExamCount = 0;
	private   int passCount = 0;
	/**
	 * Row the list scrolls to after a load, taken from the row holding the pass flagged with
	 * position 1.
	 */
	private   int selectedPosition = 0;
	private 	List<PassGroup> groups  = new ArrayList<>();
	/**
	 * Reused on later loads while non-empty, so only an empty list triggers a new query.
	 */
	private 	List<Pass> passes = new ArrayList<Pass>();
	private 	RecordDBController recordDbController;
	/**
	 * Stays -1 when the intent has no "courseid", which suppresses the initial load.
	 */
	private	int courseId = 0;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_list_for_new);
		// Paired with the unregister in onDestroy, so refresh events reach onRefreshEvent only
		// while the activity lives.
		EventBus.getDefault().register(this);
		context = this;
	}

	@Override
	protected void initData() {
		super.initData();
		courseId = getIntent().getIntExtra("courseid", -1);
		passAdapter = new PassCircleAdapterForNew2(this);
		passAdapter.setActivity(this);
		passAdapter.setCourseId(courseId);
		course_listview.setAdapter(passAdapter);
		course_listview.setShadowVisible(false);
		// The task ignores its arguments and reads the courseId field.
		if (courseId > -1) new PassLoadTask().execute(new Integer[0]);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		tb.showCollectiontitle();
		tb.showLeft();
		tb.hiddenArrow();
		tb.setTitle("关卡地图");
	}

	/**
	 * Routes a tap by the style code set in queryPasses: 1 passed opens the pass report, 2 current
	 * opens the exam screen in pass mode, 3 locked only shows a toast; any other value does
	 * nothing beyond the preference write.
	 */
	public void onPassItemClick(Integer passId, int state, String title, String num) {
		// Stores 2 under "refresh" plus the course id before the switch, so even a tap on a locked
		// pass writes it.
		PreferenceHelper.getInstance(getHostActivity()).put("refresh" + courseId, 2);
		switch (state) {
			case 1:
				Intent intent = new Intent(getHostActivity(), PassReportActivity.class);
				intent.putExtra("courseId", courseId);
				intent.putExtra("passId", passId);
				intent.putExtra("title", title);
				intent.putExtra("num", num);
				startActivityForResult(intent, AppConstants.REQUEST_CODE_PASS);
				// Both screens start with REQUEST_CODE_PASS, and the zero animations suppress the
				// transition.
				getHostActivity().overridePendingTransition(0, 0);
				break;
			case 2:
				intent = new Intent(getHostActivity(), ExamDetailActivity.class);
				intent.putExtra("courseId", courseId);
				intent.putExtra("isPass", true);
				intent.putExtra("title", title);
				intent.putExtra("passId", passId);
				intent.putExtra("num", num);
				startActivityForResult(intent, AppConstants.REQUEST_CODE_PASS);
				getHostActivity().overridePendingTransition(0, 0);
				break;
			case 3:
				ToastUtils.show(getHostActivity(), getString(R.string.pass_unenter), Toast.LENGTH_SHORT);
				break;
		}
	}

	@Subscribe
	public void onRefreshEvent(RefreshEvent2 event){
		if (event.isRefresh()) {
			new PassLoadTask().execute(new Integer[]{courseId});
		}
	}

	/**
	 * queryPasses runs off the UI thread and writes the activity's fields; buildGroups then turns
	 * the returned groups into rows on the UI thread.
	 */
	class PassLoadTask extends AsyncTask{
		@Override
		protected Object doInBackground(Object[] params) {
			return queryPasses((Integer[]) params);
		}
		@Override
		protected void onPostExecute(Object result) {
			buildGroups((List<PassGroup>)result);
		}

		protected List<PassGroup> queryPasses(Integer... params) {
			// Counters and groups are reset because the same fields serve every refresh.
			passCount = 0;
			totalExamCount = 0;
			groups.clear();
			try {
				if (passes.size() < 1) {
					recordDbController = RecordDBController.getInstance(getHostActivity());
					AVQuery<Pass> passAvQuery = Pass.getQuery(Pass.class);
					// The query matches passes whose parentId is the course and sorts them by
					// orderIndex.
					passAvQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
					passAvQuery.whereEqualTo("parentId", courseId);
					passes = passAvQuery.orderByAscending("orderIndex").find();
				}
				PassGroup passGroupBean = new PassGroup();
				// previous stays true while every non-stage pass so far has a local report;
				// allowed turns false one pass later, so the first pass without a report is
				// current and all after it are locked. E.g. reports for A and B only: A and B
				// passed, C current, D locked.
				Boolean previous = true; //上一关是否通关
				Boolean allowed = true; //是否允许进入
				for (Pass pass : passes) {
					if (!previous) allowed = false; //如果上一关未通过， 下一关都不可以进入
					StudyReport passStudyReportBean = new StudyReport();
					if (previous && !pass.getName().contains("阶段")) { //不是阶段， 判断上一关有无通过
						// Once previous is false no more lookups run, leaving a blank StudyReport
						// for later passes.
						passStudyReportBean = recordDbController.queryStudyReportById(pass.getIndexId(), courseId);
						if (passStudyReportBean == null) { //不存在数据库
							previous = false; //未通过
						}
					}

					if (!pass.getName().contains("阶段")) { //不是阶段
						passCount++;
						totalExamCount += pass.getExamCount();

						if (previous && allowed) { //当前关可进入并通过
							pass.setStyle(1);
							// Right answers are the rate percent of the exam count, rounded up:
							// rate 75 of 10 exams gives ceil(7.5) = 8 right and 2 wrong.
							int scount = (int) Math.ceil((double)passStudyReportBean.getRate() * pass.getExamCount() / 100);
							if ((double)passStudyReportBean.getRate() * pass.getExamCount() / 100 > scount) {
								scount++;
							}
							pass.setRight("" + scount);
							pass.setWrong("" + (pass.getExamCount() - scount));
						} else if (!previous && allowed) { //当前关可进入不通过
							pass.setStyle(2);
							// Remembers the current pass's name per course and flags it with
							// position 1 for the scroll target.
							PreferenceHelper.getInstance(PassListActivityForNew.this).put("TI_PASS_NAME" + courseId, pass.getName());
							pass.setPosition(1);
						} else { //当前关不可进入
							pass.setStyle(3);
						}
						passGroupBean.getPasses().add(pass);
					} else { //是阶段
						// A stage closes the current group: the group takes the stage's name and
						// index, and style 1 or 2 from whether the stage has a report, then a
						// fresh group starts.
						StudyReport sr = recordDbController.queryStudyReportById(pass.getIndexId(), courseId);
						if (sr == null) {
							passGroupBean.setStyle(2);
						} else {
							passGroupBean.setStyle(1);
						}
						passGroupBean.setName(pass.getName());
						passGroupBean.setIndexId(pass.getIndexId());
						groups.add(passGroupBean);
						passGroupBean = new PassGroup();
					}
				}
				// Trailing non-stage passes get a placeholder group named 空 with index 1, which
				// buildGroups renders without header or footer.
				if (passes.size() > 0 && !passes.get(passes.size() - 1).getName().contains("阶段")) {//如果最后一关不是阶段，在其后添加空的阶段
					passGroupBean.setName("空");
					passGroupBean.setIndexId(1);
					groups.add(passGroupBean);
				}
			} catch (AVException e) {
				// On a query failure the groups built so far are returned, which may be none.
				e.printStackTrace();
			}
			return groups;
		}

		protected void buildGroups(List<PassGroup> passGroups) {
			super.onPostExecute(passGroups);
			// Building stops if the host activity is gone.
			if (getHostActivity() == null) {
				return;
			}

			List<PassListItem> list = new ArrayList<PassListItem>();

			if (passGroups.size() > 0) {
				String stage = "";
				String title = "";
				for (PassGroup group : passGroups) {
					stage = "";
					title = "";
					String name = group.getName();
					// A name splits on # into header and footer text only when it yields exactly
					// two parts; a name without # becomes only a header.
					if (!name.contains("空")) {
						if (name.contains("#")) {
							String name1[] = name.split("#");
							if (name1.length == 2) {
								stage = name1[0].toString();
								title = name1[1].toString();
							}
						} else {
							stage = name;
							title = "";
						}
					}
					if (stage != null && !stage.equals("")) {
						PassListItem stageItem = new PassListItem();
						stageItem.setType(1); //1:groupHeadView 2:item1View 3:item2View 4:groupFootView
						stageItem.setName(stage);
						list.add(stageItem);
					}

					List<Pass> pes = group.getPasses();
					// Each full three passes yields two rows, a single (type 2) then a double
					// (type 3); dui counts those rows and res the leftover passes. E.g. 7 passes:
					// dui 4, res 1, rows [0], [1,2], [3], [4,5], then [6].
					int dui = pes.size() / 3 * 2; //对数
					int res = pes.size() % 3; //剩余

					if (dui == 0) { //只够一个item
						if (res > 0) { //有剩余
							PassListItem tempItem = new PassListItem();
							tempItem.setType(res + 1);
							for (int i = 0; i < res; i++) {
								tempItem.getPasslist().add(group.getPasses().get(i));
								if (group.getPasses().get(i).getPosition() == 1) { //判断是否是当前关
									selectedPosition = list.size();
								}
							}
							list.add(tempItem);
						}
					} else { //够item
						for (int i = 1; i <= dui; i++) { //有多少个对数
							if (i % 2 == 0) {//偶数为双item
								// Even i is the double row of triple (i-1)/2, holding its second
								// and third passes; i=2 gives indices 1 and 2.
								int mul = (i - 1) / 2 * 3 + 1;
								PassListItem item2 = new PassListItem();
								item2.setType(3);
								item2.getPasslist().add(group.getPasses().get(mul));
								item2.getPasslist().add(group.getPasses().get(mul + 1));
								list.add(item2);
								if (group.getPasses().get(mul).getPosition() == 1 || group.getPasses().get(mul + 1).getPosition() == 1) { //判断是否是当前关
									// Taken after the add here, one past the row's index, while
									// the leftover branches take it before adding.
									selectedPosition = list.size();
								}
							} else { //奇数为单item
								// Odd i is the single row of triple i/2, holding its first pass;
								// i=3 gives index 3.
								int mul = i / 2 * 3;
								PassListItem item1 = new PassListItem();
								item1.setType(2);
								item1.getPasslist().add(group.getPasses().get(mul));
								list.add(item1);
								if (group.getPasses().get(mul).getPosition() == 1) { //判断是否是当前关
									selectedPosition = list.size();
								}
							}
						}
						if (res > 0) { //有剩余
							PassListItem tempItem = new PassListItem();
							// One or two leftover passes become a single or double row taken from
							// the end of the group.
							tempItem.setType(res + 1);
							int fulsize = group.getPasses().size();
							if (res == 1) {
								tempItem.getPasslist().add(group.getPasses().get(fulsize - 1));
								if (group.getPasses().get(fulsize - 1).getPosition() == 1) { //判断是否是当前关
									selectedPosition = list.size();
								}
							} else {
								if (group.getPasses().get(fulsize - 1).getPosition() == 1 || group.getPasses().get(fulsize - 2).getPosition() == 1) { //判断是否是当前关
									selectedPosition = list.size();
								}
								tempItem.getPasslist().add(group.getPasses().get(fulsize - 2));
								tempItem.getPasslist().add(group.getPasses().get(fulsize - 1));
							}

							list.add(tempItem);
						}
					}
					if (title != null && !title.equals("")) {
						PassListItem stageItem = new PassListItem();
						// The footer carries the group's index and report-based style with the
						// text after #.
						stageItem.setIndexidforbt(group.getIndexId());
						stageItem.setType(4);
						stageItem.setStyle(group.getStyle());
						stageItem.setName(title);
						list.add(stageItem);
					}
				}
				passAdapter.setData(list);
				Log.d("position", "" + selectedPosition);
				// The list scrolls to one or two rows before the recorded position: 1 becomes 0, 5
				// becomes 3.
				if (selectedPosition == 1) {
					selectedPosition = selectedPosition - 1;
				}
				if (selectedPosition > 1) {
					selectedPosition = selectedPosition - 2;
				}
				course_listview.setSelection(selectedPosition);
			} else {
				// With no groups the adapter is left unchanged and the refresh button is shown.
				refresh.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the preference helper and ends the EventBus registration made in onCreate.
		PreferenceHelper.getInstance(this).release();
		EventBus.getDefault().unregister(this);
		context = null;
	}
}
