/*
 * Fragment that lists homework papers through KhzyListAdapter. initData attaches an empty adapter
 * first, then queries the Paper rows matching the number given by setPaperbianhao, and fills the
 * adapter when the query returns. setPaperbianhao must therefore be called before initData, or no
 * query is made.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.KhzyListAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.Paper;

import java.util.List;

/**
 * "课后作业" tab of a bought live course: the homework papers whose number ("bianhao") is the
 * course's paper number, in their set order. Each row starts its paper.
 */
public class LiveHomeWorkFragment extends BaseFragment {

    ListView lvHomework;
    TextView tvHomeworkEmpty;
    private String paperbianhao;
    private KhzyListAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_homework_fragment, null);
        lvHomework = (ListView) view.findViewById(R.id.lv_homework);
        tvHomeworkEmpty = (TextView) view.findViewById(R.id.tv_homework_empty);
        return view;
    }

    public void setPaperbianhao(String paperbianhao) {
        this.paperbianhao = paperbianhao;
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty view shows whenever the adapter has no rows, including while the query is
        // pending and when no number was set.
        lvHomework.setEmptyView(tvHomeworkEmpty);
        adapter = new KhzyListAdapter(getActivity());
        lvHomework.setAdapter(adapter);
        if (TextUtils.isEmpty(paperbianhao)) {
            return;
        }
        AVQuery<Paper> query = Paper.getQuery(Paper.class);
        // NETWORK_ELSE_CACHE tries the server first and falls back to the cached result, so the
        // list can still fill offline after an earlier successful load.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("bianhao", paperbianhao);
        query.orderByAscending("order");
        // include fetches each paper's testpaper object in the same query, so rows need no second
        // request.
        query.include("testpaper");
        query.findInBackground(new FindCallback<Paper>() {
            @Override
            public void done(List<Paper> list, AVException e) {
                // On an error or a null list, the adapter stays empty and the empty view remains
                // visible.
                if (e == null && list != null && adapter != null) {
                    adapter.setData(list);
                }
            }
        });
    }
}
