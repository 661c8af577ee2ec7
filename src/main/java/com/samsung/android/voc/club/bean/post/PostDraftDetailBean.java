/*
 * Serializable value object holding a token, text, a typed item list, an integer type, an end-time
 * string, a string option list and a title, each with a get/set pair. equals, hashCode and
 * toString all cover these seven fields, so two instances are equal only when every field matches.
 */
package com.samsung.android.voc.club.bean.post;

import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PublishPhotoDraftRequestBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 草稿详情
 */
public class PostDraftDetailBean implements Serializable {

    private String PostToken;
    private String Content;
    /**
     * setItems stores the caller's list reference and getItems hands the same reference back, so
     * later changes to that list show up here and change the results of equals and hashCode.
     */
    private List<PublishPhotoDraftRequestBean.PhotoRequestItem> Items;
    private int Type;
    private String EndTime;
    private List<String> OptionList;
    private String title;

    public String getPostToken() {
        return PostToken;
    }

    public void setPostToken(String postToken) {
        PostToken = postToken;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<PublishPhotoDraftRequestBean.PhotoRequestItem> getItems() {
        return Items;
    }

    public void setItems(List<PublishPhotoDraftRequestBean.PhotoRequestItem> items) {
        Items = items;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public List<String> getOptionList() {
        return OptionList;
    }

    public void setOptionList(List<String> optionList) {
        OptionList = optionList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so how Items appears depends on that element
        // type's toString.
        return "PostDraftDetailBean{" +
                "PostToken='" + PostToken + '\'' +
                ", Content='" + Content + '\'' +
                ", Items=" + Items +
                ", Type=" + Type +
                ", EndTime='" + EndTime + '\'' +
                ", OptionList=" + OptionList +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostDraftDetailBean)) return false;
        PostDraftDetailBean that = (PostDraftDetailBean) o;
        // Type is compared first as a primitive; the lists go through List.equals, which needs the
        // same size and equal elements in the same order, so a reordered OptionList makes two
        // otherwise identical beans unequal.
        return !(getType() != ((PostDraftDetailBean) o).getType() ||
                !Objects.equals(getPostToken(), that.getPostToken()) ||
                !Objects.equals(getContent(), that.getContent()) ||
                !Objects.equals(getItems(), that.getItems()) ||
                !Objects.equals(getEndTime(), that.getEndTime()) ||
                !Objects.equals(getOptionList(), that.getOptionList()) ||
                !Objects.equals(getTitle(), that.getTitle()));
    }

    @Override
    public int hashCode() {
        // The hash depends on mutable fields, so changing any of them after the bean is put in a
        // HashSet or used as a HashMap key leaves it in the wrong bucket.
        return Objects.hash(getPostToken(), getContent(), getItems(), getType(), getEndTime(), getOptionList(), getTitle());
    }
}
