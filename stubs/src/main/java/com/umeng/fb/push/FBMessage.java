// Stand-in for the Umeng feedback SDK (not served by any registry): a feedback push message.
package com.umeng.fb.push;

public class FBMessage {
}
