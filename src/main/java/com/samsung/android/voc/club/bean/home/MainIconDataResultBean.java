package com.samsung.android.voc.club.bean.home;

/**
 * A reply body of the club server (parsed by Gson): one icon of the menu: its picture, title, link and flag.
 */
public class MainIconDataResultBean {
    private String icon;
    private String title;
    private String url;
    private boolean flag;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFlag() {
        return flag;
    }
}
