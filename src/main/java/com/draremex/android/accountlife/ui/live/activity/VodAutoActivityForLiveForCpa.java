package com.draremex.android.accountlife.ui.live.activity;

/** The 24-hour live channel of the CPA career, scheduled in the Cpaliveforyx table. */
public class VodAutoActivityForLiveForCpa extends VodAutoActivityForLive {

    @Override
    protected String getLiveTable() {
        return "Cpaliveforyx";
    }
}
