/*
 * Maps the cloud class "Pass". examCount, indexId and subject are read-only, while name, position,
 * right, wrong and style are writable. Right and wrong are stored as strings, not counts, so
 * anything that adds them up must parse them first; position and style come back as primitive
 * ints, so an unset key cannot show as null.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Pass")
public class Pass extends BaseBean {

    public Integer getExamCount() {
        return getInteger("examCount");
    }

    public Integer getIndexId() {
        return getInteger("indexId");
    }

    public String getName() {
        return getString("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public int getPosition() {
        return getInt("position");
    }

    public void setPosition(int position) {
        put("position", position);
    }

    public String getRight() {
        return getString("right");
    }

    public void setRight(String right) {
        put("right", right);
    }

    public int getStyle() {
        return getInt("style");
    }

    public void setStyle(int style) {
        put("style", style);
    }

    public String getSubject() {
        return getString("subject");
    }

    public String getWrong() {
        return getString("wrong");
    }

    public void setWrong(String wrong) {
        put("wrong", wrong);
    }
}
