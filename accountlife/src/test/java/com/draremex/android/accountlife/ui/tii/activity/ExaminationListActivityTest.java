package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.ExamReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExaminationListActivityTest {

    @Test
    public void mockPapersWithTheirScoresAndReport() throws Exception {
        Cloud.seed("TestPaper", "[{\"objectId\":\"t1\",\"courseId\":0,\"indexId\":1,\"name\":\"模拟卷一\",\"time\":90},"
                + "{\"objectId\":\"t2\",\"courseId\":0,\"indexId\":2,\"name\":\"模拟卷二\",\"time\":90}]");
        ExamReport report = new ExamReport();
        report.setPaperobjectid("t1");
        report.setScore(80);
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdateExaminationReport(report);
        ExaminationListActivity papers = Robolectric.buildActivity(ExaminationListActivity.class,
                new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础")).setup().get();
        ListView list = KhzyActivityTest.listed(papers, R.id.examination_lv);
        assertEquals("模拟卷一", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_name)).getText().toString());
        assertEquals("得分:80", ((TextView) list.getChildAt(0).findViewById(R.id.item_chapter_tv_knowledge)).getText().toString());
        assertEquals("未考", ((TextView) list.getChildAt(1).findViewById(R.id.item_chapter_tv_knowledge)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(papers).getNextStartedActivity();
        assertEquals(ReportActivityForFzmnk.class.getName(), open.getComponent().getClassName());
        assertEquals("t1", open.getStringExtra("paperid"));
    }
}
