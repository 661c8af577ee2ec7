package com.samsung.android.community.ui.forumchooser.forum.model;

/**
 * A category of the forum tree, a directory or a leaf, known by its id.
 */
public interface ICategory {
    String getId();
}
