package com.samsung.android.community.ui.forumchooser.forum.model;

/**
 * Marker type with no members; it adds no behaviour of its own.
 */
public interface ICategory {
}
