// Stand-in for Tencent Bugly upgrade/hot-patch (not served by any registry): installs no patch.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }
}
