/*
 * Shows the practical-training categories of one course as an expandable list with every group
 * opened. registerReceivers reads the course code and title from the launching intent and attaches
 * the click listeners. Each onResume then starts a background task that queries the categories for
 * that code in ascending order and, back on the UI thread, installs a fresh adapter.
 */
package com.draremex.android.accountlife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ShicaoExpandableAdapter;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.Shicaoleibie;

import java.util.ArrayList;
import java.util.List;

/**
 * 实操类别detail简介
 */
public class ShicaoDetailListActivity extends BaseTitleActivity {
    private String courseCode;
    int groupIndex = 1;
    Context context;
    @Bind(R.id.expandablelistview)
    ExpandableListView expandablelistview;

    List<Shicaoleibie> shicaoList = new ArrayList<Shicaoleibie>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicaodetail);
        context = this;

    }

    @Override
    protected void initData() {
        super.initData();
        tb.showBackButton();
        tb.setTitle("商业实操");
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        Intent intent = getIntent();
        // The code arrives under the key "biaohao", and the query in LoadDetailsTask filters on
        // whatever this field holds.
        courseCode = intent.getStringExtra("biaohao");
        String title = intent.getStringExtra("title");
        tb.setTitle(title);


        // Passing null removes the default expand arrow from each group row.
        expandablelistview.setGroupIndicator(null);
        expandablelistview.setOnGroupClickListener(new ShicaoGroupClickListener(this));
        expandablelistview.setOnChildClickListener(new ShicaoChildClickListener(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen re-queries and rebuilds the
        // adapter.
        new LoadDetailsTask().execute();
    }

    class LoadDetailsTask extends AsyncTask<Void, Void, List<Shicaoleibie>> {

        @Override
        protected List<Shicaoleibie> doInBackground(Void... params) {
            return loadShicaoList(params);

        }

        @Override
        protected void onPostExecute(List<Shicaoleibie> result) {
            showShicaoList(result);
        }

        protected List<Shicaoleibie> loadShicaoList(Void... params) {
            try {
                AVQuery<Shicaoleibie> query = Exchange.getQuery(Shicaoleibie.class);
                // The query tries the network first and falls back to the local cache when the
                // request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // include fetches the referenced "shicaosubjectid" object together with each row.
                query.include("shicaosubjectid");
                query.whereEqualTo("kechengbianhao", courseCode);
                query.orderByAscending("order");
                // On AVException this assignment is skipped, so the method returns the list field
                // as it stands: empty at first, later the last successful result.
                shicaoList = query.find();

            } catch (AVException e) {
                e.printStackTrace();
            }
            return shicaoList;
        }

        protected void showShicaoList(List<Shicaoleibie> result) {
            super.onPostExecute(result);
            // A null or empty result, or a null from getActivity2, leaves the current adapter
            // untouched.
            if (getActivity2() != null && result != null && result.size() > 0) {
                ShicaoExpandableAdapter adapter = new ShicaoExpandableAdapter(context, result);
                expandablelistview.setAdapter(adapter);
                // Groups 0 through size-1 are expanded; three categories give expandGroup(0),
                // expandGroup(1) and expandGroup(2).
                for (int i = 0; i < result.size(); i++) {
                    expandablelistview.expandGroup(i);
                }

            }
        }
    }
}
