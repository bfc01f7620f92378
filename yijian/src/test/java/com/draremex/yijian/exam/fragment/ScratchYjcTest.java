package com.draremex.yijian.exam.fragment;

import android.app.Activity;
import android.content.Intent;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.draremex.yijian.exam.ScratchUi.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchYjcTest {
    @Rule public ServerRule server = new ServerRule();

    Activity home() throws Exception {
        Session.logIn(14);
        SpUtil sp = SpUtil.getInstance();
        sp.setCategoryChildId(14); sp.setDirectionId(-1);
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjects = new Gson().fromJson(
            "[{\"subjectId\":1401,\"subjectName\":\"初级会计实务\",\"subjectShortName\":\"初级实务\"},{\"subjectId\":1402,\"subjectName\":\"经济法基础\",\"subjectShortName\":\"经济法基础\"}]",
            new TypeToken<ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>>(){}.getType());
        sp.saveDirectionTree(subjects);
        Activity a = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(30);
        return a;
    }

    @Test
    public void explore2() throws Exception {
        Activity a = home();
        tap(a, "章节设置");
        Activity c = next(a);
        tap(c, "多选题");
        StartApp.print(c);
        tap(c, "保存");
        idle(10);
        System.out.println("SAVED " + new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "exam_config_saved.json").toPath())));
        tap(a, "会计概述");
        tap(a, "会计的概念与目标");
        Activity d = next(a);
        tap(d, "纠错");
        Activity err = next(d);
        tap(err, "答案有误");
        ((android.widget.EditText) err.findViewById(com.draremex.yijian.R.id.et_desc)).setText("答案应为A");
        tap(err, "提交");
        idle(10);
        StartApp.print(err);
        System.out.println("ERRREP " + new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "exam_error_reports.json").toPath())));
        tap(d, "核算与监督");
        StartApp.print(d);
    }

    @Test
    public void explore3() throws Exception {
        Activity a = home();
        Intent i = new Intent(a, com.draremex.yijian.exam.activity.ExamQuestionZoneActivity.class).putExtra("EXAM_QUESTION_ID", 1);
        Activity z = Robolectric.buildActivity(com.draremex.yijian.exam.activity.ExamQuestionZoneActivity.class, i).setup().get();
        idle(20);
        StartApp.print(z);
        tap(z, "我要提问");
        Activity ask = next(z);
        ((android.widget.EditText) ask.findViewById(com.draremex.yijian.R.id.et_discribe_question)).setText("为什么选A？");
        idle(10);
        StartApp.print(ask);
        tap(ask, ((android.widget.TextView) ask.findViewById(com.draremex.yijian.R.id.tv_commit_question)).getText().toString());
        idle(20);
        StartApp.print(ask);
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        Activity qc = Robolectric.buildActivity(com.draremex.yijian.exam.activity.QaCenterActivity.class, new Intent()).setup().get();
        idle(20);
        StartApp.print(qc);
        com.draremex.yijian.exam.bean.ExamLib.OutlineVosEntity o = new com.draremex.yijian.exam.bean.ExamLib.OutlineVosEntity();
        o.outlineId = 140111; o.outlineName = "会计的概念与目标"; o.videoCount = 1;
        Intent oi = new Intent(a, com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity.class).putExtra("OUTLINE_ENTITY", o).putExtra("EXAM_QUESTION_ID", 1).putExtra("subject_id", 1401);
        Activity oa = Robolectric.buildActivity(com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity.class, oi).setup().get();
        idle(20);
        StartApp.print(oa);
        Activity in = Robolectric.buildActivity(com.draremex.yijian.exam.activity.ExamIntelligentActivity.class, new Intent()).setup().get();
        StartApp.print(in);
        Activity inf = Robolectric.buildActivity(com.draremex.yijian.exam.activity.ExamInfomationActivity.class, new Intent()).setup().get();
        idle(20);
        StartApp.print(inf);
    }

    @Test
    public void explore() throws Exception {
        String rec = "{\"uid\":1,\"categoryId\":14,\"subjectId\":1401,\"outlineId\":140111,\"businessId\":140111,\"type\":0,\"status\":102,\"doneTime\":30,\"subTitle\":\"会计的概念与目标\",\"time\":\"2026-01-01\",\"submitDate\":\"1000\",\"examRecordAnswerVos\":[{\"examQuestionId\":1,\"materialId\":0,\"answer\":\"A\",\"status\":1},{\"examQuestionId\":2,\"materialId\":0,\"answer\":\"A\",\"status\":2}],\"rightCount\":1,\"totalCount\":2,\"currPageNo\":2,\"paperScore\":1,\"score\":1,\"recordId\":1}";
        server.seed("exam_records", "[" + rec + "]");
        server.seed("favorites", "[{\"uid\":1,\"examQuestionId\":1,\"materialId\":0}]");
        server.seed("paper_records", "[{\"uid\":1,\"paperId\":9001,\"businessId\":9001,\"categoryId\":14,\"subjectId\":1401,\"type\":1,\"paperType\":1023,\"status\":4,\"doneTime\":60,\"subTitle\":\"2017年初级会计实务真题\",\"time\":\"2026-01-02\",\"submitDate\":\"2000\",\"examRecordAnswerVos\":[{\"examQuestionId\":1,\"materialId\":0,\"answer\":\"B\",\"status\":2}],\"score\":0,\"recordId\":1}]");
        Activity a = home();
        StartApp.print(a);
        tap(a, "错题收藏");
        Activity e = next(a);
        tap(e, "会计概述");
        StartApp.print(e);
        tap(e, "会计的概念与目标");
        Activity d = next(e);
        tap(d, "实物量度");
        StartApp.print(d);
        d.findViewById(com.draremex.yijian.R.id.iv_center_button).performClick();
        idle(5);
        Activity sh = next(d);
        tap(sh, "交卷");
        Activity rep = next(sh);
        tap(e, "收藏夹");
        StartApp.print(e);
        tap(e, "浏览");
        next(e);
        tap(a, "真题模考");
        Activity t = next(a);
        tap(t, "初级会计实务模拟试卷（一）");
        Activity p = next(t);
        tap(p, "核算与监督");
        idle(10);
        tap(p, "货币");
        idle(10);
        StartApp.print(p);
        p.findViewById(com.draremex.yijian.R.id.iv_center_button).performClick();
        idle(5);
        Activity sh2 = next(p);
        tap(sh2, "交卷");
        Activity rep2 = next(sh2);
        StartApp.print(t);
        tap(t, "真题练习历史");
        next(t);
    }
}
