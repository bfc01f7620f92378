/*
 * Robolectric test for the exam-area chooser. It seeds a user whose testInfo names a province and
 * a time, plus a Province table with one index row and one province with two cities. It checks the
 * current location and the list's groups, taps a city, and reads the saved testInfo back from the
 * stored user.
 */
package com.draremex.android.accountlife.ui.me.activity;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ChosetestareaActivityTest {

    @Test
    public void aChosenCityIsSavedOnTheUser() throws Exception {
        // testInfo already holds a time; the test expects it to survive the city being saved.
        Cloud.seed("_User", "[{\"objectId\":\"u1\",\"username\":\"13800000000\",\"password\":\"abc123\","
                + "\"testInfo\":{\"provinceName\":\"北京\",\"provinceId\":1,\"time\":\"2025-05-10\"}}]");
        Cloud.seed("_currentUser", "{\"objectId\":\"u1\",\"class\":\"com.draremex.android.accountlife.domain.User\"}");
        // The type 1 row carries only an index letter and is expected as group 0's header text;
        // the type 3 row is 广东 with two cities.
        Cloud.seed("Province", "[{\"objectId\":\"h\",\"name\":\"G\",\"type\":1,\"indexChar\":\"G0\"},"
                + "{\"objectId\":\"p2\",\"content\":\"广东\",\"indexId\":19,\"type\":3,\"indexChar\":\"G1\",\"city\":[{\"name\":\"广州\"},{\"name\":\"深圳\"}]}]");
        ChosetestareaActivity area = Robolectric.buildActivity(ChosetestareaActivity.class).setup().get();
        idleMainLooper();
        // The location text comes from the seeded provinceName.
        assertEquals("北京", ((TextView) area.findViewById(R.id.location_city)).getText().toString());
        ExpandableListView elv = (ExpandableListView) area.findViewById(R.id.elv);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        assertEquals("G", ((TextView) adapter.getGroupView(0, false, null, elv).findViewById(R.id.tv_Case)).getText().toString());
        assertEquals(1, adapter.getChildrenCount(1));

        // The child view is built straight from the adapter, so no list layout is needed; group 1
        // has a single child row and 深圳 is read from its tv_area2.
        View cities = adapter.getChildView(1, 0, true, null, elv);
        TextView shenzhen = (TextView) cities.findViewById(R.id.tv_area2);
        assertEquals("深圳", shenzhen.getText().toString());
        // After the tap, the activity should finish and the saved testInfo should hold province
        // 广东, city 深圳 and the original time.
        shenzhen.performClick();
        idleMainLooper();
        assertTrue(area.isFinishing());
        JSONObject saved = new JSONArray(Cloud.rows("_User")).getJSONObject(0).getJSONObject("testInfo");
        assertEquals("广东", saved.getString("provinceName"));
        assertEquals("深圳", saved.getString("cityName"));
        assertEquals("2025-05-10", saved.getString("time"));
    }
}
