package com.samsung.android.community.ui.forumchooser.forum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.samsung.android.community.ui.forumchooser.forum.model.BaseDir;
import com.samsung.android.community.ui.forumchooser.forum.model.BaseLeaf;
import com.samsung.android.community.ui.forumchooser.forum.model.Node;

import java.util.List;

/**
 * The rows of a tree, in display order: an open directory is followed by its children. Each row
 * is indented by its level.
 */
public abstract class BaseTreeAdapter<D extends BaseDir, L extends BaseLeaf> extends BaseAdapter {
    protected List<Node<D, L>> mNodes;
    private int mNodeDeviationDp;

    public BaseTreeAdapter(List<Node<D, L>> nodes) {
        mNodes = nodes;
    }

    /** The indent of each level, in dp. */
    public void setNodeDeviation(int dp) {
        mNodeDeviationDp = dp;
    }

    public abstract View getLeafView(int position, View convertView, boolean isLast);

    public abstract View getDirView(int position, View convertView);

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node<D, L> node = mNodes.get(position);
        View view = node.isLeaf() ? getLeafView(position, convertView, isLastLeaf(position)) : getDirView(position, convertView);
        int indent = (int) (node.getLevel() * mNodeDeviationDp * view.getResources().getDisplayMetrics().density);
        view.setPaddingRelative(indent, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        return view;
    }

    /** A leaf is the last of its group when the next row is not a leaf of the same parent. */
    private boolean isLastLeaf(int position) {
        if (position + 1 >= mNodes.size()) {
            return true;
        }
        Node<D, L> next = mNodes.get(position + 1);
        return !next.isLeaf() || next.getParentNode() != mNodes.get(position).getParentNode();
    }

    /** Opens the directory: its children are shown right below it. */
    public void addNodes(List<Node<D, L>> nodes, Node<D, L> parent) {
        mNodes.addAll(mNodes.indexOf(parent) + 1, nodes);
        parent.getDir().open();
        notifyDataSetChanged();
    }

    /** Closes the directory: the rows below it down to its next sibling go away. */
    public void close(Node<D, L> parent) {
        int index = mNodes.indexOf(parent) + 1;
        while (index < mNodes.size() && isUnder(mNodes.get(index), parent)) {
            mNodes.remove(index);
        }
        parent.getDir().close();
        notifyDataSetChanged();
    }

    private static boolean isUnder(Node<?, ?> node, Node<?, ?> ancestor) {
        for (Node<?, ?> p = node.getParentNode(); p != null; p = p.getParentNode()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }
}
