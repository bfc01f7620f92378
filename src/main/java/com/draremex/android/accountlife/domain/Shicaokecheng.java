/*
 * LeanCloud class Shicaokecheng with one integer score field, read and written by key.
 */
package com.draremex.android.accountlife.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Shicaokecheng")
public class Shicaokecheng extends BaseBean {

    public int getScore() {
        return getInt("score");
    }

    public void setScore(int score) {
        put("score", score);
    }
}
