/*
 * Request payload pairing a type string with the list of attachments to remove; the data wrapper
 * carries it.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

public class DeleteCommentImageRequestVO {
    public String type;
    public DeleteCommentImageAttachmentVO attachments_to_remove;

    public DeleteCommentImageRequestVO(String type, DeleteCommentImageAttachmentVO attachments_to_remove) {
        this.type = type;
        this.attachments_to_remove = attachments_to_remove;
    }
}
