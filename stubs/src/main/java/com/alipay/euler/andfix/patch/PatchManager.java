// Stand-in for Alipay AndFix hot patching (not served by any registry): applies no patch.
package com.alipay.euler.andfix.patch;

import android.content.Context;

public class PatchManager {

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws java.io.IOException {
    }
}
