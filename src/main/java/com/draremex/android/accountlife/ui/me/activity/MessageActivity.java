/*
 * Shows the stored messages through MessageAdapter, with an empty-state box when the list is
 * empty. While the screen is alive, a local broadcast receiver listens for message status updates:
 * it is registered in registerReceiver and removed in onDestroy. The title bar's right button
 * deletes every stored message. On finish, MainActivity is opened first when the screen was
 * started with isShow set.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.woblog.android.downloader.db.DBController;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.MessageAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.ui.common.MainActivity;

public class MessageActivity extends BaseTitleActivity {
    @Bind(R.id.lv_message)
    ListView lv_message;

    MessageAdapter adapter;
    private boolean isShow;
    private BroadcastReceiver messageReceiver;
    private LocalBroadcastManager broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showMessageTitle();
        tb.setTitle(R.string.message_center);
        tb.setRightButtonText(R.string.clear);

        // The empty box comes from this activity's layout; after setEmptyView, the ListView shows
        // it whenever the adapter has no rows.
        View root = findViewById(R.id._ll_empty_box_root);

        TextView tv = (TextView) root.findViewById(R.id._tv_empty_text);

        tv.setText(R.string.no_message);

        lv_message.setEmptyView(root);
    }

    @Override
    protected void initData() {
        super.initData();

        isShow = getIntent().getBooleanExtra("isShow", false);

        adapter = new MessageAdapter(getActivityContext());

        lv_message.setAdapter(adapter);
    }

    @Override
    protected void registerReceiver() {
        super.registerReceiver();

        //注册本地广播监听消息推送
        broadcastManager = LocalBroadcastManager.getInstance(getActivityContext());
        messageReceiver = new MessageStatusReceiver(this);
        // Only broadcasts with the message status action reach the receiver, which is built from
        // this activity.
        IntentFilter filter = new IntentFilter(AppConstants.ACTION_MESSAGE_STATUS);
        broadcastManager.registerReceiver(messageReceiver, filter);

        LogUtils.log("register message status Receiver");
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Deletes all messages from the downloader's database; nothing in this method redraws the
        // list.
        DBController.getInstance(getActivityContext()).deleteAllMessage();
    }

    @Override
    public void finish() {
        // isShow comes from the intent and defaults to false, in which case finishing just closes
        // this screen.
        if (isShow) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if registration never happened, and nulling the
        // field stops a second unregister.
        if (messageReceiver != null) {
            broadcastManager.unregisterReceiver(messageReceiver);
            messageReceiver = null;
            LogUtils.log("unregister message point receiver in message activity");
        }
        super.onDestroy();
    }


}
