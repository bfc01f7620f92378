/*
 * Lists the papers that belong to one live course. initData restores the course from the
 * "liveCourse" string extra, shows its name as the title, creates the adapter and starts a
 * background AVQuery for the papers. That query matches the course's paper number, sorts by
 * "order" and passes the results to PaperQueryCallback.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.KhzyListAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.LiveCourse;
import com.draremex.android.accountlife.domain.Paper;
import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.view.TitleBar;

import java.util.List;

public class KhzyListActivity extends BaseTitleActivity {

    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.listview)
    ListView listview;
    KhzyListAdapter adapter;
    LiveCourse liveCourse = null;
    List<Paper> papers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khzy_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showStudyTitle();
        tb.setLeftImageButton(R.drawable.back);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle lc = getIntent().getExtras();
        // The extra holds the course as a string, and parseAVObject turns it back into a
        // LiveCourse. Both the title and the paper query read from liveCourse afterward.
        String lcStr = (String) lc.get("liveCourse");
        try {
            liveCourse = (LiveCourse) LiveCourse.parseAVObject(lcStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tb.setTitle(liveCourse.getName());

        // The adapter is created before fetchPapers starts, so it already exists when the query
        // result comes back.
        adapter = new KhzyListAdapter(this);
        fetchPapers();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void fetchPapers() {
        // Matches papers whose "bianhao" equals the course's paper number, ordered by "order"
        // ascending, with each paper's "testpaper" pointer fetched alongside it.
        AVQuery<Paper> query = YhjfInfo.getQuery(Paper.class);
        query.whereEqualTo("bianhao", liveCourse.getPaperbianhao());
        query.orderByAscending("order");
        query.include("testpaper");
        showLoadingDialog();
        query.findInBackground(new PaperQueryCallback(this));
    }

}
