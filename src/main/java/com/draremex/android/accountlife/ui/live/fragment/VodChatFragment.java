/*
 * Shows a playback's chat alongside a rating prompt. The host attaches the player's chat view and
 * sets the subject id. Each resume runs LoadPingfenTask, which counts the subject's ratings and
 * the current user's own ratings off the main thread. On the main thread, it then either shows the
 * rate row or, if the user has already rated, swaps it for the view-ratings row with the total
 * count. The two rows open ScoreActivity or LookScoreActivity, passing the subject id as an extra.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.view.GSImplChatView;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.ui.live.activity.LookScoreActivity;
import com.draremex.android.accountlife.ui.live.activity.ScoreActivity;

@SuppressLint("ValidFragment")
public class VodChatFragment extends BaseFragment {
    @Bind(R.id.impchatview)
    GSImplChatView impchatview;
    @Bind(R.id.pingfen)
    TextView pingfen;
    @Bind(R.id.review_list_rb)
    RatingBar reviewListRb;
    @Bind(R.id.ll_pingfen)
    LinearLayout llPingfen;
    @Bind(R.id.qupingfen)
    TextView qupingfen;
    @Bind(R.id.ll_chakanpingfen)
    LinearLayout llChakanpingfen;

    /**
     * Stays at -1 until a count succeeds, so a failing first query puts -1 into the label; a later
     * failure reuses the last successful total.
     */
    int pingfenCount = -1;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders those steps, so
     * the read sees the written value.
     */
    int myPingfenCount = 0;


    private String liveSubjectObjectId;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_chat_fragment, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Needs the views bound first, since impchatview is null before bind and after unbind.
     */
    public void attachChatView(Player p, UserInfo userInfo) {
        p.setGSChatView(impchatview);
        impchatview.updateData();
    }

    public void setLiveSubjectObjectId(String liveSubjectObjectId) {
        this.liveSubjectObjectId = liveSubjectObjectId;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh task runs on every resume, so the counts refresh when the user comes back, for
        // example from ScoreActivity.
        new LoadPingfenTask().execute();
    }

    class LoadPingfenTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            return countPingfen(params);
        }

        @Override
        protected void onPostExecute(Integer scoreCount) {
            // The fragment may be detached by the time the task finishes, and getString and view
            // access need an attached activity.
            if (getActivity() == null) {
                return;
            }
            showPingfenState(scoreCount);
        }

        // Counts all ratings of the subject, then those of the current user
        protected Integer countPingfen(Integer... params) {
            try {
                AVQuery<LiveSubjectPingfen> avQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                avQuery.include("liveSubject");
                avQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, liveSubjectObjectId));
                pingfenCount = avQuery.count();
                // Adds a user filter to the same query, so the second count covers only this
                // user's ratings of this subject; if the first count throws, this line is skipped
                // and myPingfenCount keeps its old value.
                avQuery.whereEqualTo("user", getCurrentUser());
                myPingfenCount = avQuery.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            // Returns the total; the per-user count reaches onPostExecute through the field.
            return pingfenCount;
        }

        protected void showPingfenState(Integer scoreCount) {
            super.onPostExecute(scoreCount);
            // With zero own ratings, only the rate row is made visible, and the view-ratings row
            // keeps whatever visibility it already had.
            if (myPingfenCount > 0) {
                llPingfen.setVisibility(View.GONE);
                llChakanpingfen.setVisibility(View.VISIBLE);
                // The total fills the ckpf format string, so 5 ratings puts 5 into that text.
                qupingfen.setText(getString(R.string.ckpf, scoreCount));
            } else
                llPingfen.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun() {
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        // The extra's key must match the name the receiving activity reads, including its spelling
        // and case.
        intent.putExtra("livesubjectObjectid", liveSubjectObjectId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun() {
        Intent lookPinfen = new Intent(getActivity(), LookScoreActivity.class);
        lookPinfen.putExtra("livesubjectObjectid", liveSubjectObjectId);
        // Uses the base fragment's navigateToIntent, whereas the rate row calls startActivity
        // directly.
        navigateToIntent(lookPinfen);
    }
}
