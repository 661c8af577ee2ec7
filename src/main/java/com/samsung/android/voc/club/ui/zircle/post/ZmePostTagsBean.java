package com.samsung.android.voc.club.ui.zircle.post;

import com.samsung.android.voc.club.ui.zircle.topic.summary.pinyin.CN;

import java.io.Serializable;

/**
 * A reply body of the club server (parsed by Gson): a post topic tag, its id and title.
 */
public class ZmePostTagsBean implements Serializable, CN {
    private int Id;
    private String Title;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String chinese() {
        return Title;
    }
}
