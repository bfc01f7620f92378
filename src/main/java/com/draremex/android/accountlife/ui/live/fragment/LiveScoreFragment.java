/*
 * Lists the ratings of one live subject and lets the user add a score with a comment. The host
 * sets the subject id before the first resume. That resume starts a background query whose results
 * go to PingfenListCallback, and every resume switches to the list view. A single button drives
 * both states: its first tap reveals the form, and its second saves the rating and fetches the
 * subject so SubjectFetchCallback can continue. countPingfen passes the server's rating count to
 * PingfenCountCallback.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreFragment extends BaseFragment {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_pf)
    TextView tvPf;
    @Bind(R.id.footer)
    LinearLayout footer;
    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.ll_pingpen)
    LinearLayout llPingpen;
    @Bind(R.id.content)
    EditText et_content;
    @Bind(R.id.tip)
    TextView tip;
    String liveSubjectObjectId = "";
    /**
     * Once this is true, updateViewState hides the footer and records that in
     * AppConstants.scoreFooterHidden; nothing in updateViewState shows the footer again.
     */
    boolean hideFooter = false;
    List<LiveSubjectPingfen> pingfens = new ArrayList<LiveSubjectPingfen>();
    private int score;
    private String title;
    /**
     * Limits the list query to the first resume, so later resumes keep the list already shown.
     */
    private boolean firstResume = true;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_score_fragment, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    public void setLiveSubjectObjectId(String liveSubjectObjectId) {
        this.liveSubjectObjectId = liveSubjectObjectId;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume)
            loadPingfenList(liveSubjectObjectId);
        firstResume = false;

        // Every resume returns to the list state, which drops a form that was left open.
        updateViewState(true);
    }

    void loadPingfenList(String subjectId) {
        AVQuery<LiveSubjectPingfen> avQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.include("user");
        avQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", subjectId));
        avQuery.findInBackground(new PingfenListCallback(this));
    }

    // Switches between the rating list and the rating form
    void updateViewState(boolean showList) {
        // Undoes the disable done at the start of onClickForPingjia.
        tvPf.setClickable(true);
        if (showList) {
            lv.setVisibility(View.VISIBLE);
            llPingpen.setVisibility(View.GONE);
            tvPf.setText("我要评分");
        } else {
            lv.setVisibility(View.GONE);
            llPingpen.setVisibility(View.VISIBLE);
            tvPf.setText("提交");
        }
        if (hideFooter) {
            AppConstants.scoreFooterHidden = true;
            footer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_pf)
    public void onClickForPingjia() {
        tvPf.setClickable(false);
        // The current state is read from the button label, so this text and the labels set in
        // updateViewState must match exactly.
        if (tvPf.getText().equals("我要评分"))
            updateViewState(false);
        else {
            // RatingBar reports a float and the cast truncates it; for example, 3.5 stars becomes
            // a score of 3.
            int score = (int) scoreRb.getRating();
            // The save and the subject fetch start together and do not wait on each other, so
            // their callbacks may run in either order.
            saveRating();
            loadSubjectForScore(score);
        }
    }

    private void loadSubjectForScore(int score) {
        AVQuery<LiveSubject> avQuery = LiveSubject.getQuery(LiveSubject.class);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // The query matches on objectId, so getFirst yields the single subject or none.
        avQuery.whereEqualTo("objectId", liveSubjectObjectId);
        avQuery.getFirstInBackground(new SubjectFetchCallback(this, score));
    }

    void countPingfen(int count, int score, LiveSubject subject) {
        AVQuery<LiveSubjectPingfen> avQueryPf = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        avQueryPf.include("liveSubject");
        avQueryPf.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", liveSubjectObjectId));
        // Counts the ratings that point at this subject on the server; the count, the score and
        // the subject meet in PingfenCountCallback.
        avQueryPf.countInBackground(new PingfenCountCallback(this, score, subject));
    }

    // Saves the current user's rating and comment for the subject
    protected void saveRating() {
        // Reads the rating again instead of taking the click handler's value; both truncate it the
        // same way.
        int score = (int) scoreRb.getRating();
        String content = et_content.getText().toString();
        LiveSubjectPingfen p = new LiveSubjectPingfen();
        p.setUser(getCurrentUser());
        p.setContent(content);
        p.setScore(score);
        // A bare LiveSubject holding only the id acts as the pointer that links the new rating to
        // its subject.
        LiveSubject s = new LiveSubject();
        s.setObjectId(liveSubjectObjectId);
        p.setLiveSubject(s);
        p.saveInBackground(new PingfenSaveCallback(this));
    }

    /**
     * Lets the host open the form directly, skipping the first tap on the button.
     */
    public void showRatingForm() {
        updateViewState(false);
    }
}
