package com.samsung.android.voc.club.ui.mine.bean;

/**
 * A reply body of the club server (parsed by Gson): the latest app version, its build number, its
 * description, its size in MB, the download link, and whether the update is compulsory.
 */
public class VersionUpdateResultBean {
    private int number;
    private String version;
    private String desc;
    private String size;
    private String link;
    private boolean compulsory;

    public int getNumber() {
        return number;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getSize() {
        return size;
    }

    public String getLink() {
        return link;
    }

    public boolean isCompulsory() {
        return compulsory;
    }
}
