/*
 * Extends the live room so that the session it joins is looked up first. joinLive finds today's
 * matching Liveforyx row and stores its id, password and object id. It builds the fragments and
 * then calls joinLive again, and that second call goes on to the base join.
 */
package com.draremex.android.accountlife.ui.live.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.accountlife.AppConstants;
import com.draremex.android.accountlife.base.utils.DateUtils;
import com.draremex.android.accountlife.base.utils.PreferenceUtils;
import com.draremex.android.accountlife.base.utils.ToastUtils;
import com.draremex.android.accountlife.domain.Liveforyx;
import com.draremex.android.accountlife.ui.live.fragment.LiveScoreFragment;

import java.util.Date;

/**
 * The live room of the 24-hour channel: joins the session that the career's schedule table marks
 * as a true live (isTureZhibo) at the current minute.
 */
public class LiveAutoActivityForYx extends LiveAutoActivity3 {

    /**
     * Becomes true only after a matching session has been found; from then on joinLive goes
     * straight to the base join.
     */
    private boolean isLoaded = false;

    /**
     * Replaces the base initData without calling it. It clears the rated flag and creates the
     * score fragment before any session is known.
     */
    @Override
    protected void initData() {
        AppConstants.liveRated = false;
        scoreFragment = new LiveScoreFragment();
    }

    /** Joins once the running session is known; until then queries it. */
    @Override
    protected void joinLive() {
        // The second call, made from the callback below, takes this branch, so the lookup runs
        // once.
        if (isLoaded) {
            super.joinLive();
            return;
        }
        PreferenceUtils prefs = PreferenceUtils.getInstance(this);
        // Occupation type 1 reads Primaryliveforyx and type 2 reads Cpaliveforyx; any other value
        // reads Liveforyx.
        String table = "Liveforyx";
        if (prefs.getOccupationType() == 1)
            table = "Primaryliveforyx";
        if (prefs.getOccupationType() == 2)
            table = "Cpaliveforyx";
        AVQuery<Liveforyx> query = new AVQuery<Liveforyx>(table, Liveforyx.class);
        Date date = new Date();
        String time = DateUtils.formatDateTime(date);
        // Keeps the five characters that end three before the end of the string. For a value
        // ending in "14:05:33" this gives "14:05", which is then compared against start_time and
        // end_time.
        time = time.substring(time.length() - 8, time.length() - 3);
        query.whereEqualTo("date", DateUtils.formatDate(date));
        query.whereLessThanOrEqualTo("start_time", time);
        query.whereGreaterThanOrEqualTo("end_time", time);
        // A live level above 10 selects type "C"; a level of 10 or less selects "A".
        query.whereEqualTo("type", prefs.getLiveLevel() > 10 ? "C" : "A");
        query.whereEqualTo("isTureZhibo", true);
        // The dialog stays open into the join; the failure branch below closes it.
        showLoadingDialog();
        query.getFirstInBackground(new GetCallback<Liveforyx>() {
            @Override
            public void done(Liveforyx live, AVException e) {
                // If the user has already left, the reply is ignored.
                if (isFinishing()) {
                    return;
                }
                // When no session covers the current minute, or the query fails, the user is told
                // the live has not started yet and the room closes.
                if (e != null || live == null) {
                    dismissLoadingDialog();
                    ToastUtils.show(getActivityContext(), "直播还未开始", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // Set before joinLive is called again, so that call goes to the base join instead
                // of querying once more.
                isLoaded = true;
                liveId = live.getLiveid();
                joinPassword = live.getLivepass();
                subjectObjectId = live.getObjectId();
                pdfUrl = "1";
                pdfObjectId = "1";
                setupFragments();
                // The fields and fragments are set up first, because the base join runs with them.
                joinLive();
            }
        });
    }
}
