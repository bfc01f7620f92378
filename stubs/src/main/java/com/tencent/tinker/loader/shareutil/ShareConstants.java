// Stand-in for the Tencent Tinker hot-patch loader (not served by any registry): loader flags.
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x07;
}
