/*
 * Supplies drawables for Html.fromHtml from files in the app's assets, treating each img source as
 * an asset path. A decoded bitmap is sized either to the fixed width inherited from
 * BaseImageGetter or to its density-scaled width, capped by maxWidth. When the asset cannot be
 * opened, a source with square brackets becomes a TextDrawable showing the text between them.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.draremex.yijian.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageGetterFromAssets extends BaseImageGetter{
	private boolean isFull = false;
	public ImageGetterFromAssets(Context context) {
		super(context);
	}

	@Override
	public Drawable getDrawable(String source) {
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(source);
			if (inputStream != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				// An undecodable asset returns null at once and never reaches the bracket fallback
				// below.
				if (bitmap == null) {
					return null;
				}
				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
				float scale = displayMetrics.density;
				bitmap.setDensity(displayMetrics.densityDpi);
				int bw = bitmap.getWidth();
				bitmap.getHeight();
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				// A width of -1 means no fixed width. Then, for example, a 200 px bitmap at
				// density 2 becomes 400 px, cut to 360 px if maxWidth is 360.
				if (width != -1){
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable, width);
				} else {
					int dw = (int) (bw * scale);
					if (maxWidth > -1 && dw > maxWidth){
						dw = maxWidth;
					}
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable, dw);
				}
			}
		} catch (IOException e) {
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


		Drawable drawable = null;
		if (source.contains("[") && source.contains("]")){
			int h = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_height);
			int w = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_width);
			int textSize = context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_text_size);
			// Only the text between the first '[' and the first ']' is drawn, e.g. "[abc]" shows
			// abc, in a box sized from the category dimensions.
			drawable = new TextDrawable(w, h, textSize, source.substring(source.indexOf("[") + 1, source.indexOf("]")));
			if (drawable != null){
				drawable.setBounds(0, 0, w, h);
			}
		}
		return drawable;
	}
}
