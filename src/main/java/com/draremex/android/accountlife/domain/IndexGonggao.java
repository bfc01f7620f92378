/*
 * Maps the cloud class "IndexGonggao" as four read-only strings (content, name, title and url)
 * with no setters.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("IndexGonggao")
public class IndexGonggao extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public String getName() {
        return getString("name");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getUrl() {
        return getString("url");
    }
}
