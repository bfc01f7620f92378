/*
 * Turns an HTML image source that holds a numeric drawable resource id into a drawable scaled to
 * the TextView's text size, keeping its aspect ratio.
 */
package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

 /********************************************************************************************
 * if the src attribute is a drawable ID, then it is converted to a Drawable object
 * ************************************************************************************************
 */

public class ImageGetterFromRes extends BaseImageGetter {
	private TextView textView;

	public ImageGetterFromRes(Context context,TextView textView) {
		super(context);
		this.textView=textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		try {
			int id = Integer.valueOf(source);
			drawable = context.getResources().getDrawable(id);
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();
			textView.measure(0, 0);
			int height =(int) textView.getTextSize();
			// Height matches the text size and width keeps the ratio: a 200x100 drawable with text
			// size 40 gets width 2.0 * 40 = 80, so its bounds are 80x40.
			int width =(int)( (1.0*drawableWidth/drawableHeight)*height);
			drawable.setBounds(0, 0, width, height);
		} catch (NumberFormatException e) {
			// A non-numeric source goes to the base getter, which returns null.
			return super.getDrawable(source);
		}

		return drawable;
	}

}
