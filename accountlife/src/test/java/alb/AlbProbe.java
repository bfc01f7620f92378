package alb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.testkit.StartApp;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Scratch probe (helper alb), skipped unless -Dprobe=Class is given. Steps: -Dsteps="id=text;click:id;tap:text" */
@RunWith(RobolectricTestRunner.class)
public class AlbProbe {
    @Test
    public void probe() throws Exception {
        String cls = System.getProperty("probe");
        Assume.assumeTrue(cls != null);
        ShadowLog.stream = System.out;
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"mobilePhoneNumber\":\"13800000000\",\"password\":\"abc123\",\"nickname\":\"小明\",\"testInfo\":{\"provinceName\":\"北京\",\"provinceId\":1,\"time\":\"2025-05-10\"}}]");
        if (System.getProperty("login") != null)
            Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        String seed = System.getProperty("seed");
        if (seed != null) for (String s : seed.split("\\|\\|")) { int i = s.indexOf('='); Cloud.seed(s.substring(0, i), s.substring(i + 1)); }
        if (cls.contains(",")) {
            for (String c : cls.split(",")) {
                try {
                    Activity x = Robolectric.buildActivity(Class.forName(c).asSubclass(Activity.class),
                            new Intent(RuntimeEnvironment.getApplication(), Class.forName(c))).setup().get();
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("== OK " + c);
                    StartApp.print(x);
                } catch (Throwable t) {
                    System.out.println("== FAIL " + c + " " + t);
                    Throwable r = t; while (r.getCause() != null) r = r.getCause();
                    System.out.println("   cause " + r);
                    for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.draremex") || e.getClassName().startsWith("butterknife")) System.out.println("     at " + e);
                }
            }
            return;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
        Activity a = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.print(a);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            if (step.startsWith("click:")) {
                int id = a.getResources().getIdentifier(step.substring(6), "id", a.getPackageName());
                a.findViewById(id).performClick();
            } else if (step.startsWith("tab:")) {
                ((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(step.substring(4)));
            } else if (step.startsWith("sleep")) {
                Thread.sleep(1000);
            } else if (step.contains("=")) {
                String[] kv = step.split("=", 2);
                int id = a.getResources().getIdentifier(kv[0], "id", a.getPackageName());
                ((TextView) a.findViewById(id)).setText(kv[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
            StartApp.print(a);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) System.out.println("== started " + next);
        }
        System.out.println("== finishing " + a.isFinishing());
        System.out.println("== toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("== _User " + Cloud.rows("_User"));
    }
}
