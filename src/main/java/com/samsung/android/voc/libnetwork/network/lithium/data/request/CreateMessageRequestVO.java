/*
 * Defines the request for creating a message: the static create passes board id, subject, body and
 * tags, in that order, to a concrete implementation, and the four abstract accessors expose them.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.request;

import androidx.annotation.Keep;

import unnamed.CreateMessageRequestImpl;

@Keep
abstract public class CreateMessageRequestVO {
    
    /**
     * The arguments keep the order of the implementation constructor, so swapping two String
     * arguments compiles but misplaces the values.
     */
    public static CreateMessageRequestVO create(String boardId, String subject, String body, String tags) {
        return new CreateMessageRequestImpl(boardId, subject, body, tags);
    }

    abstract public String boardId();

    abstract public String msgSubject();

    abstract public String body();

    abstract public String msgTags();

}
