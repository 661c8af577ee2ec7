package com.samsung.android.voc.community.ui.forumchooser.forum.model;

import java.util.List;

/**
 * A forum category without child categories (a board), with the labels a post in it can take.
 */
public class CategoryLeaf implements ICategory {
    private final String id;
    private final String name;
    private final List<String> labels;

    public CategoryLeaf(String id, String name, List<String> labels) {
        this.id = id;
        this.name = name;
        this.labels = labels;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getLabels() {
        return labels;
    }
}
