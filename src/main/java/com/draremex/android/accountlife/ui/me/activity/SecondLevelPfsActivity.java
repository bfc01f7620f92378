/*
 * Lists profession options under a first-level category passed as the "title" intent extra, and
 * saves the picked one on the current user as "category_option". setupTitleBar and initContent
 * both use the tb and listview fields, which are filled by ButterKnife.bind in onCreate, so they
 * rely on running after that call. A tap on a row saves in the background; only a successful save
 * posts ProfessionEvent.CLOSEUPPAGE and closes the screen.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.adapter.SecondLevelPfsAdapter;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.ProfessionOption;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.ProfessionEvent;
import com.draremex.android.accountlife.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * Desc  详细职业选择
 */
public class SecondLevelPfsActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Category name read from the intent; it serves as the screen title, is handed to the adapter,
     * and becomes the prefix of the saved profession string.
     */
    private String title;
    private SecondLevelPfsAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondepfs);
        ButterKnife.bind(this);


    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        tb.showSettingTitle();
    }


    @Override
    protected void initContent() {
        super.initContent();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tb.setTitle(title);

        adapter = new SecondLevelPfsAdapter(this, title);
        // The adapter and onItemClick both read AppConfig.professionOptions, so a row position is
        // also an index into that shared list; giving the adapter other data would save the wrong
        // option.
        adapter.setData(AppConfig.professionOptions);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header rows, so position maps one-to-one onto the option list.
        ProfessionOption professionOption = AppConfig.professionOptions.get(position);
        User user = getCurrentUser();
        // Example: title "IT" and option content "Developer" store the profession "IT_Developer".
        user.setProfession(title + "_" + professionOption.getContent());
        // saveEventually reports through the callback once the save completes; until then the
        // screen stays open and further taps start further saves.
        user.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // Only a successful save posts CLOSEUPPAGE and finishes; on error the screen stays
                // open and a failure message is shown.
                if (e == null) {
                    ToastUtils.show(SecondLevelPfsActivity.this, "成功", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(ProfessionEvent.CLOSEUPPAGE);
                    finish();
                } else {
                    ToastUtils.show(SecondLevelPfsActivity.this, "失败", Toast.LENGTH_SHORT);
                }
            }
        });

    }
}
