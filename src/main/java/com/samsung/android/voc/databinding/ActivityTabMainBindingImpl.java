/*
 * Concrete binding for the drawer main layout that maps four view slots, with the root at slot 0
 * including the tab content layout whose binding fills slot 1. It has no variables of its own. Its
 * work is to keep the included binding invalidated, observed and executed along with itself, and
 * to pass the lifecycle owner down to it.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.samsung.android.voc.R;

public class ActivityTabMainBindingImpl extends ActivityTabMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root, includes activity_tab_main_content into slot 1, and the navigation
        // view and drawer list are found by id into slots 2 and 3.
        sIncludes.setIncludes(0, new String[]{"activity_tab_main_content"}, new int[]{1},
                new int[]{R.layout.activity_tab_main_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.drawer_listview, 3);
    }

    public ActivityTabMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTabMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 1 reserves local field 0 for watching the included binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (ExpandableListView) bindings[3]
            , (NavigationView) bindings[2]
            , (ActivityTabMainContentBinding) bindings[1]
        );
        this.drawerLayout.setTag((Object) null);
        setContainedBinding(this.tabMainContent);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full invalidation; bit 1 is set when the included binding reports a
            // change.
            this.mDirtyFlags = 2;
        }
        this.tabMainContent.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tabMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tabMainContent.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is routed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTabMainContent((ActivityTabMainContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTabMainContent(ActivityTabMainContentBinding TabMainContent, int fieldId) {
        // Field id 0 is the library's all-properties id. Any other property id from the child is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // The flags are only cleared and never inspected, because the only work here is running
        // the included binding's pending bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.tabMainContent);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
