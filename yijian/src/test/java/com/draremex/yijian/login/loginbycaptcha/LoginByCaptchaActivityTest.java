package com.draremex.yijian.login.loginbycaptcha;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginByCaptchaActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void newPhoneLogsInByCode() throws Exception {
        SmsLog.listen();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("ENTER_LOGIN_TYPE", 3);
        final FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13911112222");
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
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByCaptchaActivity.class.getName(), next.getComponent().getClassName());

        EventBus.getDefault().register(this);
        final Activity captcha = Robolectric.buildActivity(LoginByCaptchaActivity.class, next).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return SmsLog.code("13911112222") != null;
            }
        });
        idleMainLooper(2, TimeUnit.SECONDS);
        ((EditText) captcha.findViewById(R.id.piv_login_captcha)).setText(SmsLog.code("13911112222"));
        captcha.findViewById(R.id.tv_login_catpcha_login).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return captcha.isFinishing();
            }
        });
        assertTrue(captcha.isFinishing());
        assertEquals("[LOGIN_STATUS_CHANGED_LOGIN]", events.toString());
        SpUtil sp = SpUtil.getInstance();
        assertTrue(sp.isLogin());
        assertEquals("13911112222", sp.getUser().mobile);
    }
}
