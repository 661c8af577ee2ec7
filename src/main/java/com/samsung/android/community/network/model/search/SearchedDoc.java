/*
 * Carries one search hit's fields, filled from a forum Post by the constructor and read through
 * getters. convertToBoardListVO turns a hit into a board row, parsing the topic id back to an int
 * and the Y/N attach flag to 1 or 0.
 */
package com.samsung.android.community.network.model.search;

import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.community.UserInfoVO;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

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

    /** A post ("H") or a comment of the forum's search, read from the post or comment it found. */
    public SearchedDoc(Post post, boolean comment) {
        docType = comment ? "C" : "H";
        // A nonzero topicId wins; with 0 the post's own id is used, so id 42 with topicId 0 gives
        // "42".
        topicId = String.valueOf(post.topicId != 0 ? post.topicId : post.id);
        categoryId = post.boardId;
        title = post.subject;
        content = post.body;
        // No user info leaves the author null.
        author = post.userInfo == null ? null : post.userInfo.nickname;
        // Any thumbnail info marks the hit as having an attachment.
        isAttach = post.thumbnailInfo == null ? "N" : "Y";
        // A missing creation date gives 0 instead of being parsed.
        regDate = post.created == null ? 0 : DateUtil.getMilliSecFromLithiumDate(post.created);
        replyCount = post.commentCount;
        viewCount = post.readCount;
    }

    /** The board row's values of a found post. */
    public static BoardListVO convertToBoardListVO(SearchedDoc doc) {
        BoardListVO vo = new BoardListVO();
        // Throws NumberFormatException if topicId is not numeric text; the constructor always
        // writes digits.
        vo.id = Integer.parseInt(doc.topicId);
        vo.categoryId = doc.categoryId;
        vo.subject = doc.title;
        vo.body = doc.content;
        vo.created = doc.regDate;
        vo.commentCount = doc.replyCount;
        vo.readCount = doc.viewCount;
        // Only exactly "Y" gives 1; "N", null or anything else gives 0.
        vo.attachFlag = "Y".equals(doc.isAttach) ? 1 : 0;
        vo.userInfoVO = new UserInfoVO();
        vo.userInfoVO.nickname = doc.author;
        return vo;
    }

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
