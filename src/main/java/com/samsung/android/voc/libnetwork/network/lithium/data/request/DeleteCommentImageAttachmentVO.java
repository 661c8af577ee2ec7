/*
 * Holds the list item type and the items, each a type and id pair, that together form a list of
 * attachments to remove.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

import java.util.ArrayList;

public class DeleteCommentImageAttachmentVO {
    public String list_item_type;
    public ArrayList<DeleteCommentImageItemVO> items;

    public DeleteCommentImageAttachmentVO(String list_item_type, ArrayList<DeleteCommentImageItemVO> items) {
        this.list_item_type = list_item_type;
        this.items = items;
    }
}
