/*
 * Queries the LiveSubjectPingfen rows that point at the lesson, with each rater's user included,
 * and shows them as two-line rows. The list's empty view also serves as the error display: a
 * failed query shows the error text there, and no rows leaves its default text. With no lesson id,
 * no query is made.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ratings of one lesson (extra "livesubjectObjectid"), newest first: rater, stars and comment.
 */
public class LookScoreActivity extends BaseTitleActivity {

    ListView lvScore;
    TextView tvScoreEmpty;
    private String liveSubjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_score);
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvScore = (ListView) findViewById(R.id.lv_score);
        tvScoreEmpty = (TextView) findViewById(R.id.tv_score_empty);
        // The empty view shows whenever the list has no rows, including before any adapter is set.
        lvScore.setEmptyView(tvScoreEmpty);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle(R.string.live_look_score_title);
        liveSubjectId = getIntent().getStringExtra("livesubjectObjectid");
        if (liveSubjectId == null) {
            return;
        }
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Fetches each rating's user along with it, so the nickname is available without a second
        // query.
        query.include("user");
        query.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", liveSubjectId));
        query.orderByDescending("createdAt");
        showLoadingDialog();
        query.findInBackground(new FindCallback<LiveSubjectPingfen>() {
            @Override
            public void done(List<LiveSubjectPingfen> list, AVException e) {
                dismissLoadingDialog();
                // A null list with no error leaves the empty view's own text in place.
                if (e == null && list != null) {
                    showScores(list);
                } else if (e != null) {
                    tvScoreEmpty.setText(e.getLocalizedMessage());
                }
            }
        });
    }

    private void showScores(List<LiveSubjectPingfen> list) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (LiveSubjectPingfen pingfen : list) {
            Map<String, String> row = new HashMap<String, String>();
            // Uses 学员 when the user or the nickname is missing.
            String name = pingfen.getUser() != null && pingfen.getUser().getNickname() != null
                    ? pingfen.getUser().getNickname() : "学员";
            // The title is the name, two spaces and the score, e.g. 学员  5分.
            row.put("title", name + "  " + pingfen.getScore() + "分");
            row.put("content", pingfen.getContent() == null ? "" : pingfen.getContent());
            rows.add(row);
        }
        // title goes to text1 and content to text2 of the platform's two-line row layout.
        lvScore.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
