/*
 * Concrete binding for the board layout, which has no variables or expressions, so it only maps
 * views to fields. The root takes slot 0 and eleven ids take slots 1 to 11, and the constructor
 * hands each slot to the matching parent field. The dirty flag exists only so the library's rebind
 * cycle can start and finish.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.community.ui.board.BoardRecyclerView;

public class BoardFragmentBindingImpl extends BoardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // The numbers in these puts set the slots the constructor reads, so changing one means
        // changing the matching cast.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.label_contents, 3);
        sViewsWithIds.put(R.id.sortFilterButtonLayout, 4);
        sViewsWithIds.put(R.id.sortFilterButton, 5);
        sViewsWithIds.put(R.id.sortFilterText, 6);
        sViewsWithIds.put(R.id.postRefreshLayout, 7);
        sViewsWithIds.put(R.id.postRecyclerView, 8);
        sViewsWithIds.put(R.id.noContentTV, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.postingFAB, 11);
    }

    public BoardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus eleven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BoardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by number, not by position. For example, slot 9 becomes
        // noContentTV and slot 0, the root, becomes layoutContainer; the leading 0 is the
        // observed-field count.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (FlexboxLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[9]
            , (BoardRecyclerView) bindings[8]
            , (SwipeRefreshLayout) bindings[7]
            , (FloatingActionButton) bindings[11]
            , (MembersProgressBar) bindings[10]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
        );
        this.layoutContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no expression depends on any variable.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, after which hasPendingBindings returns
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
