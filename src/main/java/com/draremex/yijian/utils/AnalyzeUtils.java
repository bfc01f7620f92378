/*
 * Keeps a static Context set by init and, for each event, builds a JSON object that maps the
 * action to the label.
 */
package com.draremex.yijian.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeUtils {
    private static Context context;

    public static void init(Context context) {
        AnalyzeUtils.context = context;
    }

    public static void event(String category, String action, String label) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(action, label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
