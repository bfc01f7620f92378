/*
 * A chat panel that shows the shared MsgQueue history, sends typed text through an IPlayerChat
 * handle and turns incoming chat callbacks into message objects. Each new message goes into a
 * per-view buffer. A worker thread drains that buffer into MsgQueue at most once per second and
 * posts a snapshot to myHandler, which updates the adapter on the thread that created the view.
 * Pull-to-refresh and load-more ask MsgQueue for other pages on a pool thread and return through
 * the same handler. A header toggle switches the list to the current user's own messages, and
 * subclasses supply every layout id, string id and adapter through the abstract getters.
 */
package com.gensee.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.adapter.AbsChatAdapter;
import com.gensee.adapter.AbsGridViewAvatarAdapter;
import com.gensee.adapter.ChatViewPageAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.MsgQueue;
import com.gensee.chat.gif.SpanResource;
import com.gensee.chat.msg.AbsChatMessage;
import com.gensee.chat.msg.PrivateMessage;
import com.gensee.chat.msg.PublicMessage;
import com.gensee.entity.UserInfo;
import com.gensee.player.IPlayerChat;
import com.gensee.player.IPlayerModule;
import com.gensee.player.OnChatListener;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.ThreadPool;
import com.gensee.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the widgets, the sending logic, the expression pager and the message pipeline; initView
 * must run before setModuleHandle, because updateData uses lvChat and chatAdapter.
 */
