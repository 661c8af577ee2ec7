/*
 * Concrete binding for the Wi-Fi diagnosis detail layout that derives view visibility from the
 * status and connection values. The statusType and isConnected setters store the value, set a
 * dirty bit under the instance lock, notify observers and request a rebind. executeBindings later
 * takes a snapshot of the bits, clears them, computes visibilities only for the groups whose bits
 * are set, and applies them to the notices, the result container and the strength row. The
 * included common-function binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed alongside this one.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus;

public class DiagnosisViewDiagnosisDetailWifiBindingImpl extends DiagnosisViewDiagnosisDetailWifiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 is the root ConstraintLayout and 1 is the LinearLayout that holds the
        // included common-function layout at slot 6. Slots 2 to 5 are the views whose visibility
        // is bound, and their tags are cleared in the constructor. Slots 7 to 20 come from the id
        // table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {6},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.checkingAnimLayout, 9);
        sViewsWithIds.put(R.id.checkingAnimation, 10);
        sViewsWithIds.put(R.id.checkedAnimation, 11);
        sViewsWithIds.put(R.id.checking, 12);
        sViewsWithIds.put(R.id.skip_btn, 13);
        sViewsWithIds.put(R.id.element_status_text, 14);
        sViewsWithIds.put(R.id.wifiResultLinearLayout, 15);
        sViewsWithIds.put(R.id.resultCenterTextView, 16);
        sViewsWithIds.put(R.id.wifiStateTextView, 17);
        sViewsWithIds.put(R.id.connectableAPCount, 18);
        sViewsWithIds.put(R.id.connectedAPStrengthTextView, 19);
        sViewsWithIds.put(R.id.retry_btn, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public DiagnosisViewDiagnosisDetailWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 21-element array in one walk of root. The private constructor
        // reads that array by index, so the indices in sIncludes and sViewsWithIds must agree with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed slot 0 for the included binding.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[6]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Tags on the bound views are cleared once mapping has located them.
        this.connectedStrengthInfoLinearLayout.setTag(null);
        this.failNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the included binding as contained in this one, so its changes and rebinds are
        // tied to this binding.
        setContainedBinding(this.resultFunctionLayout);
        this.successNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10). executeBindings tests the masks 0x14 and 0x18, so this
                // one bit makes both the status group and the connection group recompute on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three variables are recognised; any other id returns false and leaves every field
        // unchanged.
        if (BR.isWifiControlledAppExisted == variableId) {
            setIsWifiControlledAppExisted((java.lang.Boolean) variable);
        }
        else if (BR.statusType == variableId) {
            setStatusType((com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus) variable);
        }
        else if (BR.isConnected == variableId) {
            setIsConnected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads it, so setting it changes no view.
     */
    public void setIsWifiControlledAppExisted(@Nullable Boolean IsWifiControlledAppExisted) {
        this.mIsWifiControlledAppExisted = IsWifiControlledAppExisted;
    }

    /**
     * Bit 0x4 selects the status group in executeBindings. notifyPropertyChanged reports the new
     * value to observers of this binding, and requestRebind schedules the pass.
     */
    public void setStatusType(@Nullable WifiStatus StatusType) {
        this.mStatusType = StatusType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusType);
        super.requestRebind();
    }

    /**
     * Bit 0x8 selects the connection group, which alone controls the strength row's visibility.
     */
    public void setIsConnected(@Nullable Boolean IsConnected) {
        this.mIsConnected = IsConnected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isConnected);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change of the included binding sets bit 0x1; other field ids report
        // no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a setter that runs during this pass
        // sets bits for a later pass rather than having them wiped after being read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus statusType = mStatusType;
        java.lang.Boolean isConnected = mIsConnected;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsConnected = false;
        boolean statusTypeSUCCESS = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsConnectedViewVISIBLEViewGONE = 0;
        boolean statusTypeFAIL = false;
        int statusTypeFAILViewVISIBLEViewGONE = 0;
        boolean statusTypeSUCCESSWITHNOAP = false;
        boolean statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP = false;
        int statusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = 0;

        // Mask 0x14 means the status bit or the invalidate-all bit. The extra bits set below (0x20
        // to 0x1000) only record which branch was taken within this pass and are never written
        // back to mDirtyFlags.
        if ((dirtyFlags & 0x14L) != 0) {

                // read statusType == WifiStatus.FAIL
                statusTypeFAIL = (statusType) == (WifiStatus.FAIL);
                // read statusType == WifiStatus.SUCCESS
                statusTypeSUCCESS = (statusType) == (WifiStatus.SUCCESS);
            if((dirtyFlags & 0x14L) != 0) {
                if(statusTypeFAIL) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(statusTypeSUCCESS) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read statusType == WifiStatus.FAIL ? View.VISIBLE : View.GONE
                statusTypeFAILViewVISIBLEViewGONE = ((statusTypeFAIL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 means the isConnected bit or invalidate-all. safeUnbox turns a null Boolean
        // into false, so a null value hides the strength row.
        if ((dirtyFlags & 0x18L) != 0) {

                // read ViewDataBinding.safeUnbox(isConnected)
                androidxDatabindingViewDataBindingSafeUnboxIsConnected = androidx.databinding.ViewDataBinding.safeUnbox(isConnected);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsConnected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read ViewDataBinding.safeUnbox(isConnected) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsConnectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only when the status is not SUCCESS (bit 0x20). A null status skips the comparison
        // and leaves the flag false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (statusType != null) {
                    // read statusType == WifiStatus.SUCCESS_WITH_NO_AP
                    statusTypeSUCCESSWITHNOAP = (statusType) == (WifiStatus.SUCCESS_WITH_NO_AP);
                }
        }
        // Example: for SUCCESS_WITH_NO_AP, statusTypeSUCCESS is false, so bit 0x20 was set and
        // statusTypeSUCCESSWITHNOAP is true. The combined value is then true, which makes the
        // result container and success notice VISIBLE while the fail notice is GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                // read statusType == WifiStatus.SUCCESS ? true : statusType == WifiStatus.SUCCESS_WITH_NO_AP
                statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP = ((statusTypeSUCCESS) ? (true) : (statusTypeSUCCESSWITHNOAP));
            if((dirtyFlags & 0x14L) != 0) {
                if(statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (statusType == WifiStatus.SUCCESS || statusType == WifiStatus.SUCCESS_WITH_NO_AP) ? View.VISIBLE : View.GONE
                statusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE = ((statusTypeSUCCESSStatusTypeSUCCESSWITHNOAP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are updated only for groups that changed, so setting isConnected alone leaves the
        // three status-driven views as they were.
        if ((dirtyFlags & 0x18L) != 0) {

            this.connectedStrengthInfoLinearLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsConnectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.failNotice.setVisibility(statusTypeFAILViewVISIBLEViewGONE);
            // mboundView2 and successNotice share one visibility and both follow SUCCESS or
            // SUCCESS_WITH_NO_AP. A null status or any other value hides them.
            this.mboundView2.setVisibility(statusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE);
            this.successNotice.setVisibility(statusTypeSUCCESSStatusTypeSUCCESSWITHNOAPViewVISIBLEViewGONE);
        }
        // The included binding runs its own pending bindings last, after this layout's views are
        // updated.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 2 (0x4L): statusType
        flag 3 (0x8L): isConnected
        flag 4 (0x10L): null
        flag mapping end*/
}
