/*
 * Drives the study tab of MainActivity under Robolectric against seeded Cloud rows and local
 * database records, and checks what the tab shows and which screen each tap starts. Each test
 * seeds Cloud tables first and only then calls openStudy, so the seeded rows are in place when the
 * activity loads them. openStudy returns once the pager has an adapter. Tests reach the
 * StudyFragment through its fragment tag "做题" to call its click handlers directly. Started screens
 * are read one at a time from the activity shadow's queue of started intents.
 */
package com.draremex.android.accountlife.ui.tii.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.database.sqlite.SQLiteDatabase;
import android.app.Dialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.MainActivity;
import com.draremex.android.accountlife.Wait;
import com.draremex.android.accountlife.domain.StudyReport;
import com.draremex.android.accountlife.ui.account.LoginActivity;
import com.draremex.android.accountlife.ui.tii.activity.CollectionListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.accountlife.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.accountlife.ui.tii.activity.ExaminationListActivity;
import com.draremex.android.accountlife.ui.tii.activity.ThlxActivity;
import com.draremex.android.accountlife.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.accountlife.ui.tii.activity.YhjfActivity;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail3Activity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * Builds and fully sets up MainActivity, then blocks until the course pager has an adapter,
     * because the tests below read pager pages and header views that exist only after that.
     */
    static FragmentActivity openStudy() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        return main;
    }

    @Test
    public void oneTabPerCourseWithItsPassMap() throws Exception {
        // Two courses are seeded, so the pager is expected to get one page per course, and page 1
        // takes its title from the second course's content.
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"},"
                + "{\"objectId\":\"c2\",\"indexId\":1,\"content\":\"会计电算化\"}]");
        // Passes are seeded out of objectId order; indexId is the id the start button sends, and
        // orderIndex is the play order. The last entry has a '#' in its name and no examCount, and
        // the header below counts 共3关, which matches only the three entries that have an exam
        // count.
        Cloud.seed("Pass", "[{\"objectId\":\"p1\",\"parentId\":0,\"orderIndex\":1,\"indexId\":5,\"name\":\"1\",\"subject\":\"总论\",\"examCount\":2},"
                + "{\"objectId\":\"p2\",\"parentId\":0,\"orderIndex\":2,\"indexId\":6,\"name\":\"2\",\"subject\":\"会计要素\",\"examCount\":4},"
                + "{\"objectId\":\"p4\",\"parentId\":0,\"orderIndex\":3,\"indexId\":8,\"name\":\"3\",\"subject\":\"会计等式\",\"examCount\":3},"
                + "{\"objectId\":\"p3\",\"parentId\":0,\"orderIndex\":4,\"indexId\":7,\"name\":\"第一阶段#阶段测试\"}]");
        // Stores a local report that pass 5 of course 0 is half done (rate 50). This makes the
        // first child show as finished and moves the start button on to pass 6.
        StudyReport report = new StudyReport();
        report.setPassId(5);
        report.setCourseId(0);
        report.setRate(50);
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdateStudyReport(report);

        FragmentActivity main = openStudy();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Two seeded courses give two pager pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("会计电算化", pager.getAdapter().getPageTitle(1));
        final TextView passNum = (TextView) main.findViewById(R.id.course_header_tv_passnum);
        // The pass-number header is filled in asynchronously, so the test waits for text before it
        // reads the list or the header.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return passNum.getText().length() > 0;
            }
        });
        // Child (0, 0) is the pass with indexId 5, whose report exists. The test expects it to
        // show "1" on the right and style 1.
        Pass done = (Pass) ((ExpandableListView) main.findViewById(R.id.course_listview)).getExpandableListAdapter().getChild(0, 0);
        assertEquals("1", done.getRight());
        assertEquals(1, done.getStyle());
        // The header shows 2, the number of the pass after the finished pass 1.
        assertEquals("2", passNum.getText().toString());
        assertEquals("共3关", ((TextView) main.findViewById(R.id.course_header_tv_passcount)).getText().toString());
        ArrayList<View> locked = new ArrayList<View>();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.course_listview);
        // Renders child (0, 1) with the list as parent and finds the row whose text reads
        // 会计等式【共3题】, which is title plus exam count. That row comes after a pass that has not been
        // done yet.
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewsWithText(locked, "会计等式【共3题】", View.FIND_VIEWS_WITH_TEXT);
        ((View) locked.get(0).getParent()).performClick();
        // Tapping a locked pass only shows the "finish the earlier passes first" toast and starts
        // no screen.
        assertEquals("请先完成前面的关卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // With pass 5 done, the start button opens the exam for the next pass by indexId: 5 → 6.
        main.findViewById(R.id.course_header_bt_start).performClick();
        Intent exam = shadowOf(main).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("passId", -1));
        // Runs any work the click left on the main looper before the test ends.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void courseWithNoPassesKeepsStartDisabled() throws Exception {
        // Seeds a course but no Pass rows, so the chapter list stays empty.
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"}]");
        FragmentActivity main = openStudy();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        // With no passes there are no groups, the pass number stays blank, and start cannot be
        // clicked.
        assertEquals(0, ((ExpandableListView) main.findViewById(R.id.course_listview)).getExpandableListAdapter().getGroupCount());
        assertEquals("", ((TextView) main.findViewById(R.id.course_header_tv_passnum)).getText().toString());
        assertFalse(main.findViewById(R.id.course_header_bt_start).isClickable());
    }

    @Test
    public void noteBubbleAndReleaseIcon() throws Exception {
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"}]");
        Cloud.seed("Xpfbh", "[{\"objectId\":\"x1\",\"type\":0,\"status\":0,\"indexorvideo\":\"1\",\"title\":\"新品发布会\",\"web\":\"http://web.example\",\"url\":\"http://video.example/a.mp4\"}]");
        Cloud.seed("LiveSubject", "[{\"objectId\":\"ls1\",\"liveCourse\":{\"__type\":\"Pointer\",\"className\":\"LiveCourse\",\"objectId\":\"5545dd53e4b0945378ef2bfa\"}}]");
        // Opens the local record database through its controller before the raw SQL below writes
        // into the same file's study_note table.
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).queryNotesesByStyle(2);
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("accountlife.db", 0, null);
        // Inserts a style-2 note whose JSON content is the text the bubble must show.
        db.execSQL("INSERT INTO study_note (style, data) VALUES (2, ?)", new Object[]{"{\"content\":\"今天也要加油\"}"});
        db.close();
        FragmentActivity main = openStudy();

        // Tapping this icon shows the bubble with the content field of the stored note.
        main.findViewById(R.id.main_iv_hd).performClick();
        TextView bubble = (TextView) main.findViewById(R.id.main_tv_hd);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("今天也要加油", bubble.getText().toString());
        StudyFragment study = (StudyFragment) main.getSupportFragmentManager().findFragmentByTag("做题");
        // Two calls in a row toggle the same popup: the first opens it and the second closes it.
        study.onLeftImageClick();
        assertTrue(study.popupWindow.isShowing());
        study.onLeftImageClick();
        assertFalse(study.popupWindow.isShowing());

        // The seeded release row carries a video url, and the test expects that url to be passed
        // on to VideoDetail3Activity.
        main.findViewById(R.id.main_xpfbh).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetail3Activity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://video.example/a.mp4", video.getStringExtra("url"));
    }

    /** With no release banner, tapping the release icon just animates and opens nothing, without crashing. */
    @Test
    public void releaseIconWithoutBannerOpensNothing() throws Exception {
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"}]");
        FragmentActivity main = openStudy();
        main.findViewById(R.id.main_xpfbh).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exchangeRefusesAnUnknownCode() throws Exception {
        // Seeds a user and marks it as the current user, so the exchange runs as u1.
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("Youhuiquan", "[{\"objectId\":\"y1\",\"code\":\"GOOD1\"}]");
        FragmentActivity main = openStudy();
        StudyFragment study = (StudyFragment) main.getSupportFragmentManager().findFragmentByTag("做题");
        // Opens the exchange dialog; the dialog is then taken as the latest one shown.
        study.onRightButtonClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code)).setText("BAD");
        // No stored row has code BAD, so the confirm yields the wrong-code toast.
        dialog.findViewById(R.id.confirm).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("激活码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.code)).setText("GOOD1");
        dialog.findViewById(R.id.confirm).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return "兑换成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Waiting on the exact success text matters because the earlier error toast is still the
        // latest toast until the new one appears.
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", new JSONArray(Cloud.rows("Youhuiquan")).getJSONObject(0).getString("userid"));
    }

    @Test
    public void shortcutsLiveBannerAndNotices() throws Exception {
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"}]");
        // A HomeLive row with state 1 is expected to show as 正在直播, which means "live now", next to
        // its title.
        Cloud.seed("HomeLive", "[{\"objectId\":\"h1\",\"state\":1,\"title\":\"今晚直播\",\"courseName\":\"会计要素精讲\",\"serverTime\":1500000000000}]");
        Cloud.seed("IndexGonggao", "[{\"objectId\":\"g1\",\"type\":1,\"index\":1,\"name\":\"报名开始了\"}]");
        FragmentActivity main = openStudy();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        assertEquals("今晚直播", ((TextView) main.findViewById(R.id.tv_study_title)).getText().toString());
        assertEquals("正在直播", ((TextView) main.findViewById(R.id.tv_live_state)).getText().toString());
        // trim() is applied because the notice view may hold padding around the notice name.
        assertEquals("报名开始了", ((TextView) main.findViewById(R.id.tips)).getText().toString().trim());

        // shortcuts and screens are parallel arrays: the view at index i must start the class at
        // index i, so both must keep the same length and order. In this test no user is logged in,
        // and the fifth shortcut is expected to open LoginActivity.
        int[] shortcuts = {R.id.course_header_ll_ctj, R.id.course_header_ll_scj, R.id.course_header_ll_fzmnt,
                R.id.course_header_ll_jsfxt, R.id.course_header_ll_khzy, R.id.course_header_ll_yhjf,
                R.id.course_header_ll_thlx, R.id.course_header_ll_mryt};
        Class<?>[] screens = {WrongExamsListActivity.class, CollectionListActivity.class, ExaminationListActivity.class,
                ExamDetailActivityForMulit.class, LoginActivity.class, YhjfActivity.class, ThlxActivity.class, ExamDetailActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            // Idles the main looper so that the click's queued work runs before the started intent
            // is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
