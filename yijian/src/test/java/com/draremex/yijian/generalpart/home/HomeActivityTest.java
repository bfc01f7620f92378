package com.draremex.yijian.generalpart.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.exam.fragment.ExamLibFragment;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.splash.splash.SplashActivity;
import com.draremex.yijian.study.fragment.StudyFragment;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void savedChoiceGoesStraightToHomeTabs() throws Exception {
        SpUtil sp = SpUtil.getInstance();
        sp.setCategoryId(3);
        sp.setCategoryChildId(3);
        sp.setDirectionId(-1);
        SubjectListBean subject = new SubjectListBean();
        subject.subjectId = 301;
        subject.subjectName = "会计基础";
        ArrayList<SubjectListBean> tree = new ArrayList<>();
        tree.add(subject);
        sp.saveDirectionTree(tree);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleMainLooper(1, TimeUnit.SECONDS);
        Class<?>[] fragments = {ExamLibFragment.class, StudyFragment.class, MeFragment.class};
        String[] titles = {"题库精练", "学习", "我"};
        for (int i = 2; i >= 0; i--) {
            home.tabHost.setCurrentTab(i);
            idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(titles[i], home.tabHost.getCurrentTabTag());
            assertEquals(titles[i], ((TextView) home.tabHost.getChildAt(i + 1).findViewById(R.id.tv_tab)).getText().toString());
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown.add(f.getClass());
            }
            assertEquals(Collections.singletonList(fragments[i]), shown);
        }
    }
}
