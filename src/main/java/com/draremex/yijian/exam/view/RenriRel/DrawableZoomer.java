package com.draremex.yijian.exam.view.RenriRel;

import android.graphics.drawable.Drawable;

/**
 * Used to scale drawable height and width calculated proportionally
 */
public class DrawableZoomer {
	/**
	* @Title: zoomDrawableByWidth 
	* @Description: Zoom the drawable to the given width, keeping the height proportional 
	* @param drawable
	* @param w
	* @return
	* @return: Drawable   
	*/
	public static Drawable zoomDrawableByWidth(Drawable drawable, int w){
		// The source must have a positive intrinsic width. Example: intrinsic 300x200 zoomed to
		// w=600 gives bounds 600x400.
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, w, (int)(height * w * 1.0f / width));
		return drawable;
	}
	/**
	 * @Title: zoomDrawableByHeight
	 * @Description: Zoom the drawable to the given height, keeping the width proportional
	 * @param drawable
	 * @param h
	 * @return: Drawable
	 */
	public static Drawable zoomDrawableByHeight(Drawable drawable, int h){
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// The source must have a positive intrinsic height. Example: intrinsic 300x200 zoomed to
		// h=100 gives bounds 150x100.
		drawable.setBounds(0, 0, (int)(width * h * 1.0f / height), h);
		return drawable;
	}
}
