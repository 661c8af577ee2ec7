/*
 * Binds the S Pen connection diagnosis layout to its current step: the checking animation is shown
 * only while the step is CONNECTING, and the countdown timer only while it is INSERT_CHECK.
 * setStep stores the step, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings takes and clears the bits and writes both visibilities when the step changed or
 * everything was invalidated. The included common-function binding is registered as a child and
 * receives invalidation, execution and the lifecycle owner along with this one.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailSPenConnectionBindingImpl extends DiagnosisViewDiagnosisDetailSPenConnectionBinding  {

    /**
     * Sized to the same 18 slots that mapBindings fills in the public constructor; the included
     * common-function layout ends up in slot 4, which the private constructor casts to
     * resultFunctionLayout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 5 to 17, used for views that executeBindings never updates;
     * slots 0 to 3 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.a(1, new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4}, new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365226, 5);
        sViewsWithIds.put(2131363769, 6);
        sViewsWithIds.put(2131365236, 7);
        sViewsWithIds.put(2131362297, 8);
        sViewsWithIds.put(2131362295, 9);
        sViewsWithIds.put(2131362961, 10);
        sViewsWithIds.put(2131362970, 11);
        sViewsWithIds.put(2131363060, 12);
        sViewsWithIds.put(2131363089, 13);
        sViewsWithIds.put(2131362193, 14);
        sViewsWithIds.put(2131364620, 15);
        sViewsWithIds.put(2131364953, 16);
        sViewsWithIds.put(2131365043, 17);
    }
    /**
     * Bit set of pending changes: 0x2 comes from setStep, 0x1 from the included layout and 0x8
     * from invalidateAll. It starts with every bit set, and the constructor's invalidateAll
     * replaces that with 0x8, which the view mask 0xa contains, so the first pass writes both
     * visibilities.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the root view tree and fills an 18-slot array from the include and id
     * tables above; the private constructor then unpacks it.
     */
    public DiagnosisViewDiagnosisDetailSPenConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailSPenConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base class constructor's parameter order rather than slot order, so
        // each slot number must agree with the static tables; the 1 is the count of observed local
        // fields, the included binding handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views in slots 0 to 3 once mapBindings has used them to find
        // those views; slots 2 and 3 are the two views whose visibility executeBindings sets.
        this.checkingAnimLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.timerCountDown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of adding to them, since 0x8 already matches the view
     * mask; the included binding is invalidated too before the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists while any local bit is set or while the included binding has pending
     * bindings of its own; only the read of mDirtyFlags is locked.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Dispatches by BR id and returns false for an id this layout does not declare. A null step is
     * accepted, but a null testResultSuccess throws NullPointerException when it is unboxed, and a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.step == variableId) {
            setStep((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep) variable);
        }
        else if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 under the lock, notifies property observers and schedules the rebind that
     * applies the new step.
     */
    @Override
    public void setStep(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
    }

    /**
     * Local field 0 is the included resultFunctionLayout; any other local field id reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; that bit is outside mask 0xa, so it only
     * marks the binding as pending and leads to the executeBindingsOn call at the end of
     * executeBindings.
     */
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags in one locked step, so a step set during the pass keeps its bit
     * for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep step = mStep;
        boolean stepINSERT_CHECKStepCONNECTINGStepVISIBLETimerCountDownSTepINSERT_CHECKTimerCountDownGONE = false;
        com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep stepINSERT_CHECK = null;
        int checkingAnimLayoutGetVisibility = 0;
        com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep stepCONNECTING = null;
        int timerCountDownGetVisibility = 0;
        boolean stepCONNECTING1 = false;

        // Mask 0xa means the step changed (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {


                stepINSERT_CHECK = com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep.INSERT_CHECK;

                // Despite its long name this local holds only whether the step is INSERT_CHECK; ==
                // with a null step gives false and does not throw.
                stepINSERT_CHECKStepCONNECTINGStepVISIBLETimerCountDownSTepINSERT_CHECKTimerCountDownGONE = (step) == (stepINSERT_CHECK);

                stepCONNECTING = com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis.DiagnosisStep.CONNECTING;

                stepCONNECTING1 = (step) == (stepCONNECTING);
                if((dirtyFlags & 0xaL) != 0) {
                        if(stepINSERT_CHECKStepCONNECTINGStepVISIBLETimerCountDownSTepINSERT_CHECKTimerCountDownGONE) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
                        if((dirtyFlags & 0xaL) != 0) {
                                if(stepCONNECTING1) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }
            // Worked values: CONNECTING shows the checking animation and hides the timer,
            // INSERT_CHECK does the reverse, and any other step or null hides both.
            checkingAnimLayoutGetVisibility = ((stepCONNECTING1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            timerCountDownGetVisibility = ((stepINSERT_CHECKStepCONNECTINGStepVISIBLETimerCountDownSTepINSERT_CHECKTimerCountDownGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both views are written only when mask 0xa is dirty, so a pass caused only by the
        // included layout leaves their visibility as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkingAnimLayout.setVisibility(checkingAnimLayoutGetVisibility);
            this.timerCountDown.setVisibility(timerCountDownGetVisibility);
        }
        // Runs on every pass so the included binding can execute its own pending bindings.
        executeBindingsOn(resultFunctionLayout);
    }

    /**
     * Passes the same owner to the included binding so both layouts follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }
}
