/*
 * Empty marker type for categories; it declares no methods.
 */
package com.samsung.android.voc.community.ui.forumchooser.forum.model;

public interface ICategory {
}
