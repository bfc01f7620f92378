/*
 * Checks SelectDirectionActivity for category 9 when the first directions request fails and a
 * reload succeeds. The first seed is a JSON object, and the screen shows the failure toast and
 * leaves the default_common_view overlay visible. The test then seeds two directions and clicks
 * the overlay's 重新加载 text, found with the find helper. It expects only the category 9 direction
 * listed and the overlay hidden. A tap on that row starts HomeActivity and stores the category,
 * direction and subjects in SpUtil.
 */
package com.draremex.yijian.select.selectdirection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerRule;
import com.draremex.yijian.Wait;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectDirectionActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void serverErrorShownThenReloadAndPickDirection() throws Exception {
        // An object where the later seed gives an array; the toast and overlay checks below show
        // the screen handles it as a failed request.
        server.seed("directions", "{}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectDirectionActivity.class)
                .putExtra("category_id", 9).putExtra("ENTER_SELECT_DIRECTION_TYPE", 0);
        final Activity screen = Robolectric.buildActivity(SelectDirectionActivity.class, open).setup().get();
        final View overlay = screen.findViewById(R.id.default_common_view);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("请求失败,请检查您的网络设置!", toast());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Only one of the two rows is in category 9, and the wait below expects exactly one listed
        // row.
        server.seed("directions", "[{\"categoryId\":9,\"directionId\":595,\"directionName\":\"建筑工程\","
                + "\"subjectList\":[{\"subjectId\":901,\"subjectName\":\"建设工程经济\",\"subjectShortName\":\"经济\"}]},"
                + "{\"categoryId\":16,\"directionId\":600,\"directionName\":\"市政工程\",\"subjectList\":[]}]");
        find(overlay, "重新加载").performClick();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_select_direction);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("建筑工程", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_select_direction_name)).getText().toString());

        // The looper is advanced two seconds before the row click, as in the other tests' taps.
        idleMainLooper(2, TimeUnit.SECONDS);
        list.getChildAt(0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SpUtil sp = SpUtil.getInstance();
        assertEquals(9, sp.getCategoryId());
        assertEquals(595, sp.getDirectionId());
        assertEquals("建设工程经济", sp.getDirectionTree().get(0).subjectName);
    }

    /**
     * Depth-first search that checks the view itself, then its children in order, and returns the
     * first TextView whose text equals the given string, or null. contentEquals compares the
     * characters, so a spanned text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads tv_toast from the latest toast's custom view; it throws if no toast was shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
