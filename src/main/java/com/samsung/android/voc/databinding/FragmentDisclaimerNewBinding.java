/*
 * Binds a disclaimer screen of consent checkboxes, where one observable GDPR flag switches three
 * views between shown and gone. The constructor maps 25 view slots, reserves one observable slot
 * with the base class and schedules a full bind. setIsGDPR stores the flag, registers it at local
 * field 0 so later value changes come back through onFieldChange and onChangeIsGDPR, and sets bit
 * 0x1. executeBindings reads the flag once and sets the three visibilities. The other public views
 * are only looked up by id, not bound.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class FragmentDisclaimerNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 24 are views found by id; slots 0 to 3 are the root and the three views whose
        // visibility follows the flag.
        sViewsWithIds.put(2131887688, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(com.samsung.android.voc.common.R.id.toolbar, 6);
        sViewsWithIds.put(android.support.design.R.id.divider, 7);
        sViewsWithIds.put(2131887689, 8);
        sViewsWithIds.put(2131887690, 9);
        sViewsWithIds.put(2131887691, 10);
        sViewsWithIds.put(2131887693, 11);
        sViewsWithIds.put(2131887694, 12);
        sViewsWithIds.put(2131887695, 13);
        sViewsWithIds.put(2131887696, 14);
        sViewsWithIds.put(2131887697, 15);
        sViewsWithIds.put(2131887698, 16);
        sViewsWithIds.put(2131887699, 17);
        sViewsWithIds.put(2131887700, 18);
        sViewsWithIds.put(2131887701, 19);
        sViewsWithIds.put(2131887702, 20);
        sViewsWithIds.put(2131887703, 21);
        sViewsWithIds.put(2131887704, 22);
        sViewsWithIds.put(2131887686, 23);
        sViewsWithIds.put(2131887705, 24);
    }
    // views
    @NonNull
    public final CheckBox chkAllAgree;

    @NonNull
    public final CheckBox chkAp;

    @NonNull
    public final CheckBox chkCollectLocation;

    @NonNull
    public final CheckBox chkEula;

    @NonNull
    public final CheckBox chkMarketing;

    @NonNull
    public final CheckBox chkPp;

    @NonNull
    public final TextView disclaimerDesc;

    @NonNull
    public final ConstraintLayout disclaimerIntro;

    @NonNull
    public final LinearLayout disclaimerTerms;

    @NonNull
    public final View divider;

    @NonNull
    public final View gdprBorder;

    @NonNull
    public final ConstraintLayout layoutAp;

    @NonNull
    public final ConstraintLayout layoutCollectLocation;

    @NonNull
    public final ConstraintLayout layoutPp;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final Space statusBarSpace;

    @NonNull
    public final TextView textAp;

    @NonNull
    public final TextView textCollectLocation;

    @NonNull
    public final TextView textEula;

    @NonNull
    public final TextView textPp;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout toolbarLayout;
    // variables
    @Nullable
    private ObservableBoolean mIsGDPR;

    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout boundLayout;

    @NonNull
    private final Space boundSpace;

    @NonNull
    private final TextView boundText;

    public FragmentDisclaimerNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observable slot that setIsGDPR registers at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.chkAllAgree = (CheckBox) bindings[24];
        this.chkAp = (CheckBox) bindings[18];
        this.chkCollectLocation = (CheckBox) bindings[21];
        this.chkEula = (CheckBox) bindings[12];
        this.chkMarketing = (CheckBox) bindings[23];
        this.chkPp = (CheckBox) bindings[15];
        this.disclaimerDesc = (TextView) bindings[10];
        this.disclaimerIntro = (ConstraintLayout) bindings[9];
        this.disclaimerTerms = (LinearLayout) bindings[11];
        this.divider = (View) bindings[7];
        this.gdprBorder = (View) bindings[1];
        this.gdprBorder.setTag(null);
        this.layoutAp = (ConstraintLayout) bindings[17];
        this.layoutCollectLocation = (ConstraintLayout) bindings[20];
        this.layoutPp = (ConstraintLayout) bindings[14];
        this.boundLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.boundSpace = (Space) bindings[2];
        this.boundSpace.setTag(null);
        this.boundText = (TextView) bindings[3];
        this.boundText.setTag(null);
        this.nextBtn = (Button) bindings[8];
        this.statusBarSpace = (Space) bindings[4];
        this.textAp = (TextView) bindings[19];
        this.textCollectLocation = (TextView) bindings[22];
        this.textEula = (TextView) bindings[13];
        this.textPp = (TextView) bindings[16];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarLayout = (ConstraintLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is not the flag bit 0x1 but lies inside the mask 0x3 tested in executeBindings,
            // so it forces the visibilities to be set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted, the same id setIsGDPR notifies; any other id returns false.
        if (38 == variableId) {
            setIsGDPR((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsGDPR(@Nullable ObservableBoolean IsGDPR) {
        // Registering before the assignment moves listening to the new ObservableBoolean, so its
        // later set calls mark this binding dirty; a null flag is read as false when binding.
        updateRegistration(0, IsGDPR);
        mIsGDPR = IsGDPR;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIsGDPR((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsGDPR(ObservableBoolean IsGDPR, int fieldId) {
        // ObservableBoolean reports a new value with field id 0; setting the bit and returning
        // true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field isGDPR
        ObservableBoolean isGDPR = mIsGDPR;

        // For example, a true flag makes gdprBorder and boundText VISIBLE and boundSpace GONE;
        // false or null does the reverse, so exactly one of boundSpace and boundText is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isGDPR != null ? isGDPR.get() : false
            final boolean isGDPRGet = (isGDPR != null) ? isGDPR.get() : false;
            // read isGDPR ? View.VISIBLE : View.GONE
            final int isGDPRViewVISIBLEViewGONE = isGDPRGet ? View.VISIBLE : View.GONE;
            // read isGDPR ? View.GONE : View.VISIBLE
            final int isGDPRViewGONEViewVISIBLE = isGDPRGet ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 0x3L) != 0) {

                this.gdprBorder.setVisibility(isGDPRViewVISIBLEViewGONE);
                this.boundSpace.setVisibility(isGDPRViewGONEViewVISIBLE);
                this.boundText.setVisibility(isGDPRViewVISIBLEViewGONE);
            }
        }
    }

    @NonNull

    public static FragmentDisclaimerNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/fragment_disclaimer_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDisclaimerNewBinding(bindingComponent, view);
    }

}
