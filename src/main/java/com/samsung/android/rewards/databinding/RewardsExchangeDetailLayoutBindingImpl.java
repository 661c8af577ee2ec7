/*
 * Concrete binding for the exchange detail layout. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated root. The private constructor casts those
 * slots into the base class's view fields. It then clears the root's tag, links the binding to the
 * root and invalidates. The layout binds no expressions to views, so rebinding only clears the
 * dirty flag, and the one variable, addClickListener, is stored but no view reads it.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.ui.view.RewardsPointEditText;

public class RewardsExchangeDetailLayoutBindingImpl extends RewardsExchangeDetailLayoutBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers chosen here are what the constructor's casts index; slot 0 holds the root,
        // so the ids take slots 1 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.exchange_detail_container, 2);
        sViewsWithIds.put(R.id.swap_partner_logo_container, 3);
        sViewsWithIds.put(R.id.swap_partner_logo, 4);
        sViewsWithIds.put(R.id.swap_info, 5);
        sViewsWithIds.put(R.id.swap_from_name, 6);
        sViewsWithIds.put(R.id.swap_arrow, 7);
        sViewsWithIds.put(R.id.swap_to_name, 8);
        sViewsWithIds.put(R.id.exchange_detail_payback, 9);
        sViewsWithIds.put(R.id.swap_payback, 10);
        sViewsWithIds.put(R.id.swap_payback_description, 11);
        sViewsWithIds.put(R.id.swap_point_to_text, 12);
        sViewsWithIds.put(R.id.rewards_swap_partner_point_name, 13);
        sViewsWithIds.put(R.id.rewards_swap_current_point, 14);
        sViewsWithIds.put(R.id.rewards_input_amount_layout, 15);
        sViewsWithIds.put(R.id.rewards_swap_point_edittext, 16);
        sViewsWithIds.put(R.id.rewards_swap_checkbox_swap_all, 17);
        sViewsWithIds.put(R.id.rewards_swap_expected_points_guide, 18);
        sViewsWithIds.put(R.id.rewards_swap_expected_point, 19);
        sViewsWithIds.put(R.id.rewards_swap_notice, 20);
        sViewsWithIds.put(R.id.rewards_swap_logout, 21);
        sViewsWithIds.put(R.id.rewards_auth_view_divider, 22);
        sViewsWithIds.put(R.id.rewards_auth_view_container, 23);
    }

    /**
     * All bits set at the start, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RewardsExchangeDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 array slots: the root plus the 23 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private RewardsExchangeDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot given in sViewsWithIds; for example, toolbar maps to slot 1 and
        // is read as bindings[1], the last argument.
        super(bindingComponent, root, 0, (ScrollView) bindings[2],
                (Group) bindings[9], (FrameLayout) bindings[23],
                (FrameLayout) bindings[22], (LinearLayout) bindings[15],
                (CheckBox) bindings[17], (RewardsMaxSizeTextView) bindings[14],
                (RewardsMaxSizeTextView) bindings[19],
                (RewardsMaxSizeTextView) bindings[18],
                (RewardsMaxSizeTextView) bindings[21],
                (RewardsMaxSizeTextView) bindings[20],
                (RewardsMaxSizeTextView) bindings[13],
                (RewardsPointEditText) bindings[16], (ImageView) bindings[7],
                (RewardsMaxSizeTextView) bindings[6],
                (Group) bindings[5], (ImageView) bindings[4],
                (CardView) bindings[3],
                (RewardsMaxSizeTextView) bindings[10],
                (RewardsMaxSizeTextView) bindings[11],
                (RewardsMaxSizeTextView) bindings[12],
                (RewardsMaxSizeTextView) bindings[8], (Toolbar) bindings[1]);
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only dirty bit this binding uses; no bit belongs to addClickListener.
            mDirtyFlags = 0x2L;
        }

        // Asks the framework to schedule executeBindings.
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
        // Any other variable id returns false, and a value of the wrong type for this id throws
        // ClassCastException at the cast.
        if (BR.addClickListener == variableId) {

            setAddClickListener((View.OnClickListener) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    public void setAddClickListener(@Nullable View.OnClickListener AddClickListener) {
        // Only stores the listener: it sets no dirty bit and requests no rebind.
        this.mAddClickListener = AddClickListener;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a rebind just clears the dirty flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no local fields, so every field change reports false.
        switch (localFieldId) {

            default:
                return false;
        }
    }

}
