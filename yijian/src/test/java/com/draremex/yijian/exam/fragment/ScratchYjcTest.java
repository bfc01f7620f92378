package com.draremex.yijian.exam.fragment;

import android.app.Activity;
import android.content.Intent;

import com.draremex.testkit.StartApp;
import com.draremex.yijian.ServerRule;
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

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ScratchYjcTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void explore() throws Exception {
        server.seed("users", "[{\"uid\":1,\"mobile\":\"13800000000\",\"password\":\"x\",\"nickName\":\"学员0000\",\"sk\":\"sk1\"}]");
        SpUtil sp = SpUtil.getInstance();
        sp.saveUid(1); sp.setSK("sk1"); sp.setLogin(true);
        sp.setCategoryId(14); sp.setCategoryChildId(14); sp.setDirectionId(-1);
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> subjects = new Gson().fromJson(
            "[{\"subjectId\":1401,\"subjectName\":\"初级会计实务\",\"subjectShortName\":\"初级实务\"},{\"subjectId\":1402,\"subjectName\":\"经济法基础\",\"subjectShortName\":\"经济法基础\"}]",
            new TypeToken<ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>>(){}.getType());
        sp.saveDirectionTree(subjects);
        Activity a = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 30; i++) { Thread.sleep(100); shadowOf(getMainLooper()).idle(); }
        StartApp.print(a);
        com.draremex.yijian.exam.ScratchUi.tap(a, "会计概述");
        com.draremex.yijian.exam.ScratchUi.tap(a, "会计的概念与目标");
        Activity d = com.draremex.yijian.exam.ScratchUi.next(a);
        com.draremex.yijian.exam.ScratchUi.tap(d, "核算与监督");
        com.draremex.yijian.exam.ScratchUi.tap(d, "实物量度");
        StartApp.print(d);
        d.findViewById(com.draremex.yijian.R.id.iv_center_button).performClick();
        com.draremex.yijian.exam.ScratchUi.idle(10);
        Activity sh = com.draremex.yijian.exam.ScratchUi.next(d);
        com.draremex.yijian.exam.ScratchUi.tap(sh, "交卷");
        com.draremex.yijian.exam.ScratchUi.idle(20);
        StartApp.print(sh);
        Activity rep = com.draremex.yijian.exam.ScratchUi.next(sh);
        System.out.println(new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "exam_records.json").toPath())));
    }
}
