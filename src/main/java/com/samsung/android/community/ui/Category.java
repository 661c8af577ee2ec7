/*
 * Wraps one CategoryVO as a node in a category tree, with a child list and a parent link that
 * CategoryManager fills in while it builds the tree. The predicates classify a node by its
 * children: a node with no children counts as a board. Pinned posts can be shown for a board, or
 * for a main category whose only child is a board. The binding adapter looks a category id up
 * through CategoryManager and writes its name into a TextView, prefixed with the parent's name for
 * thread categories.
 */
package com.samsung.android.community.ui;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.TextView;

import com.samsung.android.voc.data.lithium.category.CategoryVO;

import java.util.ArrayList;

public class Category {
    private CategoryVO mVO;
    private ArrayList<Category> mChildList = new ArrayList<>();
    private Category mParent;

    public Category (CategoryVO vo) {
        mVO = vo;
    }

    public CategoryVO getVO () {
        return mVO;
    }

    public ArrayList<Category> getChildList() {
        return mChildList;
    }

    public void putChild (Category cat) {
        this.mChildList.add(cat);
    }

    public Category getParent() {
        return mParent;
    }

    public void setParent (Category category) {
        this.mParent = category;
    }

    /**
     * A node with no children counts as a board, and so does a newly built node before any child
     * is linked to it.
     */
    public boolean isBoardId () {
        return (getChildList() != null && getChildList().size() == 0);
    }

    public boolean hasOneChildBoard() {
        return getChildList() != null && getChildList().size() == 1  && getChildList().get(0).isBoardId();
    }

    public boolean canShowPinnedPost() {
        // && binds tighter than ||, so this reads as board OR (main category AND exactly one
        // child, which is a board).
        return isBoardId() || CategoryManager.getInstance().isMainCategory(this) && hasOneChildBoard();
    }


    @Override
    public String toString() {
        return "CategoryVO{" +
                "mVO=" + mVO +
                ", mChildList size=" + mChildList.size() +
                ", mParent id =" + (mParent == null ? null : mParent.getVO().getParentId()) +
                '}';
    }

    @BindingAdapter("category")
    public static void setCategory(TextView tv, String categoryId) {
        // An unknown id or a missing or empty name sets the TextView to empty text instead of
        // leaving its old text in place.
        String result = "";
        Category category = CategoryManager.getInstance().getCategory(categoryId);
        if (category != null && category.getVO() != null && !TextUtils.isEmpty(category.getVO().getName())) {
            String categoryName = category.getVO().getName();
            if (CategoryManager.getInstance().isThreadCategory(category)) {
                Category parentCategory = category.getParent();
                if (parentCategory != null) {
                    // Thread categories show as "Parent/Child"; a thread category with no parent
                    // shows its own name only.
                    categoryName = parentCategory.getVO().getName() + "/" + categoryName;
                }
            }
            result = categoryName;
        }
        tv.setText(result);
    }
}
