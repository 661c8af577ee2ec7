package com.samsung.android.voc.club.common.base.binding.bean;

/**
 * The title of a section header in a pinned-header list.
 */
public class HeaderBean {
    private String title;

    public HeaderBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
