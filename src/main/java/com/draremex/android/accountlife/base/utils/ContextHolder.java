/*
 * Keeps an application context in a static field for code that has none of its own, and loads
 * image URLs into ImageViews with Glide.
 */
package com.draremex.android.accountlife.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Holds the application context set in AppContext.onCreate and loads images with it.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        // The application context is stored rather than the caller's, so no screen is held after
        // it closes. getContext returns null until init has run.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void loadImage(ImageView imageView, String url) {
        // Uses the view's own context, so Glide ties the request to that screen's lifecycle.
        loadImage(imageView.getContext(), imageView, url);
    }

    public static void loadImage(Context ctx, ImageView imageView, String url) {
        // Returns without touching the view, so whatever image it showed before stays.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(ctx).load(url).into(imageView);
    }
}
