package com.draremex.android.accountlife.transaction.event;

/**
 * The signed-in user changed; web pages that depend on the login reload.
 */
public class UpdateEvent {

    private final int type;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
