/*
 * Converts any Drawable to a Bitmap, and masks user names for lists that others see.
 */
package com.draremex.android.accountlife.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned rather than a copy, so recycling it affects
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size reports -1 (for example a plain color), so it is
        // drawn at 1x1 to keep createBitmap's size positive.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Masks a user name for lists: "13812345678" becomes "138****5678", short names keep the first character. */
    public static String formatName(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        if (name.length() >= 7) {
            // At 7 characters the two parts meet: "abcdefg" gives "abc****defg", which shows every
            // character.
            return name.substring(0, 3) + "****" + name.substring(name.length() - 4);
        }
        // Names of 1 to 6 characters keep only their first character, so "Tom" becomes "T**".
        return name.charAt(0) + "**";
    }
}
