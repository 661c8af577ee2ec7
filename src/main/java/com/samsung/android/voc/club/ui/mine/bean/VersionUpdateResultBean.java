package com.samsung.android.voc.club.ui.mine.bean;

/**
 * A reply body of the club server (parsed by Gson): the newest version of the app, its build
 * number, what it brings, its package size (megabytes), where to download it and whether the
 * update is compulsory.
 */
public class VersionUpdateResultBean {
    private int Number;
    private String Version;
    private String Desc;
    private String Size;
    private String Link;
    private boolean IsCompulsory;

    public int getNumber() {
        return Number;
    }

    public String getVersion() {
        return Version;
    }

    public String getDesc() {
        return Desc;
    }

    public String getSize() {
        return Size;
    }

    public String getLink() {
        return Link;
    }

    public boolean isCompulsory() {
        return IsCompulsory;
    }
}
