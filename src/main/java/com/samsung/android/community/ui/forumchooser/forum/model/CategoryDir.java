package com.samsung.android.community.ui.forumchooser.forum.model;

/**
 * A forum category that has child categories; it starts collapsed.
 */
public class CategoryDir extends BaseDir implements ICategory {
    private final String id;
    private final String name;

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
}
