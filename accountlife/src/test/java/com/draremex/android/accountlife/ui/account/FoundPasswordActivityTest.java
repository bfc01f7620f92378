/*
 * Walks the password reset from end to end: the forget link on LoginActivity,
 * FoundPasswordActivity with an SMS code, then a fresh login. A _User row seeded through Cloud
 * gives the phone an old password. The sent code is read back from the log under tag "AVUser" with
 * lastCode. A wrong code must leave the screen open and the right one must close it. Afterwards
 * the old password is refused and the new one logs in as u1.
 */
package com.draremex.android.accountlife.ui.account;

import android.content.Intent;

import com.avos.avoscloud.AVUser;
import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.draremex.android.accountlife.ui.account.RegisterActivityTest.lastCode;
import static com.draremex.android.accountlife.ui.account.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class FoundPasswordActivityTest {

    @Test
    public void resetByCodeThenLogInWithTheNewPassword() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"abc123\"}]");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The intent LoginActivity started for a result is reused, so FoundPasswordActivity gets
        // the same extras.
        Intent toFound = shadowOf(login).getNextStartedActivityForResult().intent;
        FoundPasswordActivity found = Robolectric.buildActivity(FoundPasswordActivity.class, toFound).setup().get();
        type(found, R.id.et_phone, "13800000000");
        found.findViewById(R.id.cb_get_code).performClick();
        idleMainLooper();
        String code = lastCode("AVUser");
        // The wrong code is any value other than the sent one: "000000", or "000001" if "000000"
        // was the code sent.
        type(found, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        type(found, R.id.et_password, "xyz789");
        found.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertFalse(found.isFinishing());
        // Only the code changes; the phone and the new password are still typed in.
        type(found, R.id.et_code, code);
        found.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertTrue(found.isFinishing());

        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        // After the reset the old password abc123 must fail.
        assertFalse(login.isFinishing());
        type(login, R.id.et_password, "xyz789");
        login.findViewById(R.id.bt_login).performClick();
        idleMainLooper();
        assertTrue(login.isFinishing());
        // The logged-in user is the seeded row u1, not a new account.
        assertEquals("u1", AVUser.getCurrentUser().getObjectId());
    }
}
