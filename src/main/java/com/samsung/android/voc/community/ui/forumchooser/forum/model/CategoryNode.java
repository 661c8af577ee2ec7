/*
 * Wraps either a directory or a leaf category as one node of a tree, along with its parent and
 * depth. The dir constructors set only dir, and the leaf constructor sets only leaf; isLeaf and
 * getId choose between them on that basis.
 */
package com.samsung.android.voc.community.ui.forumchooser.forum.model;

/**
 * Unified view of category
 * */
public class CategoryNode {
    private CategoryDir dir;
    private CategoryLeaf leaf;
    /**
     * Depth from the root: 0 when there is no parent, otherwise the parent's level plus one. A
     * child's child of a root therefore has level 2.
     */
    private int level;
    private CategoryNode parentNode;

    public CategoryNode(CategoryDir dir) {
        this.level = 0;
        this.dir = dir;
    }

    public CategoryNode(CategoryDir dir, CategoryNode parent) {
        this.dir = dir;
        this.parentNode = parent;
        if (parent == null) {
            this.level = 0;
        } else {
            this.level = parent.getLevel() + 1;
        }
    }

    public CategoryNode(CategoryLeaf leaf, CategoryNode parent) {
        this.leaf = leaf;
        this.parentNode = parent;
        if (parent == null) {
            this.level = 0;
        } else {
            this.level = parent.getLevel() + 1;
        }
    }

    public CategoryDir getDir() {
        return dir;
    }

    public CategoryLeaf getLeaf() {
        return leaf;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeaf() {
        return leaf != null;
    }

    public String getId() {
        return (isLeaf()) ? getLeaf().getId() : getDir().getId();
    }

    /**
     * return true if the given node is an ancestor of this node
     * */
    public boolean hasParent(CategoryNode p) {
        // Starts at the parent, so a node is never its own ancestor, and passing null always
        // returns false. For R, then C, then G, G.hasParent(R) steps to C, then to R, and returns
        // true.
        CategoryNode n = this;
        do {
            n = n.parentNode;
            if (n == null) {
                return false;
            }
        } while (n != p);
        return true;
    }
}
