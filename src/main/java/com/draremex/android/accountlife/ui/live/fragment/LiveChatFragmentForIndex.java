/*
 * Runs a chat panel. Messages come in from outside through addMessages, addVodChats or
 * showChatHistory, or from the user through sendMessage. Each becomes a PublicMessage and is
 * handed to a ChatMessageAdapter shown in chatContextListview. The messages list is the shared
 * state behind live and sent items, while history is shown from a separate list. initListeners
 * works on the bound views to attach the emoji grid, the adapter, and the click and focus
 * listeners, and the Zx, Ppt, Kcb and tv_chat handlers are reached through the view binder. Sent
 * text appears locally at once and is saved as a VodChat in the background.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.ChatMessageAdapter;
import com.draremex.android.accountlife.adapter.EmojiGridAdapter;
import com.draremex.android.accountlife.base.fragment.BaseFragment;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Ad;
import com.avos.avoscloud.AVObject;
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.VodChat;
import com.draremex.android.accountlife.ui.common.ZxWebActivity;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播讨论区
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveChatFragmentForIndex extends BaseFragment implements View.OnClickListener, OnTaskRet, EmojiGridAdapter.OnExpressionSelectListener {

    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;

    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    ImageButton chatSendmsg;

    /**
     * Every method that touches messageAdapter calls initChatAdapter first, which builds it on
     * demand. That still needs chatContextListview to be bound.
     */
    private ChatMessageAdapter messageAdapter;
    private EmojiGridAdapter emojiAdapter;

    private String liveSubjectId;

    @Bind(R.id.iv_kcb)
    ImageView ivKcb;
    @Bind(R.id.iv_ppt)
    ImageView ivPpt;
    @Bind(R.id.iv_zx)
    ImageView ivZx;
    String zxUrl;

    String title;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    String subtitle;

    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;

    @Bind(R.id.root)
    LinearLayout root;

    private VodAutoActivityForIndex vodActivity;
    int sittingFlag = -1;
    int sendCount = 0;

    private long lastSendTime = -1 * 1000l;

    //界面上的消息
    ArrayList<PublicMessage> messages = new ArrayList<PublicMessage>();

    private int pageIndex = 0;

    private String chatUrl = "http://chat.example/chat?sittingId=YOUR_SITTING_ID";


    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public void setVodActivity(VodAutoActivityForIndex vodActivity) {
        this.vodActivity = vodActivity;
    }

    /**
     * Appends ChatMsg items first and VodChat items after them. The adapter is touched only when
     * at least one list is non-empty. For example, 2 chat messages and 3 vod chats add 5 rows in
     * that order.
     */
    public void addMessages(List<ChatMsg> chatMsgs, List<VodChat> vodChats) {
        if (chatMsgs.size() > 0 || vodChats.size() > 0) {
            if (chatMsgs.size() > 0) {
                for (ChatMsg chatMsg : chatMsgs) {
                    PublicMessage message = new PublicMessage();
                    message.setRich(chatMsg.getContent());
                    message.setSendUserName(chatMsg.getSender());
                    messages.add(message);
                }
            }
            if (vodChats != null && vodChats.size() > 0) {
                for (VodChat vodChat : vodChats) {
                    PublicMessage message = new PublicMessage();
                    message.setRich(vodChat.getChat());
                    message.setSendUserName(vodChat.getNickname());
                    messages.add(message);
                }
            }

            initChatAdapter();
            messageAdapter.setMessages(messages);
            // At least one item was just added, so messages is non-empty and this index is the
            // newest row.
            chatContextListview.setSelection(messages.size() - 1);
        }
    }

    /**
     * A null or empty vodChats is accepted. The adapter is still refreshed and the list still
     * jumps to the last message.
     */
    public void addVodChats(List<VodChat> vodChats) {
        if (vodChats != null && vodChats.size() > 0) {
            for (VodChat vodChat : vodChats) {
                PublicMessage message = new PublicMessage();
                message.setRich(vodChat.getChat());
                message.setSendUserName(vodChat.getNickname());
                messages.add(message);
            }
        }

        initChatAdapter();
        messageAdapter.setMessages(messages);
        chatContextListview.setSelection(messages.size() - 1);

    }

    /**
     * Builds a fresh list instead of adding to messages, so messages keeps only live and sent
     * items. The next append, send or clear passes messages to the adapter again, and that list
     * does not contain these history rows. An empty chatHisList leaves the adapter untouched.
     */
    public void showChatHistory(List<ChatHis> chatHisList) {
        if (chatHisList.size() > 0) {
            ArrayList<PublicMessage> chMessages = new ArrayList<PublicMessage>();
            for (ChatHis chatHis : chatHisList) {
                PublicMessage message = new PublicMessage();
                message.setRich(chatHis.getContent());
                message.setSendUserName(chatHis.getUsername());
                chMessages.add(message);
            }

            initChatAdapter();
            messageAdapter.setMessages(chMessages);
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_chat_fragment_for_index, null);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dereferences mGridView, chatContextListview, chatSendmsg, chatExpression and mChatEditText,
     * so it depends on the views having been bound first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        // Starts a background query for Ad records. AdQueryCallback gets this fragment so it can
        // act on it when results arrive.
        AVObject.getQuery(Ad.class).findInBackground(new AdQueryCallback(this));

        emojiAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(emojiAdapter);

        // The adapter is attached here. Later calls reuse it, because initChatAdapter only builds
        // one when the field is null.
        messageAdapter = new ChatMessageAdapter(getActivity());
        messageAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(messageAdapter);

        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        // Focus changes on the input are handled by EditFocusListener, which is given this
        // fragment.
        mChatEditText.setOnFocusChangeListener(new EditFocusListener(this));

        initChatAdapter();
    }

    /**
     * Idempotent: once messageAdapter is set, later calls return without touching the ListView, so
     * every caller shares one adapter.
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


    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }

    public void enableSendButton() {

        chatSendmsg.setClickable(true);

    }

    /**
     * Only the send and emoji buttons are registered here in initListeners. Any other view id
     * matches no case and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_sendmsg:
                // The toast is shown before sendMessage runs, so it appears even when the input is
                // empty and sendMessage rejects it.
                ToastUtils.show(getActivity(), "发送", Toast.LENGTH_SHORT);
                sendMessage();
                break;

            case R.id.chat_expression:
                // Toggles between GONE and VISIBLE only. A grid that is INVISIBLE matches neither
                // branch and keeps its state.
                if (mGridView.getVisibility() == View.GONE) {
                    mGridView.setVisibility(View.VISIBLE);
                } else if (mGridView.getVisibility() == View.VISIBLE) {
                    mGridView.setVisibility(View.GONE);
                }
                // initListeners normally creates emojiAdapter already, so this usually just
                // refreshes it. The null branch covers a click that comes before that.
                if (emojiAdapter == null) {
                    emojiAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
                    mGridView.setAdapter(emojiAdapter);
                } else {
                    emojiAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 隐藏表情窗口
     */
    public boolean hideEmojiGrid() {
        // Returns true only when it actually hid the grid, so callers can tell whether anything
        // changed. The null check lets it run safely after unbind has cleared mGridView.
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTaskRet(boolean successed, int action, String msg) {
    }


    @Override
    public void onExpressionSelected(String name, Drawable drawable) {
        // Puts the selected emoji's name into the input through insertAvatar, where sendMessage
        // later reads it back as chat text and rich text.
        mChatEditText.insertAvatar(name, 0);
    }

    /**
     * Stores one outgoing message as a VodChat tagged with liveSubjectId and the given time. The
     * nickname falls back to the username when the current user has no nickname. saveInBackground
     * returns at once, so the caller does not wait for the save.
     */
    public void saveChat(String result, String time) {
        VodChat chat = new VodChat();
        chat.setChat(result);
        chat.setTime(time);
        String name = getCurrentUser().getUsername();
        chat.setNickname(getCurrentUser().getNickname() != null ? getCurrentUser().getNickname() : name);
        chat.setLivesubjectid(liveSubjectId);
        chat.saveInBackground();
    }

    private void sendMessage() {
        Editable editable = mChatEditText.getText();
        String content = editable.toString();
        String text = mChatEditText.getChatText();
        String chatContent = mChatEditText.getRichText();

        // TextUtils.equals treats two nulls as equal, but null and "" as different. A null result
        // therefore does not count as empty here; only both being exactly "" blocks the send.
        if (TextUtils.equals(text, "") && TextUtils.equals(chatContent, "")) {
            ToastUtils.show(getActivity(), "聊天内容不能为空", Toast.LENGTH_SHORT);
        } else {

            PublicMessage message = new PublicMessage();
            message.setRich(chatContent);
            String name = getCurrentUser().getUsername();
            // Uses the same nickname-or-username rule as saveChat, so the local row and the saved
            // record show the same sender.
            message.setSendUserName(getCurrentUser().getNickname() != null ? getCurrentUser().getNickname() : name);
            messages.add(message);

            initChatAdapter();
            // The new row is pushed to the adapter, but unlike addMessages the list is not
            // scrolled to it.
            messageAdapter.setMessages(messages);


            saveChat(chatContent, AppConstants.CHAT_TIME);
            // The input is cleared only after chatContent has already been captured and passed to
            // saveChat, so clearing does not affect the saved text.
            mChatEditText.setText("");
        }
    }

    /**
     * Empties the shared list in place and pushes it to the adapter, so the next append starts
     * from zero rows.
     */
    public void clearMessages() {
        messages.clear();

        initChatAdapter();
        messageAdapter.setMessages(messages);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * zxUrl is package-visible and is not assigned anywhere in this class. The extra key is "url".
     */
    @OnClick(R.id.iv_zx)
    public void onClickForZx() {
        Intent intent = new Intent(getActivity(), ZxWebActivity.class);
        intent.putExtra("url", zxUrl);
        startActivity(intent);
    }

    /**
     * vodActivity has to be supplied through setVodActivity before these buttons are tapped. This
     * one asks showTab for tab 1 with its title.
     */
    @OnClick(R.id.iv_ppt)
    public void onClickForPpt() {
        vodActivity.showTab(1, "讲义");
    }

    @OnClick(R.id.iv_kcb)
    public void onClickForKcb() {
        vodActivity.showTab(2, "课程");
    }

    /**
     * Shows the input footer and moves focus to the edit text so typing can start at once.
     */
    @OnClick(R.id.tv_chat)
    public void showChat() {
        llFooter.setVisibility(View.VISIBLE);
        mChatEditText.requestFocus();
    }
}
