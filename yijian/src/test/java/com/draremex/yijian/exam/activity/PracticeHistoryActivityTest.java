/*
 * Seeds one unfinished chapter record and one handed-in paper record on the server. It then checks
 * how the practice history splits them between its unfinished and finished tabs, and where a tap
 * on each one leads. Both tabs are fragments of the history activity and are found by class
 * through tab(...).
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.exam.fragment.ExamPracticeHistoryFinishedFragment;
import com.draremex.yijian.exam.fragment.ExamPracticehistoryUnfinishedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PracticeHistoryActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Answers shared by both seeded records: question 1 answered A and right (status 1), and
     * question 2 left blank (status 0).
     */
    private static final String ANSWERED_FIRST = "\"examRecordAnswerVos\":[{\"examQuestionId\":1,\"materialId\":0,\"answer\":\"A\",\"status\":1},"
            + "{\"examQuestionId\":2,\"materialId\":0,\"answer\":\"\",\"status\":0}]";

    /**
     * Returns the view of the first attached fragment of the given class, or null if there is
     * none.
     */
    private static View tab(Activity history, Class<?> type) {
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void unfinishedPracticeContinuesAndFinishedPaperOpensItsReport() throws Exception {
        // The assertions below expect this record, with status 101, currPageNo 2 and doneTime 30,
        // to resume showing 2 with a clock that starts from 30 seconds.
        server.seed("exam_records", "[{\"recordId\":1,\"uid\":1,\"categoryId\":14,\"subjectId\":1401,\"outlineId\":140111,\"businessId\":140111,"
                + "\"type\":0,\"status\":101,\"doneTime\":30,\"subTitle\":\"会计的概念与目标\",\"time\":\"2026-01-01\",\"submitDate\":\"1000\","
                + "\"currPageNo\":2,\"score\":1," + ANSWERED_FIRST + "}]");
        // A paper record with status 4 and score 2 belongs in the finished tab.
        server.seed("paper_records", "[{\"recordId\":1,\"uid\":1,\"paperId\":9001,\"businessId\":9001,\"categoryId\":14,\"subjectId\":1401,"
                + "\"type\":1,\"status\":4,\"doneTime\":60,\"subTitle\":\"2017年初级会计实务真题\",\"time\":\"2026-01-02\",\"submitDate\":\"2000\","
                + "\"score\":2," + ANSWERED_FIRST + "}]");
        signIn();
        Activity home = home();
        tap(home, "练习历史");
        Activity history = next(home);
        View unfinished = tab(history, ExamPracticehistoryUnfinishedFragment.class);
        View finished = tab(history, ExamPracticeHistoryFinishedFragment.class);
        // Both lists load from the server, so the test waits until each tab shows its item.
        Wait.until(() -> find(unfinished, "会计的概念与目标") != null && find(finished, "2017年初级会计实务真题") != null);
        assertNotNull(find(unfinished, "未完成，点击继续练习"));
        // The paper is not listed among the unfinished items.
        assertNull(find(unfinished, "2017年初级会计实务真题"));
        assertNotNull(find(finished, "得分2.0分"));

        tap(unfinished, "会计的概念与目标");
        Activity detail = next(history);
        // Continuing opens the practice with the tapped record's id, 1.
        assertEquals(1, detail.getIntent().getIntExtra("record_id", 0));
        assertEquals("2", ((TextView) page(detail).findViewById(R.id.tv_exam_count)).getText().toString());
        // The clock carries on from the stored 30 seconds, so it reads 00:00:3x.
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().matches("00:00:3\\d"));

        // Tapping the finished paper opens its report, which loads the stored score of 2.0.
        tap(finished, "2017年初级会计实务真题");
        Activity report = next(history);
        Wait.until(() -> "2.0".equals(((TextView) report.findViewById(R.id.tv_header_right_num)).getText().toString()));
        assertEquals("2.0", ((TextView) report.findViewById(R.id.tv_header_right_num)).getText().toString());
    }
}
