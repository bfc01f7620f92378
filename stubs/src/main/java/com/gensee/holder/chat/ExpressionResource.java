// Stand-in for the Gensee SDK (not served by any registry): loads the chat emoticon resources (nothing to load here).
package com.gensee.holder.chat;

import android.content.Context;

public class ExpressionResource {
    public static void initExpressionResource(Context context) {
    }
}
