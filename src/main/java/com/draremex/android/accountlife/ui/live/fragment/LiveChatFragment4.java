/*
 * Runs a chat panel for a live session with its own message list, emoji grid and input box, plus
 * the subject's rating rows. History from loadHistory goes ahead of live messages from
 * appendMessages in one shared list, and each change hands that list to the message adapter. Every
 * onResume starts LoadScoreTask, which counts the subject's ratings and the user's own off the
 * main thread, then shows either the rate row or the view-ratings row. Task results from the chat
 * library arrive through onTaskRet and are forwarded to a handler as message 0.
 */
package com.draremex.android.accountlife.ui.live.fragment;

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
import com.draremex.android.accountlife.adapter.ChatMessageAdapter;
import com.draremex.android.accountlife.adapter.EmojiGridAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.LiveSubject;
import com.draremex.android.accountlife.domain.LiveSubjectPingfen;
import com.draremex.android.accountlife.ui.live.activity.LookScoreActivity;
import com.draremex.android.accountlife.ui.live.activity.ScoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看直播时的聊天UI
 */
@SuppressLint("ValidFragment")
public class LiveChatFragment4 extends BaseFragment implements View.OnClickListener, OnTaskRet,
        EmojiGridAdapter.OnExpressionSelectListener {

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
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    ImageButton chatSendmsg;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;

    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;

    /**
     * Set through setLiveSubjectObjectId, and used by each onResume query and both rating screens.
     */
    private String liveSubjectObjectId;
    private EmojiGridAdapter expressionAdapter;
    private ChatMessageAdapter messageAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_chat_fragment2, null);
    }

    @Override
    protected void initListeners() {
        // Builds the message adapter, unless messages arrived first, and attaches it before
        // initChatAdapter runs, so the null check there finds it already set.
        super.initListeners();
        // Emoji picks from the grid come back to onExpressionSelected, because this fragment is
        // passed in as the listener.
        expressionAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);
        if (messageAdapter == null) {
            messageAdapter = new ChatMessageAdapter(getActivity());
        }
        messageAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(messageAdapter);
        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        initChatAdapter();
        llFooter.setVisibility(View.GONE);
    }

    /**
     * Lets appendMessages and loadHistory use messageAdapter without a null check of their own.
     */
    protected void initChatAdapter() {
        if (messageAdapter == null) {
            messageAdapter = new ChatMessageAdapter(getActivity());
            chatContextListview.setAdapter(messageAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void setLiveSubjectObjectId(String liveSubjectObjectId) {
        this.liveSubjectObjectId = liveSubjectObjectId;
    }

    private long lastSendTime = -1000;
    /**
     * History and live messages accumulate here across calls and are never cleared, so the adapter
     * is always given the full list.
     */
    ArrayList<PublicMessage> messages = new ArrayList<>();

    public void enableSendButton() {
        chatSendmsg.setClickable(true);
    }

    public void appendMessages(List<ChatMsg> msgList) {
        // An empty list changes nothing. With 2 incoming messages on a list of 5, messages grows
        // to 7 and the list scrolls to index 6, the newest entry.
        if (msgList.size() > 0) {
            for (ChatMsg gsMsg : msgList) {
                PublicMessage publicMessage = new PublicMessage();
                // The content becomes the rich text and the sender becomes the display name;
                // nothing else from ChatMsg is kept.
                publicMessage.setRich(gsMsg.getContent());
                publicMessage.setSendUserName(gsMsg.getSender());
                messages.add(publicMessage);
            }
            initChatAdapter();
            messageAdapter.setMessages(messages);
            chatContextListview.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates a new task each time, since an AsyncTask instance can run only once, so the
        // rating rows refresh on every resume.
        new LoadScoreTask().execute();
    }

    /**
     * Filled by queryScoreCounts on the background thread and read by updateScoreViews on the main
     * thread. -1 means no total is loaded, and it is returned if the first count fails.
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
            // The task can finish after the fragment is detached. getString would then throw and
            // the views would have no activity behind them, so the update is dropped.
            if (getActivity() == null) {
                return;
            }
            updateScoreViews(resultCount);
        }

        protected Integer queryScoreCounts(Integer... params) {
            try {
                AVQuery<LiveSubjectPingfen> totalQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                totalQuery.include("liveSubject");
                totalQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, liveSubjectObjectId)
);
                // The query is narrowed by user after the first count, so the second count is a
                // subset of the first. For example, 8 ratings with 1 by this user gives 8 and 1.
                // An AVException leaves both fields at their earlier values.
                totalScoreCount = totalQuery.count();
                totalQuery.whereEqualTo("user", getCurrentUser());
                userScoreCount = totalQuery.count();
            } catch (AVException e) {
                e.printStackTrace(); //IGNORE
            }
            return totalScoreCount;
        }

        protected void updateScoreViews(Integer resultCount) {
            super.onPostExecute(resultCount);
            //如果用户已经评分过
            if (userScoreCount > 0) {
                llPingfen.setVisibility(View.GONE);
                llChakanpingfen.setVisibility(View.VISIBLE);
                qupingfen.setText(getString(R.string.ckpf, resultCount));
            } else {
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

    /**
     * 加载历史消息
     *
     * @param mList 所有历史消息
     */
    public void loadHistory(List<ChatHis> mList) {
        if (mList.size() > 0) {
            // History is built in a local list, then put ahead of the live messages in the
            // messages field, so a later appendMessages call still shows it.
            ArrayList<PublicMessage> messages = new ArrayList<>();
            for (ChatHis his : mList) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(his.getContent());
                publicMessage.setSendUserName(his.getUsername());
                messages.add(publicMessage);
            }
            // Inserting at index 0 keeps the history's own order, so history [a, b] before live
            // [c] gives [a, b, c]. Loading the same history again adds it a second time.
            this.messages.addAll(0, messages);
            initChatAdapter();
            messageAdapter.setMessages(this.messages);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean hideGridView() {
        boolean result = false;
        // Returns true only when a visible grid was actually hidden; a null or already hidden grid
        // gives false.
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }

    public Handler handler = new ChatMessageHandler(this);

    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {
        // The flag, code and text from the chat library are not passed on: ChatMessageHandler,
        // which was built with this fragment, receives only an empty message 0.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onExpressionSelected(String content, Drawable drawable) {
        mChatEditText.insertAvatar(content, 0);
    }

}
