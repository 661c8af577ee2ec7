package com.samsung.android.community.ui.forumchooser.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.samsung.android.community.ui.forumchooser.forum.model.BaseDir;
import com.samsung.android.community.ui.forumchooser.forum.model.BaseLeaf;
import com.samsung.android.community.ui.forumchooser.forum.model.Node;

/**
 * A list of the rows of a tree (a tree adapter's nodes): a tap on a row is reported to the
 * listener as a directory or a leaf click.
 */
public class TreeListView extends ListView {

    public interface ItemClickListener<D extends BaseDir, L extends BaseLeaf> {
        void onDirClick(int pos, Node<D, L> node);

        void onLeafClick(int pos, Node<D, L> node);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <D extends BaseDir, L extends BaseLeaf> void registListener(ItemClickListener<D, L> listener) {
        setOnItemClickListener((parent, view, position, id) -> {
            Node<D, L> node = (Node<D, L>) getItemAtPosition(position);
            if (node.isLeaf()) {
                listener.onLeafClick(position, node);
            } else {
                listener.onDirClick(position, node);
            }
        });
    }
}
