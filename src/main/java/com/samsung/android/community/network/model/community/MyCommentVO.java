/*
 * Adds the related post to the inherited comment fields; toString prints only that post.
 */
package com.samsung.android.community.network.model.community;

public class MyCommentVO extends CommentVO {

    public MyCommentPostVO post;

    @Override
    public String toString() {
        return "MyCommentVO{" +
                "post=" + post +
                '}';
    }
}
