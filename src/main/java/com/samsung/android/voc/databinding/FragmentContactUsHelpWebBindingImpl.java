/*
 * Concrete binding for the help web layout: it locates views by slot index, registers the included
 * network error notification as a child binding, and forwards invalidation, pending-binding
 * checks, the lifecycle owner and execution to that child. It holds no variables, so its dirty
 * flags track only a full invalidation and changes reported by the child.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.VocWebView;

public class FragmentContactUsHelpWebBindingImpl extends FragmentContactUsHelpWebBinding {
    /**
     * Five view slots: the include is declared inside slot 1 (the parent layout) and placed in
     * slot 2, while slots 3 and 4 are the web view and progress layout found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change reported by the included binding and bit 2 a full invalidation; the
     * constructor's invalidateAll replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes.setIncludes(1, new String[]{"view_network_error_notification"}, new int[]{2}, new int[]{R.layout.view_network_error_notification});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.progressLayout, 4);
    }

    public FragmentContactUsHelpWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentContactUsHelpWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ViewNetworkErrorNotificationBinding) bindings[2], (ConstraintLayout) bindings[1], (FrameLayout) bindings[4], (VocWebView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setContainedBinding(this.networkErrorNotification);
        this.parentLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the child too, so a full rebind refreshes the notification views as well.
        this.networkErrorNotification.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has unapplied bindings.
        if (this.networkErrorNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.networkErrorNotification.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; a change to its field 0 sets bit
        // 1 and is reported as handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeNetworkErrorNotification((ViewNetworkErrorNotificationBinding) object, fieldId);
    }

    private boolean onChangeNetworkErrorNotification(ViewNetworkErrorNotificationBinding ViewNetworkErrorNotification, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // execution sets them again and schedules another pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.networkErrorNotification);
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
