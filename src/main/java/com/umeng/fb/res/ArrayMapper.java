/*
 * Gives the feedback contact arrays as static getters, each passing a fixed resource name to Res
 * for the given context.
 */
package com.umeng.fb.res;

import android.content.Context;

import com.umeng.fb.util.Res;

public class ArrayMapper {

    public static int umeng_fb_contact_type_array(Context context) {
        // The id comes from a name lookup at run time, not a compiled constant.
        return Res.getInstance(context).array("umeng_fb_contact_type_array");
    }

    public static int umeng_fb_contact_key_array(Context context) {
        return Res.getInstance(context).array("umeng_fb_contact_key_array");
    }
}
