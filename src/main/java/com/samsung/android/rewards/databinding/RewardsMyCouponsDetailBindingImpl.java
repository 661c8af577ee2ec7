/*
 * Connects the coupon detail screen's inflated views to typed fields and has no bindable variables
 * of its own. The constructor walks the view tree once through mapBindings, which fills a 16-slot
 * array: the root sits at index 0 and each id in sViewsWithIds takes the index it is mapped to.
 * Those slots are cast and passed to the superclass. The only rebinding work is forwarding to
 * whatever layout has been inflated into the view stub. Every read and write of mDirtyFlags
 * happens under synchronized(this).
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.rewards.R;

public class RewardsMyCouponsDetailBindingImpl extends RewardsMyCouponsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Index 0 is not listed because it holds
        // the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srs_my_coupons_detail_toolbar, 1);
        sViewsWithIds.put(R.id.my_coupon_content, 2);
        sViewsWithIds.put(R.id.srs_my_main_constraint_layout, 3);
        sViewsWithIds.put(R.id.srs_my_coupons_detail_card_view, 4);
        sViewsWithIds.put(R.id.srs_my_coupons_detail_image, 5);
        sViewsWithIds.put(R.id.srs_my_coupons_detail_coupon_name, 6);
        sViewsWithIds.put(R.id.srs_my_coupons_detail_coupon_brand, 7);
        sViewsWithIds.put(R.id.my_coupon_code_container, 8);
        sViewsWithIds.put(R.id.srs_my_coupons_detail_view_stub, 9);
        sViewsWithIds.put(R.id.my_coupon_status, 10);
        sViewsWithIds.put(R.id.coupon_validity_period, 11);
        sViewsWithIds.put(R.id.coupon_issued_date, 12);
        sViewsWithIds.put(R.id.my_coupon_redeem_link, 13);
        sViewsWithIds.put(R.id.my_coupon_description, 14);
        sViewsWithIds.put(R.id.my_coupon_bottom_button, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public RewardsMyCouponsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers the root at index 0 plus the indexes 1 through 15 listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RewardsMyCouponsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked. The casts follow the
        // superclass constructor's parameter order, not index order: the issued-date view at index
        // 12 goes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (FrameLayout) bindings[8]
            , (ScrollView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (CardView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (Toolbar) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[9])
            , (ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped into bindings.
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding so that, once the stub inflates, the proxy's
        // getBinding returns the child binding that executeBindings forwards to.
        this.srsMyCouponsDetailViewStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so it is assigned rather than OR-ed in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every call returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the pass, so a rebind request arriving during it marks the
            // binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated. Before that there is nothing to
        // forward to.
        if (this.srsMyCouponsDetailViewStub.getBinding() != null) {
            executeBindingsOn(srsMyCouponsDetailViewStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no change ever triggers a rebind
        // here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
