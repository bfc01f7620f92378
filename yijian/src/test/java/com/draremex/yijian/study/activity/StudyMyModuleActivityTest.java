package com.draremex.yijian.study.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.study.goods.bean.LiveGoods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyMyModuleActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void mailsTheLecturesOfALiveLesson() throws Exception {
        Session.logIn(14);
        LiveGoods.DataEntity goods = new LiveGoods().new DataEntity();
        goods.setId(101);
        goods.setGoodsName("初级会计职称 全科精讲班");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudyMyModuleActivity.class).putExtra("goods", goods);
        final StudyMyModuleActivity modules = Robolectric.buildActivity(StudyMyModuleActivity.class, open).setup().get();
        Wait.until(() -> Screen.text(modules, "初级实务 直播精讲") != null);
        Screen.tap(modules, "初级实务 直播精讲");
        Wait.until(() -> Screen.text(modules, "经济法基础 第一章 总论") != null);
        Screen.tap(modules, "经济法基础 第一章 总论");
        Wait.until(() -> Screen.text(modules, "讲义") != null);
        Screen.tap(modules, "讲义");

        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.id_email)).setText("student@example.com");
        write.findViewById(R.id.id_know).performClick();
        final File mails = new File(server.data, "mails.json");
        Wait.until(() -> mails.exists());
        String sent = new String(Files.readAllBytes(mails.toPath()), "UTF-8");
        assertTrue(sent, sent.contains("\"receiver\":\"student@example.com\"") && sent.contains("\"involvedId\":302"));
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_resend) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
