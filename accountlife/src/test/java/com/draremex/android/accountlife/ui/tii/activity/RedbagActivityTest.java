/*
 * Checks that a red-packet offer seeded into the Redbag table is shown with its price and usage
 * rule, and that the immediate-use button opens WebActivity with the offer's url.
 */
package com.draremex.android.accountlife.ui.tii.activity;

import android.content.Intent;
import android.widget.TextView;

import com.draremex.android.accountlife.Cloud;
import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.ui.common.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedbagActivityTest {

    @Test
    public void redPacketOfferOpensItsPage() throws Exception {
        // A single offer; its url field is what the web screen must later receive.
        Cloud.seed("Redbag", "[{\"objectId\":\"r1\",\"price\":\"50元\",\"usetype\":\"直播课通用\",\"valuedate\":\"2099-12-31\","
                + "\"userule\":\"满200可用\",\"url\":\"http://redbag.example\"}]");
        RedbagActivity redbag = Robolectric.buildActivity(RedbagActivity.class).setup().get();
        assertEquals("50元", ((TextView) redbag.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("满200可用", ((TextView) redbag.findViewById(R.id.tv_userule)).getText().toString());
        // The click goes to the immediate-use text view on the screen itself, not to a list row.
        redbag.findViewById(R.id.tv_immediatelyuse).performClick();
        Intent web = shadowOf(redbag).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The seeded url must come through unchanged as the url extra.
        assertEquals("http://redbag.example", web.getStringExtra("url"));
    }
}
