package com.samsung.android.voc.club.bean.clan;

/**
 * A member level a clan can require: its level value and its title.
 */
public class ClanInfoLevelBean {
    private String Level;
    private String Title;

    public String getLevel() {
        return Level;
    }

    public String getTitle() {
        return Title;
    }
}
