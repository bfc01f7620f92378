/*
 * Shows one skill taken from AppConfig.currentSkill: its condition, key points and use, a grid of
 * related tasks loaded in the background, and an action button leading to the skill's exam.
 * registerReceivers fills the screen once. When AppConfig.needRefreshSkill is set, onResume
 * recounts the user's exam records from the local record store and redraws the button state.
 * Tapping a grid item publishes the task through AppConfig.currentTask before opening its detail
 * screen.
 */
package com.draremex.android.accountlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.WorkAdapter;
import com.draremex.android.accountlife.domain.Skills;
import com.draremex.android.accountlife.domain.TaskList;
import com.draremex.android.accountlife.util.AppConfig;
import com.draremex.android.accountlife.util.RecordHelper;
import com.draremex.android.accountlife.util.UserHelper;
import com.draremex.android.accountlife.view.WrapContentGridView;

/**
 * 职业技能详情
 */
public class SkillDetailActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.tv_go_activity)
    TextView tv_go_activity;

    @Bind(R.id.gv_job)
    WrapContentGridView gv_job;

    @Bind(R.id.tv_condition)
    TextView tv_condition;

    @Bind(R.id.tv_key_point)
    TextView tv_key_point;

    @Bind(R.id.tv_use)
    TextView tv_use;

    @Bind(R.id.rl_condition_box)
    RelativeLayout rl_condition_box;

    WorkAdapter workAdapter;
    private Skills skill;
    private RecordDBController recordDbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showBackButton();
    }

    @OnClick(R.id.tv_go_activity)
    public void tv_go_activity(View v) {
        // This raises the flag that onResume checks, so a skill screen that resumes afterwards
        // recounts its exam records.
        AppConfig.needRefreshSkill = true;
        Intent intent = new Intent(getActivity2(), ExamDetailActivity.class);
        intent.putExtra("isSkill", true);
        intent.putExtra("isagain", true);
        jumpToIntentAndFinish(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.needRefreshSkill) {
            // This is the number of stored exam records for this user and skill, narrowed from
            // long to int for the skill model.
            long count = recordDbController.countDoRecords(UserHelper.getUserId(), skill.getObjectId());
            skill.setMasterExamCount((int) count);
            init();
            if (skill.isActivity()) {
                // An activated skill gets its record created or updated through RecordHelper.
                recordDbController.newOrUpdate(RecordHelper.createRecord(skill.getObjectId()));
            }
        }
    }

    private void init() {
        if (skill != null) {
            initBase();
        }
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // With no current skill, nothing is filled in and skill stays null, which init guards
        // against.
        if (AppConfig.currentSkill != null) {
            recordDbController = RecordDBController.getInstance(getActivity2());
            skill = AppConfig.currentSkill;
            tb.setTitle(skill.getContent() + "技能");
            if (TextUtils.isEmpty(skill.getCondition())) {
                rl_condition_box.setVisibility(View.GONE);
            } else {
                // Three leading spaces indent the first line of the text; the key points get the
                // same.
                tv_condition.setText("   " + skill.getCondition());
            }
            // A condition exam count of -1 hides the action entirely.
            if (skill.getConditionExamCount() == -1) {
                tv_go_activity.setVisibility(View.GONE);
            }
            tv_key_point.setText("   " + skill.getKeyPoint());
            tv_use.setText(skill.getUse());
            initBase();
            // Without an application the adapter is never created, so the grid stays empty.
            if (skill.getApplication() != null) {
                workAdapter = new WorkAdapter(getActivity2());
                gv_job.setAdapter(workAdapter);
                AVQuery<TaskList> query = skill.getApplication().getQuery();
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.findInBackground(new SkillTaskFindCallback(this));
            }
        }
    }

    private void initBase() {
        // An activated or mastered skill gets a disabled button labelled as already activated, in
        // white on the shape_more_job background.
        if (skill.isActivity() || skill.isMaster()) {
            tv_go_activity.setEnabled(false);
            tv_go_activity.setText(R.string.already_activity);
            tv_go_activity.setTextColor(getResources().getColor(R.color.white));
            tv_go_activity.setBackgroundResource(R.drawable.shape_more_job);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        gv_job.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This relies on workAdapter, which exists only when the skill had an application.
        AppConfig.currentTask = workAdapter.getTask(position);
        jumpTo(WorkDetailActivity.class);
    }

}
