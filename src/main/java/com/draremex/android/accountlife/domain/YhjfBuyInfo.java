/*
 * Read-only view of a record in the cloud class YhjfBuyInfo, bound by the class-name annotation;
 * content, name and the picture file are each read from the field of the same key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("YhjfBuyInfo")
public class YhjfBuyInfo extends BaseBean {

    public String getContent() {
        return getString("content");
    }

    public String getName() {
        return getString("name");
    }

    public AVFile getPic() {
        return getAVFile("pic");
    }
}
