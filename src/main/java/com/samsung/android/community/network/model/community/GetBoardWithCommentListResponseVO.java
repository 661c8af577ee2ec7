/*
 * Gson fills these two fields from a response's "post" and "comment" members, pairing one post
 * with its comment list.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

public class GetBoardWithCommentListResponseVO {
    @SerializedName("post")
    public GetPostResponseVO postVO;

    @SerializedName("comment")
    public CommentListResponseVO commentListVO;
}
