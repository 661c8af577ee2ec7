/*
 * Binds one coupon object to its list-item views. Each setCouponItem or invalidateAll call sets a
 * dirty bit under the lock and requests a rebind. executeBindings then reads the coupon's fields,
 * derives display strings and visibilities, and writes them to the views. Prices go through
 * RewardsUiUtils.getFormattedPoint and the discount rate becomes a percent string. The original
 * price, the rate and the sold-out marker are shown only when their values call for it, and any
 * pending change rewrites every bound view, since all depend on the one variable.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class RewardsRedeemCouponItemBindingImpl extends RewardsRedeemCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have no expression and are found by id into slots 7 to 10; slots 0 to 6
        // come from binding tags in the layout.
        sViewsWithIds.put(R.id.srs_redeem_coupon_item_image_card_view, 7);
        sViewsWithIds.put(R.id.srs_redeem_coupon_image_view, 8);
        sViewsWithIds.put(R.id.srs_redeem_coupon_price_layout, 9);
        sViewsWithIds.put(R.id.srs_redeem_coupon_divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RewardsRedeemCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots give one entry for each index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[1]
            );
        // The root ConstraintLayout has no public field, so it is kept privately just to clear its
        // tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srsRedeemCouponBrandView.setTag(null);
        this.srsRedeemCouponCurrentPrice.setTag(null);
        this.srsRedeemCouponNameText.setTag(null);
        this.srsRedeemCouponOriginalPrice.setTag(null);
        this.srsRedeemCouponPriceRate.setTag(null);
        this.srsRedeemCouponsItemSoldOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything, replacing the all-ones initial mask; the
                // constructor's call makes the first pass bind even a null coupon.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling generic callers the value was not used by this
        // layout.
        if (BR.couponItem == variableId) {
            setCouponItem((com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponItem(@Nullable com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation CouponItem) {
        this.mCouponItem = CouponItem;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to copy and clear the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponItem);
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
            // Copies then clears the mask together, so changes made during the pass stay pending
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when couponItem is null: zero prices and rate, null strings and not sold
        // out, which yields both prices formatted from 0, a hidden "0%" rate, and hidden
        // original-price and sold-out views.
        int originalPrice = 0;
        int originalPriceViewVisibility = 0;
        java.lang.String brandName = null;
        boolean soldOut = false;
        int price = 0;
        java.lang.String formattedPrice2 = null;
        int discountRateViewVisibility = 0;
        int wishListImageViewVisibility = 0;
        int realDiscountRate = 0;
        com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation couponItem = mCouponItem;
        java.lang.String name = null;
        java.lang.String formattedPrice = null;
        java.lang.String valueOf = null;
        // Only bits 0x1 (coupon set) and 0x2 (invalidateAll) trigger work; the higher bits are
        // added later in this pass.
        long dirtyFlagsHelper1 = dirtyFlags & 0x3L;

        if (dirtyFlagsHelper1 != 0) {

            if (couponItem != null) {
                // read couponItem.originalPrice
                originalPrice = couponItem.originalPrice;
                // read couponItem.brandName
                brandName = couponItem.brandName;
                // read couponItem.discountRate
                realDiscountRate = couponItem.discountRate;
                // read couponItem.isSoldOut
                soldOut = couponItem.isSoldOut;
                // read couponItem.price
                price = couponItem.price;
                // read couponItem.name
                name = couponItem.name;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(soldOut) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // The original price is formatted even when it is 0; in that case its view is hidden
            // rather than left blank.
            formattedPrice2 = com.samsung.android.rewards.common.utils.RewardsUiUtils.getFormattedPoint(originalPrice);


            // read originalPrice > 0
            boolean originalPriceGreaterZero = originalPrice > 0;
            // For example, a discountRate of 15 gives "15%"; zero or negative rates still produce
            // text, but the view is hidden.
            valueOf = realDiscountRate +"%";


            // read realDiscountRate > 0
            boolean realDiscountRateGreaterZero1 = realDiscountRate > 0;
            if(originalPriceGreaterZero) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if(realDiscountRateGreaterZero1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // The sold-out marker is visible only when isSoldOut is true and otherwise removed
            // from layout.
            if(soldOut) {
                wishListImageViewVisibility = android.view.View.VISIBLE;
            } else {
                wishListImageViewVisibility = android.view.View.GONE;
            }

            formattedPrice = com.samsung.android.rewards.common.utils.RewardsUiUtils.getFormattedPoint(price);
            // Example: originalPrice 1000, discountRate 10 and price 900 show both prices and
            // "10%"; originalPrice 0 with discountRate 0 hides the original price and rate views,
            // leaving only the current price.
            if (realDiscountRateGreaterZero1) {
                discountRateViewVisibility = android.view.View.VISIBLE;
            } else {
                discountRateViewVisibility = android.view.View.GONE;
            }
            if (originalPriceGreaterZero) {
                originalPriceViewVisibility = android.view.View.VISIBLE;
            } else {
                originalPriceViewVisibility = android.view.View.GONE;
            }
        }

        // Same condition as the block above, so the values just derived are written together; with
        // neither bit set the locals keep their defaults and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponBrandView, brandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponCurrentPrice, formattedPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponNameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponOriginalPrice, formattedPrice2);
            this.srsRedeemCouponOriginalPrice.setVisibility(originalPriceViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponPriceRate, valueOf);
            this.srsRedeemCouponPriceRate.setVisibility(discountRateViewVisibility);
            this.srsRedeemCouponsItemSoldOut.setVisibility(wishListImageViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponItem
        flag 1 (0x2L): null
        flag 2 (0x4L): originalPrice <= 0
        flag 3 (0x8L): originalPrice > 0
        flag 4 (0x10L): realDiscountRate <= 0
        flag 5 (0x20L): realDiscountRate > 0
        flag 6 (0x40L): !couponItem.isSoldOut
        flag 7 (0x80L): couponItem.isSoldOut
    flag mapping end*/
}
