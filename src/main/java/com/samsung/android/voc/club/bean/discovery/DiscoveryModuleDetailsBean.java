/*
 * Holds one discovery module entry: title, link, picture, target and link types, credits,
 * description and a nested DiscoveryBasicPostBean that may be null. Unlike the nested post, this
 * class is not Serializable. toString, equals and hashCode cover all nine fields and delegate to
 * DiscoveryBasicPostBean's own methods for Post, so the post's HaveVideo and ImgNum do not affect
 * this bean's equality either.
 */
package com.samsung.android.voc.club.bean.discovery;

import java.util.Objects;

public class DiscoveryModuleDetailsBean {
    private String Title;
    private String Url;
    private String Picture;
    private int TargetType; // 目标类型
    private int LinkType; // 链接类型
    private String MonitoringCode; // 监测代码
    /**
     * Stored by reference, so setting fields on the returned post later changes this bean's equals
     * and hashCode too; a null Post equals only another null Post.
     */
    private DiscoveryBasicPostBean Post;
    private int Credits; // 赠送积分
    private String Desc;

    public int getTargetType() {
        return TargetType;
    }

    public void setTargetType(int targetType) {
        TargetType = targetType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setMonitoringCode(String monitoringCode) {
        MonitoringCode = monitoringCode;
    }

    public DiscoveryBasicPostBean getPost() {
        return Post;
    }

    public void setPost(DiscoveryBasicPostBean post) {
        Post = post;
    }

    public int getCredits() {
        return Credits;
    }

    public void setCredits(int credits) {
        Credits = credits;
    }

    public int getLinkType() {
        return LinkType;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public String getMonitoringCode() {
        return MonitoringCode;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * Post is printed through DiscoveryBasicPostBean.toString nested inside these braces, or as
     * null when unset.
     */
    @Override
    public String toString() {
        return "DiscoveryModuleDetailsBean{" +
                "Title='" + Title + '\'' +
                ", Url='" + Url + '\'' +
                ", Picture='" + Picture + '\'' +
                ", TargetType=" + TargetType +
                ", LinkType=" + LinkType +
                ", MonitoringCode='" + MonitoringCode + '\'' +
                ", Post=" + Post +
                ", Credits=" + Credits +
                ", Desc='" + Desc + '\'' +
                '}';
    }

    /**
     * The int fields are compared first, then the references through the null-safe Objects.equals.
     * Two modules pointing at distinct but field-equal posts are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscoveryModuleDetailsBean)) return false;
        DiscoveryModuleDetailsBean that = (DiscoveryModuleDetailsBean) o;
        return getTargetType() == that.getTargetType() &&
                getLinkType() == that.getLinkType() &&
                getCredits() == that.getCredits() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getUrl(), that.getUrl()) &&
                Objects.equals(getPicture(), that.getPicture()) &&
                Objects.equals(getMonitoringCode(), that.getMonitoringCode()) &&
                Objects.equals(getPost(), that.getPost()) &&
                Objects.equals(getDesc(), that.getDesc());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getUrl(), getPicture(), getTargetType(), getLinkType(), getMonitoringCode(), getPost(), getCredits(), getDesc());
    }
}
