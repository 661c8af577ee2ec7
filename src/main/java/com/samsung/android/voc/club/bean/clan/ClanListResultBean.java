/*
 * Groups one page of a list response: the post entries, the topic entries, a forum bean, a total
 * and TopPostCount, each set and read through plain accessors with no checks, so any list or the
 * forum stays null until it is set.
 */
package com.samsung.android.voc.club.bean.clan;

import java.util.List;

public class ClanListResultBean {
    private int total;
    private int TopPostCount;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getList.
     */
    private List<ClanListItemBean> list;
    private List<ClanListTopicBean> topics;
    private ClanListForumBean forum;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ClanListItemBean> getList() {
        return list;
    }

    public void setList(List<ClanListItemBean> list) {
        this.list = list;
    }

    public List<ClanListTopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<ClanListTopicBean> topics) {
        this.topics = topics;
    }

    public ClanListForumBean getForum() {
        return forum;
    }

    public void setForum(ClanListForumBean forum) {
        this.forum = forum;
    }

    public int getTopPostCount() {
        return TopPostCount;
    }

    public void setTopPostCount(int topPostCount) {
        TopPostCount = topPostCount;
    }
}
