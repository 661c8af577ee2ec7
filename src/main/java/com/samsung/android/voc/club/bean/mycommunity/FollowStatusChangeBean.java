package com.samsung.android.voc.club.bean.mycommunity;

/**
 * The event a profile screen posts on the bus when the user follows or unfollows someone, so that
 * the fan lists update that user's row.
 */
public class FollowStatusChangeBean {
    private int id;
    private boolean follow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
