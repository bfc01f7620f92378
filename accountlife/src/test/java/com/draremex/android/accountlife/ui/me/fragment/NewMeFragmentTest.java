/*
 * Tests the 我 tab of MainActivity, which is tab index 3. Most tests seed a "_User" row and point
 * "_currentUser" at it, so the tab shows that user's profile and exam info. One test exercises the
 * question-bank update, which compares "Subject" rows against a timestamp kept in PreferenceHelper
 * and writes the result to the local RecordDBController database. Another checks that leaving the
 * tab and returning shows the profile again. The last checks that tapping the exam time opens a
 * dialog when only a year and month are stored.
 */
package com.draremex.android.accountlife.ui.me.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.base.utils.PreferenceHelper;
import com.draremex.android.accountlife.domain.Subject;
import com.draremex.android.accountlife.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.woblog.android.downloader.db.RecordDBController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NewMeFragmentTest {

    @Test
    public void theMeTabShowsTheUsersRegionAndExamDate() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\","
                + "\"testInfo\":{\"provinceName\":\"广东\",\"cityName\":\"深圳\",\"provinceId\":19,\"time\":\"2025-05-10\"}}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // The activity is built before the tab is switched. Idling the main looper afterwards lets
        // the tab's content load before any text is read.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idleMainLooper();
        assertEquals("小明", text(main, R.id.tv_nickname));
        // The area field shows cityName, not provinceName, when both are present.
        assertEquals("深圳", text(main, R.id.tv_test_area_info));
        assertEquals("2025-05-10", text(main, R.id.test_time_info));
    }

    /** 我 → 做题 → 我 shows the 我 tab again. */
    @Test
    public void comingBackToTheMeTabShowsItAgain() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Index 3 is 我 and index 0 is 做题. Idling after each click lets every switch finish before
        // the next one starts.
        for (int tab : new int[] {3, 0, 3}) {
            tabs.getChildTabViewAt(tab).performClick();
            idleMainLooper();
        }
        assertEquals("小明", text(main, R.id.tv_nickname));
        // isShown also checks every ancestor's visibility, so it fails if the 我 tab's views are
        // present but hidden behind another tab.
        assertTrue(main.findViewById(R.id.tv_nickname).isShown());
    }

    @Test
    public void aQuestionBankUpdateStoresTheChangedQuestionsLocally() throws Exception {
        // s1 and s3 were updated after the stored mark and s4 before it. s3 has status 1, while s1
        // and s4 have status 0.
        Cloud.seed("Subject", "[{\"objectId\":\"s1\",\"title\":\"借贷记账法\",\"status\":0,\"score\":2,\"indexId\":1,\"updatedAt\":\"2025-02-01T00:00:00.000Z\"},"
                + "{\"objectId\":\"s3\",\"title\":\"已停用\",\"status\":1,\"indexId\":3,\"updatedAt\":\"2025-02-02T00:00:00.000Z\"},"
                + "{\"objectId\":\"s4\",\"title\":\"未改\",\"status\":0,\"score\":2,\"indexId\":4,\"updatedAt\":\"2024-12-01T00:00:00.000Z\"}]");
        RecordDBController db = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
        // s3 is put in the local database first, so the test can show that the update removes a
        // question it already holds.
        Subject old = new Subject();
        old.setId("s3");
        db.newOrUpdateSubject(old);
        // the mark a previous visit of the tab stored: the questions were last synced on 2025-01-01
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putLong("UPDATE_TIME", 1735689600000L);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idleMainLooper();
        // one_updata_test becomes VISIBLE when the tab finds questions changed since the mark.
        assertEquals(View.VISIBLE, main.findViewById(R.id.one_updata_test).getVisibility());

        main.findViewById(R.id.rl_have_text_two_updata).performClick();
        // The update does not finish within a single idle, so the test polls until no_updata is
        // shown.
        Wait.until(() -> main.findViewById(R.id.no_updata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_updata).getVisibility());
        // s1 was changed and is active, so it is stored. s3 was changed but has status 1, so it is
        // removed. s4 was not changed since the mark, so it is never written.
        assertNotNull(db.querySubjecetById("s1"));
        assertNull(db.querySubjecetById("s3"));
        assertNull(db.querySubjecetById("s4"));
    }

    /** Tapping 考试时间 with an exam month but no day ("2025-05") opens the exam-time dialog. */
    @Test
    public void tappingTheExamTimeWithOnlyAYearAndMonthOpensTheDialog() throws Exception {
        // The time holds only a year and month. This row also has no cityName, unlike the row in
        // the first test.
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\","
                + "\"testInfo\":{\"provinceName\":\"广东\",\"provinceId\":19,\"time\":\"2025-05\"}}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idleMainLooper();
        main.findViewById(R.id.rl_test_time).performClick();
        idleMainLooper();
        // getLatestDialog returns the most recently created dialog, so this check relies on the
        // tap being the last thing that made one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads the text of the TextView with the given id anywhere in the activity; it fails with a
     * ClassCastException if that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
