package com.draremex.android.accountlife.scratch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draremex.android.accountlife.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchAlcTest {
    static final String P = "com.draremex.android.accountlife.";

    void open(String cls, Object... kv) {
        try {
            Intent i = new Intent();
            i.setClassName(RuntimeEnvironment.getApplication(), P + cls);
            for (int k = 0; k < kv.length; k += 2) {
                Object v = kv[k + 1];
                if (v instanceof Integer) i.putExtra((String) kv[k], (Integer) v);
                else if (v instanceof Boolean) i.putExtra((String) kv[k], (Boolean) v);
                else if (v instanceof Long) i.putExtra((String) kv[k], (Long) v);
                else i.putExtra((String) kv[k], (String) v);
            }
            Activity a = Robolectric.buildActivity(Class.forName(P + cls).asSubclass(Activity.class), i).setup().get();
            for (int n = 0; n < 10; n++) { Thread.sleep(100); idleMainLooper(1, TimeUnit.SECONDS); }
            System.out.println("== OK " + cls + " " + kv.length);
        } catch (Throwable t) {
            System.out.println("== FAIL " + cls + " " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int k = 0; k < Math.min(st.length, 12); k++) if (st[k].getClassName().startsWith("com.draremex") || st[k].getClassName().startsWith("com.RenriRel")|| st[k].getClassName().startsWith("cn.woblog")) System.out.println("   at " + st[k]);
            Throwable c = t.getCause();
            if (c != null) { System.out.println("   cause " + c); for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.draremex")) System.out.println("   at " + e); }
        }
    }

    void frag(String cls) {
        try {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment f = (Fragment) Class.forName(P + cls).newInstance();
            f.setArguments(new Bundle());
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            for (int n = 0; n < 10; n++) { Thread.sleep(100); idleMainLooper(1, TimeUnit.SECONDS); }
            System.out.println("== OK " + cls);
        } catch (Throwable t) {
            System.out.println("== FAIL " + cls + " " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int k = 0; k < Math.min(st.length, 12); k++) if (st[k].getClassName().startsWith("com.draremex")|| st[k].getClassName().startsWith("com.RenriRel")) System.out.println("   at " + st[k]);
        }
    }

    @Test
    public void all() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"123456\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        Cloud.seed("Course", "[{\"objectId\":\"c1\",\"indexId\":0,\"content\":\"会计基础\"}]");
        Cloud.seed("Pass", "[{\"objectId\":\"p1\",\"parentId\":0,\"orderIndex\":1,\"indexId\":5,\"name\":\"1\",\"examCount\":2,\"subject\":\"总论\"},{\"objectId\":\"p2\",\"parentId\":0,\"orderIndex\":2,\"indexId\":6,\"name\":\"第一阶段\",\"examCount\":0}]");
        String sub = "{\"objectId\":\"s1\",\"passId\":5,\"courseId\":0,\"orderId\":1,\"status\":0,\"score\":1,\"type\":0,\"thzhang\":\"z1\",\"meiritime\":\"%s\","
                + "\"chapterId\":{\"__type\":\"Pointer\",\"className\":\"Chapter\",\"objectId\":\"ch1\"},\"konwledgePointId\":{\"__type\":\"Pointer\",\"className\":\"KnowledgePoint\",\"objectId\":\"k1\"},"
                + "\"title\":\"题1\",\"optionA\":\"甲\",\"optionB\":\"乙\",\"answer\":\"A\",\"analyse\":\"解析\"}";
        Cloud.seed("Subject", "[" + String.format(sub, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) + "]");
        Cloud.seed("Chapter", "[{\"objectId\":\"ch1\",\"content\":\"第一章\",\"categoryId\":0}]");
        Cloud.seed("KnowledgePoint", "[{\"objectId\":\"k1\",\"name\":\"知识点1\"}]");
        String[] only = System.getProperty("only", "").split(",");
        frag("ui.tii.fragment.StudyFragment");
        open("ui.tii.activity.ExamDetailActivity", "courseId", 0, "isPass", true, "passId", 5, "title", "t", "num", "1");
        open("ui.tii.activity.ExamDetailActivity", "courseId", 0, "isMeiri", true);
        open("ui.tii.activity.ExamDetailActivity", "courseId", 0, "isThlx", true, "meiritime", "z1", "title", "第一章");
        open("ui.tii.activity.ExamDetailActivity", "courseId", 0, "isVideo", true, "knowledgePointId", "k1");
        open("ui.tii.activity.ExamDetailActivity", "isWrongExams", true, "chapterid", "ch1");
        open("ui.tii.activity.ExamDetailActivity", "isCollection", true, "chapterid", "ch1");
        open("ui.tii.activity.ExamDetailActivityForMulit", "kemu", "0");
        open("ui.tii.activity.DatikaActivityForMulit");
        open("ui.tii.activity.PassReportActivity", "courseId", 0, "passId", 5, "num", "1", "title", "t");
        open("ui.tii.activity.ReportActivityForThlx", "meiritime", "z1", "righttitle", "第一章", "right_sum", 1, "all_sum", 1, "category", "thlx");
        open("ui.tii.activity.ExamAlljiexiActivity", "category", "guanka", "courseId", 0, "passId", 5);
        open("ui.tii.activity.ExamErrorjiexiActivity", "category", "guanka", "courseId", 0, "passId", 5);
        open("ui.tii.activity.ThlxActivity", "courseId", 0, "title", "会计基础");
        open("ui.tii.activity.ExaminationListActivity", "selectCategory", 0, "title", "会计基础");
        open("ui.tii.activity.WrongExamsListActivity", "selectCategory", 0, "title", "会计基础");
        open("ui.tii.activity.LookWrongActivity", "chapterid", "ch1");
        open("ui.common.LookCollectionActivity", "chapterid", "ch1");
        open("ui.tii.activity.CollectionListActivity", "selectCategory", 0, "title", "会计基础");
        open("ui.tii.activity.CustomCalendarActivity", "courseId", 0);
        open("ui.tii.activity.KhzyActivity");
        open("ui.tii.activity.KhzyListActivity");
        open("ui.tii.activity.YhjfActivity", "courseId", 0, "title", "会计基础");
        open("ui.tii.activity.RealQuestionsActivity", "courseId", 0, "title", "会计基础");
        open("ui.tii.activity.PassListActivityForNew", "courseid", 0);
        open("ui.tii.activity.PassListActivity", "courseid", 0);
        open("ui.tii.activity.PassKnowActivity", "courseId", 0, "passId", 5, "title", "t");
        open("ui.tii.activity.SendQuestionsErrorActivity", "objectId", 1);
        open("ui.tii.activity.RedbagActivity");
        open("ui.tii.activity.ReportActivityForFzmnk", "courseId", 0, "paperid", "pa1", "title", "t", "rate", 50, "score", 50, "time", 10, "allnum", 2, "rightnum", 1);
        open("ui.tii.activity.ReportjiexiActivityForThlx", "jiexi", "x");
        open("ui.tii.activity.StudyReportActivity", "courseId", 0, "passId", 5, "num", "1", "title", "t");
        open("ui.tii.activity.NewStudyReportActivity", "courseId", 0, "passId", 5, "num", "1", "title", "t");
        frag("ui.tii.fragment.TiFragment");
        frag("ui.tii.fragment.TiFragmentForCpa");
        frag("ui.tii.fragment.TiFragmentForPrimary");
        frag("ui.tii.fragment.StudyFragmentNew");
        frag("ui.tii.fragment.XuanZeFragment");
        frag("ui.tii.fragment.CloseFragment");
        frag("ui.tii.fragment.TestFragment");
    }
}
