package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import com.samsung.android.voc.club.bean.forum.ForumListBean;

/**
 * A reply body of the club server (parsed by Gson): a forum page, the same body as ForumListBean,
 * with the Bl flag the reviews / discussions page keeps across a restart.
 */
public class ForumPageBean extends ForumListBean {
    private boolean Bl;

    public boolean isBl() {
        return Bl;
    }

    public void setBl(boolean bl) {
        Bl = bl;
    }
}
