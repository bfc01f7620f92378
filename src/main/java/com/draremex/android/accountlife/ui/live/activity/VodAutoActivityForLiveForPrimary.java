package com.draremex.android.accountlife.ui.live.activity;

/** The 24-hour live channel of the primary career, scheduled in the Primaryliveforyx table. */
public class VodAutoActivityForLiveForPrimary extends VodAutoActivityForLive {

    @Override
    protected String getLiveTable() {
        return "Primaryliveforyx";
    }
}
