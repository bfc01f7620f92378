/*
 * Read-write accessors for the LeanCloud class StudentInfo. Each getter reads and each setter puts
 * one field by key, covering an exam area string, an isstudent boolean and a qqnumber string.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudentInfo")
public class StudentInfo extends BaseBean {

    public String getExamarea() {
        return getString("examarea");
    }

    public void setExamarea(String examarea) {
        put("examarea", examarea);
    }

    public boolean getIsstudent() {
        return getBoolean("isstudent");
    }

    public void setIsstudent(boolean isstudent) {
        put("isstudent", isstudent);
    }

    public String getQqnumber() {
        return getString("qqnumber");
    }

    public void setQqnumber(String qqnumber) {
        put("qqnumber", qqnumber);
    }
}
