// Stand-in for the Umeng feedback SDK (not served by any registry): feedback push interface.
package com.umeng.fb.push;

import android.content.Intent;

public interface IFeedbackPush {
    boolean onFBMessage(Intent intent);

    boolean dealFBMessage(FBMessage fbmsg);

    void setFbFragmentTag(boolean tag);

    void setFBPushCallbacks(IFeedbackPushCallbacks fbPushCallbacks);

    void setConversationId(String id);

    void init(Class<?> claz, boolean isReciveInBackground);

    void init(boolean isReciveInBackground);

    void clearPushInfo();

    void enable();

    void disable();
}
