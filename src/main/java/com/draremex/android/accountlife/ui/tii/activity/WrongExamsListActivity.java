/*
 * Lists the user's wrong answers for a selected category, grouped into chapters. The category and
 * title are read from the starting Intent, and the list and its adapter are set up. Each category
 * change, and each return with request code 3, starts a LoadRecordsTask. That task reads
 * do-records from the record database off the main thread, then drops records with no chapter
 * name. It groups what is left into ChapterSummary entries for the adapter, or clears the list and
 * shows the empty panel when nothing is left.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.WrongExamsAdapter;
import com.draremex.android.accountlife.domain.ChapterSummary;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.base.activity.BaseSelectCategoryActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WrongExamsListActivity
  extends BaseSelectCategoryActivity
{
  private WrongExamsAdapter adapter;
  @Bind(R.id.wrongexams_ll_noerror)
  LinearLayout wrongexams_ll_noerror;
  @Bind(R.id.wrongexams_lv)
  ListView wrongexams_lv;
  private String title;
  int selectCategory;
  /**
   * Replaced with the latest query result each time a LoadRecordsTask runs.
   */
  private List<DoRecord> records = new ArrayList();
  private RecordDBController dbController;
  private Context context;
  /**
   * Request code that triggers a reload when the started screen returns; onActivityResult compares
   * its own parameter against this field.
   */
  final int requestCode = 3;
  /**
   * Reused on every grouping run: cleared and then refilled before it is handed to the adapter.
   */
  List<ChapterSummary> chapters = new ArrayList();
  AdapterView.OnItemClickListener itemClickListener = new WrongExamsItemClickListener(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wrongexams_list);
    this.context = this;
  }
  
  @Override
  protected void registerCategoryReceiver()
  {
    // Needs wrongexams_lv to be bound already, because the adapter and click listener are attached
    // to it here. It ends by calling updateCategory, which starts the first load.
    super.registerCategoryReceiver();
    Intent intent = getIntent();
    this.title = intent.getStringExtra("title");
    // Falls back to category 0 when the Intent carries no selectCategory extra.
    this.selectCategory = intent.getIntExtra("selectCategory", 0);
    this.adapter = new WrongExamsAdapter(this);
    this.wrongexams_lv.setAdapter(this.adapter);
    this.wrongexams_lv.setOnItemClickListener(this.itemClickListener);
    updateCategory(this.selectCategory, this.title);
  }
  
  @Override
  protected void initData()
  {
    super.initData();
    this.tb.showLeft();
  }
  
  // Records come ordered by chapter; each run of equal chapter names becomes one entry
  // with its number of subjects and of distinct knowledge points.
  public void groupByChapter(List<DoRecord> wrongRecords)
  {
    // Index where the current run of records starts; the run's subject count is taken from it.
    int runStart = 0;
    String currentChapter = "";
    this.chapters.clear();
    HashSet knowledgePointIds = new HashSet();
    if (wrongRecords.size() > 0)
    {
      // Worked example with chapter names A, A, B, A. Index 2 closes A with 2 subjects, index 3
      // closes B with 1 subject, and the final block after the loop adds A again with 1 subject.
      currentChapter = wrongRecords.get(0).getChaptername();
      int j = 0;
      while (j < wrongRecords.size())
      {
        String chapterName = wrongRecords.get(j).getChaptername();
        // Only neighbouring records are merged, so a chapter name that comes back later starts a
        // new entry. currentChapter must not be null; showResult filters out records with no
        // chapter name.
        if (currentChapter.equals(chapterName))
        {
          knowledgePointIds.add(wrongRecords.get(j).getKonwledgePointid());
        }
        else
        {
          ChapterSummary chapter = new ChapterSummary();
          chapter.setName(currentChapter);
          // The chapter id comes from the last record of the run that just ended, which is the one
          // at j - 1.
          chapter.setChapterid(wrongRecords.get(j - 1).getChapterid());
          // The knowledge count is the number of distinct knowledge-point ids in the run, so two
          // wrong answers on the same point count once.
          chapter.setKnowledge_count(knowledgePointIds.size());
          chapter.setSubject_count(j - runStart);
          this.chapters.add(chapter);
          
          knowledgePointIds.clear();
          knowledgePointIds.add(wrongRecords.get(j).getKonwledgePointid());
          runStart = j;
          currentChapter = chapterName;
        }
        j++;
      }
      // Closes the last run, which the loop never closes because no name change follows it.
      ChapterSummary chapter = new ChapterSummary();
      chapter.setName(currentChapter);
      chapter.setChapterid(wrongRecords.get(wrongRecords.size() - 1).getChapterid());
      chapter.setKnowledge_count(knowledgePointIds.size());
      chapter.setSubject_count(wrongRecords.size() - runStart);
      this.chapters.add(chapter);
      
      // Only reached for a non-empty list; for an empty list the chapters are cleared but the
      // adapter is not updated.
      this.adapter.setData(this.chapters);
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.requestCode) {
      // Reloads the records so that changes made on the returning screen appear in the list.
      new LoadRecordsTask().execute();
    }
  }
  
  @Override
  protected void updateCategory(int selectCategory, String title)
  {
    super.updateCategory(selectCategory, title);
    // Stored before the load starts, because the background query reads this field.
    this.selectCategory = selectCategory;
    new LoadRecordsTask().execute();
  }
  
  /**
   * Loads records by category on a background thread and passes them to showResult on the main
   * thread.
   */
  class LoadRecordsTask
    extends AsyncTask<Integer, Integer, List<DoRecord>>
  {
    LoadRecordsTask() {}
    
    @Override
    protected List<DoRecord> doInBackground(Integer... params)
    {
      return queryRecords(params);
    }
    
    @Override
    protected void onPostExecute(List<DoRecord> wrongRecords)
    {
      showResult(wrongRecords);
    }
    
    protected List<DoRecord> queryRecords(Integer... params)
    {
      // Runs on the background thread and writes the activity's dbController and records fields
      // from there.
      WrongExamsListActivity.this.dbController = RecordDBController.getInstance(WrongExamsListActivity.this);
      WrongExamsListActivity.this.records = WrongExamsListActivity.this.dbController.queryDoRecords(WrongExamsListActivity.this.selectCategory);
      return WrongExamsListActivity.this.records;
    }
    
    protected void showResult(List<DoRecord> wrongRecords)
    {
      super.onPostExecute(wrongRecords);
      // Keeps only records that have a chapter name, because groupByChapter calls equals on the
      // chapter name.
      List<DoRecord> records = new ArrayList();
      for (int i = 0; i < wrongRecords.size(); i++) {
        if (wrongRecords.get(i).getChaptername() != null) {
          records.add(wrongRecords.get(i));
        }
      }
      if (records.size() > 0)
      {
        WrongExamsListActivity.this.groupByChapter(records);
        // The "no errors" panel shows only when nothing is left to list.
        WrongExamsListActivity.this.wrongexams_ll_noerror.setVisibility(View.GONE);
      }
      else
      {
        WrongExamsListActivity.this.adapter.clearData();
        WrongExamsListActivity.this.wrongexams_ll_noerror.setVisibility(View.VISIBLE);
      }
    }
  }
  
  @Override
  protected String getTitleText()
  {
    // Returns the fixed title prefix used for this screen.
    return "错题集-";
  }
}
