/*
 * Robolectric test that follows a nickname change from the account manager screen into the edit
 * screen and back, with a seeded current user named 小明. Saving the unchanged name must raise a
 * toast. Saving 小红 must close the edit screen and write the nickname to the stored _User row. The
 * manager must show the new name after it is paused and resumed.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.content.Intent;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.account.NewAccountManagerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ChangeNikeNameActivityTest {

    @Test
    public void newNicknameIsStoredOnTheUser() throws Exception {
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\"}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        ActivityController<NewAccountManagerActivity> manager = Robolectric.buildActivity(NewAccountManagerActivity.class).setup();
        // The edit screen is launched from the intent the manager's row click recorded, so it gets
        // whatever extras the manager passes.
        manager.get().findViewById(R.id.rl_nikename).performClick();
        Intent next = shadowOf(manager.get()).getNextStartedActivity();
        ChangeNikeNameActivity change = Robolectric.buildActivity(ChangeNikeNameActivity.class, next).setup().get();
        TextView name = (TextView) change.findViewById(R.id.cet_nikename);
        assertEquals("小明", name.getText().toString());

        change.findViewById(R.id.title_bar_right_button).performClick();
        // The first save still holds the seeded 小明, so it hits the same-name check.
        assertEquals("与原昵称一致", ShadowToast.getTextOfLatestToast());
        name.setText("小红");
        change.findViewById(R.id.title_bar_right_button).performClick();
        // Flushes main-thread work posted by the save before checking that the screen is
        // finishing.
        idleMainLooper();
        assertTrue(change.isFinishing());
        assertEquals("小红", new JSONArray(Cloud.rows("_User")).getJSONObject(0).getString("nickname"));
        // Pausing and resuming the manager lets it refresh its views before the nickname is read
        // back.
        manager.pause().resume();
        assertEquals("小红", ((TextView) manager.get().findViewById(R.id.tv_nickname)).getText().toString());
    }
}
