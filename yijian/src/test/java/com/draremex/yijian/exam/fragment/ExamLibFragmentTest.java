/*
 * Covers the subject switch on the question bank home page. Choosing another subject from the
 * title popup reloads the chapter tree and stores the new subject id. A category change announced
 * over EventBus takes effect only when the tab is shown again.
 */
package com.draremex.yijian.exam.fragment;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamLibFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static String title(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_exam_change)).getText().toString();
    }

    @Test
    public void subjectPopupSwitchesTheQuestionBank() throws Exception {
        signIn();
        Activity home = home();
        assertEquals("初级实务", title(home));

        // Tapping the title opens the subject popup, and the loop is settled before the popup is
        // read.
        home.findViewById(R.id.rl_exam_home_title).performClick();
        settle(3);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(find(popup.getContentView(), "初级实务"));
        tap(popup.getContentView(), "经济法基础");
        Wait.until(() -> text(home, "总论") != null);

        assertEquals("经济法基础", title(home));
        assertNotNull(text(home, "总论"));
        // The chosen subject's id, 1402, is kept in the preferences.
        assertEquals(1402, SpUtil.getInstance().getCurrentSubjectId());
    }

    @Test
    public void changedCategoryShowsItsSubjectsWhenTheTabComesBack() throws Exception {
        signIn();
        SpUtil.getInstance().setCurrentSubjectId(1401);
        Activity home = home();
        ArrayList<SubjectListBean> tree = new ArrayList<>();
        tree.add(subject(301, "会计基础", "会计基础"));
        tree.add(subject(302, "财经法规与会计职业道德", "财经法规"));
        // Category 3 and its two subjects replace the stored tree before the change event is
        // posted.
        SpUtil.getInstance().setCategoryId(3);
        SpUtil.getInstance().saveDirectionTree(tree);
        EventBus.getDefault().post("changed_category");
        // The event alone does not change the title.
        assertEquals("初级实务", title(home));

        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        // Leaving the tab and coming back makes the page read the new tree and show its first
        // subject.
        tabs.setCurrentTab(1);
        settle(8);
        tabs.setCurrentTab(0);
        settle(8);
        assertEquals("会计基础", title(home));
    }
}
