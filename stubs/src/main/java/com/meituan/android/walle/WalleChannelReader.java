// Stand-in for the Walle channel reader (not served by any registry): the package carries no channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
