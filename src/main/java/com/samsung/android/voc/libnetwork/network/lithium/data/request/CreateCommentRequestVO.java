/*
 * Defines the request for creating a comment: the static create hands the body and reply-to id to
 * a concrete implementation, and callers read the values back through the two abstract accessors.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

import androidx.annotation.Keep;

import unnamed.CreateCommentRequestImpl;

@Keep
abstract public class CreateCommentRequestVO {

    /**
     * Callers get the concrete subclass only as this abstract type.
     */
    public static CreateCommentRequestVO create(String body, long inReplyToId) {
        return new CreateCommentRequestImpl(body, inReplyToId);
    }

    abstract public String body();

    abstract public long msgId();

}
