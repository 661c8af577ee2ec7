package com.samsung.android.voc.club.bean.home;

/**
 * A reply body of the club server (parsed by Gson): the maintenance notice, its time span and its
 * text.
 */
public class UndermaintenanceBean {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
