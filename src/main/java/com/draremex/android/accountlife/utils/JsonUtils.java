/*
 * Converts between JSON and Gson-mapped objects. The toObject overloads parse the text of a
 * JSONObject, or a raw string, into the given class and return null for null input. toJson and
 * toJSONObject serialize a TestInfo, and every call creates its own Gson instance.
 */
package com.draremex.android.accountlife.utils;

import com.google.gson.Gson;
import com.draremex.android.accountlife.domain.TestInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static <T> T toObject(JSONObject element, Class<T> classOfT) {
        if (element == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
            return gson.fromJson(element.toString(), classOfT);
        }
    }

    public static <T> T toObject(String element, Class<T> classOfT) {
        if (element == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(element, classOfT);
        }
    }

    public static String toJson(TestInfo element){
        if(element == null){
            return null;
        }else{
            Gson gson = new Gson();
            return gson.toJson(element);
        }
    }

    /**
     * Unlike toJson, a null TestInfo gives an empty JSONObject rather than null, and a failure to
     * parse Gson's output also falls back to an empty object, so the result is never null.
     */
    public static JSONObject toJSONObject(TestInfo element) {
        if (element == null) {
            return new JSONObject();
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(element);

            JSONObject fromJson = null;
            try {
                fromJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                fromJson = new JSONObject();
            }
            return fromJson;
        }
    }
}
