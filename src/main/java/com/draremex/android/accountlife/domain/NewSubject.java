/*
 * Maps the cloud class "NewSubject": a "cailiao" string plus an "item" list.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import java.util.List;

@AVClassName("NewSubject")
public class NewSubject extends BaseBean {

    public String getCailiao() {
        return getString("cailiao");
    }

    /**
     * The cast is unchecked, so elements are not verified here; a wrong element type fails with
     * ClassCastException only when an element is used.
     */
    public List<NewSubjectItem> getItem() {
        return (List<NewSubjectItem>) getList("item");
    }
}
