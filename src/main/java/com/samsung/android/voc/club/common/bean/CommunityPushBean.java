package com.samsung.android.voc.club.common.bean;

/**
 * A club message push (type "message"), read from its JSON.
 */
public class CommunityPushBean {
    private boolean isSystem;

    public boolean isSystem() {
        return isSystem;
    }
}
