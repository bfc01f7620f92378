package com.draremex.android.accountlife.transaction.event;

import com.draremex.android.accountlife.transaction.TransactionEvents;

/**
 * The user's bought courses changed; delivered to subscribers of TransactionEvents.CourseChangeEvent too.
 */
public class CourseChangeEvent extends TransactionEvents.CourseChangeEvent {

    public CourseChangeEvent(int type, boolean changed) {
        super(type, changed);
    }
}
