/*
 * Holds a chart node's name and its integer progress, which defaults to 0.
 */
package com.draremex.android.accountlife.domain;

public class ChartNode {

    private String name;
    private int progress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
