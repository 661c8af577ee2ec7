/*
 * Models a forum chooser category node whose id and name are fixed at construction and whose
 * expanded flag alone changes, set by open, cleared by close and read by isExpand.
 */
package com.samsung.android.voc.community.ui.forumchooser.forum.model;

/**
 * A forum category that has child categories; it starts collapsed.
 */
public class CategoryDir implements ICategory {
    private final String id;
    private final String name;
    private boolean expand = false;

    public CategoryDir(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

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
