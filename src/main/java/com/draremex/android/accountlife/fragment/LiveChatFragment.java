/*
 * Hosts a Gensee chat view plus rating controls for one live subject. The player is pointed at the
 * bound chat view through setChatView or setChatViewWithUser, and setChatListVisible shows or
 * hides its list. setSubjectObjectId stores the subject id that both click handlers pass on: to
 * ScoreActivity for rating and to LookScoreActivity for viewing ratings. LoadRatingTask counts the
 * subject's ratings and the current user's own, then shows either the rate layout or the
 * view-ratings layout.
 */
package com.draremex.android.accountlife.fragment;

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
import com.draremex.android.accountlife.activity.LookScoreActivity;
import com.draremex.android.accountlife.activity.ScoreActivity;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

@SuppressLint("ValidFragment")
public class LiveChatFragment extends BaseFragment {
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
    private String subjectObjectId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.layout_live_chat_fragment, null);
        return root;
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public void initHelper() {
    }

    public void setChatViewWithUser(Player player, UserInfo userInfo) {
        // impchatview must already be bound, so this only works after the fragment's view has been
        // created.
        player.setGSChatView(impchatview);

    }

    public void setChatView(Player player) {
        player.setGSChatView(impchatview);
    }

    public void setChatListVisible(boolean visible) {
        impchatview.showorhidelist(visible);
    }

    public void setSubjectObjectId(String subjectObjectId) {
        this.subjectObjectId = subjectObjectId;

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun() {
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        intent.putExtra("livesubjectObjectid", subjectObjectId);
        startActivity(intent);
    }

    /**
     * Stays at -1 until a count succeeds, and that -1 is what the task returns if the first query
     * throws.
     */
    int totalRatingCount = -1;
    int userRatingCount = 0;

    class LoadRatingTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return queryRatingCounts(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showRatingState(result);
        }

        protected Integer queryRatingCounts(Integer... params) {
            try {
                AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                query.include("liveSubject");
                query.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, subjectObjectId));
                totalRatingCount = query.count();
                // Adds a user condition to the same query, so the second count is the subset of
                // this subject's ratings made by the current user; e.g. 10 ratings with 1 by the
                // user gives 10 and 1.
                query.whereEqualTo("user", getUser());
                userRatingCount = query.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return totalRatingCount;
        }

        protected void showRatingState(Integer result) {
            super.onPostExecute(result);
            // A user who has rated sees the view-ratings layout with R.string.ckpf formatted with
            // the total. Anyone else sees the rate layout, and llChakanpingfen keeps whatever
            // visibility it already had.
            if (userRatingCount > 0) {
                llPingfen.setVisibility(View.GONE);
                llChakanpingfen.setVisibility(View.VISIBLE);
                qupingfen.setText(getString(R.string.ckpf, result));
            } else {
                llPingfen.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun() {
        Intent intent = new Intent(getActivity(), LookScoreActivity.class);
        intent.putExtra("livesubjectObjectid", subjectObjectId);
        openIntent(intent);
    }

}
