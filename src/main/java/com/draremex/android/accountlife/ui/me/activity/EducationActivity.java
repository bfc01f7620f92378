/*
 * Single-choice list of education levels taken from a string array resource. The current user's
 * saved value is checked on open. A tap writes the chosen label to the user and saves it in the
 * background. The screen closes only when the save succeeds.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.User;

import java.util.Arrays;

/**
 * 学历: picks the user's education level and saves it on the user ("education").
 */
public class EducationActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private ListView listview;
    /**
     * Labels from R.array.education_levels; a list position indexes this array directly.
     */
    private String[] levels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.education_title);
    }

    @Override
    protected void initData() {
        super.initData();
        listview = (ListView) findViewById(R.id.listview);
        levels = getResources().getStringArray(R.array.education_levels);
        // Single-choice mode lets setItemChecked mark exactly one row.
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, levels));
        User user = getCurrentUser();
        if (user != null) {
            // Looks up the saved label in the array; a missing value or one not in the array gives
            // -1, and no row is checked.
            int index = Arrays.asList(levels).indexOf(user.getString("education"));
            if (index >= 0) {
                listview.setItemChecked(index, true);
            }
        }
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = getCurrentUser();
        // With no logged-in user, a tap does nothing.
        if (user == null) {
            return;
        }
        // The label text itself is stored, not the position, so a changed label in the array no
        // longer matches older saved values.
        user.put("education", levels[position]);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The screen finishes only after a successful save; on failure it stays open so
                // the user can pick again.
                if (e == null) {
                    ToastUtils.show(EducationActivity.this, "成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    ToastUtils.show(EducationActivity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
