/*
 * Binds a coupon's real number into the barcode number text. The two images are found by id and
 * receive no data here. setCoupon sets dirty bit 0x1 and invalidateAll sets 0x2, and each is
 * followed by a rebind request. executeBindings takes and clears the flags under the lock and,
 * when either bit is set, writes coupon.couponRealNumber to the text view, or null when no coupon
 * is set.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

public class RewardsMyCouponsDetailBarcodeBindingImpl extends RewardsMyCouponsDetailBarcodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the two images need an id lookup. The root (slot 0) and the number text (slot 1)
        // are found through their layout tags, giving four slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code_barcode_background, 2);
        sViewsWithIds.put(R.id.code_barcode_image, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RewardsMyCouponsDetailBarcodeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RewardsMyCouponsDetailBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the mapping tags on the bound text view and the root once both views are
        // captured.
        this.codeBarcodeNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full rebind, because executeBindings tests mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.coupon == variableId) {
            setCoupon((UserCouponDetailResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable UserCouponDetailResp coupon) {
        this.mCoupon = coupon;
        synchronized(this) {
            // The OR preserves a pending invalidate bit, so the two requests merge into one
            // binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means changes made during this pass
            // schedule a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponCouponRealNumber = null;
        com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp coupon = mCoupon;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null coupon leaves the number null, and that null is still written below, so
            // switching to no coupon replaces the previous number.
            if (coupon != null) {
                // read coupon.couponRealNumber
                couponCouponRealNumber = coupon.couponRealNumber;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for both setCoupon and invalidateAll, since mask 0x3 covers bits 0x1 and 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeBarcodeNumber, couponCouponRealNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
