/*
 * A do-nothing implementation of IFeedbackPush: every setter, init, enable and disable call is
 * ignored, and both message methods return false.
 */
package com.umeng.fb.push;

import android.content.Intent;

class FeedbackPushEmpty implements IFeedbackPush {

    /**
     * Returns false without reading the intent, and keeps no state.
     */
    @Override
    public boolean onFBMessage(Intent intent) {
        return false;
    }

    @Override
    public boolean dealFBMessage(FBMessage fbmsg) {
        return false;
    }

    @Override
    public void setFbFragmentTag(boolean tag) {
    }

    @Override
    public void setFBPushCallbacks(IFeedbackPushCallbacks fbPushCallbacks) {

    }

    @Override
    public void setConversationId(String id) {
    }

    @Override
    public void init(Class<?> claz, boolean isReciveInBackground) {
    }

    @Override
    public void init(boolean isReciveInBackground) {
    }

    @Override
    public void clearPushInfo() {
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

}
