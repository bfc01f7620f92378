/*
 * Static helpers that read and write exam settings through the PreferenceHelper of the app
 * context. The exam type goes through the helper's own methods; the first-choice flag and the
 * selected position use the keys below.
 */
package com.draremex.android.accountlife.ui.me.activity;

import com.draremex.android.accountlife.base.utils.ContextHolder;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/** The chosen exam type (0 会计从业, 1 初级, 2 注册会计师) and the first-choice flag, kept in preferences. */
final class ExamSettings {
    private static final String KEY_FIRST_CHOOSE_EXAM = "first_choose_exam";
    private static final String KEY_SELECTED_POSITION = "exam_selected_position";

    private ExamSettings() {
    }

    /**
     * Gets the helper again on every call, using the context from ContextHolder.
     */
    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(ContextHolder.getContext());
    }

    static int getExamType() {
        return prefs().getExamType();
    }

    static void setExamType(int type) {
        prefs().setExamType(type);
    }

    /**
     * Inverted: returns true until setFirstChooseExamDone stores true under the key.
     */
    static boolean isFirstChooseExam() {
        return !prefs().getBoolean(KEY_FIRST_CHOOSE_EXAM);
    }

    static void setFirstChooseExamDone() {
        prefs().putBoolean(KEY_FIRST_CHOOSE_EXAM, true);
    }

    static void setSelectedPosition(int position) {
        prefs().putInt(KEY_SELECTED_POSITION, position);
    }
}
