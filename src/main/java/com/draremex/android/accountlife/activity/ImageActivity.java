/*
 * Shows one image, read from the content URI in the launching intent, in an ImageView made
 * zoomable by PhotoViewAttacher. A matrix-change listener records the image's left edge in the
 * shared photoLeft field. The tap listener reads that field to decide between resetting the zoom
 * and closing the screen. Closing by tap or by the back key skips the exit animation.
 */
package com.draremex.android.accountlife.activity;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.accountlife.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览页面
 */
public class ImageActivity extends Activity {

    private ImageView imageView;
    private PhotoViewAttacher photoViewAttacher;

    private TextView titleView;

    /**
     * Static, so it is shared by every instance; each opening resets it. It holds the left edge
     * of the displayed image from the most recent matrix change.
     */
    private static float photoLeft = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        imageView = (ImageView) findViewById(R.id.iv_photo);
        // Reset here because the static field would otherwise still hold the left edge from an
        // earlier instance.
        photoLeft = 0;

        Uri photoUri = getIntent().getData();
        Drawable photo = null;
        InputStream in = null;
        // Only FileNotFoundException is caught; then photo stays null and the view gets no image.
        // The finally block closes the stream whether or not decoding succeeded.
        try {
            in = getContentResolver().openInputStream(photoUri);
            photo = Drawable.createFromStream(in, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        imageView.setImageDrawable(photo);

        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View arg0, float arg1, float arg2) {
            // A negative left edge means the image extends past the left of the view, as after
            // zooming in, so a tap returns the scale to 1 instead of closing.
            if (photoLeft < 0) {//说明图片已经放大
                photoViewAttacher.setScale(1.f);
            } else {
                finish();
                overridePendingTransition(0, 0);
            }

        }

    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
            photoLeft = rect.left;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is not passed to the superclass, so only this finish with no transition
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            finish();
            overridePendingTransition(0, 0);

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
