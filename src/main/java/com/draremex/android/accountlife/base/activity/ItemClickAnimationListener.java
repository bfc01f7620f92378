/*
 * Runs when the picker's slide-out animation ends after a row has been tapped. A study plan beyond
 * the user's study progress is neither saved nor sent. Any other pick is stored in preferences,
 * broadcast locally with its type and name, and set as the activity result. In every case the
 * picker then finishes without a transition.
 */
package com.draremex.android.accountlife.base.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.Animation;

import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;

/**
 * When the list has slid away after a pick: the choice is stored and announced to the screens
 * that show the category, and the picker closes. A study plan beyond the user's progress is not taken.
 */
class ItemClickAnimationListener implements Animation.AnimationListener {

    private final SelectCategoryActivity activity;
    /**
     * Index of the tapped row. It is the value compared with study progress, stored and broadcast.
     */
    private final int position;

    ItemClickAnimationListener(SelectCategoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boolean study = activity.categoryType == AppConstants.CATEGORY_TYPE_STUDY;
        // With no signed-in user the progress is 0, so only position 0 can be picked. With a
        // progress of 3, positions 0 to 3 go through and position 4 is dropped.
        int progress = activity.getCurrentUser() != null ? activity.getCurrentUser().getStudyProgress() : 0;
        if (!study || position <= progress) {
            // Study picks use their own action, separate from other categories, so each set of
            // receivers hears only its own kind.
            Intent intent = new Intent(study ? AppConstants.ACTION_CHANGE_STUDY_CATEGORY : AppConstants.ACTION_CHANGE_CATEGORY);
            intent.putExtra(AppConstants.EXTRA_CATEGORY_INDEX, position);
            intent.putExtra(AppConstants.EXTRA_CATEGORY_TYPE, activity.categoryType);
            intent.putExtra(AppConstants.EXTRA_CATEGORY_NAME,
                    study ? activity.studyPlan.getContent() : activity.course.getContent());
            // The two preference keys keep separate remembered selections for study plans and for
            // other categories.
            PreferenceHelper.getInstance(activity).putInt(study ? "KEY_STUDY_SELECT_GATEGORY" : "key_select_gategory", position);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            activity.setResult(android.app.Activity.RESULT_OK, intent);
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
