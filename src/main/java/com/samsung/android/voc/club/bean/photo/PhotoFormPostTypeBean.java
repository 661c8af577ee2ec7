/*
 * Carries thirteen fields (ids, ordering, flags, title, time and SEO strings) in a mutable bean
 * with a getter and setter for each. equals, hashCode and toString each cover all thirteen fields,
 * so two instances match only when every value matches. Unset fields keep Java defaults: 0 for
 * ints, false for booleans and null for strings.
 */
package com.samsung.android.voc.club.bean.photo;

import java.util.Objects;

public class PhotoFormPostTypeBean {
    private String Icon;
    private String Domain;
    private String SeoKeyWords;
    private String SeoDescription;
    private int Id;
    private int FId;
    private String SeoTitle;
    private boolean IsDeleted;
    private String AddTime;

    /**
     * Boolean accessors drop the field's Is prefix, so JavaBeans-style tools see this as the
     * property display rather than IsDisplay; isDeleted and setDeleted follow the same pattern for
     * IsDeleted.
     */
    public boolean isDisplay() {
        return IsDisplay;
    }

    public void setDisplay(boolean display) {
        IsDisplay = display;
    }

    private String Title;
    private boolean IsDisplay;
    private int Order;
    private int TId;

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTId() {
        return TId;
    }

    public void setTId(int TId) {
        this.TId = TId;
    }

    public String getSeoTitle() {
        return SeoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        SeoTitle = seoTitle;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getDomain() {
        return Domain;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public String getSeoKeyWords() {
        return SeoKeyWords;
    }

    public void setSeoKeyWords(String seoKeyWords) {
        SeoKeyWords = seoKeyWords;
    }

    public String getSeoDescription() {
        return SeoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        SeoDescription = seoDescription;
    }

    /**
     * Each string is wrapped in single quotes, so a null field prints as 'null' and cannot be told
     * apart from the literal text null. Ints and booleans print bare.
     */
    @Override
    public String toString() {
        return "PhotoFormPostTypeBean{" +
                "Icon='" + Icon + '\'' +
                ", Domain='" + Domain + '\'' +
                ", SeoKeyWords='" + SeoKeyWords + '\'' +
                ", SeoDescription='" + SeoDescription + '\'' +
                ", Id=" + Id +
                ", FId=" + FId +
                ", SeoTitle='" + SeoTitle + '\'' +
                ", IsDeleted=" + IsDeleted +
                ", AddTime='" + AddTime + '\'' +
                ", Title='" + Title + '\'' +
                ", IsDisplay=" + IsDisplay +
                ", Order=" + Order +
                ", TId=" + TId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoFormPostTypeBean)) return false;
        PhotoFormPostTypeBean typeBean = (PhotoFormPostTypeBean) o;
        // Primitive fields are compared with != first, and strings after through Objects.equals,
        // which treats two nulls as equal and null against a value as unequal. The OR chain stops
        // at the first mismatch, and the outer negation turns "any field differs" into false.
        return !(getId() != typeBean.getId() ||
                getFId() != typeBean.getFId() ||
                isDeleted() != typeBean.isDeleted() ||
                isDisplay() != typeBean.isDisplay() ||
                getOrder() != typeBean.getOrder() ||
                getTId() != typeBean.getTId() ||
                !Objects.equals(getIcon(), typeBean.getIcon()) ||
                !Objects.equals(getDomain(), typeBean.getDomain()) ||
                !Objects.equals(getSeoKeyWords(), typeBean.getSeoKeyWords()) ||
                !Objects.equals(getSeoDescription(), typeBean.getSeoDescription()) ||
                !Objects.equals(getSeoTitle(), typeBean.getSeoTitle()) ||
                !Objects.equals(getAddTime(), typeBean.getAddTime()) ||
                !Objects.equals(getTitle(), typeBean.getTitle()));
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, keeping equal beans on equal hash
        // codes; a null string contributes 0 to the combination. Changing any field while the bean
        // sits in a HashSet or serves as a HashMap key leaves it under a stale hash.
        return Objects.hash(getIcon(), getDomain(), getSeoKeyWords(), getSeoDescription(), getId(), getFId(), getSeoTitle(), isDeleted(), getAddTime(), getTitle(), isDisplay(), getOrder(), getTId());
    }
}
