/*
 * Maps the cloud class "Errors", holding a subject id string and a user pointer, each read and
 * written as one key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

@AVClassName("Errors")
public class Errors extends BaseBean {

    public String getSubjectid() {
        return getString("subjectid");
    }

    public void setSubjectid(String subjectid) {
        put("subjectid", subjectid);
    }

    public AVUser getUser() {
        return getAVUser("user", AVUser.class);
    }

    public void setUser(AVUser user) {
        put("user", user);
    }
}
