/*
 * Clickable span whose click only logs the clicked view's string form under the tag MSpan.
 */
package com.RenriRel.span;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class MSpan extends ClickableSpan implements View.OnClickListener {
    private static final String TAG = "MSpan";

    @Override
    public void onClick(View widget) {
        Log.d(TAG, "" + widget.toString());
    }
}
