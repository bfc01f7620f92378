package com.RenriRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import draremex.com.resource.R;

import java.io.IOException;
import java.io.InputStream;

/****************************************************************************
 * Loads images from assets. Pictures support zoom and automatic fit width;
 * if the source cannot be loaded and contains "[...]", the bracketed text is rendered instead
 * *************************************************************************
 */
public class ImageGetterFromAssets extends BaseImageGetter {
	private boolean isFull = false; //The default is not full

	public ImageGetterFromAssets(Context context) {
		super(context);
	}
	
	/**
	 * Loads the source as an asset path and scales it to fit the width. If that fails, it draws
	 * the "[...]" text as a box instead.
	 */
	public Drawable getDrawable(String source) {
		try {
			// A missing asset throws IOException, which sends the source to the text fallback
			// below.
			InputStream is = context.getResources().getAssets().open(source);
			if (is != null) {
				Bitmap bmp = BitmapFactory.decodeStream(is);
				is.close();
				if (bmp == null) {
					throw new IOException("Not a decodable image: " + source);
				}
				int width = 0, height = 0;

				DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
				float density = dMetrics.density;
				bmp.setDensity(dMetrics.densityDpi);

				height = bmp.getHeight();

				BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
				// A fixed width set with setWidth wins over density scaling and maxWidth.
				if (this.width != -1) {
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable, this.width);
				} else {
					// Example: a 300 px bitmap at density 2.0 gives 600, which maxWidth 500 caps
					// to 500. Any non-negative maxWidth applies a cap.
					width = (int) (bmp.getWidth() * density);
					if (maxWidth > -1) {
						if ( width > maxWidth) {
							width =  maxWidth;
						}
					}
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable,  width);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// src cannot be loaded, then it assumes that this is a string, the use of text rendering

		Drawable drawable = null;
		// Both brackets are needed. The shown text lies between the first "[" and the first "]",
		// so "]" must come after "[".
		if (source.contains("[") && source.contains("]")) {
			int h = context.getResources().getDimensionPixelSize(
					R.dimen.tiiku_category_height);
			int w = context.getResources().getDimensionPixelSize(
					R.dimen.tiiku_category_width);
			int textSize = context.getResources().getDimensionPixelSize(
					R.dimen.tiiku_category_text_size);
			String showText = source.substring(source.indexOf("[") + 1, source.indexOf("]"));

			drawable =  new TextDrawable(w, h, textSize, showText);
			if (drawable != null) {
				drawable.setBounds(0, 0, w, h);
			}
		}
		return drawable;
	}

}
