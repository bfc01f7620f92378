// Stand-in for libVLC (native player, not used here): a media item by URI; parse() reads nothing.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public static class Event {
        public int type;
    }

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean parse() {
        return true;
    }

    public void release() {
    }
}
