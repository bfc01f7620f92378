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

    void fragArgs(String cls) {
        try {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment f = (Fragment) Class.forName(P + cls).newInstance();
            Bundle b = new Bundle();
            b.putInt("indexid", 0);
            b.putInt("courseId", 0);
            b.putString("title", "会计基础");
            f.setArguments(b);
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            for (int n = 0; n < 10; n++) { Thread.sleep(100); idleMainLooper(1, TimeUnit.SECONDS); }
            System.out.println("== OK " + cls);
            com.draremex.testkit.StartApp.print(a);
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
        open("ui.tii.activity.ExaminationReportActivityForKhzy", "isfirst", true, "paperid", "p1", "testpaperid", "p1", "title", "t", "courseId", 0, "score", 8, "rate", 80, "allnum", 10, "rightnum", 8);
        open("ui.tii.activity.ExaminationReportActivityForKhzy", "paperid", "p1", "testpaperid", "p1", "title", "t", "courseId", 0);
        open("ui.tii.activity.WebAdActivity");
        open("ui.tii.activity.DatikaActivity", "count", 3, "title", "t");
        open("ui.tii.activity.RealQuestionsActivity", "courseId", 0, "title", "会计基础");
        fragArgs("ui.tii.fragment.TiFragment");
        fragArgs("ui.tii.fragment.TiFragmentForCpa");
        fragArgs("ui.tii.fragment.TiFragmentForPrimary");
        fragArgs("ui.tii.fragment.StudyFragmentNew");
        fragArgs("ui.tii.fragment.XuanZeFragment");
        fragArgs("ui.tii.fragment.CloseFragment");
        fragArgs("ui.tii.fragment.TestFragment");
    }
}
