/*
 * Serializable holder of four ints (Nid, ContentType, LinkType, AddTime) and four strings (Title,
 * SubTitle, Content, Url), exposed through get/set pairs listed in mixed order. equals and
 * hashCode cover all eight fields, and toString prints them in declaration order.
 */
package com.samsung.android.voc.club.bean.search;

import java.io.Serializable;
import java.util.Objects;

public class SearchNoticeBean implements Serializable {

    private int Nid;
    private String Title;
    private String SubTitle;
    private int ContentType;
    private int LinkType;
    private String Content;
    private String Url;
    /**
     * AddTime is an int here, unlike the string AddTime in PostDraftListBean, so equals compares
     * it with != and toString prints it without quotes.
     */
    private int AddTime;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getAddTime() {
        return AddTime;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public int getLinkType() {
        return LinkType;
    }

    public int getNid() {
        return Nid;
    }

    public void setNid(int nid) {
        Nid = nid;
    }

    public void setLinkType(int linkType) {
        LinkType = linkType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setAddTime(int addTime) {
        AddTime = addTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public int getContentType() {
        return ContentType;
    }

    @Override
    public String toString() {
        // Content is printed in full inside quotes, so a long body gives a long string; a null
        // Content prints as Content='null'.
        return "SearchNoticeBean{" +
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchNoticeBean)) return false;
        SearchNoticeBean that = (SearchNoticeBean) o;
        // The four ints are compared first, then the four strings through Objects.equals; a single
        // difference, such as Nid 5 against Nid 6, ends the chain with false.
        return !(getNid() != ((SearchNoticeBean) o).getNid() ||
                getContentType() != ((SearchNoticeBean) o).getContentType() ||
                getLinkType() != ((SearchNoticeBean) o).getLinkType() ||
                getAddTime() != ((SearchNoticeBean) o).getAddTime() ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getSubTitle(), that.getSubTitle()) ||
                !Objects.equals(getContent(), that.getContent()) ||
                !Objects.equals(getUrl(), that.getUrl()));
    }

    @Override
    public int hashCode() {
        // Hash input is all eight fields in declaration order, so changing any of them after the
        // bean is used as a map key changes its hash.
        return Objects.hash(getNid(), getTitle(), getSubTitle(), getContentType(), getLinkType(), getContent(), getUrl(), getAddTime());
    }
}
