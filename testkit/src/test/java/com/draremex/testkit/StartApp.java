/*
 * Drives the app under Robolectric through a chain of screens. start resolves the launcher
 * activity and works through each name in the tap property, open sets up an activity and pushes it
 * onto SCREENS, and follow runs the main looper, opens whatever activity the current one started
 * and pops screens that finish. Each name is looked for first in a showing dialog, then in the
 * activity's window, and a TabHost tab with that tag is taken before any matching view. Output
 * goes to standard out, one line per screen, tab, tap or missing name.
 */
package com.draremex.testkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.stubs.server.TimeServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The start command of the README: boots the app from its manifest (its Application, then the launcher
 * activity), prints what each screen shows, and taps the buttons or list rows named in -Dtap="a,b,…",
 * following each screen that a tap opens. Left out of the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The app's stand-in backend: yijian's ServerRule, else accountlife's clock (TimeServer). */
    @ClassRule
    public static final TestRule BACKEND = backend();

    /**
     * Loads ServerRule by name so this class compiles without that module; any failure, whether a
     * missing class, a failing constructor or a class that is not a TestRule (ClassCastException),
     * falls back to a rule that starts TimeServer before the tests.
     */
    private static TestRule backend() {
        try {
            return (TestRule) Class.forName("com.draremex.yijian.ServerRule").newInstance();
        } catch (Exception e) {
            return new ExternalResource() {
                @Override
                protected void before() throws IOException {
                    TimeServer.start();
                }
            };
        }
    }

    /** The screens opened so far, the newest first. */
    private static final Deque<Activity> SCREENS = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Only the first launcher activity of the app's own package is started; with none,
        // launchers.get(0) throws IndexOutOfBoundsException.
        Class<? extends Activity> first = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is handed to the activity, so its getIntent sees ACTION_MAIN; follow
        // then opens any screen it starts right away.
        Activity activity = follow(open(Robolectric.buildActivity(first, main)));
        // An unset property gives one empty name, which is skipped; "a, ,b" taps a, then b.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            // The latest dialog is searched first, so a text shown both in a dialog and behind it
            // resolves to the dialog's view; a dismissed dialog is ignored.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View target = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), name.trim()) : null;
            if (target == null) target = find(activity.getWindow().getDecorView(), name.trim());
            // Tabs are tried before the found view: if the TabHost ends on a tab tagged with the
            // name, that is the whole step and nothing is tapped, even when a view matched; an
            // unknown tag leaves the current tab, so the name falls through to tapping.
            TabHost tabs = tabHost(activity.getWindow().getDecorView());
            if (tabs != null) {
                // tabs are tagged with their titles
                tabs.setCurrentTabByTag(name.trim());
                if (name.trim().equals(tabs.getCurrentTabTag())) {
                    System.out.println("== tab \"" + name.trim() + "\"");
                    Activity next = follow(activity);
                    // follow returns the same activity only when nothing new opened and nothing
                    // finished; only then is the screen printed again, since open and follow print
                    // the others.
                    if (next == activity) print(activity);
                    activity = next;
                    continue;
                }
            }
            if (target == null) {
                System.out.println("== no \"" + name.trim() + "\" on this screen");
                // Ends the loop, so names after a missing one are not tried.
                break;
            }
            System.out.println("== tap \"" + name.trim() + "\"");
            tap(target);
            Activity next = follow(activity);
            if (next == activity) print(activity);
            activity = next;
        }
    }

    /** Waits a few seconds of the app's time at a time and opens each screen the app starts meanwhile. */
    private static Activity follow(Activity activity) throws Exception {
        // At most five hops per call, so screens that keep starting one another stop after five
        // new activities; the loop ends early once nothing was started.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(500); // lets answers from a backend on other threads arrive
            // Runs main-looper tasks due within the next four seconds of the app's clock, so
            // delays posted up to that length fire.
            idleMainLooper(4, TimeUnit.SECONDS);
            // getNextStartedActivity takes the intent off Robolectric's list, so each started
            // screen is opened once; an intent without a component ends the loop and is not
            // followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = open(Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        }
        // a screen that closes itself gives way to the open screen below it
        while (activity.isFinishing() && SCREENS.size() > 1) {
            // The bottom screen is never popped, so it is returned even if it is finishing too;
            // with A and B on the stack and B finishing, B is popped, and A is printed and
            // returned.
            SCREENS.pop();
            activity = SCREENS.peek();
            if (!activity.isFinishing()) print(activity);
        }
        return activity;
    }

    private static Activity open(ActivityController<? extends Activity> controller) {
        // setup runs create, start, postCreate, resume and visible; idling afterwards runs work
        // posted during those steps before the screen is printed.
        Activity activity = controller.setup().get();
        SCREENS.push(activity);
        idleMainLooper();
        print(activity);
        return activity;
    }

    /**
     * Climbs to the child row of the nearest AdapterView; if that row has no click listener of its
     * own, the list's item click fires for the row's position, otherwise the nearest clickable
     * ancestor gets performClick (the root when none is clickable). A TextView in a plain ListView
     * row thus triggers onItemClick with that row's position.
     */
    private static void tap(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        idleMainLooper();
    }

    /**
     * Depth-first in child order; the first TabHost met is used, whether visible or not.
     */
    private static TabHost tabHost(View view) {
        if (view instanceof TabHost) return (TabHost) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabHost found = tabHost(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and only an
     * exact, case-sensitive match of the whole text counts, Buttons included as TextViews.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the screen: the activity, then each visible text, list rows indented under their list. */
    public static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Empty texts are skipped and "[list]" marks each AdapterView; its children get the indent
     * plus "  - ", so prefixes stack: rows of a top list print after "    - ", and a list inside a
     * row after "    -   - ".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            boolean list = view instanceof AdapterView;
            if (list) System.out.println(indent + "[list]");
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), list ? indent + "  - " : indent);
        }
    }
}
