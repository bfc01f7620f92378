// Stand-in for the Gensee SDK (not served by any registry): emoticon table of the chat panel (the stand-in has none).
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpanResource {
    private static final Map<String, Drawable> BROW_MAP = new LinkedHashMap<String, Drawable>();

    public static Map<String, Drawable> getBrowMap(Context context) {
        return BROW_MAP;
    }

    public static CharSequence convetToSpan(String text, Context context) {
        return text;
    }
}
