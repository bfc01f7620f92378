/*
 * Maps the cloud class "LiveAdForShicao" with a read-only AVFile under "file" and a link string
 * under "url".
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveAdForShicao")
public class LiveAdForShicao extends BaseBean {

    public AVFile getFile() {
        return getAVFile("file");
    }

    public String getUrl() {
        return getString("url");
    }
}
