package com.samsung.android.community.network.model.search;

/**
 * One document the search finds: a post ("H") or a comment, with the topic it belongs to.
 */
public class SearchedDoc {
    String docType;
    String topicId;
    String categoryId;
    String title;
    String content;
    String author;
    String isAttach;
    long regDate;
    int replyCount;
    int viewCount;

    public String getDocType() {
        return docType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getIsAttach() {
        return isAttach;
    }

    public long getRegDate() {
        return regDate;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
