/*
 * Carries five strings of one push message as plain fields; each is read and written only through
 * its own getter and setter, with no checks or conversion, so a field stays null until something
 * sets it.
 */
package com.samsung.android.voc.club.bean.home;

/**
 * A sign-in push message, re-posted on RxBus.
 */
public class SignMsgBean {
    private String content;
    private String id;
    private String msgToUserId;
    /**
     * The subtype and type are kept as raw text; nothing here parses or compares them.
     */
    private String subType;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgToUserId() {
        return msgToUserId;
    }

    public void setMsgToUserId(String msgToUserId) {
        this.msgToUserId = msgToUserId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
