// Stand-in for SwipeMenuListView (not served by any registry): one menu button.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Holds one swipe-menu button's background, width and title styling; unlike the library's class,
 * this stub has no icon and no resource-id title.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize = 14;
    private int titleColor = 0xFF000000;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    @SuppressWarnings("deprecation")
    public void setBackground(int resId) {
        this.background = context.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
