/*
 * Record of the cloud class Youhuiquan linking an exchange id and a user id to a HavedLiveCourse;
 * each setter puts its value under the same key that its getter reads.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Youhuiquan")
public class Youhuiquan extends BaseBean {

    public String getExchangeid() {
        return getString("exchangeid");
    }

    public void setExchangeid(String exchangeid) {
        put("exchangeid", exchangeid);
    }

    /**
     * Returns the object stored under havelivecourse, typed as HavedLiveCourse.
     */
    public HavedLiveCourse getHavelivecourse() {
        return getAVObject("havelivecourse");
    }

    public void setHavelivecourse(HavedLiveCourse havelivecourse) {
        put("havelivecourse", havelivecourse);
    }

    public String getUserid() {
        return getString("userid");
    }

    public void setUserid(String userid) {
        put("userid", userid);
    }
}
