/*
 * Implements the maintenance card binding. The isSupported flag decides the card's visibility,
 * which is applied through DataBindingUtils.setGethelpCardVisibility. On a full rebind, the
 * description text is chosen from one of two string resources depending on
 * SecUtilityWrapper.isTabletDevice(). The setter and invalidateAll only set dirty bits and request
 * a rebind, and executeBindings applies the changes.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class CardGethelpMaintenanceBindingImpl extends CardGethelpMaintenanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the header is found by id, in slot 2. The root card (slot 0) and the description
        // (slot 1) are found by tag.
        sViewsWithIds.put(R.id.header, 2);
    }

    /**
     * All bits set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CardGethelpMaintenanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root CardView, 1 is description, 2 is header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardGethelpMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (CardView) bindings[0]);
        this.description.setTag(null);
        this.supportItemListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind, including the description text.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (36 != variableId) {
            return false;
        }
        // The value is cast to Boolean and unboxed, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        setIsSupported((Boolean) variable);
        return true;
    }

    public void setIsSupported(boolean IsSupported) {
        this.mIsSupported = IsSupported;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        int supportItemListLayoutVisibleGone;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a concurrent setter set new bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        boolean isSupported = this.mIsSupported;
        if (!((2 & dirtyFlags) == 0 || (2 & dirtyFlags) == 0)) {
            if (SecUtilityWrapper.isTabletDevice()) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        if (!((3 & dirtyFlags) == 0 || (3 & dirtyFlags) == 0)) {
            if (isSupported) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
        }
        // For example, isSupported false with bits 1: 3 & 1 = 1, so the value is 8 (GONE).
        if ((3 & dirtyFlags) != 0) {
            // VISIBLE when supported, GONE otherwise
            supportItemListLayoutVisibleGone = isSupported ? 0 : 8;
        } else {
            supportItemListLayoutVisibleGone = 0;
        }
        // Tests only bit 2, so setIsSupported alone (bit 1) leaves the text untouched. The text is
        // refreshed only on the first pass and after invalidateAll.
        if ((2 & dirtyFlags) != 0) {
            // The tablet check is evaluated again here, and its result picks which of the two
            // string resources is shown.
            TextViewBindingAdapter.setText(this.description, SecUtilityWrapper.isTabletDevice() ? this.description.getResources().getString(2131888645) : this.description.getResources().getString(2131888644));
        }
        if ((3 & dirtyFlags) != 0) {
            // Visibility is routed through the shared helper instead of a direct setVisibility
            // call.
            DataBindingUtils.setGethelpCardVisibility(this.supportItemListLayout, supportItemListLayoutVisibleGone);
        }
    }
}
