/*
 * Watches the phone field. After each edit it enables the get-code button only when the trimmed
 * text passes StringUtils.isPhone.
 */
package com.draremex.android.accountlife.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.woblog.android.downloader.utils.StringUtils;

/**
 * The get-code button is enabled only for a valid phone number.
 */
class PhoneTextWatcher implements TextWatcher {

    private final BaseAcountActivity activity;

    PhoneTextWatcher(BaseAcountActivity activity) {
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
        // Trimming lets a number typed with surrounding spaces still pass the phone check.
        activity.setCodeButtonEnabled(StringUtils.isPhone(s.toString().trim()));
    }
}
