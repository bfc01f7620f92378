package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;


import java.io.File;

/******************
 * Picture already supports zoom, automatic fit width
 */

public class ImageGetterFromSDCard extends BaseImageGetter {
	private String tag = "ImageGetterFromSDCard";
	
	public ImageGetterFromSDCard(Context context) {
		super(context);
	}
	
    public Drawable getDrawable(String source) {
		if(source.indexOf("file://")>=0&&Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)){
			File f=new File(source.replace("file://", ""));
			if(f.exists()){
				Bitmap bmp = BitmapFactory.decodeFile(source.replace("file://", ""));
				if (bmp == null) {
					return null;
				}
				int width = 0, height = 0;
				DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
				float density = dMetrics.density;
				bmp.setDensity(dMetrics.densityDpi);
				height = bmp.getHeight();
				Log.d(tag, "height = " + height);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
				// A width set through setWidth overrides both the density scaling and maxWidth.
				if (this.width != -1) {
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable ,this.width);
				} else {
					// For example, a 300px bitmap at density 2.0 gives 600; with maxWidth 480 it
					// is capped to 480. The default maxWidth of -1 means no cap.
					width = (int) (bmp.getWidth() * density);
					if (maxWidth > 0) {
						if ( width > maxWidth) {
							width =  maxWidth;
						}
					}
					return DrawableZoomer.zoomDrawableByWidth(bitmapDrawable ,width);
					}
			}	
		}
		
		// Other sources, an unmounted card or a missing file yield null.
		return null;
    }
}
