/*
 * Holds one level history entry behind getters for cause type, date, detail, level id and level
 * name. The constructor sets only name, detail and date, so causeType and levelId stay null on
 * objects built through it.
 */
package com.samsung.android.loyalty.network.model.membership;

public class LevelHistoryVO {
    private String causeType;

    public String getCauseType() {
        return causeType;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    private String date;
    private String levelId;
    private String levelName;
    private String detail;

    public LevelHistoryVO(String aLevelName, String aDetail, String aDate) {
        levelName = aLevelName;
        detail = aDetail;
        date = aDate;
    }

}
