/*
 * Binds the Wi-Fi diagnosis detail layout by turning a diagnosis status, a connected flag and a
 * flag for apps that control Wi-Fi into the visibility of action rows, result notices, the signal
 * strength row and an included failure layout. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits, clears
 * them under the lock and recomputes only the visibilities whose inputs changed. Bit 0x10, set by
 * invalidateAll, forces every group. The included failLayout is invalidated, checked for pending
 * work and rebound along with this binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Works from a 24-slot view array. Slot 0 is the root, slot 1 is the LinearLayout holding the
 * include, slot 2 is a RelativeLayout, slots 3 to 9 are other bound views, slot 10 is the included
 * binding and slots 11 to 23 are views found by id.
 */
public class ViewDiagnosisDetailWifiBindingImpl extends ViewDiagnosisDetailWifiBinding {

    /**
     * Declares one include inside slot 1, the common function layout, bound into slot 10; the
     * constructor passes that slot on as failLayout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no expression; mapBindings stores each one at the listed slot, so
     * the array size of 24 must exceed the highest slot, 23.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {10},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.titleTextView, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingAnimation, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkedAnimation, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checking, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.wifiResultLinearLayout, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.resultCenterTextView, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.wifiStateTextView, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.connectableAPCount, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id.connectedAPStrengthTextView, 22);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    /**
     * Fills the 24-slot array in one walk of the inflated tree through mapBindings, then hands it
     * to the private constructor.
     */
    public ViewDiagnosisDetailWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is failLayout, whose changes
        // arrive in onFieldChange. The argument order must match the base constructor's parameter
        // list exactly.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Bound views have their tags reset to null once they are mapped.
        this.actionFaq.setTag(null);
        this.actionShowWifiNetwork.setTag(null);
        this.actionStatus.setTag(null);
        this.actionUsedApplicationList.setTag(null);
        this.connectedStrengthInfoLinearLayout.setTag(null);
        // Marks failLayout as contained in this binding, so its rebinds are driven from here.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.successNotice.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, so every visibility group runs once even before any
        // variable is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than adding to them. Every group mask in executeBindings
     * (0x1a, 0x12 and 0x14) includes 0x10, so the next pass recomputes everything. The included
     * layout is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any of this binding's own bits is set or if the included layout has pending
     * bindings; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id to the three typed setters; the ids match those the setters pass
     * to notifyPropertyChanged. An unknown id returns false, and a value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (150 == variableId) {
            setStatusType((com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus) variable);
        }
        else if (64 == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        }
        else if (93 == variableId) {
            setIsWifiControlledAppExisted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 belongs to both the 0x1a and 0x12 groups, so a status change refreshes every
     * status-driven view and the app-list row. The field itself is written outside the lock; only
     * the bit is guarded.
     */
    @Override
    public void setStatusType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus StatusType) {
        this.mStatusType = StatusType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears only in mask 0x14, so a connection change rebinds just the strength row.
     */
    @Override
    public void setIsConnected(@Nullable Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in 0x1a but not in 0x12, so an app-flag change recomputes only the app-list row,
     * which re-reads the status to gate it.
     */
    @Override
    public void setIsWifiControlledAppExisted(@Nullable Boolean IsWifiControlledAppExisted) {
        this.mIsWifiControlledAppExisted = IsWifiControlledAppExisted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    /**
     * Passes the same owner to failLayout so that the included layout observes with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, failLayout, is observed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole included binding as changed. Bit 0x1 makes hasPendingBindings
     * return true until the next executeBindings clears it, and returning true tells the caller a
     * rebind is needed.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies mDirtyFlags and zeroes it under the lock, so setters called during the pass leave
     * fresh bits for the next pass, and then works on the local copy. Bits from 0x20 upward are
     * set only in that copy and record which side of each condition was taken. 0x80 (status is not
     * SUCCESS) and 0x100000 (status is SUCCESS or SUCCESS_WITH_NO_AP) are read back later to
     * decide whether more values need computing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass sees one consistent set of
        // values.
        com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus statusType = mStatusType;
        java.lang.Boolean isConnected = mIsConnected;
        java.lang.Boolean isWifiControlledAppExisted = mIsWifiControlledAppExisted;
        // A null status matches no constant, so every one of these flags stays false and all
        // status-driven views are set to GONE.
        boolean StatusTypeStatusTypeSUCCESS = false;
        boolean StatusTypeStatusTypeSUCCESS_WITH_NO_AP = false;
        boolean StatusTypeStatusTypeFAIL = false;
        boolean statusTypeSuccessOrNoAp = false;
        boolean statusTypeFailOrSuccessOrNoAp = false;
        boolean isConnectedUnboxed = false;
        boolean usedApplicationListShown = false;
        int actionFaqVisibility = 0;
        int actionShowWifiNetworkVisibility = 0;
        int failVisibility = 0;
        int successVisibility = 0;
        int actionStatusVisibility = 0;
        int actionUsedApplicationListVisibility = 0;
        int connectedStrengthInfoVisibility = 0;
        // Mask 0x1a covers the status, the app flag and a full invalidate. SUCCESS is needed both
        // for the status views and to gate the app-list row.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read statusType == WifiDiagnosis.WifiStatus.SUCCESS
                StatusTypeStatusTypeSUCCESS = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus.SUCCESS);
            if((dirtyFlags & 0x12L) != 0) {
                if(StatusTypeStatusTypeSUCCESS) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(StatusTypeStatusTypeSUCCESS) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Only a status change or a full invalidate recomputes the three per-status
            // visibilities. Example: FAIL makes actionShowWifiNetwork and actionFaq GONE and makes
            // both failure views VISIBLE.
            if((dirtyFlags & 0x12L) != 0) {
                    // read statusType == WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP
                    StatusTypeStatusTypeSUCCESS_WITH_NO_AP = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP);
                    // read statusType == WifiDiagnosis.WifiStatus.FAIL
                    StatusTypeStatusTypeFAIL = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus.FAIL);
                if(StatusTypeStatusTypeSUCCESS_WITH_NO_AP) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                if(StatusTypeStatusTypeFAIL) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                    actionShowWifiNetworkVisibility = ((StatusTypeStatusTypeSUCCESS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    actionFaqVisibility = ((StatusTypeStatusTypeSUCCESS_WITH_NO_AP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    failVisibility = ((StatusTypeStatusTypeFAIL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // safeUnbox turns a null isConnected into false, so the strength row stays GONE until TRUE
        // is set.
        if ((dirtyFlags & 0x14L) != 0) {
                // read safeUnbox(isConnected)
                isConnectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isConnected);
            if((dirtyFlags & 0x14L) != 0) {
                if(isConnectedUnboxed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                connectedStrengthInfoVisibility = ((isConnectedUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the status is not SUCCESS, so SUCCESS_WITH_NO_AP decides the success views
        if ((dirtyFlags & 0x80L) != 0) {
                // read statusType == WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP
                StatusTypeStatusTypeSUCCESS_WITH_NO_AP = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis.WifiStatus.SUCCESS_WITH_NO_AP);
            // When only the app flag changed, the per-status block above did not run, so this is
            // where SUCCESS_WITH_NO_AP gets its value; the 0x12 check skips bookkeeping bits that
            // only the status path uses.
            if((dirtyFlags & 0x12L) != 0) {
                if(StatusTypeStatusTypeSUCCESS_WITH_NO_AP) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // SUCCESS short-circuits to true, otherwise SUCCESS_WITH_NO_AP decides. Example:
        // SUCCESS_WITH_NO_AP gives true, so both success views become VISIBLE and bit 0x100000
        // causes the app flag to be read.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read SUCCESS || SUCCESS_WITH_NO_AP
                statusTypeSuccessOrNoAp = (StatusTypeStatusTypeSUCCESS) ? (true) : (StatusTypeStatusTypeSUCCESS_WITH_NO_AP);
            if((dirtyFlags & 0x12L) != 0) {
                if(statusTypeSuccessOrNoAp) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(statusTypeSuccessOrNoAp) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                    successVisibility = ((statusTypeSuccessOrNoAp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Relies on statusTypeSuccessOrNoAp from the block above, which has always run here
        // because 0x12 lies within 0x1a. actionStatus is VISIBLE for SUCCESS, SUCCESS_WITH_NO_AP
        // or FAIL, and GONE for null or any other status.
        if ((dirtyFlags & 0x12L) != 0) {
                // read SUCCESS || SUCCESS_WITH_NO_AP || FAIL
                statusTypeFailOrSuccessOrNoAp = (statusTypeSuccessOrNoAp) ? (true) : (StatusTypeStatusTypeFAIL);
            if((dirtyFlags & 0x12L) != 0) {
                if(statusTypeFailOrSuccessOrNoAp) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                actionStatusVisibility = ((statusTypeFailOrSuccessOrNoAp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The app flag is unboxed only for a success status; otherwise usedApplicationListShown
        // stays false.
        if ((dirtyFlags & 0x100000L) != 0) {
                // read safeUnbox(isWifiControlledAppExisted)
                usedApplicationListShown = androidx.databinding.ViewDataBinding.safeUnbox(isWifiControlledAppExisted);
        }
        // Example: status FAIL with the flag TRUE still gives GONE, and a null flag unboxes to
        // false.
        if ((dirtyFlags & 0x1aL) != 0) {
                usedApplicationListShown = (statusTypeSuccessOrNoAp) ? (usedApplicationListShown) : (false);
            if((dirtyFlags & 0x1aL) != 0) {
                if(usedApplicationListShown) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                actionUsedApplicationListVisibility = ((usedApplicationListShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only for groups whose inputs changed. The failLayout root and
        // failNotice share one visibility, and mboundView2 and successNotice share another.
        if ((dirtyFlags & 0x12L) != 0) {
            this.actionFaq.setVisibility(actionFaqVisibility);
            this.actionShowWifiNetwork.setVisibility(actionShowWifiNetworkVisibility);
            this.actionStatus.setVisibility(actionStatusVisibility);
            this.failLayout.getRoot().setVisibility(failVisibility);
            this.failNotice.setVisibility(failVisibility);
            this.mboundView2.setVisibility(successVisibility);
            this.successNotice.setVisibility(successVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.actionUsedApplicationList.setVisibility(actionUsedApplicationListVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.connectedStrengthInfoLinearLayout.setVisibility(connectedStrengthInfoVisibility);
        }
        // Runs the included layout's pending bindings after this binding's own views have been
        // set.
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
