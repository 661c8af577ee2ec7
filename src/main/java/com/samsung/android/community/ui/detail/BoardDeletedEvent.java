/*
 * Event object carrying only the id of a deleted post.
 */
package com.samsung.android.community.ui.detail;

public class BoardDeletedEvent {
    private int mPostId;
    public BoardDeletedEvent(int postId) {
        mPostId = postId;
    }
}
