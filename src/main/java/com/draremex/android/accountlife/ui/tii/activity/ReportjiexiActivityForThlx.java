package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.NewStudyJiexiAdapterForThlx;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Analysis of a 题海练习 round: all its questions ("jiexi" = "alljiexi") or only the wrongly
 * answered or skipped ones ("errorjiexi"). The round's questions are AppConstants.subjectList and
 * its answers AppConstants.answerRecords, keyed by question objectId.
 */
public class ReportjiexiActivityForThlx extends BaseTitleActivity {
	ListView reportjiexi_lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reportjiexi_thlx);
	}

	@Override
	protected void initData() {
		super.initData();
		reportjiexi_lv = (ListView) findViewById(R.id.reportjiexi_lv);
		boolean onlyErrors = "errorjiexi".equals(getIntent().getStringExtra("jiexi"));
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.close_w);
		tb.setTitle(onlyErrors ? "错题解析" : "全部解析");
		// The adapter shows the user's answer from doRecordMap.
		AppConstants.doRecordMap.putAll(AppConstants.answerRecords);
		List<Subject> shown = new ArrayList<Subject>();
		if (AppConstants.subjectList != null) {
			for (Subject subject : AppConstants.subjectList) {
				DoRecord record = AppConstants.answerRecords.get(subject.getObjectId());
				if (!onlyErrors || record == null || !record.getIsRight()) {
					shown.add(subject);
				}
			}
		}
		NewStudyJiexiAdapterForThlx adapter = new NewStudyJiexiAdapterForThlx(this, this);
		reportjiexi_lv.setAdapter(adapter);
		adapter.setData(shown);
	}
}
