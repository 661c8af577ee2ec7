/*
 * Holds moderator and new-feed flags with an avatar URL; isModerator is true only when
 * moderatorFlag is 1.
 */
package com.samsung.android.community.network.model.community;

public class SimpleMyInfoVO {
    public int moderatorFlag;
    public int hasNewFeed;
    public String avatarUrl;

    public boolean isModerator() {
        return moderatorFlag == 1;
    }
}
