/*
 * Chat panel with emoji input and rating controls for one live subject. Live messages arrive
 * through showChatMessages and stored history through showChatHistory. Both convert each entry to
 * a PublicMessage carrying its rich content and sender name, then append the batch to one
 * ChatMessageAdapter. registerReceivers wires the emoji grid, the chat list and the button
 * listeners and hides the footer. onResume reruns LoadRatingTask so the rating layouts are
 * refreshed each time the fragment resumes. Picking an emoji inserts it into the edit text, and
 * onTaskRet forwards each callback to uiHandler as what 0.
 */
package com.draremex.android.accountlife.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.activity.LookScoreActivity;
import com.draremex.android.accountlife.activity.ScoreActivity;
import com.draremex.android.accountlife.adapter.ChatMessageAdapter;
import com.draremex.android.accountlife.adapter.EmojiGridAdapter;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LiveChatFragment4 extends BaseFragment implements View.OnClickListener, OnTaskRet, EmojiGridAdapter.OnExpressionSelectListener {
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    ImageButton chatSendmsg;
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
    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;

    private EmojiGridAdapter expressionAdapter;
    private String subjectObjectId;
    private long lastSendTime = -1000;
    private ChatMessageAdapter chatAdapter;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;

    /**
     * The only message this class sends to it is an empty one with what 0, from onTaskRet.
     */
    public Handler uiHandler=new MessageHandler(this);
    public void showChatMessages(List<ChatMsg> data) {

        // An empty list changes nothing; a non-empty one is appended in order, e.g. two ChatMsg
        // entries become two PublicMessages added in one addMessages call.
        if (data.size() > 0) {
            PublicMessage pm;
            ArrayList<PublicMessage> publicMessages = new ArrayList<PublicMessage>();
            for (ChatMsg chatMsg : data) {
                pm = new PublicMessage();
                pm.setRich(chatMsg.getContent());
                pm.setSendUserName(chatMsg.getSender());
                publicMessages.add(pm);
            }
            // initHelper creates the adapter if registerReceivers has not, so addMessages is not
            // called on null; it needs chatContextListview to be bound already.
            initHelper();
            chatAdapter.addMessages(publicMessages);

        }
    }

    public void showChatHistory(List<ChatHis> data) {
        if (data.size() > 0) {
            PublicMessage pm;
            ArrayList<PublicMessage> publicMessages = new ArrayList<PublicMessage>();
            for (ChatHis chatMsg : data) {
                pm = new PublicMessage();
                pm.setRich(chatMsg.getContent());
                // History entries supply their sender through getUsername rather than getSender.
                pm.setSendUserName(chatMsg.getUsername());
                publicMessages.add(pm);
            }
            initHelper();
            chatAdapter.addMessages(publicMessages);

        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_live_chat_fragment2, null);
        return root;
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Passing this as the listener routes grid picks to insertExpression.
        expressionAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);
        // An adapter from an earlier view of the same fragment is kept, so its messages survive;
        // it is then refreshed and attached to the new list.
        if (chatAdapter == null) {
            chatAdapter = new ChatMessageAdapter(getActivity());
        }
        chatAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(chatAdapter);
        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        initHelper();
        // The footer holding the edit text and buttons starts hidden.
        llFooter.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    /**
     * Attaches the list only when it creates the adapter; an existing adapter is expected to have
     * been attached by registerReceivers.
     */
    protected void initHelper() {
        if (chatAdapter == null) {
            chatAdapter = new ChatMessageAdapter(getActivity());
            chatContextListview.setAdapter(chatAdapter);
        }
    }


    public void setSubjectObjectId(String subjectObjectId) {
        this.subjectObjectId = subjectObjectId;

    }

    public void enableSendButton() {
        chatSendmsg.setClickable(true);
    }



    @Override
    public void onResume() {
        super.onResume();
        // A new task starts on each resume, so returning from ScoreActivity re-reads the counts.
        new LoadRatingTask().execute();
    }


    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun() {
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        intent.putExtra("livesubjectObjectid", subjectObjectId);
        startActivity(intent);
    }

    int totalRatingCount = -1;
    int userRatingCount = 0;

    class LoadRatingTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return queryRatingCounts(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // After detach, getString and the views cannot be used, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            showRatingState(result);
        }

        protected Integer queryRatingCounts(Integer... params) {
            try {
                AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                query.include("liveSubject");
                query.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, subjectObjectId));
                totalRatingCount = query.count();
                // Narrows the same query, so userRatingCount counts the current user's ratings
                // within the subject total; if either count throws, the fields keep their last
                // values, which are -1 and 0 on a first failure.
                query.whereEqualTo("user", getUser());
                userRatingCount = query.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return totalRatingCount;
        }

        protected void showRatingState(Integer result) {
            super.onPostExecute(result);
            // Only a user with at least one rating gets the view-ratings layout and the
            // R.string.ckpf text built from the total.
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


    @Override
    public void onClick(View v) {

    }

    public boolean hideExpressionGridIfShown() {
        // The null check covers calls made before binding or after unbind; the return value tells
        // the caller whether the grid was open and is now hidden.
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTaskRet(boolean isOk, int actionId, String message) {
        // isOk, actionId and message are not passed on; the handler gets only what 0.
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void insertExpression(String expression, Drawable expressionDrawable) {
        // Only the expression string goes into the edit text; the drawable from the grid is not
        // used here.
        mChatEditText.insertAvatar(expression, 0);
    }
}
