// Stand-in for VLC for Android app code (in no library): opens a stream in the PlaybackService.
package org.videolan.vlc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.videolan.vlc.PlaybackService;

public class Util {
    /** Loads the stream into the running PlaybackService, or starts the service with it. */
    public static void openStream(Context context, String uri) {
        PlaybackService service = PlaybackService.getRunning();
        if (service != null) {
            service.loadUri(Uri.parse(uri));
        } else {
            context.startService(new Intent(context, PlaybackService.class).setData(Uri.parse(uri)));
        }
    }
}
