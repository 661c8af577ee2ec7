/*
 * Memberless base class; Node bounds its leaf type parameter by it.
 */
package com.samsung.android.community.ui.forumchooser.forum.model;

public class BaseLeaf {
}
