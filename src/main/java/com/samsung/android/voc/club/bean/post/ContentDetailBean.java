/*
 * Carries the details of one piece of content as a mutable, serializable holder: its id, title and
 * type, publisher id, name and group titles, three section names, topic and theme, vote type and
 * deadline, several URLs, picture URLs and two flags. Values come in through the long constructor
 * or through one setter per field, and go out through the matching getters. No method checks,
 * converts or defaults a value. Because the class is Serializable, each field is part of its
 * serialized form, so any list stored here must itself be serializable for serialization to
 * succeed.
 */
package com.samsung.android.voc.club.bean.post;

import java.io.Serializable;
import java.util.List;

public class ContentDetailBean implements Serializable {
    private String areaClanName;
    private String contentId;
    private String contentTitle;
    private String contentType;
    private String firstSectionName;
    private String labelType;
    /**
     * Unlike the other fields, this name starts with a capital letter; its accessors are
     * getPublisherGroupTitleList and setPublisherGroupTitleList.
     */
    private List<String> PublisherGroupTitleList;
    /**
     * Despite the singular name, this holds a list of URL strings and stays null until it is set.
     */
    private List<String> pictureUrl;
    private String publishName;
    private String publisherId;
    private String regionClanName;
    private String secondSectionName;
    private String sourceUrl;
    private String themeType;
    private String thirdSectionName;
    private String topicName;
    /**
     * With the no-argument constructor, both boolean flags start as false and every String and
     * List field starts as null.
     */
    private boolean isVideo;
    private boolean isZpremierTopic;
    private String contentUrl;
    private String voteDeadLine;
    private String voteType;

    /**
     * Leaves every field at its default so that values can be filled in later through the setters.
     */
    public ContentDetailBean() {

    }

    /**
     * Parameters are not in field order: contentId comes first and publisherGroupTitleList last,
     * with the two booleans in sixth and tenth place. Many neighbouring parameters are Strings, so
     * values passed in the wrong order are accepted without any error.
     */
    public ContentDetailBean(String contentId, String contentTitle, String contentType, String publisherId, String publishName, boolean isVideo, String labelType, String themeType, String topicName, boolean isZpremierTopic, String contentUrl, List<String> pictureUrl, String firstSectionName, String secondSectionName, String thirdSectionName, String voteType, String voteDeadLine, String sourceUrl, String areaClanName, String regionClanName, List<String> publisherGroupTitleList) {
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.publisherId = publisherId;
        this.publishName = publishName;
        this.isVideo = isVideo;
        this.labelType = labelType;
        this.themeType = themeType;
        this.topicName = topicName;
        this.isZpremierTopic = isZpremierTopic;
        this.contentUrl = contentUrl;
        // Both lists are stored by reference and not copied, so later changes to the caller's list
        // show through this object.
        this.pictureUrl = pictureUrl;
        this.firstSectionName = firstSectionName;
        this.secondSectionName = secondSectionName;
        this.thirdSectionName = thirdSectionName;
        this.voteType = voteType;
        this.voteDeadLine = voteDeadLine;
        this.sourceUrl = sourceUrl;
        this.areaClanName = areaClanName;
        this.regionClanName = regionClanName;
        this.PublisherGroupTitleList = publisherGroupTitleList;
    }

    public String getAreaClanName() {
        return this.areaClanName;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentTitle() {
        return this.contentTitle;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public String getFirstSectionName() {
        return this.firstSectionName;
    }

    public String getLabelType() {
        return this.labelType;
    }

    public List<String> getPictureUrl() {
        return this.pictureUrl;
    }

    public String getPublishName() {
        return this.publishName;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's data.
     */
    public List<String> getPublisherGroupTitleList() {
        return this.PublisherGroupTitleList;
    }

    public String getPublisherId() {
        return this.publisherId;
    }

    public String getRegionClanName() {
        return this.regionClanName;
    }

    public String getSecondSectionName() {
        return this.secondSectionName;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getThemeType() {
        return this.themeType;
    }

    public String getThirdSectionName() {
        return this.thirdSectionName;
    }

    public String getTopicName() {
        return this.topicName;
    }

    public String getVoteDeadLine() {
        return this.voteDeadLine;
    }

    public String getVoteType() {
        return this.voteType;
    }

    /**
     * Boolean accessors drop the field's "is" prefix on the setter side: isVideo pairs with
     * setVideo, and isZpremierTopic pairs with setZpremierTopic.
     */
    public boolean isVideo() {
        return this.isVideo;
    }

    public boolean isZpremierTopic() {
        return this.isZpremierTopic;
    }

    public void setAreaClanName(String areaClanName) {
        this.areaClanName = areaClanName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setFirstSectionName(String firstSectionName) {
        this.firstSectionName = firstSectionName;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setPictureUrl(List<String> pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setPublisherGroupTitleList(List<String> publisherGroupTitleList) {
        this.PublisherGroupTitleList = publisherGroupTitleList;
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

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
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

    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    public void setVoteDeadLine(String voteDeadLine) {
        this.voteDeadLine = voteDeadLine;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public void setZpremierTopic(boolean zpremierTopic) {
        this.isZpremierTopic = zpremierTopic;
    }
}
