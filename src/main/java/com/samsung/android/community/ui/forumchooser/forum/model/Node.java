/*
 * Tree node that wraps either a directory or a leaf and records its parent and depth; isLeaf tells
 * the two apart by whether a leaf was given.
 */
package com.samsung.android.community.ui.forumchooser.forum.model;

public class Node<T extends BaseDir, K extends BaseLeaf> {
    private T dir;
    private K leaf;

    private int level = 0;
    private Node parentNode;

    public Node(T dir) {
        this.dir = dir;
        this.level = 0;
    }

    public Node(T dir, Node parent) {
        this.dir = dir;
        this.parentNode = parent;
        if (parent == null) {
            this.level = 0;
        } else {
            // Depth counts from the root: a directory under a root is level 1, and a leaf under
            // that directory is level 2.
            this.level = parent.getLevel() + 1;
        }
    }

    public Node(K leaf, Node parent) {
        this.leaf = leaf;
        this.parentNode = parent;
        if (parent == null) {
            this.level = 0;
        } else {
            this.level = parent.getLevel() + 1;
        }
    }

    public T getDir() {
        return dir;
    }

    public K getLeaf() {
        return leaf;
    }

    public Node getParentNode() {
        return parentNode;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeaf() {
        return leaf != null;
    }
}
