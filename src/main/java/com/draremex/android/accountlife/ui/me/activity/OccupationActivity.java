/*
 * Shows profession names from one string array; a tap splits the matching entry of a parallel
 * options array into ProfessionOption objects. Those options are placed in the static
 * AppConfig.professionOptions, and SecondLevelPfsActivity is opened with the tapped name as its
 * title. The two arrays must line up index by index. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy, and in between a CLOSEUPPAGE ProfessionEvent finishes it.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ProfessionOption;
import com.draremex.android.accountlife.transaction.event.ProfessionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业: the first level of professions. A tap lists that profession's options in
 * SecondLevelPfsActivity (through AppConfig.professionOptions); once one is saved there this
 * screen closes too.
 */
public class OccupationActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Profession names shown in the list; index i belongs with options[i].
     */
    private String[] occupations;
    /**
     * One string per profession, holding that profession's options joined by a vertical bar.
     */
    private String[] options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        // Paired with the unregister in onDestroy; without this registration the close event from
        // the second level would never reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.occupation_title);
    }

    @Override
    protected void initData() {
        super.initData();
        occupations = getResources().getStringArray(R.array.occupation_names);
        options = getResources().getStringArray(R.array.occupation_options);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, occupations));
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The options of occupation i are the i-th entry of occupation_options, separated by "|".
        List<ProfessionOption> list = new ArrayList<ProfessionOption>();
        // split takes a regex, so the bar is escaped. An entry "A|B" yields two options and an
        // entry without a bar yields one; trailing empty pieces are dropped by String.split.
        for (String content : options[position].split("\\|")) {
            ProfessionOption option = new ProfessionOption();
            option.setContent(content);
            list.add(option);
        }
        // The options travel through this static field rather than the intent, so it has to be
        // assigned before the next activity is started.
        AppConfig.professionOptions = list;
        Intent intent = new Intent(this, SecondLevelPfsActivity.class);
        intent.putExtra("title", occupations[position]);
        startActivity(intent);
    }

    @Subscribe
    public void onProfessionEvent(ProfessionEvent event) {
        // Any other ProfessionEvent value is ignored here.
        if (event == ProfessionEvent.CLOSEUPPAGE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
