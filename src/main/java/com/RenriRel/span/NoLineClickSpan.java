/*
 * Clickable span whose onClick has an empty body, so clicks do nothing.
 */
package com.RenriRel.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }
}
