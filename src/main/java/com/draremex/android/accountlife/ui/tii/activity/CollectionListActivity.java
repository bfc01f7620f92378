/*
 * Shows the saved collection items for one category as a list of per-chapter summaries, with a
 * separate shicao row that only category 1 can show. initData reads the category from the intent
 * and calls onCategoryChanged, which toggles the shicao row and starts a LoadCollectionsTask. The
 * task queries RecordDBController off the UI thread, then drops items without a chapter name and
 * either shows the empty placeholder or hands the rest to buildChapters. buildChapters folds them
 * into ChapterSummary rows for the adapter. Returning from the shicao screen with request code 1
 * repeats the same refresh.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.CollectionAdapter;
import com.draremex.android.accountlife.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.accountlife.domain.ChapterSummary;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.ui.shicao.activity.ShiCaoActivityForLook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollectionListActivity extends BaseSelectCategoryActivity {

    @Bind(R.id.collection_list_lv)
    ListView collection_list_lv;

    @Bind(R.id.collection_ll_noshoucang)
    LinearLayout collection_ll_noshoucang;
    private CollectionAdapter adapter;
    private String categoryTitle;
    /**
     * Category currently shown; set from the intent, updated by onCategoryChanged, and read by the
     * background task when it queries.
     */
    int selectCategory;
    @Bind(R.id.ll_shicao)
    LinearLayout llShicao;
    @Bind(R.id.shicao_num)
    TextView shicaoNum;
    @Bind(R.id.shicao_knowledge_num)
    TextView shicaoKnowledgeNum;
    private RecordDBController recordDb;
    private Context context;
    final int listMode = 1;
    /**
     * Last query result, written by the background task; chapters is reused and cleared on each
     * rebuild.
     */
    List<Collection> collections;
    List<ChapterSummary> chapters = new ArrayList<ChapterSummary>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collection_list);
        context = this;
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showCollectiontitle();
        tb.showLeft();
    }

    /**
     * Request code 1 is what onActivityResult checks to refresh this screen when the shicao screen
     * returns; overridePendingTransition(0, 0) turns off the transition animation.
     */
    @OnClick(R.id.ll_shicao)
    protected void shicao() {
        Intent intent = new Intent(this, ShiCaoActivityForLook.class);
        startActivityForResult(intent, 1);
        getHostActivity().overridePendingTransition(0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        categoryTitle = intent.getStringExtra("title");
        // Without the extra the category defaults to 0, which hides the shicao row.
        selectCategory = intent.getIntExtra("selectCategory", 0);

        // The adapter must exist before onCategoryChanged below, because the task it starts ends
        // in either adapter.clearData or adapter.setChapters.
        adapter = new CollectionAdapter(CollectionListActivity.this);
        collection_list_lv.setAdapter(adapter);
        collection_list_lv.setOnItemClickListener(itemClickListener);

        // 更新
        onCategoryChanged(selectCategory, categoryTitle);
    };

    /**
     * Groups items by runs of equal chapter names, so one chapter's items must be adjacent for
     * that chapter to get a single summary; a chapter that reappears later gets a second row. The
     * list must not be empty, since its first item seeds the run, and showCollections only calls
     * this with at least one item. Example: chapters A, A, B with knowledge ids k1, k2, k1 give A
     * with 2 knowledge points and 2 subjects, then B with 1 and 1.
     */
    public void buildChapters(List<Collection> collections) {
        chapters.clear();
        ChapterSummary chapterSummary;
        HashSet<String> knowledgeIDs = new HashSet<String>();
        String itemchapterName = "";
        String itemchapterId = "";
        int subject_count = 0;

        itemchapterName = collections.get(0).getChaptername();
        itemchapterId = collections.get(0).getChapterid();
        for (int i = 0; i < collections.size(); i++) {
            String chapterName = collections.get(i).getChaptername();
            String chapterId = collections.get(i).getChapterid();

            // A run continues while the name matches; knowledge ids go into a set so a repeated id
            // counts once per chapter.
            if (itemchapterName.equals(chapterName)) {
                knowledgeIDs.add(collections.get(i).getKonwledgePointid());
            } else {
                // 构建新章节
                chapterSummary = new ChapterSummary();
                chapterSummary.setName(itemchapterName);
                chapterSummary.setChapterid(itemchapterId);
                chapterSummary.setKnowledge_count(knowledgeIDs.size());
                // subject_count holds the index where the current run began, so i minus it is the
                // run's item count; in the example i is 2 and the run began at 0, giving 2.
                chapterSummary.setSubject_count(i - subject_count);
                chapters.add(chapterSummary);
                // 更新
                itemchapterName = chapterName;
                // 更新
                itemchapterId = chapterId;
                // 更新
                subject_count = i;
                // 清空所有
                knowledgeIDs.clear();
                knowledgeIDs.add(collections.get(i).getKonwledgePointid());
            }

        }

        // 构建最后一章
        chapterSummary = new ChapterSummary();
        chapterSummary.setName(itemchapterName);
        chapterSummary.setChapterid(itemchapterId);
        chapterSummary.setKnowledge_count(knowledgeIDs.size());
        // The loop never closes the last run, so it is emitted here and counted up to the list
        // size.
        chapterSummary.setSubject_count(collections.size() - subject_count);
        chapters.add(chapterSummary);

        // 更新
        adapter.setChapters(chapters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the screen started in shicao() triggers the reload; the result code
        // and data are not read.
        if (requestCode == 1) {
            if (selectCategory == 1) {
                refreshShicaoCounts();
            } else {
                hideShicao();
            }
            new LoadCollectionsTask().execute();
        }
    }

    @Override
    protected void onCategoryChanged(int selectCategory, String categoryTitle) {
        super.onCategoryChanged(selectCategory, categoryTitle);

        // Stored before the task starts because the task reads this field, not the argument.
        this.selectCategory = selectCategory;
        if (selectCategory == 1) {
            refreshShicaoCounts();
        } else {
            hideShicao();
        }
        new LoadCollectionsTask().execute();
    }

    @Override
    protected String getTitlePrefix() {
        return "收藏夹-";

    }

    /**
     * doInBackground runs the database query off the UI thread, and onPostExecute updates the
     * views on the UI thread. Each category change or return from the shicao screen starts a fresh
     * task.
     */
    class LoadCollectionsTask extends AsyncTask<Integer, Integer, List<Collection>> {

        @Override
        protected List<Collection> doInBackground(Integer... params) {
            return loadCollections(params);
        }

        @Override
        protected void onPostExecute(List<Collection> collections) {
            showCollections(collections);
        }

        /**
         * Also stores the result and the database controller in the activity's fields; the params
         * are not used by the query.
         */
        protected List<Collection> loadCollections(Integer... params) {
            recordDb = RecordDBController.getInstance(CollectionListActivity.this);
            collections = recordDb.queryCollections(selectCategory);
            return collections;
        }

        protected void showCollections(List<Collection> collections) {
            super.onPostExecute(collections);
            List<Collection> collectionsForChapter = new ArrayList<Collection>();
            // Items without a chapter name cannot be grouped, so they are left out of both the
            // list and the empty check.
            for (int i = 0; i < collections.size(); i++) {
                if (collections.get(i).getChaptername() != null) {
                    collectionsForChapter.add(collections.get(i));
                }
            }

            if (collectionsForChapter.size() > 0) {
                collection_ll_noshoucang.setVisibility(View.GONE);
                buildChapters(collectionsForChapter);
            } else {
                // With no groupable items the old rows are cleared and the placeholder is shown in
                // their place.
                adapter.clearData();
                collection_ll_noshoucang.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The row is shown only when at least one shicao subject exists; both counts are narrowed to
     * int to fill the format strings. These queries run on the calling thread, not in the task.
     */
    protected void refreshShicaoCounts() {
        recordDb = RecordDBController.getInstance(this);
        long shicaoCount = recordDb.countShicaoSubject();
        if (shicaoCount > 0) {
            llShicao.setVisibility(View.VISIBLE);
            long kCount = recordDb.countShicaoSubjectForKnowledge();
            shicaoNum.setText(getString(R.string.item_shoucang_list_sub, (int) shicaoCount));
            shicaoKnowledgeNum.setText(getString(R.string.item_shoucang_list_kno, (int) kCount));
        } else {
            llShicao.setVisibility(View.GONE);
        }

    }

    protected void hideShicao() {
        llShicao.setVisibility(View.GONE);
    }

    /**
     * Created when the activity is constructed and attached to the list in initData.
     */
    AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(CollectionListActivity.this);
}
