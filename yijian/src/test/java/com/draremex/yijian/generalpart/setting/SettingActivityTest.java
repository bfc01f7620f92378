/*
 * Checks that logout from the settings screen clears the session locally and on the server. The
 * test logs in, opens the screen, taps the logout entry and confirms it in the DialogFragment that
 * appears. It then waits for the activity to finish. Finally it checks that SpUtil is cleared and
 * that the server's users.json no longer holds an sk field.
 */
package com.draremex.yijian.generalpart.setting;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draremex.yijian.R;
import com.draremex.yijian.Screen;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Session;
import com.draremex.yijian.Wait;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void logOutEndsTheSessionHereAndOnTheServer() throws Exception {
        Session.logIn(14);
        final FragmentActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        idleMainLooper();
        Screen.tap(setting, "退出登录");
        // Advances one second so the confirmation dialog is attached before the fragments are
        // searched.
        idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment dialog = null;
        // Keeps the last DialogFragment found; if none has been added, dialog stays null and the
        // click on the next statement throws.
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        dialog.getView().findViewById(R.id.tv_dialog_confirm).performClick();
        // The activity finishes only after the logout completes, so isFinishing is the signal the
        // test waits for.
        Wait.until(setting::isFinishing);

        assertTrue(setting.isFinishing());
        SpUtil sp = SpUtil.getInstance();
        assertFalse(sp.isLogin());
        assertEquals(-1, sp.getUid());
        assertNull(sp.getUser());
        String users = new String(Files.readAllBytes(new File(server.data, "users.json").toPath()), "UTF-8");
        // The server drops the user's sk on logout, so its absence from users.json shows the
        // request reached the server.
        assertFalse(users, users.contains("\"sk\""));
    }
}
