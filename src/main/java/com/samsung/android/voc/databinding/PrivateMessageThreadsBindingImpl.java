/*
 * Binds the private-message-threads screen: the static tables tell mapBindings which view goes
 * into each slot of an 8-entry array, and the constructor passes those slots to the superclass
 * fields. The included bottom bar is kept as a child binding. Invalidation, pending-binding checks
 * and the lifecycle owner are forwarded to that child so the two rebind together. A rebind applies
 * no variables; it clears the dirty bits and runs pending bindings on the bottom bar and, once
 * inflated, on the no-items stub's binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class PrivateMessageThreadsBindingImpl extends PrivateMessageThreadsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 covers slots 0 to 7: 0 is the root, 1 the content frame, 2 the included
        // bottom bar, and 3 to 7 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1 hosts an include: the private_message_threads_bottom_bar layout is bound into
        // slot 2, so bindings[2] holds a binding object, not a View.
        sIncludes.setIncludes(1, 
            new String[] {"private_message_threads_bottom_bar"},
            new int[] {2},
            new int[] {com.samsung.android.voc.R.layout.private_message_threads_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.message_thread_list, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.loading, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.post, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.no_items_stub, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrivateMessageThreadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the slot array that the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivateMessageThreadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable field 0 for the bottom bar, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.databinding.PrivateMessageThreadsBottomBarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (com.samsung.android.voc.common.widget.RoundedRecyclerView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[7])
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Registers the bottom bar as a child so that rebinds and lifecycle owner changes reach
        // it.
        setContainedBinding(this.bottomBar);
        this.contentRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The stub proxy keeps this binding so that a layout inflated from the stub later is bound
        // in its context.
        this.noItemsStub.setContainingBinding(this);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits with flag 1 (0x2), which stands for
                // the whole binding.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so a full rebind refreshes the bottom bar too.
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding is pending if its own flags are set, checked under the lock, or if the
            // child still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so any lifecycle-aware data in the bottom bar follows
        // this screen.
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bottom bar, is observed; any other id returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((com.samsung.android.voc.databinding.PrivateMessageThreadsBottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBar(com.samsung.android.voc.databinding.PrivateMessageThreadsBottomBarBinding BottomBar, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            // Flag 0 (0x1) is set, and returning true tells the caller that a rebind is needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change that arrives meanwhile
            // sets bits again and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
        // The stub has no binding until it is inflated, so before that only the bottom bar is run.
        if (noItemsStub.getBinding() != null) {
            executeBindingsOn(noItemsStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomBar
        flag 1 (0x2L): null
    flag mapping end*/
}
