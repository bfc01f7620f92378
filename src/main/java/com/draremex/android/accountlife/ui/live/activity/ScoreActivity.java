/*
 * Posts a user's star rating and text for one live subject and updates that subject's average. The
 * commit click stores the rating and text in fields and starts AverageScoreTask, which counts
 * existing ratings in the background and rebuilds their sum from the subject's stored score. Back
 * on the main thread, the new average is set on liveSubject and init saves the rating linked to
 * it. score, content and scoreCount are shared between the click, the task and init.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;

public class ScoreActivity extends BaseTitleActivity {

    private String liveSubjectId;
    private int score;
    private int scoreCount;
    private String content;
    private LiveSubject liveSubject;
    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.score_et_score)
    EditText scoreEtScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
    }

    @Override
    protected void registerReceiver() {
        super.registerReceiver();
        liveSubjectId = getIntent().getStringExtra("livesubjectObjectid");
        // Only an empty holder here; init sets its objectId and onPostExecuteResult sets its score
        // before it is attached to the rating.
        liveSubject = new LiveSubject();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showScoreTitle();
        tb.setTitle(R.string.score);
        tb.setRightButtonText(R.string.commit);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The cast drops any fraction, so 3.5 stars becomes 3.
        score = (int) scoreRb.getRating();
        content = scoreEtScore.getText().toString();
        new AverageScoreTask().execute(new Integer[0]);
    }

    protected void init() {
        LiveSubjectPingfen pingfen = new LiveSubjectPingfen();
        pingfen.setUser(getCurrentUser());
        pingfen.setContent(content);
        pingfen.setScore(score);
        liveSubject.setObjectId(liveSubjectId);
        pingfen.setLiveSubject(liveSubject);
        pingfen.saveInBackground(new ScorePostCallback(this));
    }

    class AverageScoreTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return calcAverageScore((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecuteResult((Integer) o);
        }

        /**
         * Returns a sum, not an average: 0 with no ratings and -1 when the query throws. A stored
         * score of 4 over 3 ratings gives 12.
         */
        protected Integer calcAverageScore(Integer... params) {
            int sumScore = 0;
            LiveSubject live = new LiveSubject();
            scoreCount = 0;
            try {
                AVQuery<LiveSubjectPingfen> avQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                // include makes the first rating come back with its linked subject's fields, so
                // getScore below reads a loaded value.
                avQuery.include("liveSubject");
                avQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", liveSubjectId));
                scoreCount = avQuery.count();
                if (scoreCount != 0) {
                    // the stored score is an average, so scale it back to a sum
                    LiveSubjectPingfen liveSubjectPingfen = avQuery.getFirst();
                    live = liveSubjectPingfen.getLiveSubject();
                    sumScore = live.getScore() * scoreCount;
                }
            } catch (AVException e) {
                e.printStackTrace();
                sumScore = -1;
            }

            return sumScore;
        }

        protected void onPostExecuteResult(Integer result) {
            super.onPostExecute(result);
            // -1 means the query failed, so nothing is saved and the user is told.
            if (result == -1) {
                Toast.makeText(ScoreActivity.this, "评分提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                // Integer division: a sum of 12 over 3 ratings plus a new 5 gives 17 / 4 = 4; with
                // no ratings the result is just the new score.
                int aveScore = (result + score) / (scoreCount + 1);
                liveSubject.setScore(aveScore);
                init();
            }
        }
    }

}
