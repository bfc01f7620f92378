package com.draremex.android.accountlife.transaction.event;

/**
 * Asks the screens that show study data to reload it.
 */
public class RefreshEvent extends com.draremex.android.accountlife.transaction.events.RefreshEvent {

    public RefreshEvent(int type, boolean refresh) {
        super(type, refresh);
    }
}
