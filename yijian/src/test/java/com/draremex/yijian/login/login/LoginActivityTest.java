/*
 * Robolectric tests of the login screen, run against the ServerRule server. The first test walks
 * the first-run path in order: splash, category choice, home, and the practice-history tab that
 * leads to login. It then enters a phone number, accepts the confirm dialog and reads the SMS code
 * back through SmsLog. After login it checks that the seeded paper and record still show from the
 * same home screen. The second test cuts the network off and checks that a failed tap leaves the
 * login button usable.
 */
package com.draremex.yijian.login.login;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.login.SmsLog;
import com.draremex.yijian.splash.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static com.draremex.yijian.exam.ExamFlow.next;
import static com.draremex.yijian.exam.ExamFlow.tap;
import static com.draremex.yijian.exam.ExamFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void examChosenBeforeLoggingInIsKept() throws Exception {
        // SmsLog only sees console output written after it wraps System.out, so listening starts
        // before any code can be issued; later calls in the same JVM return at once.
        SmsLog.listen();
        // The paper row and the record row share paperId 3001, categoryId 3 and subjectId 301, and
        // the record's score of 2 is what the history check at the end looks for.
        server.seed("papers", "[{\"paperId\":3001,\"categoryId\":3,\"subjectId\":301,\"type\":1023,\"title\":\"会计基础真题\",\"examquestionSubNum\":2}]");
        // the server gives the new phone uid 2
        server.seed("paper_records", "[{\"recordId\":1,\"uid\":2,\"paperId\":3001,\"businessId\":3001,\"categoryId\":3,\"subjectId\":301,\"type\":1,"
                + "\"status\":4,\"doneTime\":60,\"subTitle\":\"会计基础真题\",\"time\":\"2026-01-02\",\"submitDate\":\"2000\",\"score\":2}]");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen only after a delay, so the looper is idled one second
        // at a time until an activity has been started.
        Wait.until(() -> {
            idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Activity select = next(splash);
        tap(select, "会计从业资格");
        Wait.until(() -> shadowOf(select).peekNextStartedActivity() != null);
        Activity home = next(select);
        tap(home, "练习历史");
        FragmentActivity login = (FragmentActivity) next(home);
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13911112222");
        idleMainLooper(2, TimeUnit.SECONDS);
        login.findViewById(R.id.iv_login).performClick();
        // The confirm dialog arrives as a fragment after the click is handled, so the test waits
        // for the fragment manager to hold one before idling and pressing its confirm button.
        Wait.until(() -> !login.getSupportFragmentManager().getFragments().isEmpty());
        idleMainLooper(2, TimeUnit.SECONDS);
        ((DialogFragment) login.getSupportFragmentManager().getFragments().get(0)).getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Activity captcha = next(login);
        // The code is known only from the server's log line, so the test waits until SmsLog finds
        // one for this number; code returns the last match, so a resend would yield the newest
        // code.
        Wait.until(() -> SmsLog.code("13911112222") != null);
        ((EditText) captcha.findViewById(R.id.piv_login_captcha)).setText(SmsLog.code("13911112222"));
        idleMainLooper(2, TimeUnit.SECONDS);
        captcha.findViewById(R.id.tv_login_catpcha_login).performClick();
        // The captcha screen finishing marks the end of the login; the home activity built before
        // login stays the one the next taps go through.
        Wait.until(captcha::isFinishing);

        // Reusing the home screen opened before login shows whether the category chosen then still
        // selects the papers and history after logging in.
        tap(home, "真题模考");
        Activity papers = next(home);
        Wait.until(() -> text(papers, "会计基础真题") != null);
        assertNotNull(text(papers, "会计基础真题"));
        tap(home, "练习历史");
        Activity history = next(home);
        // 得分2.0分 is the seeded record's score of 2 as the history list renders it.
        Wait.until(() -> text(history, "得分2.0分") != null);
        assertNotNull(text(history, "得分2.0分"));
    }

    @Test
    public void loginButtonCanBeTappedAgainAfterAnOfflineTry() throws Exception {
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13911112222");
        idleMainLooper(1, TimeUnit.MINUTES);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the click should stop at the
        // network toast instead of calling the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        View button = login.findViewById(R.id.iv_login);
        button.performClick();

        assertEquals("请检查您的网络设置!", Screen.toast());
        // The button must still take clicks after the offline failure, so the user can try again
        // once the network is back.
        assertTrue(button.isClickable());
    }
}
