/*
 * Turns betaSigned and hasBetaData into on-screen state for the sign-up intro layout. Each setter
 * stores its value, ORs a dirty bit under the object's lock and asks ViewDataBinding to rebind:
 * 0x1 marks betaSigned, 0x2 marks hasBetaData and 0x4 marks everything. executeBindings later
 * takes and clears those bits and refreshes only the views whose inputs changed. betaSigned drives
 * the registration button's visibility and label and the status text, while hasBetaData drives the
 * status text's visibility.
 */
package com.samsung.android.voc.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.report.BR;
import com.samsung.android.voc.report.R;

public class ReportFragmentOsBetaSignUpIntroBindingImpl extends ReportFragmentOsBetaSignUpIntroBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 7 of the bindings array. Slot 0 is the root, and slots 1 and 2
     * (userStatus and registrationButton) are located by mapBindings through their binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.networkErrorNotification, 3);
        sViewsWithIds.put(R.id.viewLayout, 4);
        sViewsWithIds.put(R.id.descriptionScrollView, 5);
        sViewsWithIds.put(R.id.descriptionWebView, 6);
        sViewsWithIds.put(R.id.progressLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReportFragmentOsBetaSignUpIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReportFragmentOsBetaSignUpIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[5]
            , (com.samsung.android.voc.common.widget.VocWebView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registrationButton.setTag(null);
        this.userStatus.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all bound views, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. 0x4 alone matches both the 0x5 and 0x6 masks
                // in executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several changes made before it
        // runs are applied in one pass.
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
        // Dispatches a generic variable id to its setter. An id this layout does not declare
        // returns false so the caller can tell it was ignored, and a value that is not a Boolean
        // throws ClassCastException.
        if (BR.betaSigned == variableId) {
            setBetaSigned((Boolean) variable);
        }
        else if (BR.hasBetaData == variableId) {
            setHasBetaData((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBetaSigned(@Nullable Boolean BetaSigned) {
        this.mBetaSigned = BetaSigned;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners and then schedules a rebind. The field is stored and the bit
        // set first, so both listeners and the next pass see the new value.
        notifyPropertyChanged(BR.betaSigned);
        super.requestRebind();
    }
    @Override
    public void setHasBetaData(@Nullable Boolean HasBetaData) {
        this.mHasBetaData = HasBetaData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasBetaData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean betaSigned = mBetaSigned;
        java.lang.Boolean hasBetaData = mHasBetaData;
        boolean androidxDatabindingViewDataBindingSafeUnboxBetaSigned = false;
        boolean betaSignedJavaLangObjectNull = false;
        int RegistrationButtonAndroidVisibilityBetaSignedGoneVisible = 0;
        String userStatusResourcesGetStringInstValueStateIDBetaSignedStringOse = null;
        String StringFormatRegistrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawalStringOsBetaStatusS = null;
        java.lang.String registrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawallng = null;
        int userStatusAndroidVisibilityHasBetaDataGoneVisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasBetaData = false;

        // Runs when betaSigned changed or all was invalidated. safeUnbox turns null into false, so
        // null and false give the same strings, but only the null check hides the button. Example:
        // true gives a visible button labelled report_withdrawal and status text os_beta_status_s
        // filled with os_beta_status_active. false gives a visible report_enroll button and the
        // withdrawn status, and null gives the same texts with the button GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read betaSigned == null
                    betaSignedJavaLangObjectNull = (betaSigned) == (null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(betaSigned)
                    androidxDatabindingViewDataBindingSafeUnboxBetaSigned = androidx.databinding.ViewDataBinding.safeUnbox(betaSigned);
                if((dirtyFlags & 0x5L) != 0) {
                    if(betaSignedJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxBetaSigned) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read betaSigned == null ? View.GONE : View.VISIBLE
                    RegistrationButtonAndroidVisibilityBetaSignedGoneVisible = ((betaSignedJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(betaSigned) ? R.string.os_beta_status_active : R.string.os_beta_status_withdrawn
                    userStatusResourcesGetStringInstValueStateIDBetaSignedStringOse = ((androidxDatabindingViewDataBindingSafeUnboxBetaSigned) ? (userStatus.getResources().getString(R.string.os_beta_status_active)) : (userStatus.getResources().getString(R.string.os_beta_status_withdrawn)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(betaSigned) ? R.string.report_withdrawal : R.string.report_enroll
                    StringFormatRegistrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawalStringOsBetaStatusS = ((androidxDatabindingViewDataBindingSafeUnboxBetaSigned) ? (registrationButton.getResources().getString(R.string.report_withdrawal)) : (registrationButton.getResources().getString(R.string.report_enroll)));

                    // read String.format(userStatus.getResources().getString(R.string.os_beta_status_s), userStatusResourcesGetStringInstValueStateIDBetaSignedStringOse)
                    registrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawallng = String.format(userStatus.getResources().getString(R.string.os_beta_status_s), userStatusResourcesGetStringInstValueStateIDBetaSignedStringOse);
        }
        // Runs when hasBetaData changed or all was invalidated. Because null unboxes to false, the
        // status text is visible only for TRUE and is GONE for false or null.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasBetaData)
                    androidxDatabindingViewDataBindingSafeUnboxHasBetaData = androidx.databinding.ViewDataBinding.safeUnbox(hasBetaData);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasBetaData) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasBetaData) ? View.VISIBLE : View.GONE
                    userStatusAndroidVisibilityHasBetaDataGoneVisible = ((androidxDatabindingViewDataBindingSafeUnboxHasBetaData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after every value is computed, and only for dirty masks. A
        // hasBetaData change alone therefore leaves the button and status text untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.registrationButton.setVisibility(RegistrationButtonAndroidVisibilityBetaSignedGoneVisible);
            // Sets the button label, report_enroll or report_withdrawal, chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationButton, StringFormatRegistrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawalStringOsBetaStatusS);
            // Sets the status text: os_beta_status_s formatted with the active or withdrawn
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userStatus, registrationButtonResourcesGetStringInstValueStateIDBetaSignedIDReportEnrollIDReportWithdrawallng);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.userStatus.setVisibility(userStatusAndroidVisibilityHasBetaDataGoneVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
