/*
 * Drives a new phone number through the code login. LoginActivity, opened with login type 3,
 * rejects a short number and a badly prefixed one. A valid number then raises a confirm dialog
 * whose confirm starts LoginByCaptchaActivity. The test builds that screen from the started intent
 * and reads the issued code from SmsLog. It enters a wrong code and then the right one, checking
 * the error view, the toast, the EventBus events received and the login stored in SpUtil.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.login.SmsLog;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginByCaptchaActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * String events received on the default EventBus in posting order; the final check expects
     * exactly one.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Called by EventBus for String events only once the test has registered this instance, so
     * anything posted during the phone-number steps is not collected.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void newPhoneLogsInByCode() throws Exception {
        SmsLog.listen();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("ENTER_LOGIN_TYPE", 3);
        final FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_login_input_phone_number);
        // Ten digits keep the login button hidden, so a too-short number never reaches the tap.
        phone.setText("1391111222");
        assertEquals(View.GONE, login.findViewById(R.id.iv_login).getVisibility());
        // Eleven digits make the button visible, but the leading 12 is refused on tap with a toast
        // and no dialog fragment.
        phone.setText("12911112222");
        idleMainLooper(2, TimeUnit.SECONDS);
        login.findViewById(R.id.iv_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());

        phone.setText("13911112222");
        idleMainLooper(2, TimeUnit.SECONDS);
        login.findViewById(R.id.iv_login).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return !login.getSupportFragmentManager().getFragments().isEmpty();
            }
        });
        DialogFragment confirm = (DialogFragment) login.getSupportFragmentManager().getFragments().get(0);
        idleMainLooper(2, TimeUnit.SECONDS);
        confirm.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // getNextStartedActivity hands back the intent the confirm started; Robolectric does not
        // launch it, so the test builds the captcha screen from it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByCaptchaActivity.class.getName(), next.getComponent().getClassName());

        EventBus.getDefault().register(this);
        final Activity captcha = Robolectric.buildActivity(LoginByCaptchaActivity.class, next).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return SmsLog.code("13911112222") != null;
            }
        });
        String code = SmsLog.code("13911112222");
        final View error = captcha.findViewById(R.id.tv_login_captcha_error_captcha);
        // The wrong code is chosen to differ from the real one: if the server issued 123456 the
        // test sends 654321, otherwise it sends 123456.
        enterCode(captcha, code.equals("123456") ? "654321" : "123456");
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("验证码错误", toast());
        // A refused code must leave SpUtil logged out.
        assertFalse(SpUtil.getInstance().isLogin());

        enterCode(captcha, code);
        // Submitting again hides the error view at once, before the server has answered.
        assertEquals(View.GONE, error.getVisibility());
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return captcha.isFinishing();
            }
        });
        assertTrue(captcha.isFinishing());
        // The list printed as one bracketed name means exactly one LOGIN_STATUS_CHANGED_LOGIN
        // event was posted for the whole login.
        assertEquals("[LOGIN_STATUS_CHANGED_LOGIN]", events.toString());
        SpUtil sp = SpUtil.getInstance();
        assertTrue(sp.isLogin());
        assertEquals("13911112222", sp.getUser().mobile);
    }

    /**
     * Sets the code, advances the main looper two seconds, then clicks login; it does not wait for
     * the result, so callers poll for it.
     */
    private static void enterCode(Activity captcha, String code) {
        ((EditText) captcha.findViewById(R.id.piv_login_captcha)).setText(code);
        idleMainLooper(2, TimeUnit.SECONDS);
        captcha.findViewById(R.id.tv_login_catpcha_login).performClick();
    }

    /**
     * Reads tv_toast from the custom view of the latest toast; it throws if no toast has been
     * shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
