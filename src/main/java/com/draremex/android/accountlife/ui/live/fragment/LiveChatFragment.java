/*
 * Hosts the live chat view during playback and shows the current subject's rating state. A player
 * is connected to the chat view through bindChatView, and setLiveSubjectObjectId supplies the
 * subject id used by the score queries and both rating screens. LoadScoreTask counts all ratings
 * for the subject, and the current user's own ones, off the main thread. It then shows the rate
 * row when the user has none, and otherwise the view-ratings row with the total.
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

/**
 * 观看直播时的聊天UI
 */
@SuppressLint("ValidFragment")
public class LiveChatFragment extends BaseFragment {

    /**
     * These fields are package-private rather than private because the binder in the same package
     * assigns them directly.
     */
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
     * Null until setLiveSubjectObjectId is called, and the rating queries and both click handlers
     * pass it on as it is.
     */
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

    public void bindChatView(Player player, UserInfo gsPlayer) {
        // Hands the player the bound chat view, so it must be called after binding has set
        // impchatview.
        player.setGSChatView(impchatview);
    }

    public void bindChatView(Player mLiveController) {
        mLiveController.setGSChatView(impchatview);
    }

    public void setChatListVisible(boolean visible) {
        impchatview.showorhidelist(visible);
    }

    public void setLiveSubjectObjectId(String liveSubjectObjectId) {
        this.liveSubjectObjectId = liveSubjectObjectId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Written on the background thread by queryScoreCounts and read in updateScoreViews. -1 marks
     * a total that is not loaded yet, and the task returns it if the first count fails.
     */
    int totalScoreCount = -1;
    int userScoreCount = 0;

    /**
     * 点击评价按钮
     */
    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun() {
        Intent i = new Intent(getActivity(), ScoreActivity.class);
        i.putExtra("livesubjectObjectid", liveSubjectObjectId);
        startActivity(i);
    }


    class LoadScoreTask extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return queryScoreCounts(params);
        }
        @Override
        protected void onPostExecute(Integer resultCount) {
            updateScoreViews(resultCount);
        }
        protected Integer queryScoreCounts(Integer... params) {
            try {
                AVQuery<LiveSubjectPingfen> totalQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                totalQuery.include("liveSubject");
                totalQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, liveSubjectObjectId));
                // The same query is narrowed by user after the first count, so the second count is
                // a subset of the first. For example, 12 ratings in all with 1 by this user gives
                // totalScoreCount 12 and userScoreCount 1. If either count throws, the fields keep
                // their earlier values.
                totalScoreCount = totalQuery.count();
                totalQuery.whereEqualTo("user", getCurrentUser());
                userScoreCount = totalQuery.count();
            } catch (AVException e) {
                e.printStackTrace(); //IGNORE
            }
            return totalScoreCount;
        }
        protected void updateScoreViews(Integer resultCount){
            super.onPostExecute(resultCount);
            //如果用户已经评分过
            if(userScoreCount > 0) {
                llPingfen.setVisibility(View.GONE);
                llChakanpingfen.setVisibility(View.VISIBLE);
                qupingfen.setText(getString(R.string.ckpf , resultCount));
            }else{
                llPingfen.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 点击查看评价
     */
    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun() {
        Intent i = new Intent(getActivity(), LookScoreActivity.class);
        i.putExtra("livesubjectObjectid", liveSubjectObjectId);
        navigateToIntent(i);
    }
}
