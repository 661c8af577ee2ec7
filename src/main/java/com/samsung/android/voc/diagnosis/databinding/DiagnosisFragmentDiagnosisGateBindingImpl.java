/*
 * Keeps the gate screen's views in step with a GateViewModel: four LiveData values (fail count,
 * diagnosis status, completed count, success count) and a plain total count are read and pushed
 * into text, colours and visibility. Each observed change, a new view model or a full invalidation
 * sets a bit in mDirtyFlags. executeBindings later reads those bits and updates only the views
 * they affect. The constructor maps the inflated layout into a 21-slot array, hands typed views to
 * the parent class, then invalidates everything so the first pass fills every view.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisFragmentDiagnosisGateBindingImpl extends DiagnosisFragmentDiagnosisGateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views found by id only, each with the slot it occupies in the mapped array;
        // slots 0 to 9 are filled from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_scroll_view, 10);
        sViewsWithIds.put(R.id.graph_layout, 11);
        sViewsWithIds.put(R.id.circular_progress_bar_bg, 12);
        sViewsWithIds.put(R.id.circularProgressbar, 13);
        sViewsWithIds.put(R.id.graph_text_background, 14);
        sViewsWithIds.put(R.id.result_text_layout, 15);
        sViewsWithIds.put(R.id.graph_dashboard, 16);
        sViewsWithIds.put(R.id.normal_text, 17);
        sViewsWithIds.put(R.id.action_required_text, 18);
        sViewsWithIds.put(R.id.item_list, 19);
        sViewsWithIds.put(R.id.start_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Starts with every bit set. Bits 0x1, 0x2, 0x4 and 0x8 mark the four observed LiveData fields
     * as changed, 0x10 a new view model and 0x20 a full invalidation; the constructor's
     * invalidateAll call replaces this start value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisFragmentDiagnosisGateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root at 0, the bound views at 1 to 9 and the id-only views at
        // 10 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DiagnosisFragmentDiagnosisGateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching local field ids 0
        // to 3 in onFieldChange and updateLiveDataRegistration. The view arguments follow the
        // parent constructor's parameter order, so each slot index here must match the position
        // the parent expects.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (com.samsung.android.voc.diagnosis.hardware.view.DiagnosticsProgressBar) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[14]
            , (com.samsung.android.voc.common.widget.RoundedRecyclerView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        // The bound views were located through their layout tags; clearing those tags once the
        // views are held in fields leaves the tags free.
        this.actionRequiredCount.setTag(null);
        this.completedDiagnosisCountTextView.setTag(null);
        this.lastCheckDateTextView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.normalCount.setTag(null);
        this.resultAfterDescription.setTag(null);
        this.resultBeforeDescription.setTag(null);
        this.resultLayout.setTag(null);
        this.resultProcessDescription.setTag(null);
        this.totalDiagnosisCountTextView.setTag(null);
        // Marks the root as belonging to this binding; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards any pending bits. 0x20 alone is enough
                // because every section mask in executeBindings includes it (0x31, 0x32, 0x34,
                // 0x30, 0x38).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start value of -1, means executeBindings still has views
            // to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller can tell it was not used.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.voc.diagnosis.gate.GateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.voc.diagnosis.gate.GateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every LiveData from the new model and move the
            // observer registrations to it, since every section mask includes 0x10.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs listeners of this binding's vm property; requestRebind
        // then asks the library to schedule executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration: 0 is the fail count,
        // 1 the status, 2 the completed count and 3 the success count. Returning true requests a
        // rebind; ids outside 0 to 3 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFailNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmDiagnosisStatus((androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.common.DiagnosticsStatus>) object, fieldId);
            case 2 :
                return onChangeVmNumberOfCompletedDiagnoses((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmSuccessNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFailNumber(androidx.lifecycle.LiveData<java.lang.Integer> VmFailNumber, int fieldId) {
        // Only BR._all marks the bit. Any other field id returns false and causes no rebind; the
        // three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDiagnosisStatus(androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.common.DiagnosticsStatus> VmDiagnosisStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNumberOfCompletedDiagnoses(androidx.lifecycle.LiveData<java.lang.Integer> VmNumberOfCompletedDiagnoses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuccessNumber(androidx.lifecycle.LiveData<java.lang.Integer> VmSuccessNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every section below works with the same model.
        com.samsung.android.voc.diagnosis.gate.GateViewModel vm = this.mVm;
        // These defaults are used when a section is skipped or the model is null: zero colours,
        // false flags and null strings. A skipped section's values are never applied, because each
        // view update below tests the same mask as the section that computed them.
        int actionRequiredCountTextColor = 0;
        int completedDiagnosisCountTextColor = 0;
        boolean diagnosisStatusINIT = false;
        boolean diagnosisStatusNotINIT = false;
        boolean diagnosisStatusRESULT = false;
        boolean diagnosisStatusPROCESS = false;
        boolean diagnosisStatusRESET = false;
        boolean diagnosisStatusNotRESET = false;
        boolean resultBeforeDescriptionVisible = false;
        boolean lastCheckDateVisible = false;
        java.lang.String failNumberToString = null;
        java.lang.String numberOfCompletedDiagnosesToString = null;
        java.lang.String totalDiagnosisCountText = null;
        java.lang.String successNumberToString = null;
        com.samsung.android.voc.diagnosis.common.DiagnosticsStatus vmDiagnosisStatusGetValue = null;

        // 0x3f covers the six bits that can be set from outside; bits from 0x40 up are set only
        // inside this method, to record which branches later steps need.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The fail count section runs for its own change (0x1), a new model (0x10) or a full
            // invalidation (0x20). Re-registering on every run moves the observer to the current
            // model's LiveData, or drops it when the model is null.
            if ((dirtyFlags & 0x31L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> vmFailNumber = null;
                    java.lang.Integer vmFailNumberGetValue = null;
                    if (vm != null) {
                        // read vm.failNumber
                        vmFailNumber = vm.getFailNumber();
                    }
                    updateLiveDataRegistration(0, vmFailNumber);


                    if (vmFailNumber != null) {
                        // read vm.failNumber.getValue()
                        vmFailNumberGetValue = vmFailNumber.getValue();
                    }


                    // A null value leaves the text null. safeUnbox turns null into 0, so a missing
                    // count gets the same colour as an actual 0.
                    if (vmFailNumberGetValue != null) {
                        // read vm.failNumber.getValue().toString()
                        failNumberToString = vmFailNumberGetValue.toString();
                    }
                    // read safeUnbox(vm.failNumber.getValue()) == 0
                    boolean vmFailNumberInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmFailNumberGetValue) == 0;
                // Records the colour branch taken: 0x200 when the count is 0, 0x100 otherwise. For
                // example, a count of 0 uses text_color_common_3, while 3 uses
                // diagnosis_fail_count_text_color.
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmFailNumberInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(vm.failNumber.getValue()) == 0 ? @color/text_color_common_3 : @color/diagnosis_fail_count_text_color
                    actionRequiredCountTextColor = vmFailNumberInt0 ? getColorFromResource(actionRequiredCount, R.color.text_color_common_3) : getColorFromResource(actionRequiredCount, R.color.diagnosis_fail_count_text_color);
            }
            // The status section also fills vmDiagnosisStatusGetValue and the branch bits 0x40 and
            // 0x800, so it must run before the RESET checks that follow the outer block.
            if ((dirtyFlags & 0x32L) != 0) {

                    androidx.lifecycle.LiveData<com.samsung.android.voc.diagnosis.common.DiagnosticsStatus> vmDiagnosisStatus = null;
                    if (vm != null) {
                        // read vm.diagnosisStatus
                        vmDiagnosisStatus = vm.getDiagnosisStatus();
                    }
                    updateLiveDataRegistration(1, vmDiagnosisStatus);


                    if (vmDiagnosisStatus != null) {
                        // read vm.diagnosisStatus.getValue()
                        vmDiagnosisStatusGetValue = vmDiagnosisStatus.getValue();
                    }


                    // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.INIT)
                    diagnosisStatusINIT = (vmDiagnosisStatusGetValue) == (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.INIT);
                    // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.RESULT)
                    diagnosisStatusRESULT = (vmDiagnosisStatusGetValue) == (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.RESULT);
                    // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.PROCESS)
                    diagnosisStatusPROCESS = (vmDiagnosisStatusGetValue) == (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.PROCESS);
                    // read (vm.diagnosisStatus.getValue()) != (DiagnosticsStatus.INIT)
                    diagnosisStatusNotINIT = (vmDiagnosisStatusGetValue) != (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.INIT);
                                // INIT sets 0x80. Any other status, null included, sets 0x40,
                                // which later enables the equality test against RESET.
                                if((dirtyFlags & 0x32L) != 0) {
                                    if(diagnosisStatusINIT) {
                                            dirtyFlags |= 0x80L;
                                    }
                                    else {
                                            dirtyFlags |= 0x40L;
                                    }
                                }
                // RESULT sets 0x2000 and anything else sets 0x1000. The completed count is drawn
                // in text_color_common_1 for RESULT and in primary_color otherwise.
                if((dirtyFlags & 0x32L) != 0) {
                    if(diagnosisStatusRESULT) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                                // A status other than INIT sets 0x800, which enables the
                                // inequality test against RESET. INIT sets 0x400 and leaves
                                // diagnosisStatusNotRESET false.
                                if((dirtyFlags & 0x32L) != 0) {
                                    if(diagnosisStatusNotINIT) {
                                            dirtyFlags |= 0x800L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400L;
                                    }
                                }

                    // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.RESULT) ? @color/text_color_common_1 : @color/primary_color
                    completedDiagnosisCountTextColor = diagnosisStatusRESULT ? getColorFromResource(completedDiagnosisCountTextView, R.color.text_color_common_1) : getColorFromResource(completedDiagnosisCountTextView, R.color.primary_color);
            }
            // Completed count section: a null model or value leaves the string null, so the view
            // is left without text.
            if ((dirtyFlags & 0x34L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Integer> vmNumberOfCompletedDiagnoses = null;
                    java.lang.Integer vmNumberOfCompletedDiagnosesGetValue = null;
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
                        numberOfCompletedDiagnosesToString = vmNumberOfCompletedDiagnosesGetValue.toString();
                    }
            }
            // The total count is a plain int, not LiveData, so it is read only when the model
            // changes or everything is invalidated. With a null model the format gets 0; a total
            // of 12 is passed as the single argument of diagnosis_result_total_number_format.
            if ((dirtyFlags & 0x30L) != 0) {

                        int vmTotalNumberOfDiagnoses = 0;
                        if (vm != null) {
                            // read vm.totalNumberOfDiagnoses
                            vmTotalNumberOfDiagnoses = vm.getTotalNumberOfDiagnoses();
                        }

                    // read @string/diagnosis_result_total_number_format
                    totalDiagnosisCountText = totalDiagnosisCountTextView.getResources().getString(R.string.diagnosis_result_total_number_format, vmTotalNumberOfDiagnoses);
            }
            // The success count is handled like the completed count but registered in slot 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Integer> vmSuccessNumber = null;
                    java.lang.Integer vmSuccessNumberGetValue = null;
                    if (vm != null) {
                        // read vm.successNumber
                        vmSuccessNumber = vm.getSuccessNumber();
                    }
                    updateLiveDataRegistration(3, vmSuccessNumber);


                    if (vmSuccessNumber != null) {
                        // read vm.successNumber.getValue()
                        vmSuccessNumberGetValue = vmSuccessNumber.getValue();
                    }


                    if (vmSuccessNumberGetValue != null) {
                        // read vm.successNumber.getValue().toString()
                        successNumberToString = vmSuccessNumberGetValue.toString();
                    }
            }
        }
        // Evaluated only when the status was not INIT. For INIT the value stays false, which does
        // not matter because lastCheckDateVisible is false for INIT anyway.
        if ((dirtyFlags & 0x800L) != 0) {

                // read (vm.diagnosisStatus.getValue()) != (DiagnosticsStatus.RESET)
                diagnosisStatusNotRESET = (vmDiagnosisStatusGetValue) != (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.RESET);
        }
        // Evaluated only when the status was not INIT; for INIT the before-description is already
        // visible without it.
        if ((dirtyFlags & 0x40L) != 0) {

                // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.RESET)
                diagnosisStatusRESET = (vmDiagnosisStatusGetValue) == (com.samsung.android.voc.diagnosis.common.DiagnosticsStatus.RESET);
        }

        // Worked cases: INIT and RESET both show the before-description and hide the date. RESULT
        // hides the before-description and shows the date, the result layout and the
        // after-description. PROCESS shows the process description and the date. A null status
        // matches none of the four, so it hides all three descriptions but shows the date and the
        // result layout.
        if ((dirtyFlags & 0x32L) != 0) {

                // read (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.INIT) ? true : (vm.diagnosisStatus.getValue()) == (DiagnosticsStatus.RESET)
                resultBeforeDescriptionVisible = diagnosisStatusINIT ? true : diagnosisStatusRESET;
                // read (vm.diagnosisStatus.getValue()) != (DiagnosticsStatus.INIT) ? (vm.diagnosisStatus.getValue()) != (DiagnosticsStatus.RESET) : false
                lastCheckDateVisible = diagnosisStatusNotINIT ? diagnosisStatusNotRESET : false;
        }
        // Each view is written only when the section feeding it was marked dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            this.actionRequiredCount.setTextColor(actionRequiredCountTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionRequiredCount, failNumberToString);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedDiagnosisCountTextView, numberOfCompletedDiagnosesToString);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.completedDiagnosisCountTextView.setTextColor(completedDiagnosisCountTextColor);
            com.samsung.android.voc.common.binding.DataBindingUtils.setViewVisibility(this.lastCheckDateTextView, lastCheckDateVisible);
            com.samsung.android.voc.common.binding.DataBindingUtils.setViewVisibility(this.resultAfterDescription, diagnosisStatusRESULT);
            com.samsung.android.voc.common.binding.DataBindingUtils.setViewVisibility(this.resultBeforeDescription, resultBeforeDescriptionVisible);
            // The result layout shares the last-check date's visibility.
            com.samsung.android.voc.common.binding.DataBindingUtils.setViewVisibility(this.resultLayout, lastCheckDateVisible);
            com.samsung.android.voc.common.binding.DataBindingUtils.setViewVisibility(this.resultProcessDescription, diagnosisStatusPROCESS);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalCount, successNumberToString);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDiagnosisCountTextView, totalDiagnosisCountText);
        }
    }
}
