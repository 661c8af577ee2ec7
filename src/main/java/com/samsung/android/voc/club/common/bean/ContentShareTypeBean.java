/*
 * Mutable holder of the details of one piece of content: ids, type, publisher, label, topic,
 * theme, picture links and publisher group titles, plus optional column, clan and section names.
 * The two constructors differ only in whether those seven optional names are set, and the shorter
 * one leaves them null. Each getter and setter reads or writes one field directly with no checks,
 * so nulls and empty values pass through unchanged.
 */
package com.samsung.android.voc.club.common.bean;

import java.util.List;

public class ContentShareTypeBean {

    private String contentId;
    private String contentType;
    private String publisherId;
    private String publishName;
    /**
     * Package-private, unlike most fields, so code in the same package can read or change it
     * without going through setVideo.
     */
    boolean isVideo;
    /**
     * Also package-private; no range is enforced anywhere, so any int, including a negative one,
     * can be stored and returned.
     */
    int index;
    private String labelType;
    private boolean isZpremiertopic;
    private String zpremierFirstColumnName;//一级专栏名称
    private String zpremierSecondColumnName;//二级专栏名称
    private String areaClanName;// 地区小组名
    private String regionClanName;// 大区小组名
    private String firstSectionName;// 一级版块
    private String secondSectionName;// 二级版块
    private String thirdSectionName;// 三级版块
    /**
     * Capitalised field name; no parameter has exactly this name, so the constructors and the
     * setter assign it without a this prefix.
     */
    private List<String> PublisherGroupTitleList;
    /**
     * Holds whatever list object was passed, including null; an empty list and null stay distinct.
     */
    private List<String> pictureUrl;
    private String topicName;
    private String themeType;

    /**
     * Short form: the seven column, clan and section names are never assigned here, so they remain
     * null until their setters are called.
     */
    public ContentShareTypeBean(String contentId, String contentType, String publisherId, String publishName,
                                boolean isVideo, int index, String labelType, boolean isZpremiertopic,
                                List<String> publisherGroupTitleList, List<String> pictureUrl, String topicName, String themeType) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.publisherId = publisherId;
        this.publishName = publishName;
        this.isVideo = isVideo;
        this.index = index;
        this.labelType = labelType;
        this.isZpremiertopic = isZpremiertopic;
        // The caller's list is kept by reference rather than copied, so later changes the caller
        // makes to it show through getPublisherGroupTitleList.
        PublisherGroupTitleList = publisherGroupTitleList;
        this.pictureUrl = pictureUrl;
        this.topicName = topicName;
        this.themeType = themeType;
    }

    /**
     * Full form: takes the same first eight values as the short constructor, then the seven
     * optional names in column, clan and section order, then the two lists, topic and theme. Since
     * the seven names are all Strings, passing two of them in the wrong order compiles without
     * error.
     */
    public ContentShareTypeBean(String contentId, String contentType, String publisherId, String publishName, boolean isVideo,
                                int index, String labelType, boolean isZpremiertopic, String zpremierFirstColumnName,
                                String zpremierSecondColumnName, String areaClanName, String regionClanName,
                                String firstSectionName, String secondSectionName,
                                String thirdSectionName, List<String> publisherGroupTitleList, List<String> pictureUrl, String topicName, String themeType) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.publisherId = publisherId;
        this.publishName = publishName;
        this.isVideo = isVideo;
        this.index = index;
        this.labelType = labelType;
        this.isZpremiertopic = isZpremiertopic;
        // Only this constructor fills the seven optional names; each one is still null if the
        // caller passes null.
        this.zpremierFirstColumnName = zpremierFirstColumnName;
        this.zpremierSecondColumnName = zpremierSecondColumnName;
        this.areaClanName = areaClanName;
        this.regionClanName = regionClanName;
        this.firstSectionName = firstSectionName;
        this.secondSectionName = secondSectionName;
        this.thirdSectionName = thirdSectionName;
        PublisherGroupTitleList = publisherGroupTitleList;
        this.pictureUrl = pictureUrl;
        this.topicName = topicName;
        this.themeType = themeType;
    }

    public String getAreaClanName() {
        return areaClanName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFirstSectionName() {
        return firstSectionName;
    }

    public int getIndex() {
        return index;
    }

    public String getLabelType() {
        return labelType;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's contents.
     */
    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public String getPublishName() {
        return publishName;
    }

    /**
     * Returns the same list object that was passed in, or null if null was stored.
     */
    public List<String> getPublisherGroupTitleList() {
        return PublisherGroupTitleList;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getRegionClanName() {
        return regionClanName;
    }

    public String getSecondSectionName() {
        return secondSectionName;
    }

    public String getThemeType() {
        return themeType;
    }

    public String getThirdSectionName() {
        return thirdSectionName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getZpremierFirstColumnName() {
        return zpremierFirstColumnName;
    }

    public String getZpremierSecondColumnName() {
        return zpremierSecondColumnName;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isZpremiertopic() {
        return isZpremiertopic;
    }

    public void setAreaClanName(String areaClanName) {
        this.areaClanName = areaClanName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFirstSectionName(String firstSectionName) {
        this.firstSectionName = firstSectionName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * Replaces the reference outright; the previous list is neither cleared nor merged with the
     * new one.
     */
    public void setPictureUrl(List<String> pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setPublisherGroupTitleList(List<String> publisherGroupTitleList) {
        PublisherGroupTitleList = publisherGroupTitleList;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setRegionClanName(String regionClanName) {
        this.regionClanName = regionClanName;
    }

    public void setSecondSectionName(String secondSectionName) {
        this.secondSectionName = secondSectionName;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public void setThirdSectionName(String thirdSectionName) {
        this.thirdSectionName = thirdSectionName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Writes the package-private isVideo field; the parameter is named video, so nothing is
     * shadowed and no this prefix is needed.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setZpremierFirstColumnName(String zpremierFirstColumnName) {
        this.zpremierFirstColumnName = zpremierFirstColumnName;
    }

    public void setZpremierSecondColumnName(String zpremierSecondColumnName) {
        this.zpremierSecondColumnName = zpremierSecondColumnName;
    }

    /**
     * The setter name drops the is prefix, so the field is assigned directly without a this
     * prefix.
     */
    public void setZpremiertopic(boolean zpremiertopic) {
        isZpremiertopic = zpremiertopic;
    }
}
