package com.samsung.android.voc.club.bean.photo;

/**
 * A reply body of the club server (parsed by Gson): whether the signed-in user has collected the
 * post.
 */
public class PostCollectedResultBean {
    private boolean collected;

    public boolean isCollected() {
        return collected;
    }
}
