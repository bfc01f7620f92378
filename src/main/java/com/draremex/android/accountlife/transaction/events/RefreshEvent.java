package com.draremex.android.accountlife.transaction.events;

/**
 * Asks the screens that show study data to reload it.
 */
public class RefreshEvent {

    private final int type;
    private final boolean refresh;

    public RefreshEvent(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
