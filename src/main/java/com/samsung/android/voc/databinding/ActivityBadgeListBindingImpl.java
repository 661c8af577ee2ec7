/*
 * Binds the badge list screen by passing the badges list to a static RecyclerView binder on the
 * activity, and it drives the nested empty-message binding alongside its own. setBadges sets dirty
 * bit 0x2 and requests a rebind. invalidateAll sets bit 0x4 and cascades into the nested binding.
 * executeBindings applies this binding's changes first and then runs the nested one.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ActivityBadgeListBindingImpl extends ActivityBadgeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The empty_view_holder layout is included inside slot 1 (the contents card), and its
        // binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"empty_view_holder"},
            new int[] {3},
            new int[] {com.samsung.android.voc.R.layout.empty_view_holder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.message, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBadgeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the root, 1 contents, 2 recyclerview, 3 the nested binding,
        // 4 toolbarLayout, 5 toolbar and 6 message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBadgeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the nested binding observer slot 0, which onFieldChange maps
        // to onChangeLayoutEmptyMsg.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.samsung.android.voc.databinding.EmptyViewHolderBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.contents.setTag(null);
        // Registers the nested binding as a child, so its changes and lifecycle are tied to this
        // one.
        setContainedBinding(this.layoutEmptyMsg);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, because its flags are separate from mDirtyFlags.
        layoutEmptyMsg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (layoutEmptyMsg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 must match the id notified in setBadges; any other id returns false.
        if (13 == variableId) {
            setBadges((java.util.ArrayList<com.samsung.android.voc.data.lithium.badge.BadgeItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBadges(@Nullable java.util.ArrayList<com.samsung.android.voc.data.lithium.badge.BadgeItem> Badges) {
        // No observer is registered because the list is not observable; only bit 0x2 marks it for
        // the next pass.
        this.mBadges = Badges;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so that any LiveData inside the nested binding is
        // observed under the same owner.
        layoutEmptyMsg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyMsg((com.samsung.android.voc.databinding.EmptyViewHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyMsg(EmptyViewHolderBinding LayoutEmptyMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is set but is outside the 0x6 mask used in executeBindings, so a
                    // nested change does not re-run bindItem.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.samsung.android.voc.data.lithium.badge.BadgeItem> badges = mBadges;

        // Runs on a badges change (0x2) or a full refresh (0x4); bindItem receives the list as
        // stored, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.community.mypage.BadgeListActivity.bindItem(this.recyclerview, badges);
        }
        // Runs the nested binding's pending work in the same pass, after this binding's own views
        // are updated.
        executeBindingsOn(layoutEmptyMsg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
