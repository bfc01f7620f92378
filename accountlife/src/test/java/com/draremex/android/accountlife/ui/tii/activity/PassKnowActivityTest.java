/*
 * Checks that the weak-knowledge-point screen for a pass lists only the points of wrongly answered
 * questions, and that tapping one opens its video. The test reuses the answered pass 5 from
 * StudyReportActivityTest and links each stored question to a knowledge point. It seeds the point
 * contents in the KnowledgePoint table through Cloud, builds the screen, and follows the row click
 * to the intent it starts.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.video.activity.VideoDetail2Activity;

import cn.woblog.android.downloader.db.RecordDBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassKnowActivityTest {

    @Test
    public void weakKnowledgePointsOfAPassOpenTheirVideo() throws Exception {
        StudyReportActivityTest.passAnswered();
        RecordDBController db = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
        // passAnswered stored the questions without a knowledge point, so each one is read back
        // and rewritten: s1, answered right, gets k1, and s2, answered wrong, gets k2.
        for (int i = 1; i <= 2; i++) {
            com.draremex.android.accountlife.domain.Subject s = db.querySubjecetById("s" + i);
            s.setKonwledgePointid("k" + i);
            db.newOrUpdateSubject(s);
        }
        Cloud.seed("KnowledgePoint", "[{\"objectId\":\"k1\",\"content\":\"会计主体\"},{\"objectId\":\"k2\",\"content\":\"持续经营\"}]");
        PassKnowActivity know = Robolectric.buildActivity(PassKnowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PassKnowActivity.class).putExtra("passId", 5).putExtra("courseId", 0).putExtra("title", "需加强知识点")).setup().get();
        ListView list = (ListView) know.findViewById(R.id.listview);
        // One row, not two: k1 belongs to the correctly answered question and is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("持续经营", ((TextView) list.getChildAt(0).findViewById(R.id.item_know_tv_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent video = shadowOf(know).getNextStartedActivity();
        assertEquals(VideoDetail2Activity.class.getName(), video.getComponent().getClassName());
        // The objectId extra carries the knowledge point id k2, not the question id s2.
        assertEquals("k2", video.getStringExtra("objectId"));
    }
}
