/*
 * Holds one board list entry as public Gson-mapped fields, mostly integer flags, plus nested user
 * and thumbnail info. toPost rebuilds the entry as a Lithium Post and fills what the entry lacks
 * with fixed defaults. equals and hashCode cover the same scalar and string fields, so equal
 * entries hash alike. Both leave out body, userInfoVO and thumbnailInfoVO. toString prints body
 * and userInfoVO but not thumbnailInfoVO.
 */
package com.samsung.android.community.network.model.community;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.LikedUserList;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.ArrayList;

public class BoardListVO {
    public boolean isNewPost;
    public int moderatorReplyFlag;
    public int adminFlag;
    public int attachFlag;
    public int disLikeCount;
    /**
     * A string, unlike the other ids, so equals compares it with the null-tolerant
     * TextUtils.equals.
     */
    public String categoryId;
    public int commentCount;
    public int deleteCode;
    public int gdprFreezingFlag;
    public int gdprFreezingDate;
    public int likeCount;
    public int myLikeFlag;
    public int favoriteFlag;
    public int goodFlag;
    public int hotFlag;
    public int newCommentFlag;
    public int noticeTypeCode;
    public int readFlag;
    public int id;
    public String name;
    /**
     * Passed to Post as its decimal text, for example 1500 becomes "1500".
     */
    public long created;
    public long deleted;
    public int readCount;
    public String subject;
    public String body;
    public long dbId;

    /**
     * Only exactly 1 counts, so 0, 2 or -1 all read as not admin.
     */
    public boolean isAdmin() {
        return adminFlag == 1;
    }

    /**
     * The JSON keys userInfo and thumbnailInfo map to the fields named with a VO suffix.
     */
    @SerializedName("userInfo")
    public UserInfoVO userInfoVO;
    @SerializedName("thumbnailInfo")
    public ThumbnailInfoVO thumbnailInfoVO;

    /**
     * Subject, body, the like, comment and read counts and the category come from this entry. The
     * like, favourite and read flags become true only when equal to 1. id is passed in two
     * argument positions. User and thumbnail info are converted when present and passed as null
     * otherwise. Every other argument is a fixed literal, a null or a freshly created empty list,
     * so no two posts share a list.
     */
    @Deprecated public Post toPost() {
        return new Post(id, "", null, subject, userInfoVO == null ? null : userInfoVO.toUserInfo(), null, (myLikeFlag == 1), null, (favoriteFlag == 1), ""+created, (readFlag == 1),
                false, false, likeCount, body, readCount, false, "", commentCount, id,
                1, false, "", "", false, false, categoryId, false, new LikedUserList(new ArrayList<>()),
                thumbnailInfoVO == null ? null : thumbnailInfoVO.toThumbnailInfo(), new ArrayList<>(), null, null, null, null);
    }

    @Override
    public String toString() {
        return "BoardListVO{" +
                "moderatorReplyFlag=" + moderatorReplyFlag +
                ", adminFlag=" + adminFlag +
                ", attachFlag=" + attachFlag +
                ", disLikeCount=" + disLikeCount +
                ", categoryId=" + categoryId +
                ", commentCount=" + commentCount +
                ", deleteCode=" + deleteCode +
                ", gdprFreezingFlag=" + gdprFreezingFlag +
                ", gdprFreezingDate=" + gdprFreezingDate +
                ", likeCount=" + likeCount +
                ", myLikeFlag=" + myLikeFlag +
                ", favoriteFlag=" + favoriteFlag +
                ", goodFlag=" + goodFlag +
                ", hotFlag=" + hotFlag +
                ", newCommentFlag=" + newCommentFlag +
                ", noticeTypeCode=" + noticeTypeCode +
                ", readFlag=" + readFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", created=" + created +
                ", deleted=" + deleted +
                ", readCount=" + readCount +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", dbId=" + dbId +
                ", isNewPost=" + isNewPost +
                ", userInfoVO=" + userInfoVO +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // BoardListVO, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;

        BoardListVO that = (BoardListVO) o;

        if (moderatorReplyFlag != that.moderatorReplyFlag) return false;
        if (adminFlag != that.adminFlag) return false;
        if (attachFlag != that.attachFlag) return false;
        if (disLikeCount != that.disLikeCount) return false;
        // TextUtils.equals treats two null category ids as equal, just as the name and subject
        // checks below do.
        if (!TextUtils.equals(categoryId, that.categoryId)) return false;
        if (commentCount != that.commentCount) return false;
        if (deleteCode != that.deleteCode) return false;
        if (gdprFreezingFlag != that.gdprFreezingFlag) return false;
        if (gdprFreezingDate != that.gdprFreezingDate) return false;
        if (likeCount != that.likeCount) return false;
        if (myLikeFlag != that.myLikeFlag) return false;
        if (favoriteFlag != that.favoriteFlag) return false;
        if (goodFlag != that.goodFlag) return false;
        if (hotFlag != that.hotFlag) return false;
        if (newCommentFlag != that.newCommentFlag) return false;
        if (noticeTypeCode != that.noticeTypeCode) return false;
        if (readFlag != that.readFlag) return false;
        if (id != that.id) return false;
        if (created != that.created) return false;
        if (deleted != that.deleted) return false;
        if (readCount != that.readCount) return false;
        if (dbId != that.dbId) return false;
        if (isNewPost != that.isNewPost) return false;
        // Name and subject are compared by hand so that two nulls count as equal and a single null
        // does not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return subject != null ? subject.equals(that.subject) : that.subject == null;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value with the multiplier 31. Each long is folded by
        // XOR of its high and low halves: created of 2^32 + 5 gives (2^32 + 5) ^ 1, which narrows
        // to 4.
        int result = moderatorReplyFlag;
        result = 31 * result + adminFlag;
        result = 31 * result + attachFlag;
        result = 31 * result + disLikeCount;
        result = 31 * result + commentCount;
        result = 31 * result + deleteCode;
        result = 31 * result + gdprFreezingFlag;
        result = 31 * result + gdprFreezingDate;
        result = 31 * result + likeCount;
        result = 31 * result + myLikeFlag;
        result = 31 * result + favoriteFlag;
        result = 31 * result + goodFlag;
        result = 31 * result + hotFlag;
        result = 31 * result + newCommentFlag;
        result = 31 * result + noticeTypeCode;
        result = 31 * result + readFlag;
        result = 31 * result + id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (created ^ (created >>> 32));
        result = 31 * result + (int) (deleted ^ (deleted >>> 32));
        result = 31 * result + readCount;
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (int) (dbId ^ (dbId >>> 32));
        // A boolean adds 1 for true and 0 for false.
        result = 31 * result + (isNewPost ? 1 : 0);
        return result;
    }
}
