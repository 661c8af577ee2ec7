/*
 * Binds a GateViewModel to the diagnosis gate screen. It keeps a bit mask, mDirtyFlags, that
 * records which of five LiveData values, or the view model itself, has changed. setVm,
 * invalidateAll and the LiveData callbacks set bits under a lock and ask for a rebind.
 * executeBindings then takes a snapshot of the mask, reads only the affected values, re-registers
 * the LiveData observers in slots 0 to 4, and writes text, colors, a drawable and a progress
 * maximum into the views. Views reached only through sViewsWithIds are mapped into fields and
 * never written here.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus;

public class FragmentDiagnosisGateBindingImpl extends FragmentDiagnosisGateBinding  {

    /**
     * No included layouts, so mapBindings gets null and resolves every view from this layout
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the id-only views into slots 9 to 15 of the bindings array. Slots 0 to 8 hold the
        // views that receive bound values, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.result_process_description, 9);
        sViewsWithIds.put(R.id.result_after_description, 10);
        sViewsWithIds.put(R.id.result_layout, 11);
        sViewsWithIds.put(R.id.card_view_of_list, 12);
        sViewsWithIds.put(R.id.item_list, 13);
        sViewsWithIds.put(R.id.one_stop_layout, 14);
        sViewsWithIds.put(R.id.start_button, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * The 16 passed to mapBindings is the size of the bindings array, slots 0 to 15, and it must
     * cover the highest slot used above.
     */
    public FragmentDiagnosisGateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDiagnosisGateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local fields, matching the five LiveData slots that
        // onFieldChange handles. Each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views once they have been captured, so the tags the binding
        // used to locate them are not left on the views.
        this.circularProgressBarBg.setTag(null);
        this.circularProgressbar.setTag(null);
        this.completedDiagnosisCountTextView.setTag(null);
        this.lastCheckDateTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.resultBeforeDescription.setTag(null);
        this.totalDiagnosisCountTextView.setTag(null);
        // Attaches this binding to the root view, then schedules the first full bind through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x40 alone. Every group mask in executeBindings
                // (0x60, 0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40, so a full invalidate
                // refreshes every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. This layout has no included bindings,
            // so the mask is the only thing checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 175 is accepted, and the value is cast to GateViewModel; an object of
        // another type throws ClassCastException. Any other id is rejected by returning false.
        if (175 == variableId) {
            setVm((com.samsung.android.voc.diagnosis.hardware.gate.GateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.voc.diagnosis.hardware.gate.GateViewModel Vm) {
        // The field is stored before bit 0x20 is set, so the coming rebind reads the new model.
        // 0x20 is in every group mask, so replacing the model refreshes all views and re-registers
        // all five LiveData observers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 fail
        // count, 1 status, 2 completed count, 3 last date, 4 success count. Any other slot returns
        // false and no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFailNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmDiagnosisStatus((androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus>) object, fieldId);
            case 2 :
                return onChangeVmNumberOfCompletedDiagnoses((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmLastCheckedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmSuccessNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Setting bit 0x1 and returning true makes
     * the base class schedule a rebind that recomputes only the fail-count text and color.
     */
    private boolean onChangeVmFailNumber(androidx.lifecycle.LiveData<java.lang.Integer> VmFailNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives both the ring background drawable and the completed-count text color.
     */
    private boolean onChangeVmDiagnosisStatus(androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus> VmDiagnosisStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the completed-count text.
     */
    private boolean onChangeVmNumberOfCompletedDiagnoses(androidx.lifecycle.LiveData<java.lang.Integer> VmNumberOfCompletedDiagnoses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the formatted last-checked text.
     */
    private boolean onChangeVmLastCheckedDate(androidx.lifecycle.LiveData<java.lang.String> VmLastCheckedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the success-count text in mboundView7.
     */
    private boolean onChangeVmSuccessNumber(androidx.lifecycle.LiveData<java.lang.Integer> VmSuccessNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the same lock the setters use. A change that arrives
        // while the views are being written sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. When it is null every local keeps its default: null text, color
        // 0, null drawable and a progress maximum of 0.
        com.samsung.android.voc.diagnosis.hardware.gate.GateViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Integer> vmFailNumber = null;
        java.lang.Integer vmFailNumberGetValue = null;
        java.lang.CharSequence vmFailNumberToString = null;
        java.lang.Integer vmNumberOfCompletedDiagnosesGetValue = null;
        java.lang.CharSequence vmNumberOfCompletedDiagnosesToString = null;
        com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus vmDiagnosisStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmSuccessNumber = null;
        java.lang.Integer vmSuccessNumberGetValue = null;
        int vmColorTextColorGrey= 0;
        android.graphics.drawable.Drawable cardViewBackgroundCommon = null;
        boolean vmIsTabletDevice = false;
        java.lang.String vmTotalDiagnosisCountTextViewResourcesGetStringDiagnosisResultTotalNumberFormatVmTotalNumberOfDiagnoses = null;
        int vmColorNumberColor= 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValue = 0;
        java.lang.CharSequence vmSuccessNumberToString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmNumberOfCompletedDiagnoses = null;
        androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus> vmDiagnosisStatus = null;
        java.lang.CharSequence vmLastCheckedDateGetValue = null;
        java.lang.String lastCheckDateTextViewResourcesGetStringDiagnosticsDescriptionLastCheckedVmLastCheckedDateGetValue = null;
        int vmTotalDiagnosisCount = 0;
        java.lang.String vmDifferentDiagnosisResultDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmLastCheckedDate = null;

        // 0x7f covers bits 0 to 6, the only bits set from outside. The higher bits are set only on
        // the local copy below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs when the fail count changed (0x1), the model changed (0x20) or everything was
            // invalidated (0x40).
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (vm != null) {
                        // read vm.failNumber
                        vmFailNumber = vm.getFailNumber();
                    }
                // Registers the current LiveData, or none when the model is null, in slot 0, so
                // its later changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, vmFailNumber);


                if (vmFailNumber != null) {
                    // read vm.failNumber.getValue()
                    vmFailNumberGetValue = vmFailNumber.getValue();
                }
                // A null value leaves the text null. safeUnbox below then turns the null into 0,
                // so a missing fail count takes the text_color_common_3 color, as a count of 0
                // would; any nonzero count, e.g. 2, takes diagnosis_fail_count_text_color.
                if (vmFailNumberGetValue != null) {
                    // read vm.failNumber.getValue().toString()
                    vmFailNumberToString = vmFailNumberGetValue.toString();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.failNumber.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFailNumberGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.failNumber.getValue()) == 0
                boolean androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValueInt0 = (androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValue) == (0);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValueInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.failNumber.getValue()) == 0 ? @color/text_color_common_3 : @color/diagnosis_fail_count_text_color
                vmColorTextColorGrey = ((androidxDatabindingViewDataBindingSafeUnboxVmFailNumberGetValueInt0) ? (getColorFromResource(mboundView8, R.color.text_color_common_3)) : (getColorFromResource(mboundView8, R.color.diagnosis_fail_count_text_color)));
            }
            // Runs when the status changed (0x2), the model changed or everything was invalidated.
            if (((dirtyFlags & 0x62L) != 0)) {
                    if (vm != null) {
                        // read vm.diagnosisStatus
                        vmDiagnosisStatus = vm.getDiagnosisStatus();
                    }
                // Slot 1 observes the status LiveData, so a status change reaches
                // onChangeVmDiagnosisStatus.
                updateLiveDataRegistration(1, vmDiagnosisStatus);


                    // A null LiveData or a null value compares unequal to RESULT and takes the
                    // non-RESULT branch: background diagnostics_graph_bg_01 and primary_color.
                    // Only RESULT selects diagnostics_graph_bg_error and text_color_common_1.
                    if (vmDiagnosisStatus != null) {
                        // read vm.diagnosisStatus.getValue()
                        vmDiagnosisStatusGetValue = vmDiagnosisStatus.getValue();
                    }


                    // read vm.diagnosisStatus.getValue() == DiagnosticsStatus.RESULT
                    boolean vmDiagnosisStatusGetValueDiagnosticsStatusRESULT = (vmDiagnosisStatusGetValue) == (DiagnosticsStatus.RESULT);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(vmDiagnosisStatusGetValueDiagnosticsStatusRESULT) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read vm.diagnosisStatus.getValue() == DiagnosticsStatus.RESULT ? @drawable/diagnostics_graph_bg_error : @drawable/diagnostics_graph_bg_01
                    cardViewBackgroundCommon = vmDiagnosisStatusGetValueDiagnosticsStatusRESULT ? AppCompatResources.getDrawable(this.circularProgressBarBg.getContext(),R.drawable.diagnostics_graph_bg_error) : AppCompatResources.getDrawable(this.circularProgressBarBg.getContext(),R.drawable.diagnostics_graph_bg_01);

                    // read vm.diagnosisStatus.getValue() == DiagnosticsStatus.RESULT ? @color/text_color_common_1 : @color/primary_color
                    vmColorNumberColor = vmDiagnosisStatusGetValueDiagnosticsStatusRESULT ? getColorFromResource(completedDiagnosisCountTextView, R.color.text_color_common_1) : getColorFromResource(completedDiagnosisCountTextView, R.color.primary_color);
            }
            // Runs when the completed count changed (0x4), the model changed or everything was
            // invalidated. Slot 2 is registered below.
            if (((dirtyFlags & 0x64L) != 0)) {
                    if (vm != null) {
                        // read vm.numberOfCompletedDiagnoses
                        vmNumberOfCompletedDiagnoses = vm.getNumberOfCompletedDiagnoses();
                    }
                updateLiveDataRegistration(2, vmNumberOfCompletedDiagnoses);


                if (vmNumberOfCompletedDiagnoses != null) {
                    // read vm.numberOfCompletedDiagnoses.getValue()
                    vmNumberOfCompletedDiagnosesGetValue = vmNumberOfCompletedDiagnoses.getValue();
                }
                if (vmNumberOfCompletedDiagnosesGetValue != null) {
                    // read vm.numberOfCompletedDiagnoses.getValue().toString()
                    vmNumberOfCompletedDiagnosesToString = vmNumberOfCompletedDiagnosesGetValue.toString();
                }
            }
            // The total and the tablet flag are plain getters, not LiveData. They are refreshed
            // only when the model is set or everything is invalidated, never by a LiveData
            // callback. The tablet flag picks the tablet or the standard description string, and
            // the total is formatted into diagnosis_result_total_number_format.
            if (((dirtyFlags & 0x60L) != 0)) {
                    if (vm != null) {
                        // read vm.totalNumberOfDiagnoses
                        vmTotalDiagnosisCount = vm.getTotalNumberOfDiagnoses();
                        // read vm.isTabletDevice
                        vmIsTabletDevice = vm.isTabletDevice();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(vmIsTabletDevice) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read @string/diagnosis_result_total_number_format
                    vmTotalDiagnosisCountTextViewResourcesGetStringDiagnosisResultTotalNumberFormatVmTotalNumberOfDiagnoses = totalDiagnosisCountTextView.getResources().getString(R.string.diagnosis_result_total_number_format, vmTotalDiagnosisCount);

                    // read vm.isTabletDevice ? @string/diagnosis_result_before_description_tablet : @string/diagnosis_result_before_description
                    vmDifferentDiagnosisResultDescriptionGetValue = ((vmIsTabletDevice) ? (resultBeforeDescription.getResources().getString(R.string.diagnosis_result_before_description_tablet)) : (resultBeforeDescription.getResources().getString(R.string.diagnosis_result_before_description)));
            }
            // Runs when the date changed (0x8), the model changed or everything was invalidated.
            // The value is passed to diagnostics_description_last_checked even when it is null.
            if (((dirtyFlags & 0x68L) != 0)) {
                    if (vm != null) {
                        // read vm.lastCheckedDate
                        vmLastCheckedDate = vm.getLastCheckedDate();
                    }
                updateLiveDataRegistration(3, vmLastCheckedDate);


                if (vmLastCheckedDate != null) {
                    // read vm.lastCheckedDate.getValue()
                    vmLastCheckedDateGetValue = vmLastCheckedDate.getValue();
                }
                    // read @string/diagnostics_description_last_checked
                    lastCheckDateTextViewResourcesGetStringDiagnosticsDescriptionLastCheckedVmLastCheckedDateGetValue = lastCheckDateTextView.getResources().getString(R.string.diagnostics_description_last_checked, vmLastCheckedDateGetValue);
            }
            // Runs when the success count changed (0x10), the model changed or everything was
            // invalidated. Slot 4 is registered below.
            if (((dirtyFlags & 0x70L) != 0)) {
                    if (vm != null) {
                        // read vm.successNumber
                        vmSuccessNumber = vm.getSuccessNumber();
                    }
                updateLiveDataRegistration(4, vmSuccessNumber);


                if (vmSuccessNumber != null) {
                    // read vm.successNumber.getValue()
                    vmSuccessNumberGetValue = vmSuccessNumber.getValue();
                }
                if (vmSuccessNumberGetValue != null) {
                    // read vm.successNumber.getValue().toString()
                    vmSuccessNumberToString = vmSuccessNumberGetValue.toString();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Each view group below is written only when its mask matches the snapshot, using the
            // values computed above, so views whose sources did not change are left alone.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.circularProgressBarBg, cardViewBackgroundCommon);
            this.completedDiagnosisCountTextView.setTextColor(vmColorNumberColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The ring's maximum is the total count. It is 0 when the model is null, and it
            // changes only on a model change or a full invalidate.
            this.circularProgressbar.setMax(vmTotalDiagnosisCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultBeforeDescription, vmDifferentDiagnosisResultDescriptionGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDiagnosisCountTextView, vmTotalDiagnosisCountTextViewResourcesGetStringDiagnosisResultTotalNumberFormatVmTotalNumberOfDiagnoses);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null count leaves the text null instead of showing "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedDiagnosisCountTextView, vmNumberOfCompletedDiagnosesToString);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The text is already formatted from the string resource with the date as its
            // argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastCheckDateTextView, lastCheckDateTextViewResourcesGetStringDiagnosticsDescriptionLastCheckedVmLastCheckedDateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mboundView7 shows the success count, with no color rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmSuccessNumberToString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmFailNumberToString);
            // Applies the color chosen from the unboxed fail count, so a zero or missing count and
            // a nonzero count show in different colors.
            this.mboundView8.setTextColor(vmColorTextColorGrey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.failNumber
        flag 1 (0x2L): vm.diagnosisStatus
        flag 2 (0x4L): vm.numberOfCompletedDiagnoses
        flag 3 (0x8L): vm.lastCheckedDate
        flag 4 (0x10L): vm.successNumber
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
