/*
 * Three report activities each pass themselves in. When the fetched TiAd has an image and the
 * activity is still open, DialogForHomePop shows that image together with the ad's URL.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.domain.TiAd;
import com.draremex.android.accountlife.view.dialog.DialogForHomePop;

/** Pops up the ad picked for the report's score band; a tap on it opens its page. */
class TiAdQueryCallback extends GetCallback<TiAd> {
    private final Activity activity;

    TiAdQueryCallback(StudyReportActivity activity) {
        this.activity = activity;
    }

    TiAdQueryCallback(NewStudyReportActivity activity) {
        this.activity = activity;
    }

    TiAdQueryCallback(PassReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(TiAd ad, AVException e) {
        // An error, a missing ad or a missing image ends quietly, so the report shows no pop-up.
        if (e != null || ad == null || ad.getImage() == null || activity.isFinishing()) {
            return;
        }
        DialogForHomePop.getInstance().getDialog(activity, ad.getUrl(), ad.getImage().getUrl(), -1).show();
    }
}
