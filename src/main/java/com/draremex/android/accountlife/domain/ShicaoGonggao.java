/*
 * Read-only LeanCloud class ShicaoGonggao with a content text and a url, both read as strings.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ShicaoGonggao")
public class ShicaoGonggao extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public String getUrl() {
        return getString("url");
    }
}
