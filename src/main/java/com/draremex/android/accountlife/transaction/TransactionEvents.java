package com.draremex.android.accountlife.transaction;

/**
 * Events sent through EventBus between screens.
 */
public class TransactionEvents {

    /** Steps of the download screens. */
    public enum TransactionEvent {
        BACK, NOFINISH, DOWNLOAD_MORE
    }

    /** The user's bought courses changed (purchase, login, logout). */
    public static class CourseChangeEvent {
        private final int type;
        private final boolean changed;

        public CourseChangeEvent(int type, boolean changed) {
            this.type = type;
            this.changed = changed;
        }

        public int getType() {
            return type;
        }

        public boolean isChanged() {
            return changed;
        }
    }

    /** A buy button at a position of a list was tapped. */
    public static class PayClickEvent {
        private final int position;

        public PayClickEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class RefreshEvent extends com.draremex.android.accountlife.transaction.events.RefreshEvent {
        public RefreshEvent(int type, boolean refresh) {
            super(type, refresh);
        }
    }
}
