/*
 * Robolectric test of TextViewForTop's drawing. It gives the label an 80×20 top icon, lays it out
 * 300 wide and 100 high, and records the vertical translate onDraw applies to the canvas. That
 * shift must centre the icon plus the text within the 100-pixel height.
 */
package com.draremex.android.accountlife.view.Pop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextViewForTopTest {

    /** A wide, short label with a top icon: icon and text are centred in the label's height. */
    @Test
    public void iconAndTextAreCentredInTheHeight() {
        TextViewForTop label = new TextViewForTop(RuntimeEnvironment.getApplication());
        ShapeDrawable icon = new ShapeDrawable();
        icon.setIntrinsicWidth(80);
        icon.setIntrinsicHeight(20);
        label.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        label.layout(0, 0, 300, 100);
        final List<Float> dy = new ArrayList<Float>();
        // The Canvas subclass records the y of each translate. The first recorded y is the
        // vertical shift onDraw applies before drawing.
        label.onDraw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float x, float y) {
                dy.add(y);
                super.translate(x, y);
            }
        });
        // The expected block height is the measured width of one character "题", taken as the
        // text's extent, plus the icon's 20 and the drawable padding. With a measure of m and
        // padding 0, the expected shift is (100 − (m + 20)) / 2.
        float body = label.getPaint().measureText("题") + 20 + label.getCompoundDrawablePadding();
        assertEquals((100 - body) / 2, dy.get(0), 0.01f);
    }
}
