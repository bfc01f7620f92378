/*
 * Two tests of the forgotten-password path, each starting with SmsLog.listen because codes are
 * only visible in captured console output. The first opens LoginByPasswordActivity for a seeded
 * user and follows the forget link to ResetPasswordActivity. It requests a code, waits until
 * SmsLog has it and the button counts down, sets a new password twice and commits. It then logs in
 * again with the new password. The second test commits and immediately recreates the reset screen,
 * checking that the new instance still finishes.
 */
package com.draremex.yijian.login.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.login.SmsLog;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        SmsLog.listen();
        // The user starts with oldpass1, so the final login can succeed only if the reset stored
        // newpass2.
        server.seed("users", "[{\"uid\":8,\"mobile\":\"13933334444\",\"password\":\""
                + StringUtils.getPassword("oldpass1") + "\",\"nickName\":\"小李\"}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class)
                .putExtra("PHONE_NUMBER", "13933334444");
        Activity password = Robolectric.buildActivity(LoginByPasswordActivity.class, open).setup().get();
        idleMainLooper(2, TimeUnit.SECONDS);
        password.findViewById(R.id.tv_login_password_forget_password).performClick();
        Intent next = shadowOf(password).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        final Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        type(reset, R.id.et_reset_password_phone_number, "13933334444");
        // The get-captcha button is enabled once a full number is typed; the click below would do
        // nothing otherwise.
        assertTrue(reset.findViewById(R.id.tv_reset_password_get_captcha).isEnabled());
        reset.findViewById(R.id.tv_reset_password_get_captcha).performClick();
        // Both conditions must hold: the code has appeared in the log and the button text shows
        // the countdown containing s 后.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return SmsLog.code("13933334444") != null
                        && ((TextView) reset.findViewById(R.id.tv_reset_password_get_captcha)).getText().toString().contains("s 后");
            }
        });
        type(reset, R.id.et_reset_password_captcha, SmsLog.code("13933334444"));
        type(reset, R.id.et_reset_password_first_password, "newpass2");
        type(reset, R.id.et_reset_password_second_password, "newpass2");
        reset.findViewById(R.id.tv_reset_password_commit).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        // The success toast is the only visible result of the reset before the screen closes.
        assertEquals("密码重置成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());

        // Clearing the login flag makes the isLogin check below depend on this second login alone.
        SpUtil.getInstance().setLogin(false);
        // The first intent is reused, so the number comes from its PHONE_NUMBER extra and only the
        // password is typed.
        final Activity again = Robolectric.buildActivity(LoginByPasswordActivity.class, open).setup().get();
        type(again, R.id.et_login_input_password, "newpass2");
        idleMainLooper(2, TimeUnit.SECONDS);
        again.findViewById(R.id.iv_login_password).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return again.isFinishing();
            }
        });
        assertTrue(SpUtil.getInstance().isLogin());
        // Uid 8 is the seeded user's, showing the new password logged into that account.
        assertEquals(8, SpUtil.getInstance().getUid());
    }

    @Test
    public void resetFinishesTheScreenTurnedDuringTheRequest() throws Exception {
        SmsLog.listen();
        server.seed("users", "[{\"uid\":8,\"mobile\":\"13933334444\",\"password\":\""
                + StringUtils.getPassword("oldpass1") + "\",\"nickName\":\"小李\"}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("PHONE_NUMBER", "13933334444");
        final ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup();
        type(reset.get(), R.id.et_reset_password_phone_number, "13933334444");
        reset.get().findViewById(R.id.tv_reset_password_get_captcha).performClick();
        // The activity's getKey turning non-null is the point waited on before the code is read
        // from SmsLog.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return reset.get().getKey() != null;
            }
        });
        type(reset.get(), R.id.et_reset_password_captcha, SmsLog.code("13933334444"));
        type(reset.get(), R.id.et_reset_password_first_password, "newpass2");
        type(reset.get(), R.id.et_reset_password_second_password, "newpass2");
        reset.get().findViewById(R.id.tv_reset_password_commit).performClick();
        // recreate destroys the activity and builds a new one while the commit may still be in
        // flight; reset.get then returns the new instance, so the wait checks that this one
        // finishes.
        reset.recreate();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return reset.get().isFinishing();
            }
        });
        assertTrue(reset.get().isFinishing());
    }

    /**
     * Only sets the text; unlike the login helpers it neither idles the looper nor clicks.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
