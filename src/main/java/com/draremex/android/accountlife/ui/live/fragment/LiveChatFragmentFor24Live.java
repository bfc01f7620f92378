/*
 * Shows a live chat panel: a message list, a text box with an emoji grid, a send button and
 * optional logo, link and buy controls. Callers push messages in through addChatMessages,
 * addVodChats or showChatHistory. The user's own messages go through sendMessage, which shows them
 * locally and saves them in the background through saveChat. The setters for the image URLs, buy
 * flag and teacher text are read only in initListeners, so they must be called before it runs. The
 * buy button uses vodActivity, which setVodActivity must supply first. A layout listener on root
 * swaps the input footer and the bottom bar as the text box moves on screen.
 */
package com.draremex.android.accountlife.ui.live.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.draremex.android.accountlife.domain.ChatHis;
import com.draremex.android.accountlife.domain.VodChat;
import com.draremex.android.accountlife.ui.live.activity.VodAutoActivityForLive;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click, layout-change, task-result and emoji-selection listener, so one instance
 * handles all of these callbacks.
 */
@SuppressLint("ValidFragment")
// 聊天模块
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveChatFragmentFor24Live extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener, OnTaskRet, EmojiGridAdapter.OnExpressionSelectListener {
    private EmojiGridAdapter expressionAdapter;
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;// 聊天消息列表
    private ChatMessageAdapter chatAdapter;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;// 表情按钮
    @Bind(R.id.chat_sendmsg)
    TextView chatSendmsg;// 发送聊天按钮

    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.root)
    LinearLayout root;
    /**
     * Opens the input footer in place of the bottom bar. The layout listener is attached to root
     * only on the first call, because isAddLiseten is then set to false.
     */
    @OnClick(R.id.tv_chat)
    public void showChat() {
        llFooter.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        mChatEditText.requestFocus();
        if (isAddLiseten) {
            root.addOnLayoutChangeListener(this);
            isAddLiseten = false;
        }
    }
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Shared list that addChatMessages, addVodChats, sendMessage and clearMessages all append to
     * or clear, and then hand to the adapter.
     */
    ArrayList<PublicMessage> messages = new ArrayList<PublicMessage>();
    @Bind(R.id.chat_grid_view)
    GridView mGridView;
    VodAutoActivityForLive vodActivity;
    private String nickname;
    private String liveSubjectId;
    /**
     * 0 means no position has been recorded yet; onLayoutChange takes its first reading as the
     * baseline.
     */
    private int lastInputY = 0;
    /**
     * An empty string keeps the matching image hidden in initListeners.
     */
    private String lyImageUrl = "";
    private String zxImageUrl = "";
    public void setVodActivity(VodAutoActivityForLive vodActivity) {
        this.vodActivity = vodActivity;
    }
    /**
     * Converts both source lists into PublicMessage entries and appends them to messages. The
     * adapter is refreshed and the list scrolled to the last entry only when at least one entry
     * was added, so two null or empty lists change nothing.
     */
    public void addChatMessages(List<ChatMsg> chats, List<VodChat> vodChats) {
        boolean isNotifyDataSetChanged = false;
        if (null != chats && chats.size() > 0) {
            for (ChatMsg chatMsg : chats) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(chatMsg.getContent());
                publicMessage.setSendUserName(chatMsg.getSender());
                messages.add(publicMessage);
                isNotifyDataSetChanged = true;
            }
        }
        if (null != vodChats && null != vodChats && vodChats.size() > 0) {
            for (VodChat chat : vodChats) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(chat.getChat());
                publicMessage.setSendUserName(chat.getNickname());
                messages.add(publicMessage);
                isNotifyDataSetChanged = true;
            }
        }
        if (isNotifyDataSetChanged) {
            initChatAdapter();
            chatAdapter.setMessages(messages);
            chatContextListview.setSelection(messages.size() - 1);// 设置listview显示的item
        }
    }
    /**
     * Unlike addChatMessages, this refreshes the adapter and scrolls to the end even when chats is
     * null or empty.
     */
    public void addVodChats(List<VodChat> chats) {
        if (null != chats && chats.size() > 0) {
            for (VodChat chat : chats) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(chat.getChat());
                publicMessage.setSendUserName(chat.getNickname());
                messages.add(publicMessage);
            }
        }
        initChatAdapter();
        chatAdapter.setMessages(messages);
        chatContextListview.setSelection(messages.size() - 1);// 设置listview显示的item
    }
    /**
     * Shows history from a separate list without adding it to messages, so the next add or send
     * call replaces the history on screen with messages. An empty list leaves the adapter as it
     * was.
     */
    public void showChatHistory(List<ChatHis> his) {
        if (his.size() > 0) {
            ArrayList<PublicMessage> hisMesages = new ArrayList<PublicMessage>();
            for (ChatHis chatMsg : his) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(chatMsg.getContent());
                publicMessage.setSendUserName(chatMsg.getUsername());
                hisMesages.add(publicMessage);
            }
            initChatAdapter();
            chatAdapter.setMessages(hisMesages);
        }
    }
    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.layout_live_chat_fragment_for_24live, null);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Bind(R.id.iv_ly)
    ImageView ivLy;
    @Bind(R.id.iv_zx)
    ImageView ivZx;
    /**
     * True until showChat first attaches the layout listener, which keeps it from being registered
     * twice.
     */
    private boolean isAddLiseten = true;
    @Override
    protected void initListeners() {
        super.initListeners();
        chatContextListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        root.setOnClickListener(this);
        String timestamp = new Date().getTime() + "";
        nickname = "游客" + timestamp.substring(timestamp.length() - 3, timestamp.length());
        // getBuyEnabled returns a boxed Boolean that is unboxed here.
        if(getBuyEnabled()){
            buy.setVisibility(View.VISIBLE);
        }

            if(!getLyImageUrl().equals("")){
                ivLy.setVisibility(View.VISIBLE);
                ivLy.setOnClickListener(
                        new View.OnClickListener() {
                            // The click toggles between two bundled icons. The first click
                            // replaces the image Glide loaded from the URL, and later clicks never
                            // reload it.
                            boolean isLy = true;
                            @Override
                            public void onClick(View v) {
                                if(isLy){
                                ivLy.setImageResource(R.mipmap.ic_xlt);
                                    isLy = false;
                                }else{
                                    ivLy.setImageResource(R.mipmap.a_icon_live2_logo);
                                    isLy = true;
                                }
                            }
                        }
                );
                Glide.with(this).load(getLyImageUrl()).into(ivLy);
            }

        if(!getZxImageUrl().equals("")){
            ivZx.setVisibility(View.VISIBLE);
            Glide.with(this).load(getZxImageUrl()).into(ivZx);
            ivZx.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The positive button has no listener of its own, so both buttons only
                            // close the dialog.
                            AlertDialog dialogLoginTips = new AlertDialog.Builder(getActivity())
                                    .setMessage("温馨提示\r\n\r\n您即将离开示例学堂平台，是否继续？")

                                    .setPositiveButton("继续", null)
                                    .setNegativeButton("取消",new DialogInterface.OnClickListener()
                                    { public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    } })
                                    .create();
                            dialogLoginTips.show();
                        }
                    }
            );
        }

        // Created up front, so the null check in onClick only matters if this step has not run.
        expressionAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);

        // The adapter is created here, before initChatAdapter below, so initChatAdapter does not
        // create a second one.
        chatAdapter = new ChatMessageAdapter(getActivity());
        chatAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(chatAdapter);
        chatSendmsg.setOnClickListener(this);


        chatExpression.setOnClickListener(this);
        buy.setOnClickListener(this);

        mChatEditText.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                    }
                }
        );

        initChatAdapter();

        // teacherSayText starts as "", so the text view stays hidden unless setTeacherSayText was
        // called before this method.
        if(teacherSayText!=null && !teacherSayText.equals("")){
            tvTeacherSay.setVisibility(View.VISIBLE);
            tvTeacherSay.setText(teacherSayText);
        }
    }

    @Bind(R.id.buy)
    TextView buy;
    private boolean buyEnabled;

    /**
     * Creates and attaches an adapter only when none exists, so callers can call it before every
     * setMessages without replacing the adapter.
     */
    protected void initChatAdapter() {
        if (null == chatAdapter) {
            chatAdapter = new ChatMessageAdapter(getActivity());
            chatContextListview.setAdapter(chatAdapter);
        }
    }
    @Override
    protected void initData() {
        super.initData();
    }

    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }
    /**
     * Makes the send button clickable again; nothing in this class disables it.
     */
    public void enableSendButton() {
        chatSendmsg.setClickable(true);
    }
    /**
     * Dispatches clicks by view id. The buy branch needs vodActivity to have been set through
     * setVodActivity.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.buy){
                vodActivity.showFragment(1,"");
        }else if (v.getId() == R.id.chat_sendmsg) {
            sendMessage();
            InputMethodManager inputManager =
                    (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
        } else if (v.getId() == R.id.chat_expression) {

            // Toggles the emoji grid between GONE and VISIBLE; a grid in the INVISIBLE state is
            // left as it is.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            if (null == expressionAdapter) {
                expressionAdapter = new EmojiGridAdapter(mGridView.getContext(), this);
                mGridView.setAdapter(expressionAdapter);
            } else {
                expressionAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.root) {
        }
    }
    /**
     * Returns true only when it actually hid a visible grid, and false when the grid is null or
     * not visible.
     */
    public boolean hideExpressionGridIfShown() {
        if (null != mGridView && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    @Override
    public void onTaskRet(boolean result, int reason, String title) {
    }
    @Override
    public void onExpressionSelected(String text, Drawable drawable) {
        // Passes only the expression's text to the edit box; the drawable argument is not used.
        mChatEditText.insertAvatar(text, 0);
    }
    /**
     * Builds a VodChat record with type "0" and saves it without waiting for the result. A
     * non-null current-user nickname overwrites the nickname field, so later sends and saves keep
     * that name.
     */
    public void saveChat(String chat, String time) {
        VodChat vodChat = new VodChat();
        vodChat.setChat(chat);
        vodChat.setTime(time);
        vodChat.setType("0");
        if (null != getCurrentUser() && null != getCurrentUser().getNickname()) {
            nickname = getCurrentUser().getNickname();
        }
        vodChat.setNickname(nickname);
        vodChat.setLivesubjectid(liveSubjectId);
        vodChat.saveInBackground();
    }
    @Bind(R.id.tv_teacher_say)
    TextView tvTeacherSay;
    /**
     * A message is rejected only when both the chat text and the rich text are empty.
     */
    private void sendMessage() {
        String oldContent = mChatEditText.getText().toString();
        String chatText = mChatEditText.getChatText();
        String richText = mChatEditText.getRichText();
        if (TextUtils.equals(chatText, "") && TextUtils.equals(richText, "")) {
            ToastUtils.show(getActivity(), "聊天内容不能为空", 0);
        } else {
            PublicMessage publicMessage = new PublicMessage();
            publicMessage.setRich(richText);
            // The local copy shows the current user's username, while saveChat may store the
            // nickname instead. So the displayed name and the stored name can differ.
            if (null != getCurrentUser()) nickname = getCurrentUser().getUsername();
            publicMessage.setSendUserName(nickname);
            messages.add(publicMessage);
            initChatAdapter();
            chatAdapter.setMessages(messages);
            // The send time comes from AppConstants.chatTime, not from the clock.
            saveChat(richText, AppConstants.chatTime);
            // The box is cleared only after the message has been shown and handed to saveChat.
            mChatEditText.setText("");
        }
    }

    /**
     * Empties the shared list and pushes the empty list to the adapter; a history list shown
     * earlier is replaced too.
     */
    public void clearMessages(){
        messages.clear();
        initChatAdapter();
        chatAdapter.setMessages(messages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the input box's screen Y with the last recorded Y. For example, with lastInputY =
        // 1700 and inputY = 1000, 1700 > 1000 + 200, so the footer is shown and lastInputY becomes
        // 1000. Shifts of 200 px or less change nothing.
        int[] edittext = new int[2];
        mChatEditText.getLocationOnScreen(edittext);
        int inputY =edittext[1];
        // The first layout pass only records the baseline and toggles nothing.
        if(lastInputY==0){
            lastInputY = inputY;
        }else{
            // 输入框位置变化超过200像素时切换底部栏
            if(lastInputY+200<inputY){
                // The box moved down by more than 200 px, for example from 1000 to 1700, so the
                // footer is hidden and the bottom bar shown again.
                lastInputY = inputY;
                llFooter.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
            }else if(lastInputY>inputY+200){
                lastInputY = inputY;
                // Visibility is set only when it differs from the current state.
                if(ll_bottom.getVisibility()!=View.GONE){
                    ll_bottom.setVisibility(View.GONE);
                }
                if(llFooter.getVisibility()!=View.VISIBLE){
                    llFooter.setVisibility(View.VISIBLE);
                }

            }
        }

    }
    public String getLyImageUrl() {
        return lyImageUrl;
    }
    public void setLyImageUrl(String lyImageUrl) {
        this.lyImageUrl = lyImageUrl;
    }
    /**
     * Returns a boxed Boolean built from the primitive field, so it is never null.
     */
    public Boolean getBuyEnabled() {
        return buyEnabled;
    }
    public void setBuyEnabled(boolean buyEnabled) {
        this.buyEnabled = buyEnabled;
    }
    public String getZxImageUrl() {
        return zxImageUrl;
    }
    public void setZxImageUrl(String zxImageUrl) {
        this.zxImageUrl = zxImageUrl;
    }

    /**
     * Hides the send button entirely; enableSendButton does not make it visible again.
     */
    public void hideSendButton() {
        chatSendmsg.setVisibility(View.GONE);
    }

    /**
     * Overrides the visibility that initListeners chose from zxImageUrl.
     */
    public void setZxVisible(boolean isZx){
        if(isZx){
            ivZx.setVisibility(View.VISIBLE);
        }else{
            ivZx.setVisibility(View.GONE);
        }

    }

    public void setLyVisible(boolean isLy){
        if(isLy){
            ivLy.setVisibility(View.VISIBLE);
        }else{
            ivLy.setVisibility(View.GONE);
        }

    }

    /**
     * Has an effect only if called before initListeners, which is the only place the text is read.
     */
    public void setTeacherSayText(String text){
        teacherSayText = text;
    }
    private String teacherSayText = "";
}
