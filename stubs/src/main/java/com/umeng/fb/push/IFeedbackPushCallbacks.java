// Stand-in for the Umeng feedback SDK (not served by any registry): feedback push callbacks.
package com.umeng.fb.push;

public interface IFeedbackPushCallbacks {
}
