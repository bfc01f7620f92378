// Stand-in for libVLC (native player, not used here): holds the player event type.
package org.videolan.libvlc;

public class MediaPlayer {
    public static class Event {
        public int type;
    }
}
