/*
 * Data binding class for the service history layout. Only the history list variable drives the
 * screen: its setter and changes to its contents set dirty bit 0x1, and a full invalidation sets
 * 0x4. executeBindings hands the list to ServiceHistoryFragment.bindItem whenever either bit is
 * set. setViewModel just stores the value, with no dirty bit and no rebind.
 */
package com.samsung.android.voc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.myproduct.tracking.ServiceHistoryItem;
import com.samsung.android.voc.myproduct.tracking.ServiceHistoryViewModel;

public class LayoutServiceHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views with these ids fill binding slots 2, 3 and 4 by id rather than by tag.
        sViewsWithIds.put(R.id.service_info, 2);
        sViewsWithIds.put(R.id.shadow, 3);
        sViewsWithIds.put(R.id.request_repair, 4);
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    public final android.widget.Button requestRepair;
    @NonNull
    public final android.widget.TextView serviceHistory;
    @NonNull
    public final android.support.v7.widget.RecyclerView serviceHistoryList;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private android.databinding.ObservableArrayList<ServiceHistoryItem> mHistoryList;
    @Nullable
    private ServiceHistoryViewModel mViewModel;

    public LayoutServiceHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the history list at local id 0.
        super(bindingComponent, root, 1);
        // Five slots: the root, the list, and the three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requestRepair = (android.widget.Button) bindings[4];
        // Slots 2, 3 and 4 come from the static id map, so unlike the tagged views their tags are
        // left as they are.
        this.serviceHistory = (android.widget.TextView) bindings[2];
        // Slot 1 is a tagged view, so its tag is cleared like the root's.
        this.serviceHistoryList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.serviceHistoryList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full invalidation bit, covered by the 0x5 mask in executeBindings.
            mDirtyFlags = 0x4L;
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
        // Ids other than these two return false.
        if (17 == variableId) {
            setHistoryList((android.databinding.ObservableArrayList<ServiceHistoryItem>) variable);
        } else if (55 == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.tracking.ServiceHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHistoryList(@Nullable android.databinding.ObservableArrayList<ServiceHistoryItem> HistoryList) {
        // Registers the list as observed field 0, so later changes to it arrive in onFieldChange.
        updateRegistration(0, HistoryList);
        this.mHistoryList = HistoryList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ServiceHistoryViewModel ViewModel) {
//         not used, ignore
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHistoryList((android.databinding.ObservableArrayList<ServiceHistoryItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHistoryList(android.databinding.ObservableArrayList<ServiceHistoryItem> HistoryList, int fieldId) {
        // Only field id 0 marks the list dirty; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<ServiceHistoryItem> historyList = mHistoryList;

        // 0x5 is the list bit or the full invalidation bit. Example: right after construction the
        // flags are 0x4, so bindItem runs once even if the list is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            com.samsung.android.voc.myproduct.tracking.ServiceHistoryFragment.bindItem(this.serviceHistoryList, historyList);
        }
    }

    @NonNull
    public static LayoutServiceHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, detected by its root tag.
        if (!"layout/layout_service_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutServiceHistoryBinding(bindingComponent, view);
    }
}
