/*
 * Watches the phone, code and password fields. After any edit it enables the submit button only
 * when all three are non-empty.
 */
package com.draremex.android.accountlife.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button is enabled once phone, code and password are all filled in.
 */
class FormTextWatcher implements TextWatcher {

    private final BaseAcountActivity activity;

    FormTextWatcher(BaseAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only lengths are checked, so a field that holds nothing but spaces counts as filled.
        activity.bt_login.setEnabled(activity.et_phone.length() > 0 && activity.et_code.length() > 0
                && activity.et_password.length() > 0);
    }
}
