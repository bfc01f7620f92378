package com.draremex.android.accountlife.transaction.event;

/**
 * The user's data changed (login, sign-up, account change, new report); type 0 user, 1 report.
 */
public class RefreshEvent2 {

    private final int type;
    private final boolean refresh;

    public RefreshEvent2(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
