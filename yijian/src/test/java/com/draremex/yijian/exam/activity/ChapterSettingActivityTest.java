/*
 * Checks that unticking a question type in chapter settings lowers the shown total and is saved to
 * the server. The saved setting then changes the per-chapter count on the home screen that is
 * already open. The server's saved config is read back from the rule's data folder.
 */
package com.draremex.yijian.exam.activity;

import android.app.Activity;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.draremex.yijian.exam.ExamFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChapterSettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void chosenQuestionTypesAreCountedSavedAndShapeTheChapters() throws Exception {
        signIn();
        Activity home = home();
        assertNotNull(text(home, "3题"));
        tap(home, "章节设置");
        Activity setting = next(home);
        TextView count = (TextView) setting.findViewById(R.id.tv_exam_count);
        assertEquals("共4道题", count.getText().toString());
        tap(setting, "多选题");
        // Tapping 多选题 removes that type's questions from the total, here 4 to 3.
        assertEquals("共3道题", count.getText().toString());

        tap(setting, "保存");
        Wait.until(setting::isFinishing);
        String saved = new String(Files.readAllBytes(new File(server.data, "exam_config_saved.json").toPath()), "UTF-8");
        // Substring match on the server's saved JSON, so uid must come straight before codes with
        // no spaces.
        assertTrue(saved.contains("\"uid\":1,\"codes\":1"));
        // The same home instance updates, from 3题 to 2题, without being rebuilt.
        Wait.until(() -> text(home, "2题") != null);
        assertNotNull(text(home, "2题"));
    }
}
