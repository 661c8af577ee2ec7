/*
 * Binds a coupon detail response to the coupon detail screen's views. setCouponDetail or
 * setVariable stores the response, sets a dirty bit and requests a rebind. executeBindings later
 * takes a snapshot of the bits and reads each field of the response once. From those fields it
 * builds label strings, visibilities and sold-out styling, and writes them into the views. The
 * bits in mDirtyFlags are the only state shared between the setters and executeBindings, and every
 * access to them synchronizes on this. The constructor ends with invalidateAll, so the first pass
 * fills the bound views even before any coupon is set.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsDateUtils;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

public class RewardsRedeemCouponsDetailBindingImpl extends RewardsRedeemCouponsDetailBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id of each view that has an id but no bound value to its slot in the bindings
     * array. Slots 11 to 23 are filled this way, after the root at slot 0 and the tagged views at
     * slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupons_detail_toolbar, 11);
        sViewsWithIds.put(R.id.coupons_detail_rewards_point_title, 12);
        sViewsWithIds.put(R.id.coupons_detail_rewards_point, 13);
        sViewsWithIds.put(R.id.coupons_detail_scrollview, 14);
        sViewsWithIds.put(R.id.coupons_detail_container, 15);
        sViewsWithIds.put(R.id.coupons_detail_image_container, 16);
        sViewsWithIds.put(R.id.coupons_detail_message, 17);
        sViewsWithIds.put(R.id.coupons_detail_tnc_group, 18);
        sViewsWithIds.put(R.id.coupons_detail_tnc_top_divider, 19);
        sViewsWithIds.put(R.id.coupons_detail_tnc_container, 20);
        sViewsWithIds.put(R.id.coupons_detail_tnc_bottom_divider, 21);
        sViewsWithIds.put(R.id.coupons_detail_description, 22);
        sViewsWithIds.put(R.id.coupons_detail_redeem_button, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new couponDetail and bit 0x2 a full invalidation; executeBindings does its
     * work when either is set (mask 0x3). The -1 start value is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public RewardsRedeemCouponsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into a 24-slot array (the root, ten tagged views
        // and thirteen id-only views), and the private constructor then hands those slots to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private RewardsRedeemCouponsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot mapBindings filled for that view, and the argument
        // order must match the base class constructor's parameters. The 0 means no observable
        // fields are tracked, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[13]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clears the tags that mapBindings used to find the ten views that executeBindings writes.
        this.couponsDetailAvailableFrom.setTag(null);
        this.couponsDetailBrand.setTag(null);
        this.couponsDetailCouponName.setTag(null);
        this.couponsDetailDiscountRate.setTag(null);
        this.couponsDetailExpiryDate.setTag(null);
        this.couponsDetailImage.setTag(null);
        this.couponsDetailPrice.setTag(null);
        this.couponsDetailRedemptionLimit.setTag(null);
        this.couponsDetailSoldOutIcon.setTag(null);
        this.couponsDetailStore.setTag(null);
        // The root layout comes from slot 0 of the mapped array.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from
        // that view.
        setRootTag(root);
        // Must run last: it schedules the first executeBindings, which reads the view fields
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits rather than ORing them in, because 0x2 alone already makes
                // executeBindings redo every view, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // in a row end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, which is what clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.couponDetail, telling the caller that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.couponDetail == variableId) {
            setCouponDetail((com.samsung.android.rewards.common.model.coupon.CouponDetailResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponDetail(@Nullable com.samsung.android.rewards.common.model.coupon.CouponDetailResp CouponDetail) {
        // The field is written before the dirty bit, so the rebind that the bit triggers reads
        // this value. A null response is accepted and ends up blanking or hiding the dependent
        // views, as traced in executeBindings.
        this.mCouponDetail = CouponDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that couponDetail changed.
        notifyPropertyChanged(BR.couponDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered (the constructor passes a count
        // of 0) and so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under one lock, so a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponDetailAvailableFrom = null;
        java.lang.String couponDetailBrand = null;
        java.lang.String couponDetailCouponName = null;
        java.lang.String couponDetailDiscountRatePercent = null;
        int couponDetailDiscountRateVisibility = 0;
        java.lang.String couponDetailExpiryDate = null;
        boolean couponDetailBooleanValue = false;
        java.lang.String couponDetailPriceFormatted = null;
        java.lang.String couponDetailRedemptionLimitString = null;
        int couponDetailRedemptionLimitVisibility = 0;
        int couponDetailSoldOutIconVisibility = 0;
        java.lang.String couponDetailStoreString = null;
        int couponDetailStoreVisibility = 0;
        float couponDetailImageAlpha = 0f;
        java.lang.String couponDetailImageContentDescription = null;
        // Read once into a local, so the whole pass works on one response even if setCouponDetail
        // replaces it meanwhile.
        com.samsung.android.rewards.common.model.coupon.CouponDetailResp couponDetail = mCouponDetail;

        // Runs for a new response (0x1) or a full invalidation (0x2), and every derived value
        // below is computed only inside this block.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer couponDetailRedemptionLimit = null;
            java.lang.Integer couponDetailPrice = null;
            java.lang.String couponDetailExpireString = null;
            java.lang.Long couponDetailEndTimeStamp = null;
            java.lang.String couponDetailStore = null;
            java.lang.Boolean couponDetailIsSoldOut = null;
            java.lang.Long couponDetailStartTimeStamp = null;
            java.lang.Integer couponDetailDiscountRateInt = null;

                // With a null response these locals all stay null; the safeUnbox calls that follow
                // turn the boxed numbers into 0 and the sold-out flag into false.
                if (couponDetail != null) {
                    // read couponDetail.redemptionLimit
                    couponDetailRedemptionLimit = couponDetail.getRedemptionLimit();
                    // read couponDetail.title
                    couponDetailCouponName = couponDetail.getTitle();
                    // read couponDetail.price
                    couponDetailPrice = couponDetail.getPrice();
                    // read couponDetail.getExpireString(getRoot().getContext())
                    couponDetailExpireString = couponDetail.getExpireString(getRoot().getContext());
                    // read couponDetail.endTimeStamp
                    couponDetailEndTimeStamp = couponDetail.getEndTimeStamp();
                    // read couponDetail.store
                    couponDetailStore = couponDetail.getStore();
                    // read couponDetail.isSoldOut()
                    couponDetailIsSoldOut = couponDetail.isSoldOut();
                    // read couponDetail.startTimeStamp
                    couponDetailStartTimeStamp = couponDetail.getStartTimeStamp();
                    // read couponDetail.brand
                    couponDetailBrand = couponDetail.getBrand();
                    // read couponDetail.discountRate
                    couponDetailDiscountRateInt = couponDetail.discountRate;
                }


                // read couponDetail.redemptionLimit ?? 0
                int couponDetailRedemptionLimitInt = ViewDataBinding.safeUnbox(couponDetailRedemptionLimit);
                // read couponDetail.price ?? 0
                int couponDetailPriceInt = ViewDataBinding.safeUnbox(couponDetailPrice);
                // read @string/srs_my_coupons_expiry_date + " : " + couponDetail.getExpireString(getRoot().getContext())
                couponDetailExpiryDate = this.couponsDetailExpiryDate.getResources().getString(R.string.srs_my_coupons_expiry_date) + " : " + couponDetailExpireString;
                // read couponDetail.endTimeStamp ?? 0
                long couponDetailEndTimeStampLong = ViewDataBinding.safeUnbox(couponDetailEndTimeStamp);
                // read @string/srs_my_coupons_available_store + " : " + couponDetail.store
                couponDetailStoreString = this.couponsDetailStore.getResources().getString(R.string.srs_my_coupons_available_store) + " : " + couponDetailStore;
                // read couponDetail.store == null
                boolean couponDetailStoreBoolIsNull = (couponDetailStore) == (null);
                // read couponDetail.isSoldOut() ?? false
                couponDetailBooleanValue = ViewDataBinding.safeUnbox(couponDetailIsSoldOut);
                // read couponDetail.startTimeStamp ?? 0
                long couponDetailStartTimeStampLong = ViewDataBinding.safeUnbox(couponDetailStartTimeStamp);
                // read couponDetail.discountRate + "%"
                couponDetailDiscountRatePercent = couponDetailDiscountRateInt + "%";
                // read couponDetail.discountRate ?? 0
                int couponDetailDiscountRateValue = ViewDataBinding.safeUnbox(couponDetailDiscountRateInt);

            // The bits set here and in the similar blocks below go only into the local copy of the
            // flags and record which side of each condition this pass took; mDirtyFlags is not
            // touched.
            if((dirtyFlags & 0x3L) != 0) {
                // A null store hides the store row with GONE. Its text is still built, as the
                // label followed by " : null", but the row is not displayed.
                if(couponDetailStoreBoolIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // When isSoldOut is true, the image is dimmed to alpha 0.1, the sold-out icon is
                // shown, the image becomes focusable and its content description switches to the
                // sold-out string. False or null gives alpha 1.0, a hidden icon and the coupon
                // title as the description.
                if(couponDetailBooleanValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read couponDetail.redemptionLimit.toString()
            java.lang.String couponDetailRedemptionLimitText = (couponDetailRedemptionLimit) != (null) ? couponDetailRedemptionLimit.toString() : null;
            // read couponDetail.redemptionLimit > 0
            boolean couponDetailRedemptionLimitBoolDisplayRedempLimit = (couponDetailRedemptionLimitInt) > (0);
            // read RewardsUiUtils.getFormattedPointWithoutUnit(couponDetail.price)
            couponDetailPriceFormatted = RewardsUiUtils.getFormattedPointWithoutUnit(couponDetailPriceInt);
            // read RewardsDateUtils.getDateToDateString(couponDetail.endTimeStamp)
            java.lang.String couponDetailEndDateInString = RewardsDateUtils.getDateToDateString(couponDetailEndTimeStampLong);
            // read couponDetail.store == null ? View.GONE : View.VISIBLE
            couponDetailStoreVisibility = (couponDetailStoreBoolIsNull) ? (View.GONE) : (View.VISIBLE);
            // read couponDetailBooleanValue ? 0.1f : 1.0f
            couponDetailImageAlpha = (couponDetailBooleanValue) ? (0.1f) : (1.0f);
            // read couponDetailBooleanValue ? View.VISIBLE : View.GONE
            couponDetailSoldOutIconVisibility = (couponDetailBooleanValue) ? (View.VISIBLE) : (View.GONE);
            // read RewardsDateUtils.getDateToDateString(couponDetail.startTimeStamp)
            java.lang.String couponDetailStartDateInString = RewardsDateUtils.getDateToDateString(couponDetailStartTimeStampLong);
            // read couponDetail.discountRate > 0
            boolean couponDetailDiscountRateBoolDisplay = (couponDetailDiscountRateValue) > (0);
            // read @string/srs_redeem_redemption_limit + " : " + couponDetail.redemptionLimit
            couponDetailRedemptionLimitString = this.couponsDetailRedemptionLimit.getResources().getString(R.string.srs_redeem_redemption_limit) + " : " + couponDetailRedemptionLimitText;

            if((dirtyFlags & 0x3L) != 0) {
                // The redemption limit row is shown only for a limit above 0. A null limit unboxes
                // to 0, so the row is hidden and its "label : null" text stays out of sight.
                if(couponDetailRedemptionLimitBoolDisplayRedempLimit) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The discount works the same way: a rate of 15 shows "15%", while 0 or null hides
                // the view, which keeps the "null%" built from a null rate out of sight.
                if(couponDetailDiscountRateBoolDisplay) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read couponDetailRedemptionLimitBoolDisplayRedempLimit ? View.VISIBLE : View.GONE
            couponDetailRedemptionLimitVisibility = (couponDetailRedemptionLimitBoolDisplayRedempLimit) ? (View.VISIBLE) : (View.GONE);
            // read @string/srs_my_coupons_issued_date + " : " + start date + " ~ " + end date
            couponDetailAvailableFrom = this.couponsDetailAvailableFrom.getResources().getString(R.string.srs_my_coupons_issued_date) + " : " + couponDetailStartDateInString + " ~ " + couponDetailEndDateInString;
            // read couponDetailDiscountRateBoolDisplay ? View.VISIBLE : View.GONE
            couponDetailDiscountRateVisibility = (couponDetailDiscountRateBoolDisplay) ? (View.VISIBLE) : (View.GONE);
        }
        // The image's content description is the sold-out string when sold out, otherwise the
        // title, which is null for a null response.
        if ((dirtyFlags & 0x3L) != 0) {
            // read couponDetailBooleanValue ? @string/srs_redeem_sold_out : couponDetail.title
            couponDetailImageContentDescription = (couponDetailBooleanValue) ? (this.couponsDetailImage.getResources().getString(R.string.srs_redeem_sold_out)) : (couponDetailCouponName);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.couponsDetailAvailableFrom, couponDetailAvailableFrom);
            // All view writes sit under the same 0x3 mask, so any change of response rewrites all
            // ten views at once. The available-from text reads as the issued-date label, " : ",
            // the start date, " ~ " and the end date; null timestamps unbox to 0 before
            // RewardsDateUtils.getDateToDateString formats them.
            TextViewBindingAdapter.setText(this.couponsDetailBrand, couponDetailBrand);
            TextViewBindingAdapter.setText(this.couponsDetailCouponName, couponDetailCouponName);
            TextViewBindingAdapter.setText(this.couponsDetailDiscountRate, couponDetailDiscountRatePercent);
            this.couponsDetailDiscountRate.setVisibility(couponDetailDiscountRateVisibility);
            TextViewBindingAdapter.setText(this.couponsDetailExpiryDate, couponDetailExpiryDate);
            // Focus can reach the image only when the coupon is sold out; otherwise the image is
            // skipped.
            this.couponsDetailImage.setFocusable(couponDetailBooleanValue);
            this.couponsDetailImage.setFocusableInTouchMode(couponDetailBooleanValue);
            // The price text comes from RewardsUiUtils.getFormattedPointWithoutUnit on the unboxed
            // price, so a null price is formatted as 0.
            TextViewBindingAdapter.setText(this.couponsDetailPrice, couponDetailPriceFormatted);
            TextViewBindingAdapter.setText(this.couponsDetailRedemptionLimit, couponDetailRedemptionLimitString);
            this.couponsDetailRedemptionLimit.setVisibility(couponDetailRedemptionLimitVisibility);
            this.couponsDetailSoldOutIcon.setVisibility(couponDetailSoldOutIconVisibility);
            TextViewBindingAdapter.setText(this.couponsDetailStore, couponDetailStoreString);
            this.couponsDetailStore.setVisibility(couponDetailStoreVisibility);
            // setAlpha is guarded by API level 11 and setContentDescription by level 4; on older
            // platforms those two image writes are skipped.
            if (getBuildSdkInt() >= 11) {
                    this.couponsDetailImage.setAlpha(couponDetailImageAlpha);
            }
            if (getBuildSdkInt() >= 4) {
                    this.couponsDetailImage.setContentDescription(couponDetailImageContentDescription);
            }
        }

    }
}
