/*
 * Covers the main flows of HomeActivity. These are splash routing from a saved choice, including
 * cleanup of an unpaid order, the version-update dialogs and the APK download through a bound
 * service, deep-link and push routing, a push for a live that does not exist, and EventBus-driven
 * tab switches with double-back exit. The helpers shown and text find a currently showing dialog
 * by a view id and read its text. Tests both seed and read back the JSON files under server.data.
 */
package com.draremex.yijian.generalpart.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.exam.fragment.ExamLibFragment;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.service.ApkUpdateService;
import com.draremex.yijian.other.activity.SchemeActivity;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse.DataBean.SubjectListBean;
import com.draremex.yijian.splash.splash.SplashActivity;
import com.draremex.yijian.study.fragment.StudyFragment;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void savedChoiceGoesStraightToHomeTabs() throws Exception {
        // Writes a complete saved choice: uid, category, child category, direction -1, a
        // one-subject direction tree, the sk and the login flag. With this state the splash must
        // start HomeActivity directly.
        SpUtil sp = SpUtil.getInstance();
        sp.saveUid(9);
        sp.setCategoryId(3);
        sp.setCategoryChildId(3);
        sp.setDirectionId(-1);
        SubjectListBean subject = new SubjectListBean();
        subject.subjectId = 301;
        subject.subjectName = "会计基础";
        ArrayList<SubjectListBean> tree = new ArrayList<>();
        tree.add(subject);
        sp.saveDirectionTree(tree);
        sp.setSK("sk9");
        sp.setLogin(true);
        // The server's user carries the same sk that was saved locally, so the session is
        // consistent on both sides.
        server.seed("users", "[{\"uid\":9,\"mobile\":\"13900000009\",\"sk\":\"sk9\"}]");
        // Order 1 is unpaid in the saved category 3, order 2 is paid in category 3, and order 3 is
        // unpaid in category 7. After home starts, only order 1 may be removed.
        server.seed("orders", "[{\"orderId\":1,\"uid\":9,\"categoryId\":3,\"payStatus\":0},"
                + "{\"orderId\":2,\"uid\":9,\"categoryId\":3,\"payStatus\":1},{\"orderId\":3,\"uid\":9,\"categoryId\":7,\"payStatus\":0}]");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances two seconds of main-looper time so delayed work in the splash runs before the
        // started intent is read.
        idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleMainLooper(1, TimeUnit.SECONDS);
        final File orders = new File(server.data, "orders.json");
        // The order is removed by an asynchronous request, so the test polls the server's file
        // rather than reading it once.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The trailing comma makes the match exact, so "\"orderId\":1," does not also
                // match an id such as 12.
                return !new String(Files.readAllBytes(orders.toPath()), "UTF-8").contains("\"orderId\":1,");
            }
        });
        String left = new String(Files.readAllBytes(orders.toPath()), "UTF-8");
        assertTrue(left, !left.contains("\"orderId\":1,") && left.contains("\"orderId\":2,") && left.contains("\"orderId\":3,"));
        Class<?>[] fragments = {ExamLibFragment.class, StudyFragment.class, MeFragment.class};
        String[] titles = {"题库精练", "学习", "我"};
        // For each tab index the test checks the tag, the label, and that exactly one visible
        // fragment of the expected class is present.
        for (int i = 2; i >= 0; i--) {
            home.tabHost.setCurrentTab(i);
            idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(titles[i], home.tabHost.getCurrentTabTag());
            // The tab label views sit one position after their tab index among the TabHost's
            // children, hence i + 1.
            assertEquals(titles[i], ((TextView) home.tabHost.getChildAt(i + 1).findViewById(R.id.tv_tab)).getText().toString());
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown.add(f.getClass());
            }
            // Comparing with a singleton list fails both when a second fragment is visible and
            // when the visible one has the wrong class.
            assertEquals(Collections.singletonList(fragments[i]), shown);
        }
    }
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // 5000 bytes of a known value are served as the APK, so the downloaded file can be
        // compared byte for byte.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        new File(server.data, "files").mkdirs();
        Files.write(new File(server.data, "files/yijian-9.9.9.apk").toPath(), apk);
        // The version record's url points at that file under the yijian.api.base system property,
        // so the download hits the local server.
        server.seed("version", "[{\"version\":\"9.9.9\",\"updateType\":\"1\",\"remark\":\"修复了一些问题\","
                + "\"url\":\"" + System.getProperty("yijian.api.base") + "files/yijian-9.9.9.apk\"}]");
        Application app = RuntimeEnvironment.getApplication();
        // The service is created by hand, and its binder is registered so a bindService call for
        // ApkUpdateService receives this instance.
        ApkUpdateService service = Robolectric.buildService(ApkUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ApkUpdateService.class), service.onBind(null));

        // External storage is set to MEDIA_MOUNTED before HomeActivity starts, since the download
        // flow runs with that state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return shown(R.id.tv_version_size) != null;
            }
        });
        // The update offer is the showing dialog that contains tv_version_size.
        Dialog offer = shown(R.id.tv_version_size);
        assertEquals("发现新版本: V9.9.9", text(offer, R.id.tv_version_size));
        assertEquals("修复了一些问题", text(offer, R.id.tv_version_remark));
        offer.findViewById(R.id.tv_upload_fast).performClick();
        // Confirming the offer brings up a second dialog, found through its tv_right button, which
        // must be pressed before the download runs.
        Dialog mobileData = shown(R.id.tv_right);
        assertEquals("我是土豪，继续", text(mobileData, R.id.tv_right));
        mobileData.findViewById(R.id.tv_right).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivityForResult() != null;
            }
        });
        Intent install = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Equal bytes at the install intent's data path show that the whole file was downloaded
        // and saved to the place the installer is pointed at.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void deepLinkAndPushOpenTheirScreens() throws Exception {
        // The deep link asks for type 4 with goodsId 12; the test expects GoodsInfoActivity with
        // goods_id 12 as a long extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yijian://open?type=4&goodsId=12"));
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        // SchemeActivity forwards to HomeActivity, and only HomeActivity starts the goods screen,
        // so the forwarded intent is used to build home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(scheme).getNextStartedActivity()).setup();
        Intent goods = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(12L, goods.getLongExtra("goods_id", 0));

        server.seed("lives", "[{\"liveId\":5,\"liveName\":\"经济法直播\",\"status\":0}]");
        // The push reaches the running home through newIntent, and liveId travels as the string
        // "5" to match the seeded live record.
        home.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FROM_PUSH", true).putExtra("PUSH_TARGET", "live").putExtra("liveId", "5"));
        final ShadowActivity shadow = shadowOf(home.get());
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent live = shadow.getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isLive", false));
        // The started intent carries the matching live record itself, checked through its name.
        assertEquals("经济法直播", ((LiveCourse) live.getSerializableExtra("liveInfo")).liveName);
    }

    @Test
    public void pushForAMissingLiveHidesTheLoadingView() throws Exception {
        // Only live 5 exists, while the push asks for live 6, so no live screen can open.
        server.seed("lives", "[{\"liveId\":5,\"liveName\":\"经济法直播\",\"status\":0}]");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("FROM_PUSH", true).putExtra("PUSH_TARGET", "live").putExtra("liveId", "6"));
        // The loading view must still be hidden when no matching live is found.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return home.default_common_view.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, home.default_common_view.getVisibility());
    }

    @Test
    public void eventsSwitchTabsAndBackTwiceExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EventBus.getDefault().post("GO_TO_STUDY");
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("学习", home.tabHost.getCurrentTabTag());
        // These two checks come right after post with no looper idle, so the handlers must change
        // the view during the post itself.
        EventBus.getDefault().post("SETTING_CHAPTER_CONFIG");
        assertEquals(View.VISIBLE, home.default_common_view.getVisibility());
        EventBus.getDefault().post("CHAPTER_TREE_REFRESH");
        assertEquals(View.GONE, home.default_common_view.getVisibility());
        EventBus.getDefault().post("GO_TO_EXAM_CLASS");
        assertEquals("题库精练", home.tabHost.getCurrentTabTag());

        // The first back press only shows the toast, and the second, with no clock advance between
        // them, finishes the activity.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * getShownDialogs can also hold dialogs that have already been dismissed, so only dialogs
     * still showing count. Returns the first one that contains the id, or null when none does.
     */
    private static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /**
     * Assumes the id exists in the dialog and names a TextView; otherwise the cast or the getText
     * call fails.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
