package com.draremex.android.accountlife.ui.me.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.Subject;

/**
 * Keeps the most recently changed question and flags a question update when it is newer than the
 * last sync; the first check only records the sync mark.
 */
class SubjectQueryCallback extends GetCallback<Subject> {
    private final NewMeFragment fragment;

    SubjectQueryCallback(NewMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(Subject subject, AVException e) {
        if (subject == null || fragment.getActivity() == null) {
            return;
        }
        fragment.latestSubject = subject;
        PreferenceHelper prefs = PreferenceHelper.getInstance(fragment.getActivity());
        long lastSync = prefs.getLong(fragment.updateTimeKey);
        long changed = subject.getUpdatedAt().getTime();
        if (lastSync <= 0) {
            prefs.putLong(fragment.updateTimeKey, changed);
        }
        boolean updated = lastSync > 0 && changed > lastSync;
        if (updated != fragment.subjectUpdateFlag) {
            fragment.subjectUpdateFlag = updated;
            fragment.refreshUpdateViews();
        }
    }
}
