package com.umeng.fb.res;

import android.content.Context;

import com.umeng.fb.util.Res;

/**
 * Gives two feedback styles as static getters that look up their ids by name through the Res
 * instance for the context.
 */
public class StyleMapper {

    public static int umeng_fb_speech_dialog_style(Context context) {
        return Res.getInstance(context).style("umeng_fb_speech_dialog_style");
    }

    public static int umeng_fb_image_dialog_anim(Context context) {
        // Looked up with style(), the same call as the dialog style above.
        return Res.getInstance(context).style("umeng_fb_image_dialog_anim");
    }

}
