/*
 * Checks the pass study report screens and the video player on one of them. passAnswered stores
 * two questions of pass 5, one answered right and one wrong. report opens a given report screen
 * with matching extras and checks the rate and score line. It then waits for the wrong-question
 * list, and again for the full list after tapping all explanations. The other tests get the
 * activity from that list to share without reward, or to replay a row's video under a shadow that
 * adds a status bar. PassKnowActivityTest also builds on passAnswered.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.DoRecord;
import com.draremex.android.accountlife.domain.Subject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyReportActivityTest {

    /** Pass 5 of course 0 answered as the exam screen stores it: question 1 right, question 2 wrong. */
    static void passAnswered() {
        RecordDBController db = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
        // s1 and s2 both have the single option A and answer A; the records choose A for s1 and B
        // for s2, so only s2 is wrong.
        for (int i = 1; i <= 2; i++) {
            Subject s = new Subject();
            s.setId("s" + i);
            s.setCourseId(0);
            s.put("passId", 5);
            s.put("title", "题" + i);
            s.put("optionA", "甲");
            s.put("answer", "A");
            s.put("type", 0);
            db.newOrUpdateSubject(s);
            DoRecord r = new DoRecord();
            r.setSubjectobjectid("s" + i);
            r.setCourseId(0);
            r.setPassId(5);
            r.setUserchoose(i == 1 ? "A" : "B");
            // isRight is set to match the choice, because the record holds both and the screens
            // read the flag.
            r.setIsRight(i == 1);
            db.newOrUpdateDoRecord(r);
        }
    }

    static ListView report(Class<? extends Activity> screen) throws Exception {
        passAnswered();
        // Extras rate 50, allknow 2 and rightknow 1 feed the labels checked below: "50" and "1/2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("isfirst", true).putExtra("passId", 5)
                .putExtra("courseId", 0).putExtra("num", "1").putExtra("rate", 50).putExtra("allknow", 2).putExtra("rightknow", 1);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.studyreport_lv);
        // The adapter is filled after setup, so this waits for at least one row.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        assertEquals("50", ((TextView) a.findViewById(R.id.studyreport_tv_rate)).getText().toString());
        assertEquals("1/2", ((TextView) a.findViewById(R.id.study_report_tv_pb)).getText().toString());
        // At first only the wrongly answered s2 is listed.
        assertEquals(1, list.getAdapter().getCount());
        // The all-explanations button switches the list to both questions, giving a count of 2.
        a.findViewById(R.id.studyreport_tv_qbjx).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        return list;
    }

    @Test
    public void studyReportShowsTheRateAndExplanations() throws Exception {
        assertEquals(2, report(StudyReportActivity.class).getAdapter().getCount());
    }

    @Test
    public void newStudyReportShowsTheRateAndExplanations() throws Exception {
        assertEquals(2, report(NewStudyReportActivity.class).getAdapter().getCount());
    }

    @Test
    public void cancelledShareGivesNoCoins() throws Exception {
        // A signed-in user u1 with price 100, the amount a completed share would change.
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\",\"price\":100}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Activity a = (Activity) report(StudyReportActivity.class).getContext();
        // The right title-bar image starts the share; with no share completing, the stored price
        // must still be 100.
        a.findViewById(R.id.title_bar_right_image).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(100, new JSONArray(Cloud.rows("_User")).getJSONObject(0).getInt("price"));
    }

    /** A 50 px status bar above the visible frame, which Robolectric leaves out. */
    @Implements(ViewGroup.class)
    public static class StatusBar extends ShadowViewGroup {
        /**
         * Lets the real frame be computed first, then sets its top to 50 px, so code that
         * subtracts the status bar from a screen y sees a nonzero offset.
         */
        @Implementation
        protected void getWindowVisibleDisplayFrame(Rect frame) {
            super.getWindowVisibleDisplayFrame(frame);
            frame.top = 50;
        }
    }

    /** Plays the first row's video over that row and returns the player's top margin. */
    static int playFirstRow(StudyReportActivity a, ListView list) {
        // The first visible row's y position on screen is the anchor the player is placed against.
        View row = list.getChildAt(0);
        int[] loc = new int[2];
        row.getLocationOnScreen(loc);
        a.showVideoAt(loc[1], row, 0, 1);
        return topMargin(a);
    }

    /**
     * The player's layout params are cast to RelativeLayout.LayoutParams, so the player must sit
     * inside a RelativeLayout.
     */
    static int topMargin(Activity a) {
        return ((RelativeLayout.LayoutParams) a.findViewById(R.id.lookwrong_video).getLayoutParams()).topMargin;
    }

    @Test
    @Config(shadows = StatusBar.class)
    public void restartAfterScrollKeepsThePlayerOverItsRow() throws Exception {
        ListView list = report(StudyReportActivity.class);
        StudyReportActivity a = (StudyReportActivity) list.getContext();
        int margin = playFirstRow(a, list);
        // Reports a scroll with the first visible item at 0 and every row visible, so nothing has
        // moved and the restart must give back the same margin.
        a.onScroll(list, 0, list.getChildCount(), list.getAdapter().getCount());
        a.onVideoRestart();
        assertEquals(margin, topMargin(a));
    }

    @Test
    @Config(shadows = StatusBar.class)
    public void restartWithoutScrollKeepsThePlayerOverItsRow() throws Exception {
        ListView list = report(StudyReportActivity.class);
        StudyReportActivity a = (StudyReportActivity) list.getContext();
        int margin = playFirstRow(a, list);
        // With no scroll callback at all, the restart must also reuse the stored position.
        a.onVideoRestart();
        assertEquals(margin, topMargin(a));
    }
}
