/*
 * Fills the serial-code coupon views from a UserCouponDetailResp. setCoupon stores the coupon,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and acts when either bit in mask 0x3 is set. It then
 * writes the code text, the PIN text and the visibility of the title and PIN views from the
 * coupon's type. Type "02" shows the code title, and type "03" shows the PIN line.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

public class RewardsMyCouponsDetailSerialBindingImpl extends RewardsMyCouponsDetailSerialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the copy-code view is mapped by id here. Slots 1 to 3 are the views carrying
        // bindings, which mapBindings locates itself; the constructor clears their tags
        // afterwards.
        sViewsWithIds.put(R.id.code_serial_coupon_copy_code, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public RewardsMyCouponsDetailSerialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the title, code and PIN at 1 to 3, and the copy-code
        // view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RewardsMyCouponsDetailSerialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: code (2), title (1), copy code (4), PIN
        // (3).
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.codeSerialCouponCode.setTag(null);
        this.codeSerialCouponCodeTitle.setTag(null);
        this.codeSerialCouponPin.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything". It is separate from the coupon bit 0x1, and
                // both fall inside the 0x3 mask that executeBindings tests.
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
        // Only the coupon id is recognised. Any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.coupon == variableId) {
            setCoupon((UserCouponDetailResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null coupon is accepted; the next pass then clears the code and hides both the title and
     * the PIN. notifyPropertyChanged tells observers of the coupon property, and requestRebind
     * schedules the pass.
     */
    public void setCoupon(@Nullable UserCouponDetailResp Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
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
        String couponCouponCodeString = null;
        String couponPinText = null;
        int codeSerialCouponPinVisibility = 0;
        java.lang.String couponType = null;
        boolean couponTypeEquals03 = false;
        int codeSerialCouponCodeTitleVisibility = 0;
        java.lang.String the02 = "02";
        java.lang.String couponCouponPinNumber = null;
        boolean couponTypeEquals02 = false;

        synchronized(this) {
            // Snapshots and resets the flags atomically, so a setCoupon racing with the pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every view in this pass is filled from the same
        // coupon.
        UserCouponDetailResp coupon = mCoupon;
        // For example, a coupon with type "03" and PIN number "1234" gives PIN text "PIN: 1234",
        // PIN visible and title GONE. Type "02" gives title visible and PIN GONE, and any other
        // type hides both.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null coupon every read value stays null. The PIN text then becomes "PIN:
                // null", but its view is GONE because the type checks stay false.
                if (coupon != null) {
                    // read coupon.couponRealNumber
                    couponCouponCodeString = coupon.couponRealNumber;
                    // read coupon.couponPinNumber
                    couponCouponPinNumber = coupon.couponPinNumber;
                    // read coupon.type
                    couponType = coupon.type;
                }


                // A null type leaves both equality flags false, so both the title and the PIN are
                // hidden.
                if (couponType != null) {
                    // read coupon.type.equals("03")
                    couponTypeEquals03 = couponType.equals("03");
                    // read coupon.type.equals("02")
                    couponTypeEquals02 = couponType.equals(the02);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponTypeEquals03) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponTypeEquals02) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ("PIN: ") + (coupon.couponPinNumber)
                couponPinText = ("PIN: ") + (couponCouponPinNumber);


                // read coupon.type.equals("03") ? View.VISIBLE : View.GONE
                codeSerialCouponPinVisibility = couponTypeEquals03 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read coupon.type.equals("02") ? View.VISIBLE:View.GONE
                codeSerialCouponCodeTitleVisibility = couponTypeEquals02 ? android.view.View.VISIBLE:android.view.View.GONE;
        }
        // All four view properties are written together whenever the coupon changed or everything
        // was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one, which avoids needless relayout.
            TextViewBindingAdapter.setText(this.codeSerialCouponCode, couponCouponCodeString);
            this.codeSerialCouponCodeTitle.setVisibility(codeSerialCouponCodeTitleVisibility);
            TextViewBindingAdapter.setText(this.codeSerialCouponPin, couponPinText);
            this.codeSerialCouponPin.setVisibility(codeSerialCouponPinVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
