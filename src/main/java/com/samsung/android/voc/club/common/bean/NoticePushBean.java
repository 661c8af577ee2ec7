package com.samsung.android.voc.club.common.bean;

/**
 * A club notice push (type "notice"), read from its JSON: the notice id and its text.
 */
public class NoticePushBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
