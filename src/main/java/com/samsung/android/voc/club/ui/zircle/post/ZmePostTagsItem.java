package com.samsung.android.voc.club.ui.zircle.post;

import java.io.Serializable;

/**
 * A topic tag shown for choosing on the post and star space screens: its title, id and whether it
 * is selected (kept across a saved instance state).
 */
public class ZmePostTagsItem implements Serializable {
    private String title;
    private int id;
    private boolean selected;

    public ZmePostTagsItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
