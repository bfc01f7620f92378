// Stand-in for libVLC (native player; the served AAR needs androidx): the library handle media are created with.
package org.videolan.libvlc;

public class LibVLC {
}
