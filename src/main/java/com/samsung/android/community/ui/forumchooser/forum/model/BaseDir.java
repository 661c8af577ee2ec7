package com.samsung.android.community.ui.forumchooser.forum.model;

/**
 * Base type that bounds Node's directory type parameter: a directory is expanded or collapsed.
 */
public class BaseDir {
    private boolean expand = false;

    public boolean isExpand() {
        return expand;
    }

    public void open() {
        expand = true;
    }

    public void close() {
        expand = false;
    }
}
