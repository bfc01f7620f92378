/*
 * Wraps Universal Image Loader. init stores the context and the ImageLoader singleton, and show
 * loads a URL into an ImageView with the default options. init must run before show, or
 * imageLoader is null and show throws NullPointerException.
 */
package com.draremex.android.accountlife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.draremex.android.accountlife.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageUtils {

    private static ImageLoader imageLoader;

    private static Context context;

    public static void init(Context context) {
        ImageUtils.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public static void show(ImageView imageView, String url) {
        imageLoader.displayImage(url, imageView, getDefaultOption());
    }

    private static DisplayImageOptions getDefaultOption() {
        // A new options object is built on each call. Loading, an empty URI and a failure all show
        // the same default drawable, the old image is kept while loading, each load starts after a
        // 1000 ms delay, and results are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defualt_image)
                .showImageForEmptyUri(R.drawable.defualt_image)
                .showImageOnFail(R.drawable.defualt_image)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // default
                .bitmapConfig(Bitmap.Config.ARGB_8888) // default
                .build();
        return options;
    }
}
