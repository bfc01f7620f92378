/*
 * Lists server NewMessage records of type "0" or "1", ordered by index, and hides those at or
 * below a "lastcount" mark kept in preferences. Tapping a row stores a read flag for that message
 * and opens its url in MessageDetailsActivity; coming back redraws the rows. initData connects the
 * adapter and starts loadMessages, whose results arrive later in NewMessageQueryCallback. Clearing
 * deletes nothing on the server: it moves the lastcount mark forward by the number of messages
 * shown.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVQuery;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.NewMessageAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.NewMessage;
import com.draremex.android.accountlife.ui.common.MainActivity;

import java.util.Arrays;
import java.util.List;

public class NewMessageActivity extends BaseTitleActivity implements
        AdapterView.OnItemClickListener {
    @Bind(R.id.lv_message)
    ListView lv_message;

    NewMessageAdapter adapter;
    private boolean isShow;
    private BroadcastReceiver messageReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Package-visible list read by onItemClick and onRightButtonClick; it stays null until
     * assigned, which onRightButtonClick checks.
     */
    List<NewMessage> messages;
    private int lastIndex;
    private int lastCount;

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

        View root = findViewById(R.id._ll_empty_box_root);

        TextView tv = (TextView) root.findViewById(R.id._tv_empty_text);

        tv.setText(R.string.no_message);

        lv_message.setEmptyView(root);
    }

    @Override
    protected void initData() {
        super.initData();

        isShow = getIntent().getBooleanExtra("isShow", false);

        adapter = new NewMessageAdapter(getActivityContext());

        lv_message.setAdapter(adapter);
        lv_message.setOnItemClickListener(this);
        loadMessages();
        // loadMessages only starts a background query, so this redraw happens before any results
        // arrive.
        refreshData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // position indexes messages directly, so the adapter's rows must be in the same order as
        // this list.
        String murl = messages.get(position).getMurl();

        // The key "mess" plus the object id holds 1 once the message has been opened.
        PreferenceHelper.getInstance(this).putInt("mess"+messages.get(position).getObjectId(), 1);
        Intent intent = new Intent(getActivityContext(),
                MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", murl);
        intent.putExtras(bundle);
        // Request code 1 is not checked; onActivityResult just redraws so the new read mark shows.
        startActivityForResult(intent, 1);

    }

    /** Redraws the rows, so the read marks follow what was opened. */
    private void refreshData() {
        adapter.notifyDataSetChanged();
    }

    private void loadMessages(){
        AVQuery<NewMessage> avQuery = NewMessage.getQuery(NewMessage.class);
        // Uses the network result and falls back to the local cache when the network fails.
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        avQuery.order("index");
        avQuery.whereContainedIn("type", Arrays.asList("0", "1"));

        String lastCountStr = PreferenceHelper.getInstance(this).getString("lastcount");
        // With lastcount "5", lastIndex becomes 4 and only messages with index 5 or higher are
        // fetched. A non-numeric stored value would make parseInt throw.
        if (lastCountStr != null){
            lastIndex = Integer.parseInt(lastCountStr)-1;
            avQuery.whereGreaterThan("index", lastIndex);
        }

        avQuery.findInBackground(new NewMessageQueryCallback(this));

    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // lastCount stays 0 when nothing is stored yet.
        if (PreferenceHelper.getInstance(this).getString("lastcount") != null)
            lastCount = Integer.parseInt(PreferenceHelper.getInstance(this).getString("lastcount"));

        if(messages!= null){
            // With a stored mark of 5 and 3 messages shown, the stored value becomes "8". The
            // in-memory list is then emptied and the adapter refreshed.
            PreferenceHelper.getInstance(this).putString("lastcount", ""+(messages.size() + lastCount));
            messages.clear();
            adapter.refresh();
        }else
            PreferenceHelper.getInstance(this).putString("lastcount", ""+lastCount);
    }

    @Override
    public void finish() {
        if (isShow) {
            openActivity(MainActivity.class);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (messageReceiver != null) {
            broadcastManager.unregisterReceiver(messageReceiver);
            messageReceiver = null;
            LogUtils.log("unregister message point receiver in message activity");
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored; any return from a child screen redraws the
        // rows.
        adapter.notifyDataSetChanged();
    }
}
