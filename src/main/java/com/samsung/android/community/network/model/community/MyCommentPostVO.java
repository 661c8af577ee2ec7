/*
 * Holds one post's fields as shown with a user's own comments. Flags, codes and times are kept as
 * raw ints, and nothing here interprets them.
 */
package com.samsung.android.community.network.model.community;

public class MyCommentPostVO {

    public int categoryId;

    public int id;

    public String name;

    public String subject;

    public int noticeTypeCode;

    public int attachFlag;

    public int ownerFlag;

    public int deleteCode;

    public int gdprFreezingFlag;

    public int gdprFreezingDate;

    public int created;

    public int readCount;

    public int deleted;

    @Override
    public String toString() {
        // The text lists every field except deleted. Name and subject are wrapped in single
        // quotes, and a null string prints as null.
        return "MyCommentPostVO{" +
                "categoryId=" + categoryId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", subject='" + subject + '\'' +
                ", noticeTypeCode=" + noticeTypeCode +
                ", attachFlag=" + attachFlag +
                ", ownerFlag=" + ownerFlag +
                ", deleteCode=" + deleteCode +
                ", gdprFreezingFlag=" + gdprFreezingFlag +
                ", gdprFreezingDate=" + gdprFreezingDate +
                ", created=" + created +
                ", readCount=" + readCount +
                '}';
    }
}
