/*
 * Groups one forum page's data: a forum id and title, lists of banners, list entries, post types
 * and topics, three boolean flags and a top-post count. It is a mutable bean whose setters keep
 * the given list objects and whose getters return them, so callers share the lists. equals,
 * hashCode and toString all cover the same eight fields. listBanners and TopPostCount are left
 * out, so results differing only there compare equal.
 */
package com.samsung.android.voc.club.bean.photo;

import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;

import java.util.List;
import java.util.Objects;

public class PhotoForumResultBean {
    public List<PhotoListBannersBean> getListBanners() {
        return listBanners;
    }

    public void setListBanners(List<PhotoListBannersBean> listBanners) {
        this.listBanners = listBanners;
    }

    private List<PhotoListBannersBean> listBanners;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    private int fid;
    private List<PhotoForumListBean> list;

    public List<PhotoForumListBean> getList() {
        return list;
    }

    public void setList(List<PhotoForumListBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Title;

    public boolean isCanCollection() {
        return CanCollection;
    }

    public void setCanCollection(boolean canCollection) {
        CanCollection = canCollection;
    }

    public boolean isIscollection() {
        return iscollection;
    }

    public void setIscollection(boolean iscollection) {
        this.iscollection = iscollection;
    }

    public boolean isModerator() {
        return IsModerator;
    }

    public void setModerator(boolean moderator) {
        IsModerator = moderator;
    }

    public List<PhotoFormPostTypeBean> getPosttype() {
        return posttype;
    }

    public void setPosttype(List<PhotoFormPostTypeBean> posttype) {
        this.posttype = posttype;
    }

    private boolean CanCollection;
    private boolean iscollection;
    private boolean IsModerator;
    private List<PhotoFormPostTypeBean> posttype;
    private List<ClanListTopicBean> topics;

    public List<ClanListTopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ClanListTopicBean> topics) {
        this.topics = topics;
    }

    private int TopPostCount;

    public int getTopPostCount() {
        return TopPostCount;
    }

    public void setTopPostCount(int topPostCount) {
        TopPostCount = topPostCount;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which for standard list implementations renders
        // each element's toString, so the nested beans' fields appear inline.
        return "PhotoForumResultBean{" +
                "fid=" + fid +
                ", list=" + list +
                ", Title='" + Title + '\'' +
                ", CanCollection=" + CanCollection +
                ", iscollection=" + iscollection +
                ", IsModerator=" + IsModerator +
                ", posttype=" + posttype +
                ", topics=" + topics +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoForumResultBean)) return false;
        PhotoForumResultBean resultBean = (PhotoForumResultBean) o;
        // Lists are compared with Objects.equals, so a null list matches only null. Otherwise
        // List.equals checks size and then each element in order, using the element class's
        // equals, such as PhotoForumListBean.equals for list. The same elements in a different
        // order make the results unequal.
        return !(getFid() != resultBean.getFid() ||
                isCanCollection() != resultBean.isCanCollection() ||
                isIscollection() != resultBean.isIscollection() ||
                isModerator() != resultBean.isModerator() ||
                !Objects.equals(getList(), resultBean.getList()) ||
                !Objects.equals(getTitle(), resultBean.getTitle()) ||
                !Objects.equals(getPosttype(), resultBean.getPosttype()) ||
                !Objects.equals(getTopics(), resultBean.getTopics()));
    }

    @Override
    public int hashCode() {
        // Each list's hashCode walks all of its elements, so the cost grows with list size.
        // Editing any element after the result is placed in a hash container changes its hash.
        return Objects.hash(getFid(), getList(), getTitle(), isCanCollection(), isIscollection(), isModerator(), getPosttype(), getTopics());
    }
}
