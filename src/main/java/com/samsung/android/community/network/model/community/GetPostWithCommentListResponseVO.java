/*
 * Groups a post, its comment list, the viewer's own info and the post's tags, read from the JSON
 * keys post, comment, myInfo and tags.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPostWithCommentListResponseVO {
    @SerializedName("post")
    public GetPostResponseVO postVO;
    @SerializedName("comment")
    public CommentListResponseVO commentListVO;
    @SerializedName("myInfo")
    public MyInfoVO myInfo;
    @SerializedName("tags")
    public ArrayList<TagVO> tagArrayList;
}
