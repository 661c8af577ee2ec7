/*
 * Carries the id of a deleted post, set once when the event is created.
 */
package com.samsung.android.voc.community.ui.detail;

public class BoardDeletedEvent {
    private int mPostId;
    public BoardDeletedEvent(int postId){
        mPostId = postId;
    }
}
