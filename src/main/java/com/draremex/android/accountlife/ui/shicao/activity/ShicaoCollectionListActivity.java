/*
 * Lists the collected questions from the local record database as "index、title" rows in a plain
 * ArrayAdapter, rebuilt on each resume. A tap sends the row's position to ShiCaoActivityForLook.
 * That screen reads the same queryAllShicaoSubject result, so the position matches its index as
 * long as the query returns rows in the same order.
 */
package com.draremex.android.accountlife.ui.shicao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.base.activity.BaseTitleActivity;
import com.draremex.android.accountlife.domain.ShicaoSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频收藏: the practical questions the user collected (kept on the phone); a tap opens it in
 * ShiCaoActivityForLook.
 */
public class ShicaoCollectionListActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicao_collection);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb.showSettingTitle();
        tb.setTitle(R.string.shicao_collection_title);
    }

    @Override
    protected void initData() {
        super.initData();
        listview = (ListView) findViewById(R.id.listview);
        TextView empty = (TextView) findViewById(R.id.tv_empty);
        // With no rows, tv_empty shows in place of the list.
        listview.setEmptyView(empty);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return: a question may have been removed from the favourites.
        List<ShicaoSubject> subjects = RecordDBController.getInstance(this).queryAllShicaoSubject();
        List<String> titles = new ArrayList<String>();
        for (ShicaoSubject subject : subjects) {
            titles.add(subject.getIndexId() + "、" + subject.getTitle());
        }
        // A new adapter on each resume replaces the old rows, so deletions made on the look screen
        // disappear here.
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShiCaoActivityForLook.class);
        // The row index becomes the start index. The look screen clamps it into its own list size,
        // so a stale value still opens a question, or closes that screen if none remain.
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
