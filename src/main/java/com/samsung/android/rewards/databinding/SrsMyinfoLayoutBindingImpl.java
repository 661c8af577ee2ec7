/*
 * Connects the inflated info-screen views to the base class fields and copies name, phone number
 * and email from MyInfoData into the three edit fields. mapBindings fills a 21-slot array: slot 0
 * holds the root, slots 1 to 3 hold the edit fields (they have no entry in the id map), and slots
 * 4 to 20 come from sViewsWithIds. A long of dirty bits records pending work: setMyinfodata sets
 * 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the bits under a lock, then
 * pushes text if either bit was set.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;

public class SrsMyinfoLayoutBindingImpl extends SrsMyinfoLayoutBinding {

    /**
     * Null here means the layout has no included sub-bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; each index here must match the cast applied to
     * that slot in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.myinfo_button_layout, 4);
        // For example, the toolbar id maps to slot 5, and the constructor casts bindings[5] to
        // Toolbar.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.myinfo_name_title, 6);
        sViewsWithIds.put(R.id.myinfo_phone_title, 7);
        sViewsWithIds.put(R.id.myinfo_email_title, 8);
        sViewsWithIds.put(R.id.myinfo_email_error, 9);
        sViewsWithIds.put(R.id.myinfo_address, 10);
        sViewsWithIds.put(R.id.myinfo_delivery_list, 11);
        sViewsWithIds.put(R.id.myinfo_add_address_btn, 12);
        sViewsWithIds.put(R.id.myinfo_add_address, 13);
        sViewsWithIds.put(R.id.myinfo_mid_divider, 14);
        sViewsWithIds.put(R.id.myinfo_join_date_title, 15);
        sViewsWithIds.put(R.id.myinfo_join_date, 16);
        sViewsWithIds.put(R.id.myinfo_quit, 17);
        sViewsWithIds.put(R.id.myinfo_phone_info_title, 18);
        sViewsWithIds.put(R.id.myinfo_view_detail, 19);
        sViewsWithIds.put(R.id.myinfo_phone_info, 20);
    }

    /**
     * Root ConstraintLayout taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public SrsMyinfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                      @NonNull android.view.View root) {
        // 21 is the array size, covering slots 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SrsMyinfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[13],
                (android.widget.Button) bindings[12], (android.widget.TextView) bindings[10],
                (android.view.View) bindings[4], (android.widget.LinearLayout) bindings[11],
                (android.widget.EditText) bindings[3], (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[15], (android.view.View) bindings[14],
                (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[6],
                (android.widget.EditText) bindings[2], (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[7],
                (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[17],
                (android.widget.TextView) bindings[19], (androidx.appcompat.widget.Toolbar) bindings[5]
        );
        // initialize components
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on the root and the three edit fields once mapping has used them.
        this.mboundView0.setTag(null);
        this.myinfoEmail.setTag(null);
        this.myinfoName.setTag(null);
        this.myinfoPhone.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the fields from whatever data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces earlier bits; 0x2 still falls inside the 0x3 mask
            // checked in executeBindings.
            mDirtyFlags = 0x2L;
        }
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
        // Returns false for any id other than myinfodata, telling the caller the variable was not
        // taken.
        boolean variableSet = true;
        if (BR.myinfodata == variableId) {
            setMyinfodata((com.samsung.android.rewards.common.model.myinfo.MyInfoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMyinfodata(@Nullable com.samsung.android.rewards.common.model.myinfo.MyInfoData Myinfodata) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mMyinfodata = Myinfodata;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myinfodata);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together, so a change that arrives during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myinfodataPhoneNumber = null;
        java.lang.String myinfodataEmail = null;
        com.samsung.android.rewards.common.model.myinfo.MyInfoData myinfodata = mMyinfodata;
        java.lang.String myinfodataName = null;

        // 0x3 combines the data bit (0x1) and the full-invalidate bit (0x2); for example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero, so the fields are
        // written.
        if ((dirtyFlags & 0x3L) != 0) {


                // When the data is null, all three strings stay null and the edit fields are set
                // to null text.
                if (myinfodata != null) {
                    // read myinfodata.phoneNumber
                    myinfodataPhoneNumber = myinfodata.phoneNumber;
                    // read myinfodata.email
                    myinfodataEmail = myinfodata.email;
                    // read myinfodata.name
                    myinfodataName = myinfodata.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field is written only after all three values have been read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myinfoEmail, myinfodataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myinfoName, myinfodataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myinfoPhone, myinfodataPhoneNumber);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are registered, so there is never a change to react to here.
        return false;
    }
}
