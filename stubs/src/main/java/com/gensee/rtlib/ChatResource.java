// Stand-in for the Gensee SDK (not served by any registry): loads the chat emoticon resources (nothing to load here).
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {
    public static void initChatResource(Context context) {
    }
}
