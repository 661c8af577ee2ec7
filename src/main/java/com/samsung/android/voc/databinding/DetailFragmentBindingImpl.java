/*
 * Generated binding for detail_fragment that maps fourteen views and binds no variables. Slots 2
 * through 13 are found by id through the static table, and slots 0 and 1 are the two views whose
 * tags the constructor clears. Its single dirty bit only lets hasPendingBindings report that a
 * pass is due; executeBindings just clears it.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class DetailFragmentBindingImpl extends DetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout includes no sub-layouts.
        sIncludes = null;
        // Ids map to slots 2 through 13; slots 0 and 1 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.community_detail_toolbar, 2);
        sViewsWithIds.put(R.id.comment_parent, 3);
        sViewsWithIds.put(R.id.contents_card, 4);
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.comment_edittext, 6);
        sViewsWithIds.put(R.id.comment_attach_file_button, 7);
        sViewsWithIds.put(R.id.comment_send_button, 8);
        sViewsWithIds.put(R.id.detail_dex_layout_container, 9);
        sViewsWithIds.put(R.id.community_detail_recycler_view_refresh, 10);
        sViewsWithIds.put(R.id.community_detail_recycler_view, 11);
        sViewsWithIds.put(R.id.community_detail_no_selected_posts, 12);
        sViewsWithIds.put(R.id.detail_layout_progress_bar, 13);
    }

    public DetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, one for each view passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; the arguments follow the base
        // constructor's order, not the slot order.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[7]
                , (com.samsung.android.community.ui.detail.CommentEditText) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
                , (android.widget.Toolbar) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (com.samsung.android.voc.common.widget.DexRelativeLayout) bindings[9]
                , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the mapping tags on the two views that were not found by id.
        this.commentLayoutContainer.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit; setting it makes hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
