package com.draremex.android.accountlife.ui.tii.fragment;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an answer-card cell turns the exam pager to that question. */
class DatikaItemClickListener implements AdapterView.OnItemClickListener {
    private final DatikaFragment fragment;

    DatikaItemClickListener(DatikaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.examActivity.showPage(position);
    }
}
