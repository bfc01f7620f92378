/*
 * Lists the categories of one course in an expandable list with every group opened. loadIntentData
 * reads the course code and title from the intent and sets up the list. Each onResume starts a
 * LoadCategoriesTask, whose background query fills the shared categories field and whose
 * onPostExecute installs a ShicaoGroupAdapter over the result on the main thread.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ShicaoGroupAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.Exchange;
import com.draremex.android.accountlife.domain.Shicaoleibie;

import java.util.ArrayList;
import java.util.List;

public class ShicaoDetailListActivity extends BaseTitleActivity{

    int groupIndex = 1;
    List<Shicaoleibie> categories = new ArrayList<>();
    Context context;
    @Bind(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    private String courseCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicaodetail);
        context = this;
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
        tb.setTitle("商业实操");
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        Intent intent = getIntent();
        courseCode = intent.getStringExtra("biaohao");
        String titleName = intent.getStringExtra("title");
        tb.setTitle(titleName);
        expandablelistview.setGroupIndicator(null);// 去掉扩展箭头
        expandablelistview.setOnGroupClickListener(new GroupClickListener(this));
        expandablelistview.setOnChildClickListener(new ChildClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task starts on every resume, so returning to this screen queries the server again.
        new LoadCategoriesTask().execute();
    }

    class LoadCategoriesTask extends AsyncTask<Void, Void, List<Shicaoleibie>> {

        @Override
        protected List<Shicaoleibie> doInBackground(Void... params) {
            try {
                AVQuery<Shicaoleibie> query = Exchange.getQuery(Shicaoleibie.class);
                // NETWORK_ELSE_CACHE asks the server first and falls back to the local query cache
                // when the network request fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.include("shicaosubjectid");
                // Only categories whose kechengbianhao equals the code from the intent extra
                // biaohao match.
                query.whereEqualTo("kechengbianhao", courseCode);
                query.orderByAscending("order");
                categories = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            // If the query throws, categories keeps its earlier value, which is the initial empty
            // list on the first run, so a failure shows nothing new rather than clearing the list.
            return categories;
        }

        @Override
        protected void onPostExecute(List<Shicaoleibie> list) {
            super.onPostExecute(list);
            if (getHostActivity() == null) {
                return;
            }
            // Expands every group by index, so three categories open groups 0, 1 and 2; a null or
            // empty result skips this and leaves any earlier adapter in place.
            if (list != null && list.size() > 0) {
                ShicaoGroupAdapter adapter = new ShicaoGroupAdapter(context, list);
                expandablelistview.setAdapter(adapter);
                for (int i = 0; i < list.size(); i++) {
                    expandablelistview.expandGroup(i);
                }
            }
        }
    }
}
