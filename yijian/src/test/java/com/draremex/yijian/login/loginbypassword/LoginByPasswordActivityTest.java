/*
 * Checks that a registered number is passed from LoginActivity to LoginByPasswordActivity and that
 * only the right password logs in. A user with uid 7 is seeded, with its password field built by
 * StringUtils.getPassword from the plain text. For this known number the login screen finishes,
 * and its started intent builds the password screen. A wrong password shows the error view and
 * toast and leaves SpUtil logged out. The right one finishes the screen and stores the seeded uid
 * and nickname.
 */
package com.draremex.yijian.login.loginbypassword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginByPasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void wrongPasswordRefusedThenRightOneLogsIn() throws Exception {
        // The stored password is derived from abc12345, so only that plain text matches in the
        // second attempt.
        server.seed("users", "[{\"uid\":7,\"mobile\":\"13922223333\",\"password\":\""
                + StringUtils.getPassword("abc12345") + "\",\"nickName\":\"老王\"}]");
        final Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13922223333");
        idleMainLooper(2, TimeUnit.SECONDS);
        login.findViewById(R.id.iv_login).performClick();
        // For a number the server knows, the login screen finishes itself instead of showing the
        // new-number confirm dialog.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), next.getComponent().getClassName());

        final Activity screen = Robolectric.buildActivity(LoginByPasswordActivity.class, next).setup().get();
        // The number typed on the first screen travels in the intent and is shown in the header
        // text.
        assertEquals("13922223333 已注册，请输入密码",
                ((TextView) screen.findViewById(R.id.tv_login_password_phonenumber)).getText().toString());
        final View error = screen.findViewById(R.id.tv_login_password_error_password);
        // abc99999 differs from the seeded abc12345, so this attempt is refused.
        enterAndLogIn(screen, "abc99999");
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("密码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertFalse(SpUtil.getInstance().isLogin());

        enterAndLogIn(screen, "abc12345");
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(screen.isFinishing());
        // Uid 7 and the nickname can only come from the seeded row, so these checks show that
        // SpUtil stored the user the server returned.
        assertEquals(7, SpUtil.getInstance().getUid());
        assertEquals("老王", SpUtil.getInstance().getUser().nickName);
    }

    /**
     * Types the password, advances the looper two seconds and clicks login; callers poll for the
     * outcome.
     */
    private static void enterAndLogIn(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.et_login_input_password)).setText(password);
        idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.iv_login_password).performClick();
    }
}
