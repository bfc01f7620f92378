/*
 * Tests the floating notice service. Before the service is created, a test puts an IndexGonggao in
 * the static AppConfig.noticeInfo; the service reads it and adds a view through WindowManager.
 * Robolectric's ShadowWindowManagerImpl exposes that added view, so the test can read it and tap
 * it. Tapping the view starts WebActivity from the application context and clears the static
 * notice. A separate test checks the restart policy.
 */
package com.draremex.android.accountlife.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draremex.android.accountlife.AppConfig;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.IndexGonggao;
import com.draremex.android.accountlife.ui.common.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XiaodaiServiceTest {

    /** The 小呆 notice floats over the screen; a tap opens its page and removes it. */
    @Test
    public void noticeOpensItsPage() {
        IndexGonggao notice = new IndexGonggao();
        notice.put("title", "小呆提醒");
        notice.put("content", "今晚八点直播答疑");
        notice.put("url", "http://kd.example.com/notice");
        // The notice has to be set before create(), because the bar is built when the service is
        // created.
        AppConfig.noticeInfo = notice;
        Robolectric.buildService(XiaodaiService.class).create();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The bar is the first view added to the window manager; get(0) fails if the service added
        // none.
        View bar = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().get(0);
        // The bar shows the notice's content text; the title is not checked.
        assertEquals("今晚八点直播答疑", ((TextView) bar.findViewById(R.id.xd_content)).getText().toString());
        bar.findViewById(R.id.ll_root).performClick();
        // The service has no activity of its own, so the started intent is read from the
        // application's shadow.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://kd.example.com/notice", web.getStringExtra("url"));
        // The tap clears the static notice, so a service created later finds no notice to show.
        assertNull(AppConfig.noticeInfo);
    }

    /** The notice is held only in memory, so the service asks not to be restarted after its process dies. */
    @Test
    public void serviceIsNotRestartedWithoutItsNotice() {
        AppConfig.noticeInfo = new IndexGonggao();
        XiaodaiService service = Robolectric.buildService(XiaodaiService.class).create().get();
        // START_NOT_STICKY means the system will not recreate the service after killing its
        // process, when the in-memory notice would already be lost.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
    }
}
