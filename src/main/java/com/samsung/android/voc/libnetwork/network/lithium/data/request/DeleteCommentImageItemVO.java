/*
 * One attachment entry to remove, named by its type string and its id string.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class DeleteCommentImageItemVO {
    public String type;
    public String id;

    public DeleteCommentImageItemVO(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
