/*
 * Receives the user's purchase records for YhjfActivity and sets the bought flag on each of the
 * activity's YhjfInfo entries. It then fills the expandable list through show, which can also be
 * called on its own.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.accountlife.domain.HavedYhjf;
import com.draremex.android.accountlife.domain.YhjfInfo;

import java.util.List;

/** Marks the papers the user has bought, then shows the list. */
class HavedYhjfQueryCallback extends FindCallback<HavedYhjf> {
    private final YhjfActivity activity;

    HavedYhjfQueryCallback(YhjfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<HavedYhjf> list, AVException e) {
        for (YhjfInfo info : activity.yhjfInfos) {
            boolean bought = false;
            // After an error or a null list every entry is marked not bought, and the list is
            // still shown.
            if (e == null && list != null) {
                for (HavedYhjf haved : list) {
                    // An entry counts as bought when any purchase points at a Yhjf with the same
                    // object id; purchases without a Yhjf are skipped. n entries and m purchases
                    // cost n×m comparisons.
                    if (haved.getYhjf() != null && info.getObjectId().equals(haved.getYhjf().getObjectId())) {
                        bought = true;
                    }
                }
            }
            info.setIsbuy(bought);
        }
        show(activity);
    }

    /** Shows the papers with every group expanded, since YhjfActivity consumes group taps. */
    static void show(YhjfActivity activity) {
        activity.dismissLoadingDialog();
        activity.adapter.setItems(activity.yhjfInfos);
        activity.ex.setAdapter(activity.adapter);
        // Groups exist only once the adapter is attached, so expanding has to come after
        // setAdapter.
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            activity.ex.expandGroup(i);
        }
    }
}
