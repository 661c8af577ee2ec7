/*
 * Drives a tree-shaped forum category chooser: it loads the starting categories from CategoryDao
 * into nodes, hands them to a CategoryAdapter shown in a TreeListView, and expands directories
 * lazily by querying their children on each open. Selecting a leaf, through a click, the adapter's
 * label callback or setCategory, marks it in the adapter and then notifies Observable observers
 * with the chosen CategoryLabels. setCategory finds the directory path to a category ID with a
 * backtracking depth-first search that shares mPathList and mFounded with findPath, then opens
 * those directories outermost first so each child node exists before it is opened.
 */
package com.samsung.android.community.ui.forumchooser;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.forumchooser.forum.CategoryDao;
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels;
import com.samsung.android.community.ui.forumchooser.forum.TreeListView;
import com.samsung.android.community.ui.forumchooser.forum.adapter.CategoryAdapter;
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryDir;
import com.samsung.android.community.ui.forumchooser.forum.model.CategoryLeaf;
import com.samsung.android.community.ui.forumchooser.forum.model.ICategory;
import com.samsung.android.community.ui.forumchooser.forum.model.Node;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class ForumTreeSelectPresenter extends Observable implements TreeListView.ItemClickListener<CategoryDir, CategoryLeaf> {
    /**
     * Starting node list passed to the adapter; initData replaces it with a fresh list each time.
     */
    private List<Node<CategoryDir, CategoryLeaf>> mDatas = new LinkedList<>();
    private CategoryAdapter mAdapter;
    /**
     * Directories from the outermost one down to the one that directly holds the target, as built
     * by findPath; empty when the target is found at the first level.
     */
    private List<CategoryDir> mPathList;
    /**
     * Set once the target ID is matched; both the outer loop in setCategory and each level of
     * findPath stop as soon as it turns true.
     */
    private boolean mFounded;

    ForumTreeSelectPresenter(ViewGroup frameLayout, boolean isAll) {
        // Any exception during setup is logged and not rethrown, so construction still completes,
        // possibly with the adapter never assigned.
        try {
            initData();

            TreeListView treeListView = frameLayout.findViewById(R.id.treeListView);
            treeListView.registListener(this);

            // The callback reads the mAdapter field, which is assigned by the time the callback
            // can run; setChanged must come before notifyObservers or Observable sends nothing.
            mAdapter = new CategoryAdapter(frameLayout.getContext(), mDatas, isAll, label -> {
                mAdapter.select(label);
                setChanged();
                notifyObservers(label);
            });

            treeListView.setAdapter(mAdapter);
        } catch (Exception e) {
            Log.error(e);
        }
    }

    /**
     * Directories get the single-argument Node constructor, while leaves get a null parent, making
     * both kinds of starting node parentless.
     */
    private void initData() {
        mDatas = new LinkedList<>();
        List<ICategory> categories = CategoryDao.getChildCategories("", false);
        for (int i = 0; i < categories.size(); i++) {
            ICategory item = categories.get(i);
            if (item instanceof CategoryDir) {
                mDatas.add(new Node<>((CategoryDir) item));
            } else {
                mDatas.add(new Node<>((CategoryLeaf) item, null));
            }
        }
    }

    /**
     * A null label is ignored. If the ID is not found anywhere, nothing is opened, selected or
     * notified.
     */
    public void setCategory(CategoryLabels label) {
        if (label == null) {
            return;
        }

        mFounded = false;
        // The starting categories are queried again here rather than read from mDatas, so the
        // search runs over CategoryDao's current data.
        List<ICategory> categories = CategoryDao.getChildCategories("", false);

        mPathList = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            ICategory category = categories.get(i);
            if (category instanceof CategoryDir) {
                findPath((CategoryDir) category, label.getCategoryId());
                if (mFounded) {
                    break;
                }
            }

            // A leaf at the first level matches with an empty path, so only selection and
            // notification happen.
            if (category instanceof CategoryLeaf) {
                if (TextUtils.equals(category.getId(), label.getCategoryId())) {
                    mFounded = true;
                    break;
                }
            }
        }

        if (mFounded) {
            // For a leaf inside directory B inside A, mPathList is [A, B]; opening A first adds
            // B's node to the adapter, which openDir(B) needs in order to find it.
            for (int i = 0; i < mPathList.size(); i++) {
                openDir(mPathList.get(i));
            }

            mAdapter.select(label);
            setChanged();
            notifyObservers(label);
        }
    }

        /**
         * Rebuilding the nodes first resets any expanded directories, so the path that setCategory
         * opens starts from a collapsed tree.
         */
        void setCategoryWithInit(CategoryLabels label) {
        initData();
        mAdapter.setNodes(mDatas);
        setCategory(label);
    }

    /**
     * Pushes the directory, checks its children (leaves by ID, subdirectories by recursion), and
     * on failure removes itself, so when mFounded turns true only the directories leading to the
     * match remain in mPathList.
     */
    private void findPath(CategoryDir nowDir, String categoryId) {
        mPathList.add(nowDir);
        String id = nowDir.getId();
        List<ICategory> categories = CategoryDao.getChildCategories(id, false);
        for (int j = 0; j < categories.size(); j++) {
            ICategory subItem = categories.get(j);
            if (subItem instanceof CategoryLeaf) {
                if (TextUtils.equals(subItem.getId(), categoryId)) {
                    mFounded = true;
                    return;
                }
            } else {
                findPath((CategoryDir) subItem, categoryId);
                if (mFounded) {
                    return;
                }
            }
        }

        // Reached only when nothing below this directory matched; this backtracking step keeps
        // dead-end directories out of the path.
        mPathList.remove(nowDir);
    }

    /**
     * Searches the adapter's current rows for a directory with the same ID, adds its freshly
     * queried children under it, and stops at the first match; if no such row exists, nothing
     * changes.
     */
    private void openDir(CategoryDir dir) {
        for (int i = 0, n = mAdapter.getCount(); i < n; i++) {
            Node<CategoryDir, CategoryLeaf> node = (Node<CategoryDir, CategoryLeaf>) mAdapter.getItem(i);
            if (node.getDir() != null && TextUtils.equals(node.getDir().getId(), dir.getId())) {
                List<Node<CategoryDir, CategoryLeaf>> nodes = new LinkedList<>();
                List<ICategory> categories = CategoryDao.getChildCategories(node.getDir().getId(), false);
                for (int j = 0; j < categories.size(); j++) {
                    ICategory subItem = categories.get(j);
                    if (subItem instanceof CategoryLeaf) {
                        nodes.add(new Node<>((CategoryLeaf) subItem, node));
                    } else {
                        nodes.add(new Node<>((CategoryDir) subItem, node));
                    }
                }
                mAdapter.addNodes(nodes, node);
                break;
            }
        }

    }

    /**
     * Toggles a directory: an expanded one is closed, otherwise its children are fetched from
     * CategoryDao again on every open and attached under the node.
     */
    @Override
    public void onDirClick(int pos, Node<CategoryDir, CategoryLeaf> node) {
        if (node.getDir().isExpand()) {
            mAdapter.close(node);
        } else {
            List<Node<CategoryDir, CategoryLeaf>> nodes = new LinkedList<>();
            List<ICategory> categories = CategoryDao.getChildCategories(node.getDir().getId(), false);
            for (int j = 0; j < categories.size(); j++) {
                ICategory subItem = categories.get(j);
                if (subItem instanceof CategoryLeaf) {
                    nodes.add(new Node<>((CategoryLeaf) subItem, node));
                } else {
                    nodes.add(new Node<>((CategoryDir) subItem, node));
                }
            }
            mAdapter.addNodes(nodes, node);
        }
    }

    /**
     * Clicking the already selected leaf does nothing. Otherwise a new label with that leaf ID and
     * an empty list is selected, the adapter is redrawn to show the new selection, and observers
     * are notified.
     */
    @Override
    public void onLeafClick(int pos, Node<CategoryDir, CategoryLeaf> node) {
        if (TextUtils.equals(mAdapter.getSelectedCategoryId(), node.getLeaf().getId())) {
            return;
        }

        CategoryLabels label = new CategoryLabels(node.getLeaf().getId(), new ArrayList<>());
        mAdapter.select(label);
        mAdapter.notifyDataSetChanged();
        setChanged();
        notifyObservers(label);
    }
}
