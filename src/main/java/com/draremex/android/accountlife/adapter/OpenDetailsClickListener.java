/*
 * Toggles a group's detail panel between VISIBLE and GONE according to its current state, and
 * rotates the arrow to match: 180 degrees when open, 0 when closed. The open state lives only in
 * the holder's views.
 */
package com.draremex.android.accountlife.adapter;

import android.view.View;

import com.draremex.android.accountlife.domain.YhjfInfo;

/** Shows or hides a past-paper group's detail part, turning its arrow accordingly. */
class OpenDetailsClickListener implements View.OnClickListener {
    private final YhjfAdapter adapter;
    private final YhjfInfo paperInfo;
    private final YhjfAdapter.GroupHolder holder;

    OpenDetailsClickListener(YhjfAdapter adapter, YhjfInfo paperInfo, YhjfAdapter.GroupHolder holder) {
        this.adapter = adapter;
        this.paperInfo = paperInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A panel that is INVISIBLE also counts as closed, so the next tap opens it.
        boolean open = holder.ll_open_page.getVisibility() != View.VISIBLE;
        holder.ll_open_page.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.iv_isopen_details.setRotation(open ? 180f : 0f);
    }
}
