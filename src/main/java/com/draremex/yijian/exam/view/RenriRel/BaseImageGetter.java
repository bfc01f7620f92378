package com.draremex.yijian.exam.view.RenriRel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Base for the image getters: holds the sizing options subclasses read. A value of -1 means the
 * option is not set.
 */
public class BaseImageGetter implements Html.ImageGetter {
	protected Context context;
	protected int maxWidth = -1; 		//for showing a picture, the maximum image width, default to -1
	protected int width = -1; 			//specify the width of all pictures display, the default is -1, not specified in this parameter
    protected int height = -1; 		//specify the high display all pictures the default is -1, not specified in this parameter
    protected boolean isNotChange = false; 	//defaults to non-stretchable image


    public BaseImageGetter(Context context) {
    	this.context = context;
	}
    
    @Override
    public Drawable getDrawable(String source) {
    	// Returning null gives no image for this source. Subclasses call this as their fallback.
    	return null;
    }
    
    /**
     * Set the width of the image display
     * @param width
     */
    public void setWidth(int width) {
		this.width = width;
	}
    
    /**
     * Set the height of the picture display
     * @param height
     */
    public void setHeight(int height) {
		this.height = height;
	}
    
    /**
     * 
     * @Title: setMaxImageWidth 
     * @Description: Set a maximum width for the draw 
     * @param maxWidth
     * @return: void
     */
    public void setMaxImageWidth(int maxWidth) {
    	this.maxWidth = maxWidth;
	}

	/**
	 * When true, images are meant to keep their size rather than be stretched.
	 */
	public void setIsNotChange(boolean isNotChange) {
		this.isNotChange = isNotChange;
	}
}
