/*
 * Checks LoginActivity against a _User table holding one phone and password. A wrong password and
 * then an unknown phone each leave the screen open with no current user. Then the right pair
 * closes it.
 */
package com.draremex.android.accountlife.ui.account;

import com.avos.avoscloud.AVUser;
import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.draremex.android.accountlife.ui.account.RegisterActivityTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefused() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"abc123\"}]");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000000");
        // abc124 differs from the stored abc123 in one character.
        type(login, R.id.et_password, "abc124");
        login.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertFalse(login.isFinishing());
        // 13800000009 has no row in the table.
        type(login, R.id.et_phone, "13800000009");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertFalse(login.isFinishing());
        assertNull(AVUser.getCurrentUser());

        // Only the phone is retyped; the password field still holds abc123 from the second
        // attempt.
        type(login, R.id.et_phone, "13800000000");
        login.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertTrue(login.isFinishing());
    }
}
