/*
 * Mutable holder of four strings describing an activity: sourceCid, activityId, activityTitle and
 * activityType. The constructor sets all four at once, and each has a plain getter and setter with
 * no checks, so null or empty values are stored and returned unchanged.
 */
package com.samsung.android.voc.club.common.bean;

public class CommunityActivityShareTypeBean {

    private String sourceCid;
    private String activityId;
    private String activityTitle;
    private String activityType;

    /**
     * Arguments are stored exactly as given, in the order sourceCid, id, title, type; because all
     * four are Strings, swapped arguments still compile.
     */
    public CommunityActivityShareTypeBean(String sourceCid, String activityId, String activityTitle, String activityType) {
        this.sourceCid = sourceCid;
        this.activityId = activityId;
        this.activityTitle = activityTitle;
        this.activityType = activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getSourceCid() {
        return sourceCid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setSourceCid(String sourceCid) {
        this.sourceCid = sourceCid;
    }
}
