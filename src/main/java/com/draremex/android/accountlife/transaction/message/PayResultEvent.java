package com.draremex.android.accountlife.transaction.message;

/**
 * Posted by the payment screen. Type 1: a payment finished (success or not) for courseId; type 2:
 * the purchases may have changed and should be read again.
 */
public class PayResultEvent {

    private final int type;
    private final boolean success;
    private final String courseId;

    public PayResultEvent(int type, boolean success, String courseId) {
        this.type = type;
        this.success = success;
        this.courseId = courseId;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCourseId() {
        return courseId;
    }
}
