/*
 * Writes a small PNG into the app's files directory and opens ImageActivity with that file's Uri
 * as data. It checks that iv_photo then holds a drawable and that a back key-down finishes the
 * screen.
 */
package com.draremex.android.accountlife.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.draremex.android.accountlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** The tapped image is shown full screen; back closes it. */
    @Test
    public void showsTheImageAndClosesOnBack() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "q.png");
        FileOutputStream out = new FileOutputStream(file);
        // An 8×8 ARGB_8888 bitmap; PNG is lossless, so the quality argument of 100 has no effect
        // on it.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before the activity opens, so all the bytes are on disk.
        out.close();
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
        assertNotNull(((ImageView) image.findViewById(R.id.iv_photo)).getDrawable());
        // onKeyDown is called directly rather than dispatched, so only the activity's own key
        // handler is exercised.
        image.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(image.isFinishing());
    }
}
