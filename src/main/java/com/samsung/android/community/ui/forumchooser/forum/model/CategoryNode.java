/*
 * Tree node that wraps either a directory or a leaf and keeps a link to its parent, with its depth
 * fixed when it is built. isLeaf and getId choose between the wrapped leaf and directory, and
 * hasParent walks the parent links upward.
 */
package com.samsung.android.community.ui.forumchooser.forum.model;

/**
 *
 * This class represents a category tree node.
 *
 */
public class CategoryNode {
    /**
     * Depth is the parent's level plus one, or 0 without a parent, e.g. root directory 0, its
     * child 1 and a leaf under that child 2.
     */
    private int level = 0;
    private CategoryDir dir;
    private CategoryLeaf leaf;
    private CategoryNode parentNode;

    /**
     * Builds a root node; with no parent, hasParent returns false for any argument.
     */
    public CategoryNode(CategoryDir dir) {
        this.dir = dir;
        this.level = 0;
    }

    public CategoryNode(CategoryDir dir, CategoryNode parentNode) {
        this.dir = dir;
        this.parentNode = parentNode;

        if (parentNode == null)
            this.level = 0;
        else
            this.level = parentNode.getLevel() + 1;
    }

    /**
     * Leaf nodes leave dir null, so isLeaf and getId rely on leaf being set.
     */
    public CategoryNode(CategoryLeaf leaf, CategoryNode parentNode) {
        this.leaf = leaf;
        this.parentNode = parentNode;

        if (parentNode == null)
            this.level = 0;
        else
            this.level = parentNode.getLevel() + 1;
    }

    public CategoryDir getDir() {
        return this.dir;
    }

    public CategoryLeaf getLeaf() {
        return this.leaf;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isLeaf() {
        if (this.leaf != null)
            return true;
        else
            return false;
    }

    public String getId() {
        if (this.isLeaf() == true)
            return this.getLeaf().getId();
        else
            return this.getDir().getId();
    }

    /**
     * True when the given node is any ancestor, compared by identity, not only the direct parent;
     * the node itself is not counted, and a null argument gives false because the walk stops at
     * the first null parent.
     */
    public boolean hasParent(CategoryNode parentNode) {
        CategoryNode node = this;
        while (true) {
            node = node.parentNode;
            if (node == null)
                return false;
            else if (node == parentNode)
                return true;
        }
    }
}
