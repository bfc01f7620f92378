/*
 * Lists the messages stored in the local database and lets the user wipe them. registerReceivers
 * builds the adapter and calls init, which loads every message and records the first one's time
 * through dataManager; when there are no messages it clears the adapter instead. The title click
 * deletes all messages and reruns init. setListeners registers a local broadcast receiver that
 * onDestroy unregisters, and finish can route back to MainActivity when the launching intent asked
 * for it.
 */
package com.draremex.android.accountlife.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.MainActivity;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.MessageAdapter;
import com.draremex.android.accountlife.domain.MessageInfo;
import com.draremex.android.accountlife.utils.AppConfig;
import com.draremex.android.accountlife.utils.Logger;

import java.util.List;

public class MessageActivity extends BaseTitleActivity {
    @Bind(R.id.lv_message)
    ListView lv_message;
    private MessageAdapter adapter;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;

    /**
     * Read from the "isShow" extra and false when it is absent; when true, finish opens
     * MainActivity before closing.
     */
    private boolean shouldReturnToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setMessageStyle();
        titleBar.setTitle(R.string.message_center);
        titleBar.setRightButtonText(R.string.clear);

        View emptyView = findViewById(R.id._ll_empty_box_root);
        TextView tv_empty_text = (TextView) emptyView.findViewById(R.id._tv_empty_text);
        tv_empty_text.setText(R.string.no_message);
        // When the adapter has zero items the list shows this view, so an empty or cleared
        // database displays the no-message text without extra code.
        lv_message.setEmptyView(emptyView);
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();

        shouldReturnToMain = (this.getIntent().getBooleanExtra("isShow", false));
        adapter = new MessageAdapter(getActivity2());
        lv_message.setAdapter(adapter);

        // init reads the adapter, so it must run after the adapter is created and attached above.
        init();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        broadcastManager = LocalBroadcastManager.getInstance(getActivity2());
        receiver = new MessageReceiver(this);
        broadcastManager.registerReceiver(receiver, new IntentFilter(AppConfig.ACTION_MESSAGE_STATUS));
        Logger.debug("register message status Receiver");
    }

    /**
     * A null or empty query result clears the adapter rather than leaving older messages on
     * screen.
     */
    final void init() {
        List<MessageInfo> subjects = DBController.getInstance(getActivity2()).queryAllMessage();
        if (subjects != null && subjects.size() > 0) {
            adapter.setMessages(subjects);
            if (adapter.getCount() > 0) {
                // remember the time of the newest message
                MessageInfo first = adapter.getMessage(0);
                dataManager.saveLastMessageTime(first.getTime());
            }
        } else {
            adapter.clearMessages();
        }
    }

    @Override
    public void onTitleTextClick() {
        super.onTitleTextClick();
        // After the delete, init finds no messages and clears the adapter; the saved last message
        // time is left unchanged.
        DBController.getInstance(getActivity2()).deleteAllMessage();
        init();
    }

    @Override
    public void finish() {
        if (shouldReturnToMain) {
            jumpTo(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Skips unregistering when setListeners never created the receiver.
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
            Logger.debug("unregister message point receiver in message activity");
        }
        super.onDestroy();
    }

}
