/*
 * Holds a single postId, which toString prints.
 */
package com.samsung.android.community.network.model.community;

public class PostingBoardResponseVO {
    public int postId;

    @Override
    public String toString() {
        return "PostingBoardResponseVO{"
                + "postId=" + postId
                + "}";
    }

}
