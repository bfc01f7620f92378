/*
 * Robolectric walk through a live course's after-class homework: the homework list, its papers,
 * answering a paper, the answer sheet and the report. Cloud is seeded with a linked chain.
 * _currentUser is set to u1, who holds live course lc1, and homework k1 belongs to lc1. Paper p1
 * shares lc1's number B1, and two questions sit on p1. Each screen is built from the intent the
 * previous one started; pointer() writes the references the seeds use, and listed() waits for list
 * rows.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KhzyActivityTest {

    /**
     * Produces a Pointer object naming a class and objectId, used for the foreign keys in the
     * seeds below.
     */
    static String pointer(String cls, String id) {
        return "{\"__type\":\"Pointer\",\"className\":\"" + cls + "\",\"objectId\":\"" + id + "\"}";
    }

    @Test
    public void homeworkPaperDoneToItsReport() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("LiveCourse", "[{\"objectId\":\"lc1\",\"name\":\"初级会计直播班\",\"paperbianhao\":\"B1\","
                + "\"pic\":{\"__type\":\"File\",\"objectId\":\"f1\",\"name\":\"a.png\",\"url\":\"http://pic.example/a.png\"}}]");
        // This row links u1 to lc1 with status 0; its user pointer matches the objectId seeded as
        // _currentUser.
        Cloud.seed("HavedLiveCourse", "[{\"objectId\":\"h1\",\"status\":0,\"user\":" + pointer("_User", "u1")
                + ",\"livecourseid\":" + pointer("LiveCourse", "lc1") + "}]");
        Cloud.seed("Kehouzuoye", "[{\"objectId\":\"k1\",\"name\":\"第一周作业\",\"courseA\":" + pointer("LiveCourse", "lc1") + "}]");
        // p1's bianhao B1 is the same value as lc1's paperbianhao.
        Cloud.seed("Paper", "[{\"objectId\":\"p1\",\"bianhao\":\"B1\",\"order\":1,\"content\":\"第一套\"}]");
        String paper = "{\"paper\":" + pointer("Paper", "p1") + ",";
        Cloud.seed("Subject", "[" + ExamDetailActivityTest.subject("s1", 1, "A").replace("{", paper) + ","
                + ExamDetailActivityTest.subject("s2", 2, "B").replace("{", paper) + "]");

        KhzyActivity khzy = Robolectric.buildActivity(KhzyActivity.class).setup().get();
        ListView rows = listed(khzy, R.id.listview);
        assertEquals("第一周作业", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        ((LinearLayout) rows.getChildAt(0).findViewById(R.id.id_gallery)).getChildAt(0).performClick();

        // Tapping the first gallery item of the homework row started KhzyListActivity, which is
        // built here from that intent.
        KhzyListActivity list = Robolectric.buildActivity(KhzyListActivity.class, shadowOf(khzy).getNextStartedActivity()).setup().get();
        ListView papers = listed(list, R.id.listview);
        assertEquals("第一套", ((TextView) papers.getChildAt(0).findViewById(R.id.name)).getText().toString());
        papers.getChildAt(0).findViewById(R.id.iv_group_to_do_test).performClick();

        ExamDetailActivityForKhzy exam = Robolectric.buildActivity(ExamDetailActivityForKhzy.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        ExamDetailActivityTest.tapOption(pager, 0, 0);
        // One second of posted main-looper work runs before the second page is tapped.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ExamDetailActivityTest.tapOption(pager, 1, 0);
        exam.findViewById(R.id.exam_bt_datika).performClick();
        shadowOf(getMainLooper()).idle();

        // The sheet is opened for result, so its result is handed back below with receiveResult;
        // separately built activities don't pass results to each other here.
        Intent sheetIntent = shadowOf(exam).getNextStartedActivityForResult().intent;
        DatikaActivity sheet = Robolectric.buildActivity(DatikaActivity.class, sheetIntent).setup().get();
        GridView cells = (GridView) sheet.findViewById(R.id.datika_gv);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, cells.getAdapter().getCount());
        sheet.findViewById(R.id.datika_jiaojuan).performClick();
        // Delivering the hand-in result makes the exam start ReportActivityForThlx.
        shadowOf(exam).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());

        ReportActivityForThlx report = Robolectric.buildActivity(ReportActivityForThlx.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        // Each question is worth 1 point and option 0 matches one of A and B, so the report shows
        // 1分 and 答对1/2题, and a record for paper p1 is stored.
        assertEquals("1分", ((TextView) report.findViewById(R.id.tv_correct_rateq)).getText().toString());
        assertEquals("答对1/2题", ((TextView) report.findViewById(R.id.tv_answer_question)).getText().toString());
        assertNotNull(RecordDBController.getInstance(report).queryPaperForLById("p1"));
    }

    /**
     * Returns the list once Wait.until sees a laid-out row; ExaminationListActivityTest uses this
     * helper too.
     */
    static ListView listed(Activity a, int id) throws Exception {
        final ListView list = (ListView) a.findViewById(id);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }
}
