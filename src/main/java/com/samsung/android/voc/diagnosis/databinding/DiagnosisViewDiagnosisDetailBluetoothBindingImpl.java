/*
 * Binds a Bluetooth diagnosis detail layout to a BluetoothStatus value and keeps an included
 * common-function layout in step with it. Setting a status marks bit 0x2 and schedules a rebind.
 * executeBindings then reads the status once and derives three things from it: whether the status
 * text and the fail notice are visible, and the top margin of the retry button. invalidateAll sets
 * bit 0x8, which forces the same derivation. Invalidation, the pending check, the lifecycle owner
 * and execution are each also passed on to the included binding, while this object's own dirty
 * bits live in mDirtyFlags and are read and cleared under its lock.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailBluetoothBindingImpl extends DiagnosisViewDiagnosisDetailBluetoothBinding  {

    /**
     * Include table handed to mapBindings; it is sized to the same 19 slots that the constructor
     * later reads back by index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Slot 1, the LinearLayout kept as mboundView1, hosts the common-function include, and
        // that include's binding is stored in slot 5, which the constructor passes on as the
        // included binding.
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {5},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Maps view ids to slots 6 to 18 so those views are found by id; slot 5 is the include,
        // and slots 0 to 4 have no entry here and are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimLayout, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimation, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkedAnimation, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checking, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.skip_btn, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.bluetoothResultLinearLayout, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.resultCenterTextView, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.bluetoothStateTextView, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.connectableAPInfoLinearLayout, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.centerTextView, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.found_bluetooth_devices_count, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks the inflated view tree once with both tables, fills a 19-element array, and hands that
     * array to the private constructor.
     */
    public DiagnosisViewDiagnosisDetailBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves field 0 for observing the included binding, which
     * onFieldChange relies on; the view arguments are picked out of the array by slot index, and
     * invalidateAll at the end schedules the first full binding pass.
     */
    private DiagnosisViewDiagnosisDetailBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        this.elementStatusText.setTag(null);
        this.failNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough, because bit 0x8 alone satisfies the 0xa mask that
        // executeBindings tests for every status-driven view.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding gets its own full invalidation, since this object's bits do not
        // cover its views.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock; the included binding is asked only when none
        // are set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable; a
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.statusType == variableId) {
            setStatusType((com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus) variable);
        }
        else if (BR.isConnected == variableId) {
            setIsConnected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus StatusType) {
        this.mStatusType = StatusType;
        synchronized(this) {
            // Bit 0x2 is one half of the 0xa mask, so the next executeBindings recomputes all
            // three status-driven view properties.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusType);
        super.requestRebind();
    }
    /**
     * Unlike setStatusType, only the field is written: no dirty bit is set, no property change is
     * notified and no rebind is requested.
     */
    @Override
    public void setIsConnected(@Nullable Boolean isConnected) {
        this.mIsConnected = isConnected;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding is given the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the only observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets bit 0x1 and counts as a change;
        // a change to a single property of it returns false here.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int elementStatusTextVisibility = 0;
        com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus statusType = mStatusType;
        boolean statusTypeSUCCESS = false;
        boolean statusTypeSuccessWithNoItem = false;
        boolean statusTypeFAIL = false;
        int failNoticeVisibility = 0;
        float retryBtnMarginTop = 0f;
        boolean statusTypeSuccessOrSuccessWithNoItem = false;
        boolean elementStatusShown = false;

        // Mask 0xa matches bit 0x2 (status set) or bit 0x8 (full invalidation).
        if ((dirtyFlags & 0xaL) != 0) {



                // A null status leaves SUCCESS and FAIL both false, so every view falls back to
                // its hidden or short state.
                if (statusType != null) {
                    // read statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.SUCCESS
                    statusTypeSUCCESS = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.SUCCESS);
                    // read statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.FAIL
                    statusTypeFAIL = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.FAIL);
                }

                // Bits 0x100 to 0x2000 are set only on the local copy and record which branch each
                // comparison took in this pass; 0x400, meaning not SUCCESS, gates the
                // SUCCESS_WITH_NO_ITEM comparison further down.
                if((dirtyFlags & 0xaL) != 0) {
                    if(statusTypeSUCCESS) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                if((dirtyFlags & 0xaL) != 0) {
                    if(statusTypeFAIL) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read retryBtn.getResources().getDimension(statusType == SUCCESS ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short)
                retryBtnMarginTop = retryBtn.getResources().getDimension(statusTypeSUCCESS ? R.dimen.diagnosis_retry_button_long : R.dimen.diagnosis_retry_button_short);
                // read statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.FAIL ? View.VISIBLE : View.GONE
                failNoticeVisibility = statusTypeFAIL ? (View.VISIBLE) : (View.GONE);
        }

        // This comparison runs only when the status is not SUCCESS; otherwise the flag stays
        // false, which does not matter because SUCCESS already makes the combined value true
        // below.
        if ((dirtyFlags & 0x400L) != 0) {
                // read statusType == com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.SUCCESS_WITH_NO_ITEM
                statusTypeSuccessWithNoItem = (statusType) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis.BluetoothStatus.SUCCESS_WITH_NO_ITEM);
        }

        if ((dirtyFlags & 0xaL) != 0) {
                statusTypeSuccessOrSuccessWithNoItem = statusTypeSUCCESS ? true : statusTypeSuccessWithNoItem;
                if((dirtyFlags & 0xaL) != 0) {
                    if(statusTypeSuccessOrSuccessWithNoItem) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Worked case: for FAIL, SUCCESS is false and the no-item check is false, so the
                // combined success value is false, but FAIL makes elementStatusShown true; the
                // status text and fail notice both become VISIBLE and the retry button gets the
                // short margin.
                elementStatusShown = statusTypeSuccessOrSuccessWithNoItem ? true : statusTypeFAIL;
                if((dirtyFlags & 0xaL) != 0) {
                    if(elementStatusShown) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // the status text is shown for SUCCESS, SUCCESS_WITH_NO_ITEM and FAIL
                elementStatusTextVisibility = elementStatusShown ? (View.VISIBLE) : (View.GONE);
        }

        // Views are written only when the status changed or everything was invalidated, using the
        // values computed above.
        if ((dirtyFlags & 0xaL) != 0) {
            this.elementStatusText.setVisibility(elementStatusTextVisibility);
            this.failNotice.setVisibility(failNoticeVisibility);
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // The included binding is executed on every pass, whatever bits were set, so its pending
        // changes are applied together with this one's.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): statusType
        flag 3 (0x8L): null
    flag mapping end*/
}
