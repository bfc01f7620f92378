/*
 * Lets the user rate a practical course and submit a comment. A title-bar click captures the
 * rating and text, then LoadScoreTask counts existing ratings off the UI thread and rebuilds a
 * running total from the course's stored score. Back on the UI thread, a new average is placed on
 * the shicaokecheng field, and init saves the user's rating with that course attached. A failed
 * query stops before anything is saved.
 */
package com.draremex.android.accountlife.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.domain.ShicaoPingfen;
import com.draremex.android.accountlife.domain.Shicaokecheng;

/**
 * 视操试听页面评分页面
 */
public class ShicaoScoreActivity extends BaseTitleActivity {

    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.score_et_score)
    EditText scoreEtScore;
    private String livesubjectObjectId;
    private int score;
    private String comment;
    private int pingfenCount;
    private Shicaokecheng shicaokecheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // This id is both the query filter and the object id set on the course before saving.
        livesubjectObjectId = getIntent().getStringExtra("livesubjectObjectid");
        shicaokecheng = new Shicaokecheng();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showBackAndRightButtons();
        tb.setTitle(R.string.score);
        tb.setRightButtonText(R.string.commit);
    }

    @Override
    public void onTitleTextClick() {
        super.onTitleTextClick();
        // The cast truncates fractional stars, so a rating of 3.5 becomes 3.
        score = (int) scoreRb.getRating();
        comment = scoreEtScore.getText().toString();
        new LoadScoreTask().execute();

    }

    class LoadScoreTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return computeAverageScore(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onScoreComputed(result);
        }

        protected Integer computeAverageScore(Integer... params) {
            int resultScore = 0;
            new LiveSubject();
            pingfenCount = 0;
            try {
                AVQuery<ShicaoPingfen> query = ShicaoPingfen.getQuery(ShicaoPingfen.class);
                query.include("shicaokecheng");
                // createWithoutData builds a pointer holding only the class name and id, so the
                // filter matches ratings linked to this course.
                query.whereEqualTo("shicaokecheng", Shicaokecheng.createWithoutData("Shicaokecheng", livesubjectObjectId));
                pingfenCount = query.count();
                if (pingfenCount != 0) {
                    ShicaoPingfen shicaoPingfen = query.getFirst();
                    // The stored score times the rating count gives the running total; a score of
                    // 4 with 3 ratings gives 12.
                    resultScore = shicaoPingfen.getShicaokecheng().getScore() * pingfenCount;
                }
            } catch (AVException e) {
                // -1 marks a failed query, and onScoreComputed skips saving for it.
                resultScore = -1;
                e.printStackTrace();
            }

            return resultScore;
        }

        protected void onScoreComputed(Integer result) {
            super.onPostExecute(result);
            if (result != -1) {

                // Integer division: (12 + 5) / (3 + 1) gives 4. With no earlier ratings, the
                // average is just the new score.
                shicaokecheng.setScore((result + score) / (pingfenCount + 1));
                init();
            }
        }
    }


    protected void init() {
        ShicaoPingfen shicaoPingfen = new ShicaoPingfen();
        shicaoPingfen.setUser(getLoggedInUser());
        shicaoPingfen.setContent(comment);
        shicaoPingfen.setScore(score);
        shicaokecheng.setObjectId(livesubjectObjectId);
        shicaoPingfen.setShicaokecheng(shicaokecheng);
        shicaoPingfen.saveInBackground(new ScoreSaveCallback(this));
    }

}
