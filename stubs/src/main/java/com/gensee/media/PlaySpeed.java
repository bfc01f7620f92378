// Stand-in for the Gensee VOD SDK (not served by any registry): playback speeds of a recording.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL, SPEED_125, SPEED_150
}
