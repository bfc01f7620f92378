/*
 * Shows a live chat view together with a rating area for one subject. bindChatView hands the chat
 * view to a Player. Each onResume starts ScoreCountTask, which counts this subject's rating
 * records off the main thread, first in total and then for the current user. The task then shows
 * either the "rate" row or the "view ratings" row. The subject id must be set through
 * setLiveSubjectId first, because the query and both click intents read liveSubjectId.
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
public class VodChatFragment extends BaseFragment {

	@Bind(R.id.impchatview) GSImplChatView impchatview;

	private String liveSubjectId;

	@Bind(R.id.pingfen) TextView pingfen;
	@Bind(R.id.review_list_rb) RatingBar reviewListRb;

    @Bind(R.id.ll_pingfen) LinearLayout llPingfen;
    @Bind(R.id.qupingfen) TextView qupingfen;
    @Bind(R.id.ll_chakanpingfen) LinearLayout llChakanpingfen;

    /**
     * Both counts are written by the background query and read on the UI thread. They are never
     * reset, so a failed query leaves the previous values in place: at first that is -1 for
     * totalCount and 0 for userCount.
     */
    int totalCount = -1;
    int userCount = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_chat_fragment, null);
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
    }

	@Override
	protected void initViews() {
		super.initViews();
	}

	/**
	 * impchatview must already be bound when this runs. The player gets the view first, and
	 * updateData is then called on it.
	 */
	public void bindChatView(Player player,UserInfo userInfo) {
		player.setGSChatView(impchatview);
		impchatview.updateData();
	}

	public void initHelper() {}

    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task runs on every resume, so coming back from the rating screen re-reads both
        // counts.
        new ScoreCountTask().execute();
    }

    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun(){
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        // Both rating screens receive the subject id under the same extra key,
        // "livesubjectObjectid".
        intent.putExtra("livesubjectObjectid",liveSubjectId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun(){
        Intent intent = new Intent(getActivity(),LookScoreActivity.class);
        intent.putExtra("livesubjectObjectid",liveSubjectId);
        openIntent(intent);
    }

    class ScoreCountTask extends AsyncTask<Integer,Void,Integer>{

    @Override
    protected Integer doInBackground(Integer... params) {
        return queryScoreCount(params);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // The fragment may have been detached while the query ran. In that case the result is
        // dropped and no views are touched.
        if (getActivity() == null) {
            return;
        }
        updateScoreView(integer);
    }

    protected Integer queryScoreCount(Integer... params){

        try {
            AVQuery<LiveSubjectPingfen> liveSubjectPingfenAVQuery = LiveSubjectPingfen
                .getQuery(LiveSubjectPingfen.class);
            liveSubjectPingfenAVQuery.include("liveSubject");
            liveSubjectPingfenAVQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class,
                liveSubjectId));
            // The total is counted before the user condition is added to the same query object.
            // Swapping these steps would make totalCount count only the current user's records.
            totalCount = liveSubjectPingfenAVQuery.count();

            // This adds a second condition to the query, so userCount counts records that match
            // this subject and this user.
            liveSubjectPingfenAVQuery.whereEqualTo("user",getUser());
            userCount = liveSubjectPingfenAVQuery.count();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return totalCount;
    }

    protected void updateScoreView(Integer integer){
        super.onPostExecute(integer);

        // A positive userCount means the user has already rated. The rate row is then hidden and
        // the view row shows the total. For example, a total of 12 and a user count of 1 hide
        // llPingfen and format 12 into R.string.ckpf.
        if (userCount > 0) {
            llPingfen.setVisibility(View.GONE);
            llChakanpingfen.setVisibility(View.VISIBLE);

            qupingfen.setText(getString(R.string.ckpf, integer));
        } else {
            // Only llPingfen is set here. llChakanpingfen keeps whatever visibility it already
            // had.
            llPingfen.setVisibility(View.VISIBLE);
        }
    }

    }

}
