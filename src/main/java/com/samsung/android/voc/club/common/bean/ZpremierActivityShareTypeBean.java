/*
 * Mutable holder of four strings describing an activity: activityId, activityTitle, activityStatus
 * and activityType. Each has a plain getter and setter that stores or returns the value without
 * checks, so null or empty strings pass straight through.
 */
package com.samsung.android.voc.club.common.bean;

public class ZpremierActivityShareTypeBean {

    private String activityId;
    private String activityTitle;
    private String activityStatus;
    private String activityType;

    /**
     * The argument order is id, title, status, type; all four are Strings, so passing status and
     * type the wrong way round still compiles.
     */
    public ZpremierActivityShareTypeBean(String activityId, String activityTitle, String activityStatus, String activityType) {
        this.activityId = activityId;
        this.activityTitle = activityTitle;
        this.activityStatus = activityStatus;
        this.activityType = activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
