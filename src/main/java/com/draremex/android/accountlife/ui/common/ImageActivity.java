/*
 * Shows one image, read from the content URI in the intent data, and lets the user zoom and pan it
 * through a PhotoViewAttacher wrapped around the ImageView. onCreate decodes the stream into a
 * Drawable and installs two listeners that share the static lastLeft field. The matrix listener
 * records the left edge of the displayed image rectangle, and the tap listener reads that value to
 * choose between resetting the zoom and closing the screen. Back and closing taps finish with no
 * exit animation.
 */
package com.draremex.android.accountlife.ui.common;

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

public class ImageActivity extends Activity {
	private ImageView imageView;

	private PhotoViewAttacher photoViewAttacher;

	private TextView textView;

	/**
	 * Left edge of the displayed rectangle from the last matrix change; a negative value means the
	 * image extends past the left border. It is static and so outlives the activity, which is why
	 * onCreate sets it back to 0.
	 */
	private static float lastLeft = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image);
		
		imageView = (ImageView) findViewById(R.id.iv_photo);
		lastLeft = 0;

		Uri uri = (Uri) getIntent().getData();
		Drawable drawable = null;

		InputStream inputStream = null;
		// If the URI cannot be opened, drawable stays null and the view shows nothing. The finally
		// block closes the stream whenever it was opened.
		try {
			inputStream = getContentResolver()
					.openInputStream(uri);
			drawable = Drawable.createFromStream(inputStream, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		imageView.setImageDrawable(drawable);

		photoViewAttacher = new PhotoViewAttacher(
				imageView);
		photoViewAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
		photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Passing 0 for both animations removes the closing transition.
			this.overridePendingTransition(0, 0);

		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// A tap while the image's left edge is off-screen (for example left = -120 after
			// zooming) returns the scale to 1. Otherwise the tap closes the screen.
			if (lastLeft < 0) {
				photoViewAttacher.setScale(1.0f);
			} else {
				ImageActivity.this.finish();
				ImageActivity.this.overridePendingTransition(0, 0);
			}
		}
	}

	private class MatrixChangeListener implements
			PhotoViewAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
			lastLeft = rect.left;
		}
	}
}
