/*
 * Tracks whether one forum entry is checked and, for a group header, which of its child entries
 * are checked. The presenter changes items through setSelection and reports each child change to
 * the header through setChildSelection. That keeps the header's checkbox checked exactly when
 * every one of its children is checked.
 */
package com.samsung.android.community.ui.forumchooser.favorite;

import android.widget.CheckBox;

import java.util.LinkedHashSet;
import java.util.Set;

public class ForumItem {
    private CheckBox mItemView;
    private Type mType;
    private String mId;
    private String mParentId;
    private Set<String> mChildIdList = new LinkedHashSet<>();
    /**
     * Ids of checked children, counted against mChildIdList to decide whether the header counts as
     * fully selected.
     */
    private Set<String> mSelectedChildIdSet = new LinkedHashSet<>();

    enum Type {
        SUB_FORUM, THREAD
    }

    ForumItem(Type type, String id, CheckBox view) {
        mType = type;
        mId = id;
        mItemView = view;
    }

    boolean isSelected() {
        if (mItemView != null) {
            return mItemView.isChecked();
        }
        return false;
    }

    void setSelection(boolean selected) {
        if (mItemView != null) {
            mItemView.setChecked(selected);
        }

        if (!mChildIdList.isEmpty()) {
            if (selected) {
                mSelectedChildIdSet.addAll(mChildIdList);
            } else if (mChildIdList.size() == mSelectedChildIdSet.size()) {
                mSelectedChildIdSet.clear();
            }
        }
    }

    void setChildSelection(String id, boolean selected) {
        if (selected) {
            mSelectedChildIdSet.add(id);
        } else {
            mSelectedChildIdSet.remove(id);
        }

        if (!mChildIdList.isEmpty()) {
            boolean isSelected = isSelected();
            // Example: children A and B are checked and A is unchecked. The set becomes {B}, 1 of
            // 2, so the header is unchecked but B stays.
            boolean allChildSelected = mChildIdList.size() == mSelectedChildIdSet.size();

            if (isSelected != allChildSelected) {
                setSelection(mChildIdList.size() == mSelectedChildIdSet.size());
            }
        }
    }

    Set<String> getChildIdSet() {
        return mChildIdList;
    }

    void addChildId(String id) {
        mChildIdList.add(id);
    }

    String getParentId() {
        return mParentId;
    }

    void setParentId(String id) {
        mParentId = id;
    }

    String getId() {
        return mId;
    }

    void clear() {
        mChildIdList.clear();
        mSelectedChildIdSet.clear();
        mItemView = null;
    }
}
