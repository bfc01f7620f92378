// Stand-in for VLC for Android app code (in no library): lets an activity connect to the PlaybackService.
package org.videolan.vlc;

import android.content.Context;

public class PlaybackServiceActivity {
    /** Connects on onStart and disconnects on onStop of the owning activity. */
    public static class Helper {
        private final PlaybackService.Client client;

        public Helper(Context context, PlaybackService.Client.Callback callback) {
            client = new PlaybackService.Client(context, callback);
        }

        public void onStart() {
            client.connect();
        }

        public void onStop() {
            client.disconnect();
        }
    }
}
