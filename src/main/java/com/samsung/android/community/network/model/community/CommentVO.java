/*
 * Models one comment. Integer flags hold ownership, deletion, admin status and the viewer's like,
 * dislike and report state, and Gson reads the created, deleted and files keys into renamed
 * fields. The boolean helpers turn those flags into tests: several compare to 1, isDeleted treats
 * any nonzero deleteCode as deleted, and isReply treats any depth other than 1 as a reply. equals
 * and hashCode cover every field except userInfo, so two comments that differ only in author info
 * compare equal.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentVO implements Serializable {
    public String body;
    public int ownerFlag;
    public int deleteCode;
    public int gdprFreezingFlag;
    public int gdprFreezingDate;
    /**
     * depth and adminFlag are protected, so code outside the package and subclasses reads them
     * only through isReply and isAdmin.
     */
    protected int depth;
    public int likeCount;
    public int id;
    protected int adminFlag;
    public int myDisLikeFlag;
    public int myLikeFlag;
    public int parentId;
    public int postId;
    public int myReportFlag;
    public UserInfoVO userInfo;
    public String name;
    /**
     * Gson reads the JSON keys created, deleted and files into these differently named fields;
     * every other field uses its own name as the key.
     */
    @SerializedName("created")
    public int createdTime;
    @SerializedName("deleted")
    public int deletedTime;
    @SerializedName("files")
    public ArrayList<WebFileVO> files;

    public boolean isAdmin() {
            return adminFlag == 1;
        }

    /**
     * Any depth other than 1 counts as a reply, so both 0 and 2 return true, including a comment
     * whose depth was never set.
     */
    public boolean isReply() {
        return depth != 1;
    }

    /**
     * This tests parentId rather than depth, so the two helpers can disagree, e.g. for depth 2
     * with parentId 0.
     */
    public boolean isParentComment() {
        return parentId == 0;
    }

    /**
     * True only when ownerFlag is exactly 1; any other value, including 2, reads as not owned.
     */
    public boolean isOwner() {
        return ownerFlag == 1;
    }

    /**
     * True only when myReportFlag is exactly 1; other nonzero values read as not reported.
     */
    public boolean isAleadyReported() {
        return myReportFlag == 1;
    }

    /**
     * Unlike the flag helpers, any nonzero deleteCode counts, so 2 and -1 both mean deleted.
     */
    public boolean isDeleted() {
        return deleteCode != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentVO commentVO = (CommentVO) o;

        if (ownerFlag != commentVO.ownerFlag) return false;
        if (deleteCode != commentVO.deleteCode) return false;
        if (gdprFreezingFlag != commentVO.gdprFreezingFlag) return false;
        if (gdprFreezingDate != commentVO.gdprFreezingDate) return false;
        if (depth != commentVO.depth) return false;
        if (likeCount != commentVO.likeCount) return false;
        if (id != commentVO.id) return false;
        if (adminFlag != commentVO.adminFlag) return false;
        if (myDisLikeFlag != commentVO.myDisLikeFlag) return false;
        if (myLikeFlag != commentVO.myLikeFlag) return false;
        if (parentId != commentVO.parentId) return false;
        if (postId != commentVO.postId) return false;
        if (myReportFlag != commentVO.myReportFlag) return false;
        if (createdTime != commentVO.createdTime) return false;
        if (deletedTime != commentVO.deletedTime) return false;
        if (body != null ? !body.equals(commentVO.body) : commentVO.body != null) return false;
        if (name != null ? !name.equals(commentVO.name) : commentVO.name != null) return false;

        // files is compared with ArrayList.equals, which checks element order and uses
        // WebFileVO.equals for each element.
        return files != null ? files.equals(commentVO.files) : commentVO.files == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields equals uses with the multiply-by-31 scheme, so equal comments hash
        // equally. For example, a null body starts at 0, and ownerFlag 1 then gives 31*0+1=1. int
        // overflow simply wraps.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + ownerFlag;
        result = 31 * result + deleteCode;
        result = 31 * result + gdprFreezingFlag;
        result = 31 * result + gdprFreezingDate;
        result = 31 * result + depth;
        result = 31 * result + likeCount;
        result = 31 * result + id;
        result = 31 * result + adminFlag;
        result = 31 * result + myDisLikeFlag;
        result = 31 * result + myLikeFlag;
        result = 31 * result + parentId;
        result = 31 * result + postId;
        result = 31 * result + myReportFlag;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + createdTime;
        result = 31 * result + deletedTime;
        result = 31 * result + (files != null ? files.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field except userInfo; files prints through each WebFileVO's toString.
        return "CommentVO{" +
                "body='" + body + '\'' +
                ", ownerFlag=" + ownerFlag +
                ", deleteCode=" + deleteCode +
                ", gdprFreezingFlag=" + gdprFreezingFlag +
                ", gdprFreezingDate=" + gdprFreezingDate +
                ", depth=" + depth +
                ", likeCount=" + likeCount +
                ", id=" + id +
                ", adminFlag=" + adminFlag +
                ", myDisLikeFlag=" + myDisLikeFlag +
                ", myLikeFlag=" + myLikeFlag +
                ", parentId=" + parentId +
                ", postId=" + postId +
                ", myReportFlag=" + myReportFlag +
                ", name='" + name + '\'' +
                ", createdTime=" + createdTime +
                ", deletedTime=" + deletedTime +
                ", files=" + files +
                '}';
    }
}
