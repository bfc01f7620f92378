/*
 * Formats the picked date as text, writes it into the current user's TestInfo and saves the user
 * in the background. The date dialog is closed without waiting for the save. When the save
 * completes, the callback caches the TestInfo locally and refreshes the shown exam date, or shows
 * a toast on failure.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.view.View;
import android.widget.DatePicker;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.TestInfo;
import com.draremex.android.accountlife.domain.User;

/** Confirms the picked exam date (yyyy-MM-dd): saves it on the user and shows it on the 我 page. */
class DatePickerConfirmListener implements View.OnClickListener {
    private final NewMeFragment fragment;
    private final DatePicker picker;

    DatePickerConfirmListener(NewMeFragment fragment, DatePicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // DatePicker months count from 0, so month index 0 and day 7 are written as 01 and 07,
        // each padded to two digits.
        final String date = String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        User user = fragment.getCurrentUser();
        // An existing TestInfo is reused so its other fields survive; only its time is replaced.
        final TestInfo testInfo = user.getTestInfo() != null ? user.getTestInfo() : new TestInfo();
        testInfo.setTime(date);
        user.setTestInfo(testInfo);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The fragment may be detached by the time the save finishes; then getActivity()
                // is null and the result is dropped.
                if (fragment.getActivity() == null) {
                    return;
                }
                if (e == null) {
                    PreferenceHelper.getInstance(fragment.getActivity()).saveTestInfo(testInfo);
                    fragment.showTestTime();
                } else {
                    ToastUtils.show(fragment.getActivity(), "保存失败");
                }
            }
        });
        // Runs right after the save is started, so the dialog closes before the result is known.
        fragment.datePickerDialog.dismiss();
    }
}
