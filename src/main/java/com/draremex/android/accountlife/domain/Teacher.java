package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 讲师: name and photos (yg before the lesson, zb while live).
 */
@AVClassName("Teacher")
public class Teacher extends BaseBean {

    public String getName() {
        return getString("name");
    }

    public String getYg() {
        return getString("yg");
    }

    public String getZb() {
        return getString("zb");
    }
}
