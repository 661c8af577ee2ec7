/*
 * Holds one notification and exposes it to routing through Routeable: getUrl returns Url,
 * getLinkType returns LinkType and getTargetType returns ContentType. Besides these it carries an
 * int id, a title, a subtitle, content and an int add time, all set without checks. Equality and
 * hashing cover all eight fields.
 */
package com.samsung.android.voc.club.bean.msg;

import com.samsung.android.voc.club.common.router.regex.base.Routeable;

import java.io.Serializable;
import java.util.Objects;

public class NotificationDetailBean implements Routeable, Serializable {
    private int Nid;
    private String Title;
    private String SubTitle;
    private String ContentType;
    private String LinkType;
    private String Content;
    private String Url;
    private int AddTime;

    public int getNid() {
        return Nid;
    }

    public void setNid(int nid) {
        Nid = nid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setAddTime(int addTime) {
        AddTime = addTime;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getContentType() {
        return ContentType;
    }

    @Override
    public String getLinkType() {
        return LinkType;
    }

    public void setLinkType(String linkType) {
        LinkType = linkType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    /**
     * The target type comes from ContentType, so getTargetType and getContentType always return
     * the same value, and setContentType changes the routing target type as well.
     */
    @Override
    public String getTargetType() {
        return ContentType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Unlike the other strings, ContentType and LinkType are printed without quotes.
     */
    @Override
    public String toString() {
        return "NotificationDetailBean{" +
                "Nid=" + Nid +
                ", Title='" + Title + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", ContentType=" + ContentType +
                ", LinkType=" + LinkType +
                ", Content='" + Content + '\'' +
                ", Url='" + Url + '\'' +
                ", AddTime=" + AddTime +
                '}';
    }

    /**
     * Compares the two ints with == and the six strings with Objects.equals. ContentType is read
     * through getContentType, which returns the same value as getTargetType.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationDetailBean)) return false;
        NotificationDetailBean that = (NotificationDetailBean) o;
        return getNid() == that.getNid() &&
                getAddTime() == that.getAddTime() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getSubTitle(), that.getSubTitle()) &&
                Objects.equals(getContentType(), that.getContentType()) &&
                Objects.equals(getLinkType(), that.getLinkType()) &&
                Objects.equals(getContent(), that.getContent()) &&
                Objects.equals(getUrl(), that.getUrl());
    }

    /**
     * Hashes the same eight values that equals compares, so equal notifications always share a
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getNid(), getTitle(), getSubTitle(), getContentType(), getLinkType(), getContent(), getUrl(), getAddTime());
    }
}
