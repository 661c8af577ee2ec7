/*
 * Holds a single points count, read and written through its accessors.
 */
package com.samsung.android.voc.club.ui.star.bean;

public class StarExchageBean {
    int Points;

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }
}
