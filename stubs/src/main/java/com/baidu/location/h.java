// Stand-in for the Baidu location SDK (not served by any registry): obfuscated helper class kept as called.
package com.baidu.location;

import android.content.Context;

public class h {
    public h(Context context) {
    }
}
