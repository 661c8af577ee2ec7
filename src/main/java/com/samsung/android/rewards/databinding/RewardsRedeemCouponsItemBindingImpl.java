/*
 * Fills one coupon list item from a CouponInformation and forwards clicks on the item's root to
 * the view model. setCouponItem and setVm each store their value, set a dirty bit and request a
 * rebind. executeBindings takes a snapshot of the bits, rewrites brand, title and formatted price
 * when the item changes, and attaches the click listener only on a full invalidation. Clicks go
 * through mCallback1 into _internalCallbackOnClick, which reads mVm and mCouponItem at click time,
 * so a new view model needs no rebind to take effect.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

public class RewardsRedeemCouponsItemBindingImpl extends RewardsRedeemCouponsItemBinding implements com.samsung.android.rewards.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card and image are found by id, in slots 4 and 5. Slots 1 to 3 hold the tagged
        // text views and slot 0 the root, for six slots in total.
        sViewsWithIds.put(R.id.srs_home_coupons_item_card_view, 4);
        sViewsWithIds.put(R.id.srs_home_coupons_item_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    /**
     * A single listener for the root container; its source id of 1 is passed back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RewardsRedeemCouponsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemCouponsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base class constructor: brand from slot 2, card 4, image 5,
        // point 3, title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.srsHomeCouponsItemBrand.setTag(null);
        this.srsHomeCouponsItemPoint.setTag(null);
        this.srsHomeCouponsItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation. It is the only bit that attaches the click
                // listener, and it also rewrites the texts, just as 0x1 does.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts both BR.couponItem and BR.vm; any other id returns false.
        if (BR.couponItem == variableId) {
            setCouponItem((com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponItem(@Nullable com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation CouponItem) {
        // The field is written before bit 0x1 is set, so the next pass rewrites the three texts
        // from this item.
        this.mCouponItem = CouponItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponItem);
        super.requestRebind();
    }
    public void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm) {
        // Bit 0x2 on its own changes no view: executeBindings tests only 0x5 and 0x4, and the
        // click handler reads mVm directly.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under one lock, so a setter called during this pass gets its
        // own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponItemBrandName = null;
        com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation couponItem = mCouponItem;
        java.lang.String couponItemName = null;
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        java.lang.String couponItemPointString = null;
        int couponItemPrice = 0;

        // Mask 0x5 covers a new item (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves brand and name null and the price at 0, so the point view
                // shows the result of RewardsUiUtils.getFormattedPoint(0).
                if (couponItem != null) {
                    // read couponItem.brandName
                    couponItemBrandName = couponItem.brandName;
                    // read couponItem.price
                    couponItemPrice = couponItem.price;
                    // read couponItem.name
                    couponItemName = couponItem.name;
                }


                // read RewardsUiUtils.getFormattedPoint(couponItemPrice)
                couponItemPointString = RewardsUiUtils.getFormattedPoint(couponItemPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.rootContainer.setOnClickListener(mCallback1);
        }
        // The three texts are written together under the same mask as the values computed above.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.srsHomeCouponsItemBrand, couponItemBrandName);
            TextViewBindingAdapter.setText(this.srsHomeCouponsItemPoint, couponItemPointString);
            TextViewBindingAdapter.setText(this.srsHomeCouponsItemTitle, couponItemName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        // couponItem
        com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation couponItem = mCouponItem;



        // With no view model set the click is dropped, while a null couponItem is still passed on
        // to onClickCouponsItem.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onClickCouponsItem(couponItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
