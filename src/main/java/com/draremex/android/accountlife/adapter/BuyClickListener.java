/*
 * On a tap, posts a pay event carrying only the group position to the default EventBus, and only
 * when the paper is not bought. A tap on a bought paper does nothing.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

import com.draremex.android.accountlife.domain.YhjfInfo;
import com.draremex.android.accountlife.transaction.TransactionEvents;

import org.greenrobot.eventbus.EventBus;

/** The "buy" badge of an unbought past paper asks YhjfActivity to open payment for that group. */
class BuyClickListener implements View.OnClickListener {
    private final YhjfAdapter adapter;
    private final int groupPosition;
    private final YhjfInfo paperInfo;

    BuyClickListener(YhjfAdapter adapter, int groupPosition, YhjfInfo paperInfo) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.paperInfo = paperInfo;
    }

    @Override
    public void onClick(View v) {
        if (!paperInfo.isbuy()) {
            // Subscribers receive just the index, so they resolve the paper from their own data at
            // that position.
            EventBus.getDefault().post(new TransactionEvents.PayClickEvent(groupPosition));
        }
    }
}
