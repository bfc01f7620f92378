/*
 * Lists the chapters whose parentId equals the numeric category from the intent, ordered by
 * orderIndex, and opens KnowPointActivity for a tapped chapter. onCreate posts DOWNLOAD_MORE on
 * EventBus as soon as the screen is created. initData parses the extra and starts loadChapters,
 * which queries in the background. The callback keeps the Chapter list and shows each chapter's
 * content as a plain row, so a row position indexes straight into chapters.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.Chapter;
import com.draremex.android.accountlife.transaction.TransactionEvents;
import com.draremex.android.accountlife.ui.video.activity.KnowPointActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载更多: the chapters of the category ("Category" extra); a chapter opens its knowledge points
 * straight in download mode. The download manager behind is closed (DOWNLOAD_MORE).
 */
public class ToDownloadmoreActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private ListView listview;
    /**
     * Starts empty and is replaced by the query result; it must keep the same order as the
     * adapter's names for onItemClick to pick the right chapter.
     */
    private List<Chapter> chapters = new ArrayList<Chapter>();
    private int category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        EventBus.getDefault().post(TransactionEvents.TransactionEvent.DOWNLOAD_MORE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.download_more_title);
    }

    @Override
    protected void initData() {
        super.initData();
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        String categoryExtra = getIntent().getStringExtra("Category");
        // A missing extra means category 0; a present one is parsed as a decimal number, for
        // example "12" gives 12.
        category = categoryExtra == null ? 0 : Integer.parseInt(categoryExtra);
        loadChapters();
    }

    private void loadChapters() {
        showLoadingDialog();
        AVQuery<Chapter> query = Chapter.getQuery(Chapter.class);
        // Asks the network first and falls back to the cached result when the request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("parentId", category);
        query.orderByAscending("orderIndex");
        query.findInBackground(new FindCallback<Chapter>() {
            @Override
            public void done(List<Chapter> list, AVException e) {
                dismissLoadingDialog();
                // On an error or a null list the dialog is still closed, but the rows stay as they
                // were.
                if (e != null || list == null) {
                    return;
                }
                // Assigned before the adapter is set, so any tap on the new rows reads the loaded
                // chapters.
                chapters = list;
                List<String> names = new ArrayList<String>();
                for (Chapter chapter : list) {
                    names.add(chapter.getContent());
                }
                listview.setAdapter(new ArrayAdapter<String>(ToDownloadmoreActivity.this,
                        android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Chapter chapter = chapters.get(position);
        Intent intent = new Intent(this, KnowPointActivity.class);
        // getIndexId returns a boxed number, so intValue() needs the chapter to carry a non-null
        // index id.
        intent.putExtra("data", chapter.getIndexId().intValue());
        intent.putExtra("chapterPosition", position);
        intent.putExtra("courseId", chapter.getParentId());
        intent.putExtra("title", chapter.getContent());
        intent.putExtra("entrance", true);
        startActivity(intent);
    }
}
