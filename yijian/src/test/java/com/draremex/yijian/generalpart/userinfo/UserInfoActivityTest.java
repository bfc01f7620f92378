/*
 * Two tests cover the user-info screen. The first edits the profile: a blank nickname is refused
 * with a toast, and a real nickname with the female gender is saved to users.json and to the
 * locally cached user before the screen finishes. The second feeds an album result whose content
 * URI has no file path and checks that a crop intent is started that writes into the external
 * cache directory.
 */
package com.draremex.yijian.generalpart.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void editedNicknameAndGenderAreSavedOnTheServer() throws Exception {
        Session.logIn(14);
        final Activity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        idleMainLooper();
        EditText nickname = (EditText) info.findViewById(R.id.et_userinfo_nickname);
        // The nickname field starts out filled with the logged-in user's current nickname.
        assertEquals("学员0000", nickname.getText().toString());

        // A single space counts as empty, so saving must show the toast and keep the screen open.
        nickname.setText(" ");
        Screen.tap(info, "保存");
        assertEquals("昵称不能为空", Screen.toast());
        assertFalse(info.isFinishing());

        nickname.setText("小明同学");
        Screen.tap(info, "女");
        // Runs two seconds of main-looper work after the gender tap and before saving.
        idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Screen.tap(info, "保存");
        Wait.until(info::isFinishing);

        assertTrue(info.isFinishing());
        String users = new String(Files.readAllBytes(new File(server.data, "users.json").toPath()), "UTF-8");
        // The server stores gender under the key "gendar", and the female choice is saved as "f".
        assertTrue(users, users.contains("\"nickName\":\"小明同学\"") && users.contains("\"gendar\":\"f\""));
        // The locally cached user must hold the new nickname as well as the server copy.
        assertEquals("小明同学", SpUtil.getInstance().getUser().nickName);
    }

    @Test
    public void albumPhotoWithoutAFilePathIsCroppedIntoTheCache() throws Exception {
        Session.logIn(14);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        Uri picked = Uri.parse("content://com.example.photos/image/7");
        // Request code 2 is the album pick result, and the content URI has no file path behind it.
        info.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is output_image.jpg in getExternalCacheDir, so no path from the picked
        // image is needed.
        assertEquals(new File(info.getExternalCacheDir(), "output_image.jpg").getPath(), output.getPath());
    }
}
