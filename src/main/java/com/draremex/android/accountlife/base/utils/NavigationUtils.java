package com.draremex.android.accountlife.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starting screens, and the camera / gallery / crop intents of the avatar editor.
 */
public class NavigationUtils {

    public static void open(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Opens the target and finishes the current screen. */
    public static void replace(Activity activity, Class<?> target) {
        open(activity, target);
        activity.finish();
    }

    public static void replace(Activity activity, Intent intent) {
        open(activity, intent);
        activity.finish();
    }

    public static void navigateForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Camera intent writing the photo to the given path. */
    public static Intent getCameraIntent(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        return intent;
    }

    /** Square 150x150 crop of the image at uri, written to the given path. */
    public static Intent getCropIntent(Uri uri, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        return intent;
    }

}
