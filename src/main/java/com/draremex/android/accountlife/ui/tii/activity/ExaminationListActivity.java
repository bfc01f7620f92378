/*
 * Shows the mock exam papers of one course and, for a tapped paper, opens either the timed exam or
 * its stored report. Each onResume runs LoadPapersTask, which queries the papers and then each
 * paper's local exam report off the main thread. onPostExecute swaps in papers and reports
 * together and refreshes PaperAdapter. openPaper and PaperAdapter both read the two lists by the
 * same position, which holds only because the lists are always replaced as a pair.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ExamReport;
import com.draremex.android.accountlife.domain.TestPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿真模拟考: the mock papers (TestPaper) of a course ("selectCategory"), in order. A paper with
 * a stored exam report opens that report; any other starts the timed exam.
 */
public class ExaminationListActivity extends BaseTitleActivity {
	ListView examination_lv;
	TextView examination_tv_empty;
	private int selectCategory;
	private String title;
	private List<TestPaper> papers = new ArrayList<TestPaper>();
	private List<ExamReport> reports = new ArrayList<ExamReport>();
	private PaperAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examination_list);
	}

	@Override
	protected void initData() {
		super.initData();
		// selectCategory defaults to 0 when the extra is missing; it is the courseId filter of the
		// query.
		selectCategory = getIntent().getIntExtra("selectCategory", 0);
		title = getIntent().getStringExtra("title");
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle(title == null ? "仿真模拟考" : "仿真模拟考-" + title);
		examination_lv = (ListView) findViewById(R.id.examination_lv);
		examination_tv_empty = (TextView) findViewById(R.id.examination_tv_empty);
		adapter = new PaperAdapter();
		examination_lv.setAdapter(adapter);
		examination_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openPaper(position);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume lets a report stored while another screen was open show up
		// when the user comes back.
		new LoadPapersTask().execute();
	}

	private void openPaper(int position) {
		TestPaper paper = papers.get(position);
		Intent intent;
		// A non-null report means the paper was taken, and the report screen is told isfirst
		// false.
		if (reports.get(position) != null) {
			intent = new Intent(this, ReportActivityForFzmnk.class);
			intent.putExtra("isfirst", false);
		} else {
			intent = new Intent(this, ExamDetailActivity.class);
			intent.putExtra("isExamination", true);
			intent.putExtra("testPaperId", paper.getInt("indexId"));
		}
		// The extras below are shared by both targets, and the same object id is sent under both
		// testpaperid and paperid.
		intent.putExtra("testpaperid", paper.getObjectId());
		intent.putExtra("paperid", paper.getObjectId());
		intent.putExtra("title", paper.getString("name"));
		intent.putExtra("courseId", selectCategory);
		intent.putExtra("time", paper.getInt("time"));
		startActivity(intent);
	}

	/**
	 * Papers come from the server (cache on failure); the report of each is read from the local
	 * database, so reports.get(i) belongs to papers.get(i) (null when not taken).
	 */
	class LoadPapersTask extends AsyncTask<Integer, Void, List<TestPaper>> {

		/**
		 * Reports are gathered here on the worker thread and published to reports only in
		 * onPostExecute, so the UI lists never change half-way.
		 */
		private List<ExamReport> found = new ArrayList<ExamReport>();

		@Override
		protected List<TestPaper> doInBackground(Integer... params) {
			try {
				AVQuery<TestPaper> query = TestPaper.getQuery(TestPaper.class);
				// NETWORK_ELSE_CACHE falls back to the cached result when the network request
				// fails.
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("courseId", selectCategory);
				query.orderByAscending("indexId");
				List<TestPaper> list = query.find();
				RecordDBController recordDb = RecordDBController.getInstance(ExaminationListActivity.this);
				for (TestPaper paper : list) {
					// There is one entry per paper, null when none is stored, so the indexes match
					// list.
					found.add(recordDb.queryExamReportById(paper.getObjectId()));
				}
				return list;
			} catch (AVException e) {
				e.printStackTrace();
				// On failure null is returned, and the current lists stay as they were.
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<TestPaper> list) {
			if (isFinishing()) {
				return;
			}
			if (list != null) {
				papers = list;
				reports = found;
				adapter.notifyDataSetChanged();
			}
			// The empty label follows papers, so it shows after a failed first load as well as
			// after an empty result.
			examination_tv_empty.setVisibility(papers.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	class PaperAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return papers.size();
		}

		@Override
		public TestPaper getItem(int position) {
			return papers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused, so every text is set on each call to keep
			// reused rows correct.
			if (convertView == null) {
				convertView = LayoutInflater.from(ExaminationListActivity.this).inflate(R.layout.item_chapter_summary, null);
			}
			TestPaper paper = papers.get(position);
			ExamReport report = reports.get(position);
			((TextView) convertView.findViewById(R.id.item_chapter_tv_name)).setText(paper.getString("name"));
			((TextView) convertView.findViewById(R.id.item_chapter_tv_subject)).setText("考试时间:" + paper.getInt("time") + "分钟");
			((TextView) convertView.findViewById(R.id.item_chapter_tv_knowledge))
					.setText(report == null ? "未考" : "得分:" + report.getScore());
			return convertView;
		}
	}
}
