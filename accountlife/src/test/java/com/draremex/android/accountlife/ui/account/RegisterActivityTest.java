/*
 * Tests sign-up on RegisterActivity and how its result returns to LoginActivity. Each test types a
 * phone, taps get-code, reads the sent code from the log with lastCode and submits. Outcomes are
 * checked through finishing state, toasts, the Cloud _User file, local rows in RecordDBController
 * and, for a refusal, events on EventBus. The helpers type and lastCode are also used by the other
 * account tests.
 */
package com.draremex.android.accountlife.ui.account;

import android.content.Intent;
import android.widget.TextView;

import cn.woblog.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVUser;
import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Collection;
import com.draremex.android.accountlife.domain.User;
import com.draremex.android.accountlife.transaction.event.RefreshEvent2;
import com.draremex.android.accountlife.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerThenLogIn() {
        Robolectric.buildActivity(SplashActivity.class).setup(); // a first run stores the channel
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_create_account).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        // A local collection saved before sign-up, with no user object id yet; the assertion after
        // sign-up expects the new user's id on it.
        Collection kept = new Collection();
        kept.setSubjectobjectid("s1");
        RecordDBController.getInstance(register).newOrUpdateCollection(kept);
        type(register, R.id.et_phone, "13900000001");
        register.findViewById(R.id.cb_get_code).performClick();
        idleMainLooper();
        // The code the sign-up logged under tag "SMSSDK".
        type(register, R.id.et_code, lastCode("SMSSDK"));
        type(register, R.id.et_password, "abc123");
        register.findViewById(R.id.bt_login).performClick();
        idleMainLooper();

        assertTrue(register.isFinishing());
        // the local records move to the new user once sign-up has given it an object id
        assertEquals(AVUser.getCurrentUser().getObjectId(), RecordDBController.getInstance(register).queryFirstCollection("s1").getUserobjectid());
        // Logging out first means the current user checked next must come from the login screen's
        // handling of the result.
        AVUser.logOut();
        // receiveResult delivers the register screen's result code and intent to LoginActivity as
        // if that screen had returned.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        idleMainLooper();
        assertTrue(login.isFinishing());
        User user = AVUser.getCurrentUser();
        assertEquals("13900000001", user.getMobilePhoneNumber());
        // The nickname is the phone number as well.
        assertEquals("13900000001", user.getNickname());
    }

    @Test
    public void takenPhoneAndWrongCodeAreRefused() throws Exception {
        // Seeds the phone used next as already taken.
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"abc123\"}]");
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        type(register, R.id.et_phone, "13800000000");
        register.findViewById(R.id.cb_get_code).performClick();
        idleMainLooper();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // An empty "SMSSDK" log shows no code was sent for the taken phone.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        type(register, R.id.et_phone, "13900000002");
        register.findViewById(R.id.cb_get_code).performClick();
        idleMainLooper();
        String code = lastCode("SMSSDK");
        // A four-digit wrong code: "0000", or "0001" if "0000" was the code sent.
        type(register, R.id.et_code, code.equals("0000") ? "0001" : "0000");
        type(register, R.id.et_password, "abc123");
        register.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertEquals("验证码错误或失效，请重新获取", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // The refused phone was never written to the _User table.
        assertFalse(Cloud.rows("_User").contains("13900000002"));
        controller.destroy(); // SMSSDK keeps its handlers until the screen goes
    }

    @Test
    public void refusedSignUpPostsNoLogin() throws Exception {
        // Registered before any screen is built, so every RefreshEvent2 posted during sign-up is
        // caught; it is unregistered below because the default EventBus is shared across the
        // process.
        Posted listener = new Posted();
        EventBus.getDefault().register(listener);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(controller.get(), R.id.et_phone, "13900000004");
        controller.get().findViewById(R.id.cb_get_code).performClick();
        idleMainLooper();
        // The phone is seeded only after its code was sent, so the code passes but the sign-up
        // itself meets a taken phone.
        Cloud.seed("_User", "[{\"objectId\":\"u4\",\"username\":\"13900000004\",\"password\":\"abc123\"}]");
        type(controller.get(), R.id.et_code, lastCode("SMSSDK"));
        type(controller.get(), R.id.et_password, "abc123");
        controller.get().findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        EventBus.getDefault().unregister(listener);
        controller.destroy();

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A refused sign-up posts no RefreshEvent2.
        assertTrue(listener.events.isEmpty());
    }

    public static class Posted {
        final List<RefreshEvent2> events = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent2 event) {
            events.add(event);
        }
    }

    /**
     * Sets the text straight on the view found by id, with no key events; the view must be a
     * TextView or the cast throws.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The code the SMS stand-in wrote to the log: the last word of its last line under tag. */
    static String lastCode(String tag) {
        // Throws if nothing was logged under tag, since get(-1) fails. A last line ending "…
        // 123456" gives "123456"; with no space the whole message comes back, because lastIndexOf
        // gives -1 and substring(0) keeps all of it.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }
}
