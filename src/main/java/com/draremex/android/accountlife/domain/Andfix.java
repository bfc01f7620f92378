/*
 * LeanCloud "Andfix" row holding a file and a version string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Andfix")
public class Andfix extends BaseBean {

    public AVFile getFile() {
        return getAVFile("file");
    }

    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        // Changes only this object's field map until the object is saved.
        put("version", version);
    }
}
