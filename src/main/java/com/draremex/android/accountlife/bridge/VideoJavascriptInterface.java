package com.draremex.android.accountlife.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.draremex.android.accountlife.base.utils.LogUtils;
import com.draremex.android.accountlife.transaction.event.JsVideoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Script bridge of the course pages, added under the name "video": a page calls
 * video.playVideo(url) to have the app play a video. A screen that plays it in place subscribes to
 * JsVideoEvent; with none, the video is handed to the system player.
 */
public class VideoJavascriptInterface {

    private final Context context;

    public VideoJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void playVideo(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        LogUtils.log("js play video:" + url);
        if (EventBus.getDefault().hasSubscriberForEvent(JsVideoEvent.class)) {
            EventBus.getDefault().post(new JsVideoEvent(url));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.log("no player for " + url);
        }
    }
}
