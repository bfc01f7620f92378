/*
 * Maps the cloud class "IndexLive" as read-only strings; "livecourse" and "livecoursepoint" are
 * plain text here, not pointers, alongside a name and a picture url.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("IndexLive")
public class IndexLive extends BaseBean {

    public String getLivecourse() {
        return getString("livecourse");
    }

    public String getLivecoursepoint() {
        return getString("livecoursepoint");
    }

    public String getName() {
        return getString("name");
    }

    public String getPicurl() {
        return getString("picurl");
    }
}
