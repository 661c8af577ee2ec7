/*
 * Holds a list of comments with a separate totalCount; toString goes through each CommentVO's
 * toString, so printing it lists every comment field.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class CommentListResponseVO {
    public ArrayList<CommentVO> comments;
    public int totalCount;

    @Override
    public String toString() {
        return "CommentListResponseVO{" +
                "comments=" + comments +
                ", totalCount=" + totalCount +
                '}';
    }
}
