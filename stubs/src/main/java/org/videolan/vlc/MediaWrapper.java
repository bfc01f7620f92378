// Stand-in for VLC for Android app code (in no library): a media entry of the playback queue.
package org.videolan.vlc;

import android.net.Uri;

import org.videolan.libvlc.Media;

public class MediaWrapper {
    private final Uri uri;
    private long lastModified;

    public MediaWrapper(Media media) {
        this.uri = media.getUri();
    }

    public MediaWrapper(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
