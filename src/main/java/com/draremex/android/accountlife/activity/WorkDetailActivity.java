/*
 * Shows the details of the job in AppConfig.currentTask: the title, text fields, one row per
 * salary range and a grid of skills. The skills grid is filled by a background query. Tapping a
 * skill stores it in AppConfig.currentSkill and opens SkillDetailActivity, and the more-jobs link
 * simply finishes the screen. onResume redraws the grid when AppConfig.needRefresh is set.
 */
package com.draremex.android.accountlife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.SkillsAdapter;
import com.draremex.android.accountlife.domain.Salary;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.view.WrapContentGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WorkDetailActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.ll_salary_box)
	LinearLayout ll_salary_box;
	@Bind(R.id.tv_count)
	TextView tv_count;
	@Bind(R.id.gv_skills)
	WrapContentGridView gv_skills;
	@Bind(R.id.tv_need)
	TextView tv_need;
	@Bind(R.id.tv_next_space)
	TextView tv_next_space;
	@Bind(R.id.tv_job_content)
	TextView tv_job_content;
	@Bind(R.id.tv_desc)
	TextView tv_desc;
	@Bind(R.id.tv_more_job)
	TextView tv_more_job;
	/**
	 * Set from AppConfig.currentTask in registerReceivers; stays null when no task was set.
	 */
	private TaskList taskList;
	/**
	 * Created only when the task has skills, so it can be null.
	 */
	SkillsAdapter skillsAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_detail);
	}

	@Override
	protected void onResume() {
		// The grid is redrawn only when the shared flag asks for it and the adapter exists, which
		// means the task had skills.
		if (AppConfig.needRefresh) {
			if (skillsAdapter != null) {
				skillsAdapter.notifyDataSetChanged();
			}
		}
		super.onResume();
	}

	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		// Without a current task the whole fill-in is skipped and the views keep their layout
		// defaults.
		if (AppConfig.currentTask != null) {
			taskList = AppConfig.currentTask;
			titleBar.setTitle(taskList.getContent() + "工作");
			tv_need.setText(taskList.getHint());
			tv_next_space.setText(taskList.getRise());
			tv_job_content.setText(taskList.getJobContent());
			tv_desc.setText(taskList.getDescription());
			List<Salary> salaries = taskList.getSalaryRange();
			if (salaries != null && salaries.size() > 0) {
				// Inflates one row per salary entry, showing its name and salary joined by a
				// space, with d_6 padding above and below.
				for (Salary salary : salaries) {

					TextView tv_salary = (TextView) View.inflate(getActivity(), R.layout.item_salary, null);
					tv_salary.setPadding(0, getResources().getDimensionPixelSize(R.dimen.d_6), 0, getResources().getDimensionPixelSize(R.dimen.d_6));
					tv_salary.setText(salary.getName() + " " + salary.getSalary());
					ll_salary_box.addView(tv_salary);
				}
			}
			if (taskList.getSkills() != null) {
				skillsAdapter = new SkillsAdapter(getActivity());
				gv_skills.setAdapter(skillsAdapter);
				AVQuery<Skills> skillsAVQuery = taskList.getSkills().getQuery();
				// NETWORK_ELSE_CACHE tries the server first and falls back to the local cache.
				// SkillsFindCallback receives the result.
				skillsAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				skillsAVQuery.findInBackground(new SkillsFindCallback(this));
			}
		}
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		gv_skills.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		titleBar.refresh();
	}

	@OnClick(R.id.tv_more_job)
	public void moreJob(View view) {
		MobclickAgent.onEvent(getActivity(), "click127");
		finish();
	}

	/**
	 * Sets the query flag on the tapped skill and on the task to false, then opens the skill's
	 * detail screen through the shared AppConfig.currentSkill.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(getActivity(), "click126");

		AppConfig.currentSkill = skillsAdapter.getSkill(position);
		AppConfig.currentSkill.setQuery(false);
		taskList.setQuery(false);
		jumpTo(SkillDetailActivity.class);
	}
}
