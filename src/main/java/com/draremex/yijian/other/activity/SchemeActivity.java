/*
 * Short-lived activity: reads numeric query parameters from the launching URI into a SchemeBean,
 * starts HomeActivity with it under the key SCHEME_BEAN, then finishes. With no URI, HomeActivity
 * starts without the extra.
 */
package com.draremex.yijian.other.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.other.bean.SchemeBean;

/**
 * Opens a deep link (yijian://…?type=&goodsId=&liveId=) as a SchemeBean handed to HomeActivity, which
 * routes it.
 */
public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        Uri uri = getIntent().getData();
        if (uri != null) {
            SchemeBean bean = new SchemeBean();
            // type and liveId are narrowed from long to int, so values outside int range wrap;
            // goodsId keeps the full long.
            bean.type = (int) number(uri, "type");
            bean.goodsId = number(uri, "goodsId");
            bean.liveId = (int) number(uri, "liveId");
            intent.putExtra("SCHEME_BEAN", bean);
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and clears any activities above
        // it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private static long number(Uri uri, String name) {
        try {
            // A missing parameter gives null, which Long.parseLong rejects with
            // NumberFormatException. So both missing and non-numeric values become 0, e.g.
            // "type=abc" gives type 0.
            return Long.parseLong(uri.getQueryParameter(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
