/*
 * Outer wrapper that nests a comment image removal request under a single data field.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class DeleteCommentImageDataRequestVO {
    public DeleteCommentImageRequestVO data;

    public DeleteCommentImageDataRequestVO(DeleteCommentImageRequestVO data) {
        this.data = data;
    }
}
