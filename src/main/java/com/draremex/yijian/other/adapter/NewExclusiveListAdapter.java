package com.draremex.yijian.other.adapter;

import android.content.Context;

import com.draremex.yijian.study.adapter.StudyGoodsListAdapter;

/**
 * The new-customer exclusive goods, shown as the goods list shows them.
 */
public class NewExclusiveListAdapter extends StudyGoodsListAdapter {

    public NewExclusiveListAdapter(Context context) {
        super(context);
    }
}
