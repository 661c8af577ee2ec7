/*
 * Fills ActivityTabMainBinding from the inflated view tree and forwards the binding work to the
 * nested ActivityTabMainContentBinding, which it also observes in local slot 0. This binding has
 * no views that take values. executeBindings only clears its own mask and then runs the child's
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each act on the child as well,
 * so callers can treat the parent and the included layout as one unit.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTabMainBindingImpl extends ActivityTabMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are mapped. The root at index 0 includes activity_tab_main_content at index
        // 1, using the same layout id that ActivityTabMainContentBinding inflates. The two ids in
        // sViewsWithIds go to indices 2 and 3, which the constructor casts to NavigationView and
        // ExpandableListView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"activity_tab_main_content"},
            new int[] {1},
            new int[] {2131558423});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364025, 2);
        sViewsWithIds.put(2131362984, 3);
    }

    public ActivityTabMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTabMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the included binding, and onFieldChange handles it.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ExpandableListView) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (com.samsung.android.voc.app.databinding.ActivityTabMainContentBinding) bindings[1]
            );
        this.drawerLayout.setTag(null);
        // Links the child to this binding before the first invalidateAll, so the child is already
        // known when the first refresh is scheduled.
        setContainedBinding(this.tabMainContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so one full refresh of the parent also rebinds the
        // included layout.
        tabMainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, even when the parent's own
        // mask is 0.
        if (tabMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tabMainContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabMainContent((com.samsung.android.voc.app.databinding.ActivityTabMainContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabMainContent(ActivityTabMainContentBinding TabMainContent, int fieldId) {
        // Only fieldId 0 from the child sets bit 0x1; any other id returns false and needs no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and reset under the lock, but no view here depends on it; the
        // remaining work is executing the child's bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(tabMainContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TabMainContent
    flag mapping end*/
}
