/*
 * Maps the cloud class "Kehouzuoye": a read-only name plus five LiveCourse pointers held under
 * separate keys, courseA through courseE. There is no list form, so code that walks them must call
 * each getter in turn.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Kehouzuoye")
public class Kehouzuoye extends BaseBean {

    public LiveCourse getCourseA() {
        return getAVObject("courseA");
    }

    public LiveCourse getCourseB() {
        return getAVObject("courseB");
    }

    public LiveCourse getCourseC() {
        return getAVObject("courseC");
    }

    public LiveCourse getCourseD() {
        return getAVObject("courseD");
    }

    public LiveCourse getCourseE() {
        return getAVObject("courseE");
    }

    public String getName() {
        return getString("name");
    }
}
