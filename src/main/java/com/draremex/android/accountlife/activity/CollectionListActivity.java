/*
 * Shows the saved collection entries for one category as a list of chapter summaries.
 * registerReceivers reads the category and title from the starting intent, sets up the adapter and
 * calls updateCategory. updateCategory shows or hides the ll_shicao counts row and starts a
 * CollectionLoadTask. The task reads rows from RecordDBController on a worker thread and stores
 * them in the shared collections field. Back on the main thread it drops rows that have no chapter
 * name and groups the rest by consecutive chapter name for the adapter, or shows the empty-state
 * layout if none remain. Returning from the screen that shicao() opens repeats the same refresh.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CollectionAdapter;
import com.draremex.android.accountlife.domain.Collection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionListActivity extends  BaseSelectCategoryActivity{

		
	
	
	private CollectionAdapter adapter;
	
	
	@Bind(R.id.collection_list_lv)
	ListView collection_list_lv;
	
	@Bind(R.id.collection_ll_noshoucang)
	LinearLayout collection_ll_noshoucang;
	
	
	private int selectCategory;
	private String title;
	
	List<Collection> collections;
	
	@Bind(R.id.ll_shicao)
	LinearLayout llShicao;
	
	private RecordDBController recordDb;
	
	
	@Bind(R.id.shicao_num)
	TextView shicaoNum;
	
	@Bind(R.id.shicao_knowledge_num)
	TextView shicaoKnowledgeNum;
	
	private Context context;
	
	
	/**
	 * Only this category shows the ll_shicao counts row; every other category hides it.
	 */
	final int defaultCategory = 1;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_list);
		
		// Kept for CollectionLoadTask, which builds the database controller from it off the main
		// thread.
		context = this;
	}
	
	@Override
	protected void initData() {
		super.initData();
		tb.showLeft();
		tb.applyStyle();
	}
			
	
	
	@OnClick(R.id.ll_shicao)
	protected void shicao() {
		Intent intent = new Intent(this, ShiCaoActivityForLook.class);
		// Request code 1 is the value onActivityResult checks before it reloads the counts and the
		// list.
		startActivityForResult(intent, 1);
		getActivity2().overridePendingTransition(0, 0);
		
	}
	
	
	@Override
	protected void registerReceivers() {
		super.registerReceivers();
		Intent intent = getIntent();
		
		title = intent.getStringExtra("title");
		// A missing extra gives category 0, which differs from defaultCategory, so the counts row
		// stays hidden.
		selectCategory = intent.getIntExtra("selectCategory", 0);
		
		// The adapter and listener must exist before updateCategory runs, because the load task
		// hands its result to adapter.
		adapter = new CollectionAdapter(this);
		collection_list_lv.setAdapter(adapter);
		collection_list_lv.setOnItemClickListener(itemClickListener);
		
		updateCategory(selectCategory, title);
		
	}
		
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
		
	};
	
	/**
	 * The same list instance is cleared and refilled on each grouping, then passed to the adapter.
	 */
	List<com.draremex.android.accountlife.domain.ChapterSummary> chapterSummaries = new ArrayList<com.draremex.android.accountlife.domain.ChapterSummary>();
	
	/**
	 * Expects a non-empty list in which rows with equal chapter names sit next to each other;
	 * showCollections calls it only when at least one row is left. Each run of equal names becomes
	 * one summary. Its subject count is the run's length and its knowledge count is the number of
	 * distinct knowledge point ids in the run. Example: chapters A, A, B with ids k1, k2, k1 give
	 * A with 2 subjects and 2 knowledge points, then B with 1 and 1. Chapters A, B, A would give
	 * three summaries.
	 */
	public void groupByChapter(List<Collection> collections){
		chapterSummaries.clear();
		int start = 0;
		Set<String> konwledgePointSet = new HashSet<String>();
		String chaptername=collections.get(start).getChaptername();
		for (int i = 0; i < collections.size(); i++) {
			String temp = collections.get(i).getChaptername();
			if (chaptername.equals(temp)) {
				konwledgePointSet.add(collections.get(i).getKonwledgePointid());
			} else {
				com.draremex.android.accountlife.domain.ChapterSummary chapterSummary = new com.draremex.android.accountlife.domain.ChapterSummary();
				chapterSummary.setName(chaptername);
				chapterSummary.setKnowledge_count(konwledgePointSet.size());//下挂知识点数量
				chapterSummary.setSubject_count(i - start);
				
				chapterSummaries.add(chapterSummary);
				start = i;
				chaptername = temp;
				konwledgePointSet.clear();
				konwledgePointSet.add(collections.get(i).getKonwledgePointid());
			}
		}
		// The last run never meets a chapter change inside the loop, so it is closed here, with
		// its length counted to the end of the list.
		com.draremex.android.accountlife.domain.ChapterSummary chapterSummary = new com.draremex.android.accountlife.domain.ChapterSummary();
		chapterSummary.setName(chaptername);
		chapterSummary.setKnowledge_count(konwledgePointSet.size());//下挂知识点数量
		chapterSummary.setSubject_count(collections.size() - start);
		
		chapterSummaries.add(chapterSummary);
		adapter.setItems(chapterSummaries);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 1) {
			
			// Refreshes the counts row by the same rule updateCategory uses, before the list is
			// reloaded.
			if (selectCategory == defaultCategory) {
				initBase();
			} else {
				hideShicaoCounts();
			}
			
			new CollectionLoadTask().execute();
				
		}
		
	}
	
	@SuppressWarnings("unchecked")
	class CollectionLoadTask extends AsyncTask<Integer, Integer, List<Collection>> {

		@Override
		protected List<Collection> doInBackground(Integer... params) {
			// Runs on a worker thread so the database query does not block the UI.
			return queryCollections(params);
		}
		
		@Override
		protected void onPostExecute(List<Collection> result) {
			showCollections(result);
		}
		
		
		protected List<Collection> queryCollections(Integer... params) {
			recordDb=RecordDBController.getInstance(context);
			// Writes the activity's collections field from the worker thread as well as returning
			// the list.
			collections = recordDb.queryCollections(selectCategory);
			return collections;
		}
		
		protected void showCollections(List<Collection> result) {
			super.onPostExecute(result);
			
			// This local list shadows the activity's collections field. Rows with a null chapter
			// name are left out because groupByChapter compares chapter names with equals.
			List<Collection> collections = new ArrayList<Collection>();
			for (int i=0; i<result.size(); i++) {
				if (result.get(i).getChaptername() != null)
					collections.add(result.get(i));
			}
			
			// With no usable rows, the adapter is cleared so an earlier category's chapters don't
			// stay on screen, and the empty-state layout is shown.
			if(collections.size()>0){
				collection_ll_noshoucang.setVisibility(View.GONE);
				// 根据连续的章节名进行分组
				groupByChapter(collections);
			}else{
				// 显示空结果
				adapter.clear();
				collection_ll_noshoucang.setVisibility(View.VISIBLE);
			}
			
		}
		
	}
	@Override
	protected void updateCategory(int category, String title) {
		super.updateCategory(category, title);
		
		// Stored so that the load task queries this category and onActivityResult applies the same
		// counts rule.
		selectCategory = category;
		if (category == defaultCategory) {
			initBase();
		} else {
			hideShicaoCounts();
		}
		
		new CollectionLoadTask().execute();
	}
	
	
	@Override
	protected String getTitleText() {
		return "收藏夹-";
	}
	
	/**
	 * Reads both counts on the calling thread, which is the main thread when the caller is
	 * updateCategory or onActivityResult. The row is shown only when there is at least one
	 * subject, and the long counts are cast to int for the format strings.
	 */
	protected void initBase() {
		recordDb=RecordDBController.getInstance(this);
		
		long countSubject = recordDb.countShicaoSubject();
		if (countSubject > 0) {
			llShicao.setVisibility(View.VISIBLE);
			
			long countKonwledge = recordDb.countShicaoSubjectForKnowledge();
			
			shicaoNum.setText(getString(R.string.item_shoucang_list_sub, (int)countSubject));
			shicaoKnowledgeNum.setText(getString(R.string.item_shoucang_list_kno, (int)countKonwledge));
			
		} else {
			llShicao.setVisibility(View.GONE);
		}
	}
	
	
	protected void hideShicaoCounts() {
		llShicao.setVisibility(View.GONE);
	}
	
	
}
