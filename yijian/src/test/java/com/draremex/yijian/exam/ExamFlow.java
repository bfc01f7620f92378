package com.draremex.yijian.exam;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.utils.SpUtil;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The question bank as a signed-in user of 初级会计职称 (category 14) sees it, and taps through it. */
public class ExamFlow {

    /** Signs the server's user in and chooses category 14 with its two subjects, as the start screens do. */
    public static void signIn() throws Exception {
        Session.logIn(14);
        choose14();
    }

    public static void choose14() {
        SpUtil sp = SpUtil.getInstance();
        sp.setCategoryId(14);
        sp.setCategoryChildId(14);
        sp.setDirectionId(-1);
        ArrayList<SubjectListBean> tree = new ArrayList<>();
        tree.add(subject(1401, "初级会计实务", "初级实务"));
        tree.add(subject(1402, "经济法基础", "经济法基础"));
        sp.saveDirectionTree(tree);
    }

    public static SubjectListBean subject(int id, String name, String shortName) {
        SubjectListBean s = new SubjectListBean();
        s.subjectId = id;
        s.subjectName = name;
        s.subjectShortName = shortName;
        return s;
    }

    /** The home screen on its default tab, once the chapter tree has come. */
    public static Activity home() throws Exception {
        final Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        Wait.until(() -> text(home, "会计概述") != null);
        return home;
    }

    /** Opens the screen the activity started last, as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        Wait.until(() -> false == isLoading(next));
        settle(5);
        return next;
    }

    private static boolean isLoading(Activity a) {
        View loading = a.findViewById(R.id.default_common_view);
        return loading != null && loading.getVisibility() == View.VISIBLE;
    }

    public static View text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text as a finger does: the view around it that listens, or the list row that holds it. */
    public static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle(3);
    }

    /** Runs the main looper for a while, so that answers from the server and delayed steps land. */
    public static void settle(int tenths) throws Exception {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The question page on screen in the answering screen. */
    public static View page(Activity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_exam);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Chooses an option (by its text) of the question on screen, then lets the pager move on. */
    public static void answer(Activity detail, String option) throws Exception {
        tap(page(detail), option);
        settle(6);
    }

    /** Opens the answering screen of a chapter as the chapter tree does. */
    public static Intent chapter(android.content.Context from, int outlineId, String name, int type) {
        return new Intent(from, ExamLibDetailActivity.class).putExtra("category_id", 14).putExtra("subject_id", 1401)
                .putExtra("outline_id", outlineId).putExtra("outline_name", name).putExtra("browse_mode", 0)
                .putExtra("exam_type", "exam_lib_enter").putExtra("type", type);
    }
}
