/*
 * Gives the feedback colours as static getters that look up their ids by name through the Res
 * instance for the given context.
 */
package com.umeng.fb.res;

import android.content.Context;

import com.umeng.fb.util.Res;

public class ColorMapper {

    public static int umeng_fb_lightblue(Context context) {
        // Each getter returns the int that Res.color gives for its name.
        return Res.getInstance(context).color("umeng_fb_lightblue");
    }

    public static int umeng_fb_white(Context context) {
        return Res.getInstance(context).color("umeng_fb_white");
    }

    public static int umeng_fb_gray(Context context) {
        return Res.getInstance(context).color("umeng_fb_gray");
    }
}
