package com.samsung.android.voc.club.bean.mycommunity;

/**
 * The event posted on the bus when the user's avatar changed: its new address.
 */
public class AvatarUpdateBean {
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
