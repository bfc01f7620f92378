/*
 * Reads the newest ShicaoPingfen row for the given class and the current user, then shows its
 * score in a read-only RatingBar and its content below it. initData looks up the views and runs
 * the query. With no class id or no user, it returns before querying and leaves both views as the
 * layout sets them.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ShicaoPingfen;
import com.draremex.android.accountlife.domain.Shicaokecheng;

/**
 * 查看评分: the rating and comment the user gave a practical class ("livesubjectObjectid").
 */
public class LookShicaoScoreActivity extends BaseTitleActivity {

    private RatingBar scoreRb;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_shicao_score);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showScoreTitle();
        tb.setTitle(R.string.look_score_title);
    }

    @Override
    protected void initData() {
        super.initData();
        scoreRb = (RatingBar) findViewById(R.id.score_rb);
        tvContent = (TextView) findViewById(R.id.tv_score_content);
        // Indicator mode, so the user cannot change the shown score.
        scoreRb.setIsIndicator(true);
        String courseId = getIntent().getStringExtra("livesubjectObjectid");
        if (courseId == null || getCurrentUser() == null) {
            return;
        }
        showLoadingDialog();
        AVQuery<ShicaoPingfen> query = ShicaoPingfen.getQuery(ShicaoPingfen.class);
        query.whereEqualTo("shicaokecheng", Shicaokecheng.createWithoutData(Shicaokecheng.class, courseId));
        query.whereEqualTo("user", getCurrentUser());
        // Newest first, so getFirstInBackground picks the latest rating when the user has rated
        // the class more than once.
        query.orderByDescending("createdAt");
        query.getFirstInBackground(new GetCallback<ShicaoPingfen>() {
            @Override
            public void done(ShicaoPingfen pingfen, AVException e) {
                // Closed on every answer, success or error.
                dismissLoadingDialog();
                if (e == null && pingfen != null) {
                    scoreRb.setRating(pingfen.getScore());
                    tvContent.setText(pingfen.getContent());
                } else {
                    tvContent.setText(R.string.look_score_none);
                }
            }
        });
    }
}
