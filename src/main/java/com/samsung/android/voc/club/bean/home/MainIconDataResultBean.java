package com.samsung.android.voc.club.bean.home;

/**
 * A reply body of the club server (parsed by Gson): one icon of the menu: its picture, title, link and flag.
 */
public class MainIconDataResultBean {
    private String icon;
    private String title;
    private String url;
    private String checkcode;
    private boolean flag;

    public MainIconDataResultBean(String title, String icon, String url, String checkcode, boolean flag) {
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.checkcode = checkcode;
        this.flag = flag;
    }

    public String getCheckcode() {
        return checkcode;
    }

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
