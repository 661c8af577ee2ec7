/*
 * Fills one coupon list item from a CouponInformation. setCouponItem stores the coupon, sets flag
 * 0x1 and requests a rebind. executeBindings then copies the coupon's fields, formats both prices
 * with RewardsUiUtils.getFormattedPoint, builds the percent text, and sets the text and visibility
 * of six views together. No observable fields are watched, so changes inside a coupon object show
 * only after setCouponItem or invalidateAll is called again.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

/**
 * An implementation of RewardsRedeemCouponsListItemBinding that can update the UI in the
 * background when data is dirty.
 */
public class RewardsRedeemCouponsListItemBindingImpl extends RewardsRedeemCouponsListItemBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views with no expressions are found by id into slots 7 to 10; slots 0 to 6 come
        // from binding tags, for 11 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srs_redeem_coupon_item_image_card_view, 7);
        sViewsWithIds.put(R.id.srs_redeem_coupon_image_view, 8);
        sViewsWithIds.put(R.id.srs_redeem_coupon_price_layout, 9);
        sViewsWithIds.put(R.id.srs_redeem_coupon_divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RewardsRedeemCouponsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemCouponsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange always returns false.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by tag have their tags cleared; the four found by id keep theirs.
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
                // 0x2 is the full invalidation flag and falls inside the 0x3 mask used in
                // executeBindings.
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
        if (BR.couponItem == variableId) {
            setCouponItem((com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponItem(@Nullable com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation CouponItem) {
        this.mCouponItem = CouponItem;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so the next pass rereads every field of the coupon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean couponItemOriginalPriceGtZero = false;
        int couponItemOriginalPrice = 0;
        java.lang.String couponItemBrandName = null;
        int couponItemDiscountRate = 0;
        java.lang.String couponItemOriginalPriceUiUtilsGetFormattedPointCouponItemOriginalPrice = null;
        com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation couponItem = mCouponItem;
        java.lang.String couponItemName = null;
        java.lang.String srsRedeemCouponPriceRateAndroidStringAndroidStringPercentCouponItemDiscountRate = null;
        int srsRedeemCouponsItemSoldOutAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean couponItemDiscountRateGtZero = false;
        boolean couponItemSoldOut = false;
        java.lang.String couponItemPriceUiUtilsGetFormattedPointCouponItemPrice = null;
        int couponItemPrice = 0;

        // 0x3 covers a new coupon (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon the defaults stay: both prices format from 0, the texts are
                // null, the percent text is "0%" but hidden, and the sold-out badge is GONE.
                if (couponItem != null) {
                    // read couponItem.originalPrice
                    couponItemOriginalPrice = couponItem.originalPrice;
                    // read couponItem.brandName
                    couponItemBrandName = couponItem.brandName;
                    // read couponItem.discountRate
                    couponItemDiscountRate = couponItem.discountRate;
                    // read couponItem.isSoldOut
                    couponItemSoldOut = couponItem.isSoldOut;
                    // read couponItem.price
                    couponItemPrice = couponItem.price;
                    // read couponItem.name
                    couponItemName = couponItem.name;
                }
            // batch finished
            if ((dirtyFlags & 0x3L) != 0) {

                // Formatted even when the original price is 0 and its view will be hidden.
                couponItemOriginalPriceUiUtilsGetFormattedPointCouponItemOriginalPrice = RewardsUiUtils.getFormattedPoint(couponItemOriginalPrice);
                couponItemOriginalPriceGtZero = couponItemOriginalPrice > 0;
                // For example, a discountRate of 15 gives "15%" and the rate view is shown; a rate
                // of 0 or below gives "0%" or lower and the view is GONE.
                srsRedeemCouponPriceRateAndroidStringAndroidStringPercentCouponItemDiscountRate = (couponItemDiscountRate) + "%";
                couponItemDiscountRateGtZero = (couponItemDiscountRate) > (0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(couponItemSoldOut) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // The sold-out badge is VISIBLE only when isSoldOut is true.
                srsRedeemCouponsItemSoldOutAndroidViewViewGONEAndroidViewViewVISIBLE = ((couponItemSoldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                couponItemPriceUiUtilsGetFormattedPointCouponItemPrice = RewardsUiUtils.getFormattedPoint(couponItemPrice);
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(couponItemOriginalPriceGtZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponItemDiscountRateGtZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views are updated together in one block whenever the coupon changes or
            // everything is invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponBrandView, couponItemBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponCurrentPrice, couponItemPriceUiUtilsGetFormattedPointCouponItemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponNameText, couponItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponOriginalPrice, couponItemOriginalPriceUiUtilsGetFormattedPointCouponItemOriginalPrice);
            // For example, an original price of 1200 shows its formatted text; a price of 0 or
            // below hides the view.
            this.srsRedeemCouponOriginalPrice.setVisibility(((couponItemOriginalPriceGtZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsRedeemCouponPriceRate, srsRedeemCouponPriceRateAndroidStringAndroidStringPercentCouponItemDiscountRate);
            this.srsRedeemCouponPriceRate.setVisibility(((couponItemDiscountRateGtZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.srsRedeemCouponsItemSoldOut.setVisibility(srsRedeemCouponsItemSoldOutAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponItem
        flag 1 (0x2L): null
        flag 2 (0x4L): couponItem.originalPrice > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): couponItem.originalPrice > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): couponItem.discountRate > 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): couponItem.discountRate > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): couponItem.isSoldOut ? View.VISIBLE : View.GONE
        flag 7 (0x80L): couponItem.isSoldOut ? View.VISIBLE : View.GONE
    flag mapping end*/
}