public abstract class ChatView extends GSChatView implements SelectAvatarInterface, ViewPager.OnPageChangeListener,
        AbsListView.OnScrollListener, OnChatListener, AbsChatAdapter.OnChatAdapterListener,
        XListView.IXListViewListener {
    /**
     * Minimum gap in milliseconds between two flushes of the pending buffer by the worker thread.
     */
    private static final int NEW_DELAY_TIME = 1000;
    /**
     * What codes for myHandler; NEW_LAST_MSG reaches a case that does nothing.
     */
    private static final int NEW_MSG = 10000;
    private static final int NEW_LAST_MSG = 10001;
    private static final int NEW_REFRESH = 10002;
    private static final int NEW_LOADMORE = 10003;
    private static final int NEW_SELF_MSG = 10004;

    private static final String LATEST = "LATEST";

    private XListView lvChat;
    private ImageButton btnSend;
    private ImageButton btnExpression;
    private ChatEditText chatEditText;
    private UserInfo receiveUserInfo;
    private ViewPager mViewPage;
    private LinearLayout lyExpression;
    private LinearLayout lyPageIndex;
    private int nCountPerPage;
    /**
     * Read in send to decide whether a message is really sent or only shown locally; onMute sets
     * it.
     */
    private AtomicBoolean isMute = new AtomicBoolean(false);
    private AbsChatAdapter chatAdapter;
    private TextView tvQuerySelf;
    /**
     * Messages shown while the self-only filter is on; it is refilled by select and added to by
     * NEW_SELF_MSG.
     */
    List<AbsChatMessage> selfList = new ArrayList<AbsChatMessage>();
    private IPlayerChat mChatHandle;

    /**
     * Time of the last flush, read and written only by the worker thread in handleMsg.
     */
    private long nStartTime = 0;
    /**
     * Set when a refresh or load-more starts and cleared by the handler once its result is shown,
     * so only one such request runs at a time.
     */
    private boolean bRefreshing = false;
    private Thread chatMsgThread = null;
    /**
     * Per instance, so each ChatView keeps its own pending buffer. addMsg, getAndClearMsgs and
     * release guard it by locking the instance.
     */
    private List<AbsChatMessage> chatMsgList = new ArrayList<AbsChatMessage>();
    /**
     * True while a worker thread is meant to run; updateMesage uses compareAndSet so only one
     * thread is started, and release sets it false to end the loop.
     */
    private AtomicBoolean bRunning = new AtomicBoolean(false);
    /**
     * Monitor the worker waits on while the buffer is empty; updateMesage notifies it after each
     * add.
     */
    private Object object = new Object();

    private RelativeLayout relTip;
    private TextView tvTip;

    @SuppressLint("NewApi")
    public ChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context) {
        this(context, null);
    }

    @Override
    public void setModuleHandle(IPlayerModule chatHandle) {
        // Loads the current MsgQueue contents into the list as soon as a handle is given.
        this.mChatHandle = (IPlayerChat) chatHandle;
        updateData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getSendBtnId()) {
            send();
        } else if (v.getId() == getExpressionBtnId()) {
            expression();
        } else if (v.getId() == getQuerySelfTvId()) {
            select();
        }
    }

    private void expression() {
        if (lyExpression.getVisibility() == GONE) {
            lyExpression.setVisibility(VISIBLE);
        } else {
            lyExpression.setVisibility(GONE);
        }
    }

    @Override
    public void setChatTarget(UserInfo chatTo) {
        this.receiveUserInfo = chatTo;
    }

    /**
     * Runs on the UI thread and acts only if chatTo has the same user id as the current target: a
     * leave clears the target, so the next send goes public, otherwise the stored target takes
     * chatTo's fields.
     */
    @Override
    public void updateChatTarget(final UserInfo chatTo, final boolean bLeave) {
        post(new Runnable() {

            @Override
            public void run() {
                if (receiveUserInfo != null && receiveUserInfo.getUserId() == chatTo.getUserId()) {
                    if (!bLeave) {
                        receiveUserInfo.update(chatTo);
                    } else {
                        receiveUserInfo = null;
                    }
                }
            }
        });
    }

    /**
     * Checks in order: known self, not chatting to oneself, non-empty text; each failure shows a
     * toast and sends nothing.
     */
    private void send() {
        UserInfo selfInfo = mChatHandle.getSelfInfo();
        if (selfInfo == null) {
            Toast.makeText(getContext(), getSelfInfoNullId(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (receiveUserInfo != null && receiveUserInfo.getUserId() == selfInfo.getUserId()) {
            Toast.makeText(getContext(), getChatToSelfStrId(), Toast.LENGTH_SHORT).show();
            return;
        }

        String content = chatEditText.getChatText();
        if ("".equals(content)) {
            Toast.makeText(getContext(), getSendMsgNotNullId(), Toast.LENGTH_SHORT).show();
            return;
        }
        String richText = chatEditText.getRichText();
        // While muted nothing goes to mChatHandle; the message is only added to the local list
        // through the same callbacks used for incoming chat, with self as sender for public chat
        // and the target as receiver for private chat.
        if (isMute.get()) {
            if (receiveUserInfo == null) {
                onChatWithPublic(selfInfo.getUserId(), selfInfo.getName(), content, richText);
            } else {
                onChatToPerson(receiveUserInfo.getUserId(), receiveUserInfo.getName(), content, richText);
            }
        } else {
            if (receiveUserInfo == null) {
                mChatHandle.chatToPublic(selfInfo, content, richText);
            } else {
                mChatHandle.chatToPersion(receiveUserInfo, content, richText);
            }
        }
        // Only after a send or local echo are the input cleared, the expression panel closed and
        // the soft keyboard hidden.
        chatEditText.setText("");
        if (lyExpression.getVisibility() != GONE) {
            lyExpression.setVisibility(GONE);
        }
        hideSoftInputmethod(getContext());
    }

    /**
     * Toggles the self-only filter; while on, pull refresh and load-more are off so paging cannot
     * replace the filtered list.
     */
    private void select() {
        tvQuerySelf.setSelected(!tvQuerySelf.isSelected());
        if (tvQuerySelf.isSelected()) {
            final UserInfo self = mChatHandle.getSelfInfo();
            if (self != null) {
                // Without self info the toggle still shows selected but the list is left
                // unchanged.
                lvChat.setPullRefreshEnable(false);
                lvChat.setPullLoadEnable(false);

                // The tip stays visible until the background query posts its result.
                relTip.setVisibility(VISIBLE);
                tvTip.setText(getRelTipStrId());
                tvTip.setVisibility(GONE);
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The query runs on a pool thread and the result is posted back, because
                        // the adapter may only be touched on the UI thread. selfList is replaced
                        // on the UI thread, and only while the filter is still on.
                        final List<AbsChatMessage> ownMsgs = new ArrayList<AbsChatMessage>(MsgQueue.getIns().getMsgsByOwnerId(self.getUserId()));
                        post(new Runnable() {

                            @Override
                            public void run() {
                                relTip.setVisibility(GONE);
                                if (tvQuerySelf.isSelected()) {
                                    selfList.clear();
                                    selfList.addAll(ownMsgs);
                                    chatAdapter.notifyData(selfList);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // Turning the filter off restores paging and reloads the full MsgQueue view.
            selfList.clear();
            lvChat.setPullRefreshEnable(true);
            lvChat.setPullLoadEnable(true);
            updateData();
        }
    }

    @Override
    protected void initView(View view) {
        // The tip views come from the given view, the other widgets from this view; tvQuerySelf is
        // found inside the inflated list header.
        relTip = (RelativeLayout) view.findViewById(getRelTipId());
        tvTip = (TextView) view.findViewById(getTvTipId());

        btnSend = (ImageButton) findViewById(getSendBtnId());
        btnSend.setOnClickListener(this);

        btnExpression = (ImageButton) findViewById(getExpressionBtnId());
        btnExpression.setOnClickListener(this);

        chatEditText = (ChatEditText) findViewById(getChatEditId());

        lvChat = (XListView) findViewById(getChatLvId());
        lvChat.setOnScrollListener(this);
        lvChat.setXListViewListener(this);

        // Load-more starts off; updateXListViewUi turns it on once MsgQueue reports that the shown
        // list is not the latest.
        lvChat.setPullLoadEnable(false);

        lvChat.setHeaderDividersEnabled(false);
        lvChat.setFooterDividersEnabled(false);
        View headerView = LayoutInflater.from(getContext()).inflate(getChatLvHeadViewId(), null);
        lvChat.addHeaderView(headerView);

        // The adapter is created before tvQuerySelf and the expression pages are set up, and it
        // reports back to this view through OnChatAdapterListener.
        chatAdapter = getChatAdapter(getContext());
        chatAdapter.setOnChatAdapterListener(this);
        lvChat.setAdapter(chatAdapter);

        tvQuerySelf = (TextView) headerView.findViewById(getQuerySelfTvId());
        tvQuerySelf.setOnClickListener(this);
        tvQuerySelf.setSelected(false);
        initExpressionLayout();
    }

    @Override
    protected abstract int getChatLvHeadViewId();

    @Override
    protected abstract AbsChatAdapter getChatAdapter(Context context);

    @Override
    protected abstract int getQuerySelfTvId();

    @Override
    protected abstract int getChatLvId();

    @Override
    protected abstract int getChatEditId();

    @Override
    protected abstract int getChatToSelfStrId();

    @Override
    protected abstract int getSendMsgNotNullId();

    @Override
    protected abstract int getSendBtnId();

    @Override
    protected abstract int getSelfInfoNullId();

    @Override
    protected abstract int getExpressionBtnId();

    @Override
    protected abstract int getExpressionLyId();

    @Override
    protected abstract int getExpressionVpId();

    @Override
    protected abstract int getExpressionIndexLyId();

    @Override
    protected abstract int getExpressionPagerId();

    @Override
    protected abstract AbsGridViewAvatarAdapter getGvAvatarAdapter(Context context, SelectAvatarInterface avatar, int index, int nCountPerPage);

    @Override
    protected abstract int getExpressionGvId();

    @Override
    protected abstract int getExpressionIndexSelectIvId();

    @Override
    protected abstract int getExpressionIndexUnSelectIvId();

    @Override
    protected abstract int getRelTipId();

    @Override
    protected abstract int getRelTipStrId();

    @Override
    protected abstract int getTvTipId();

    @Override
    public void updateData() {
        ArrayList<AbsChatMessage> msgList = new ArrayList<AbsChatMessage>();
        boolean bLatest = MsgQueue.getIns().getMsgList(msgList);
        updateXListViewUi(bLatest);
        chatAdapter.notifyData(msgList);
    }

    /**
     * When the snapshot is not the latest, the footer is added and load-more enabled so the user
     * can page on; otherwise both are removed.
     */
    private void updateXListViewUi(boolean bLatest) {
        if (!bLatest) {
            lvChat.addFootView();
            lvChat.setPullLoadEnable(true);
        } else {
            unEnableFootView();
        }
    }

    @Override
    public void hideSoftInputmethod(Context context) {

    }

    /**
     * Builds the expression pager: nCountPerPage is the number of pages of 18 expressions, rounded
     * up. For example 40 expressions give 40 / 18 = 2 with a remainder of 4, so 3 pages.
     */
    private void initExpressionLayout() {

        lyExpression = (LinearLayout) findViewById(getExpressionLyId());
        lyPageIndex = (LinearLayout) findViewById(getExpressionIndexLyId());
        int nCount = SpanResource.getBrowMap(getContext()).keySet().toArray().length;

        if ((nCount % 18) == 0) {
            nCountPerPage = nCount / 18;
        } else {
            nCountPerPage = (nCount / 18) + 1;
        }

        ArrayList<View> pagerList = new ArrayList<View>();
        // Twice the page count of views is created, but indicator dots only for the first
        // nCountPerPage. Each view i shows page i % nCountPerPage, so with 3 pages views 3 to 5
        // repeat pages 0 to 2, starting at expression offsets 0, 18 and 36.
        for (int i = 0; i < (nCountPerPage * 2); i += 1) {
            View mPagerView = LayoutInflater.from(getContext()).inflate(getExpressionPagerId(), null);
            if (i < nCountPerPage) {

                ImageView index = new ImageView(getContext());
                if (i == 0) {
                    index.setBackgroundResource(getExpressionIndexSelectIvId());
                } else {
                    index.setBackgroundResource(getExpressionIndexUnSelectIvId());
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 10, 10);
                index.setLayoutParams(layoutParams);
                lyPageIndex.addView(index);
            }
            int pageIndex = i % nCountPerPage;
            AbsGridViewAvatarAdapter gvAdapter = getGvAvatarAdapter(getContext(), ChatView.this, pageIndex * 18, 18);
            GridView mGridView = (GridView) mPagerView.findViewById(getExpressionGvId());
            mGridView.setAdapter(gvAdapter);
            pagerList.add(mPagerView);
        }
        ChatViewPageAdapter pageAdapter = new ChatViewPageAdapter(pagerList);
        mViewPage = (ViewPager) findViewById(getExpressionVpId());
        mViewPage.setVisibility(VISIBLE);
        mViewPage.setAdapter(pageAdapter);
        // With 3 pages this is item 600, and 600 % 3 = 0, which matches the first dot selected
        // above.
        mViewPage.setCurrentItem(pagerList.size() * 100); // 初始的时候设置当前的已选择页面
        mViewPage.setOnPageChangeListener(this);
    }

    @Override
    public void selectAvatar(String sAvatar, Drawable drawable) {
        // Turns the chosen expression key into a span and inserts it at the cursor, so it ends up
        // in both the plain and rich text read by send.
        chatEditText.getText().insert(chatEditText.getSelectionStart(), SpanResource.convetToSpan(sAvatar.toString(), getContext()));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        ImageView mImageView = null;
        for (int i = 0; i < lyPageIndex.getChildCount(); i++) {
            mImageView = (ImageView) lyPageIndex.getChildAt(i);
            if (i == position % nCountPerPage) {
                mImageView.setBackgroundResource(getExpressionIndexSelectIvId());
            } else {
                mImageView.setBackgroundResource(getExpressionIndexUnSelectIvId());
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * When the last item is visible the list always scrolls to new items; otherwise it keeps its
     * position so a user reading older messages is not moved. For example first 10, visible 5 and
     * total 15 counts as at the bottom.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            lvChat.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            lvChat.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_NORMAL);
        }
    }

    @Override
    public void onMute(boolean isMute) {
        this.isMute.set(isMute);
    }

    /**
     * Incoming private message: the sender comes from the arguments and the receiver is self; it
     * is dropped with a log line when self info is not yet known.
     */
    @Override
    public void onChatWithPerson(long userId, String sSendName, String text, String rich) {
        UserInfo self = mChatHandle.getSelfInfo();
        if (self != null) {
            GenseeLog.d("ChatView OnChatWithPersion userId = " + userId + " sSendName = " + sSendName + " rich = " + rich + " text = " + text);
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setReceiveName(self.getName());
            privateMessage.setReceiveUserId(self.getUserId());
            privateMessage.setRich(rich);
            privateMessage.setText(text);
            privateMessage.setSendUserId(userId);
            privateMessage.setSendUserName(sSendName);
            // The timestamp is the local time at arrival, not a time supplied by the callback.
            privateMessage.setTime(Calendar.getInstance().getTimeInMillis());
            updateMesage(privateMessage);
        } else {
            GenseeLog.d("ChatView OnChatWithPersion getselfIno is null");
        }
    }

    @Override
    public void onChatToPerson(long receiveUserId, String sReceiveName, String text, String rich) {
        UserInfo self = mChatHandle.getSelfInfo();
        if (self != null) {
            GenseeLog.d("ChatView OnChatToPerson receiveUserId = " + receiveUserId + " sReceiveName = " + sReceiveName + " rich = " + rich + " text = " + text);
            PrivateMessage privateMessage = new PrivateMessage();
            privateMessage.setReceiveName(sReceiveName);
            privateMessage.setReceiveUserId(receiveUserId);
            privateMessage.setRich(rich);
            privateMessage.setText(text);
            privateMessage.setSendUserId(self.getUserId());
            privateMessage.setSendUserName(self.getName());
            privateMessage.setTime(Calendar.getInstance().getTimeInMillis());
            updateMesage(privateMessage);
        } else {
            GenseeLog.d("ChatView OnChatWithPersion getselfIno is null");
        }
    }

    @Override
    public void onChatWithPublic(long userId, String sSendName, String text, String rich) {
        UserInfo self = mChatHandle.getSelfInfo();
        if (self != null) {
            GenseeLog.d("ChatView OnChatWithPublic userId = " + userId + " sSendName = " + sSendName + " rich = " + rich + " text = " + text);
            PublicMessage publicMessage = new PublicMessage();
            publicMessage.setRich(rich);
            publicMessage.setText(text);
            publicMessage.setSendUserId(userId);
            publicMessage.setSendUserName(sSendName);
            publicMessage.setTime(Calendar.getInstance().getTimeInMillis());
            updateMesage(publicMessage);
        } else {
            GenseeLog.d("ChatView OnChatWithPersion getselfIno is null");
        }
    }

    /**
     * Drains the pending buffer straight into MsgQueue and posts a NEW_MSG snapshot, skipping the
     * worker's one-second spacing.
     */
    private void updateLastMsg() {
        List<AbsChatMessage> msgList = getAndClearMsgs();
        if (null != msgList && msgList.size() > 0) {
            MsgQueue.getIns().addMsgList(msgList);
            refreshMsg(NEW_MSG);
            msgList.clear();
        }
    }

    /**
     * Buffers the message, starts the worker if none is running, then wakes it in case it is
     * waiting on an empty buffer.
     */
    private void updateMesage(AbsChatMessage absChatMessage) {
        addMsg(absChatMessage);
        if (bRunning.compareAndSet(false, true)) {
            chatMsgThread = new ChatMsgThread();
            chatMsgThread.start();
        }

        synchronized (object) {
            object.notifyAll();
        }
    }

    @Override
    public long getSelfId() {
        UserInfo self = mChatHandle.getSelfInfo();
        // Returns -1 when self info is not available.
        return self != null ? self.getUserId() : -1;
    }

    @Override
    public void onRefresh() {
        if (bRefreshing) {
            onLvReLoad();
        } else {
            bRefreshing = true;
            ThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    MsgQueue.getIns().onMessageFresh();
                    refreshMsg(NEW_REFRESH);
                }
            });
        }

    }

    /**
     * Same snapshot as refreshMsg, delivered after delaytime milliseconds.
     */
    private void refreshMsgDelay(int what, int delaytime) {
        ArrayList<AbsChatMessage> msgList = new ArrayList<AbsChatMessage>();
        boolean bLatest = MsgQueue.getIns().getMsgList(msgList);
        Message message = new Message();
        message.obj = msgList;
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putBoolean(LATEST, bLatest);
        message.setData(bundle);
        myHandler.sendMessageDelayed(message, delaytime);
    }

    /**
     * The snapshot and its LATEST flag are taken on the calling thread, often a worker or pool
     * thread, and handed to myHandler so the adapter is updated on its thread.
     */
    private void refreshMsg(int what) {
        ArrayList<AbsChatMessage> msgList = new ArrayList<AbsChatMessage>();
        boolean bLatest = MsgQueue.getIns().getMsgList(msgList);
        Message message = new Message();
        message.obj = msgList;
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putBoolean(LATEST, bLatest);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    @Override
    public void onLoadMore() {
        if (bRefreshing) {
            lvChat.stopLoadMore();
        } else {
            bRefreshing = true;
            ThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    MsgQueue.getIns().onMessageLoadMore();
                    refreshMsg(NEW_LOADMORE);
                }
            });
        }
    }

    private void unEnableFootView() {
        lvChat.removeFootView();
        lvChat.setPullLoadEnable(false);
    }

    @Override
    protected void onLvReLoad() {
        lvChat.stopRefresh();
        onRefreshTime();
    }

    @Override
    protected void onRefreshTime() {
        lvChat.setRefreshTime(getStringDate());
    }

    /**
     * A new formatter is built on each call, giving a year-month-day and 24-hour time string with
     * the ENGLISH locale.
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return formatter.format(currentTime);
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the view; every adapter update from background work goes through it.
     */
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEW_MSG:

                    boolean bLatestNewMsg = msg.getData().getBoolean(LATEST);
                    GenseeLog.d("ChatView refresh NEW_MSG bLatestNewMsg = " + bLatestNewMsg);
                    // A new batch replaces the list only when the filter is off and the snapshot
                    // is the latest, so a user looking at an older page keeps it.
                    if (!tvQuerySelf.isSelected() && bLatestNewMsg) {
                        if (null != chatAdapter) {
                            chatAdapter.notifyData((List<AbsChatMessage>) msg.obj);
                        }
                        updateXListViewUi(bLatestNewMsg);
                    }
                    break;
                case NEW_SELF_MSG:
                    // Filters the raw flushed batch rather than a snapshot: a message is kept if
                    // self sent it or, for private messages, if self received it, and is appended
                    // to selfList.
                    if (null != msg.obj) {
                        List<AbsChatMessage> msgList = (List<AbsChatMessage>) msg.obj;
                        UserInfo self = mChatHandle.getSelfInfo();
                        if (self != null && tvQuerySelf.isSelected()) {
                            for (AbsChatMessage chatMsg : msgList) {
                                boolean isSelfSend = chatMsg.getSendUserId() == self.getUserId();
                                boolean isSelfReceive = false;
                                if ((chatMsg instanceof PrivateMessage)) {
                                    isSelfReceive = ((PrivateMessage) chatMsg).getReceiveUserId() == self.getUserId();
                                }
                                if (isSelfSend || isSelfReceive) {
                                    selfList.add(chatMsg);
                                }
                            }
                            if (null != chatAdapter) {
                                chatAdapter.notifyData(selfList);
                            }
                        }
                    }
                    break;
                case NEW_LAST_MSG:

                    break;
                case NEW_REFRESH:
                    // Updates the footer and the list, closes the refresh header with a new time,
                    // then allows the next request.
                    boolean bLatest = msg.getData().getBoolean(LATEST);
                    GenseeLog.d("ChatView refresh NEW_REFRESH bLatest1 = " + bLatest);
                    updateXListViewUi(bLatest);

                    if (null != chatAdapter) {
                        chatAdapter.notifyData((List<AbsChatMessage>) msg.obj);
                    }

                    onLvReLoad();
                    bRefreshing = false;
                    break;

                case NEW_LOADMORE:
                    // Closes the footer spinner before showing the new list and updating the
                    // footer state, then allows the next request.
                    lvChat.stopLoadMore();

                    if (null != chatAdapter) {
                        chatAdapter.notifyData((List<AbsChatMessage>) msg.obj);
                    }
                    bLatest = msg.getData().getBoolean(LATEST);
                    GenseeLog.d("ChatView refresh NEW_LOADMORE bLatest = " + bLatest);
                    updateXListViewUi(bLatest);
                    bRefreshing = false;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Calls handleMsg repeatedly until bRunning is cleared.
     */
    private class ChatMsgThread extends Thread {
        @Override
        public void run() {
            while (bRunning.get()) {
                handleMsg();
            }
        }
    }

    /**
     * Synchronized on the instance, like getAndClearMsgs, so adding and draining from different
     * threads do not interleave.
     */
    private synchronized void addMsg(AbsChatMessage msg) {
        chatMsgList.add(msg);
    }

    /**
     * Returns a copy and empties the buffer in one locked step, so each message is handed out
     * once.
     */
    private synchronized List<AbsChatMessage> getAndClearMsgs() {
        List<AbsChatMessage> msg = new ArrayList<AbsChatMessage>(chatMsgList);
        chatMsgList.clear();
        return msg;
    }

    /**
     * Flushes at most once per NEW_DELAY_TIME: before that it sleeps 10 ms and returns. For
     * example, with the last flush at 5000 ms a call at 5400 ms sleeps, and one at 6000 ms
     * flushes.
     */
    private void handleMsg() {
        long nEndTime = Calendar.getInstance().getTimeInMillis();
        if (nEndTime - nStartTime >= NEW_DELAY_TIME) {
            // The start time is reset before a possible wait, so after a quick wake the loop keeps
            // sleeping until a full second has passed since this point.
            nStartTime = nEndTime;

            List<AbsChatMessage> msgs = null;
            synchronized (object) {
                int nCount = chatMsgList.size();
                GenseeLog.d("kald", "nCount nCount chat = " + nCount);
                if (nCount > 0) {
                    msgs = getAndClearMsgs();
                } else {
                    try {
                        // An empty buffer waits here until updateMesage notifies or release
                        // interrupts; an interrupt is printed and the loop then checks bRunning.
                        object.wait();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (msgs != null && msgs.size() > 0) {
                // Messages are stored in MsgQueue before any UI message is posted, so the snapshot
                // built by refreshMsg already holds them.
                MsgQueue.getIns().addMsgList(msgs);
                if (tvQuerySelf.isSelected()) {
                    myHandler.sendMessage(myHandler.obtainMessage(NEW_SELF_MSG, msgs));
                } else {
                    refreshMsg(NEW_MSG);
                }
            }
        } else {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        if (null != chatMsgList) {
            synchronized (this) {
                chatMsgList.clear();
            }
        }
        if (chatMsgThread != null) {
            chatMsgThread.interrupt();
        }
        bRunning.set(false);
    }

}
