/*
 * Lets the user rate a course and leave a comment. A right-button click captures the star count
 * and text, then ScoreAverageTask counts the course's existing ShicaoPingfen ratings in the
 * background. It rebuilds their sum from the stored average, writes the new average onto the
 * shared course object and calls submitScore, which saves a new rating that points at that course.
 * score, comment, ratingCount and course are shared fields, so they must be set before the task
 * runs.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ShicaoPingfen;
import com.draremex.android.accountlife.domain.Shicaokecheng;

public class ShicaoScoreActivity extends BaseTitleActivity {

    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.score_et_score)
    EditText scoreEtScore;
    private String liveSubjectId;
    private int ratingCount;
    private int score;
    private String comment;
    private Shicaokecheng course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        Intent intent = getIntent();
        liveSubjectId = intent.getStringExtra("livesubjectObjectid");
        course = new Shicaokecheng();
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showScoreTitle();
        tb.setTitle(R.string.score);
        tb.setRightButtonText(R.string.commit);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The cast drops any fractional stars, so a rating of 3.5 is recorded as 3.
        score = (int) scoreRb.getRating();
        comment = scoreEtScore.getText().toString();
        new ScoreAverageTask().execute();
    }

    protected void submitScore() {
        ShicaoPingfen evaluation = new ShicaoPingfen();
        evaluation.setUser(getCurrentUser());
        evaluation.setContent(comment);
        evaluation.setScore(score);
        course.setObjectId(liveSubjectId);
        evaluation.setShicaokecheng(course);
        evaluation.saveInBackground(new ScoreSaveCallback(this));
    }

    class ScoreAverageTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return computeAverage(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            applyAverage(integer);
        }

        protected Integer computeAverage(Integer... params){
            Integer rating = 0;
            // Reset for each run so a count from an earlier submission cannot carry into the new
            // average.
            ratingCount = 0;
            try {
                AVQuery<ShicaoPingfen> query = ShicaoPingfen.getQuery(ShicaoPingfen.class);
                query.include("shicaokecheng");
                query.whereEqualTo("shicaokecheng", Shicaokecheng.createWithoutData("Shicaokecheng", liveSubjectId));
                ratingCount = query.count();
                if (ratingCount != 0) {
                    // Sum of existing ratings: stored average times number of ratings
                    rating = query.getFirst().getShicaokecheng().getScore() * ratingCount;

                }
            } catch (AVException e) {
                e.printStackTrace();
                // -1 marks a failed lookup; applyAverage then neither updates the course score nor
                // saves the rating.
                rating = -1;
            }
            return rating;
        }

        protected void applyAverage(Integer result){
            super.onPostExecute(result);
            if (result != -1) {
                // Integer division: with a stored average of 4 over 3 ratings, result is 12, and a
                // new score of 2 gives (12 + 2) / 4 = 3, the 3.5 truncated; with no earlier
                // ratings, result is 0 and the average is just the new score.
                course.setScore((result + score) / (ratingCount + 1));
                submitScore();
            }
        }
    }

}
