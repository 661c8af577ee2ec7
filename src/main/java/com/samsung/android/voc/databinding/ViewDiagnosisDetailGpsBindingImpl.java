/*
 * Binds the GPS diagnosis detail screen. Two variables, a GpsDiagnosis.StateType and a
 * test-success flag, decide which views of the inflated layout are visible and what the action
 * status line says. setTestResultSuccess and setStateType store their value, set a bit in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits and recomputes only the view properties whose inputs changed. The included
 * common-function layout is held as failLayout. It is registered as a contained binding and kept
 * in step on invalidation, pending checks, lifecycle owner changes and every binding pass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.GpsDiagnosis;

public class ViewDiagnosisDetailGpsBindingImpl extends ViewDiagnosisDetailGpsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include, view_diagnosis_common_function, stored at binding
        // index 11; the size 21 covers the indices 0 to 20 used by the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {11},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Views located by resource id, each mapped to its fixed index in the bindings array; for
        // example action_faq lands at 20, which the constructor passes as the actionFaq argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.checkingAnimation, 14);
        sViewsWithIds.put(R.id.checkedAnimation, 15);
        sViewsWithIds.put(R.id.element_status_text, 16);
        sViewsWithIds.put(R.id.skip_btn, 17);
        sViewsWithIds.put(R.id.notice_barrier, 18);
        sViewsWithIds.put(R.id.retry_btn, 19);
        sViewsWithIds.put(R.id.action_faq, 20);
    }
    /**
     * Bits: 0x1 means failLayout changed, 0x4 means testResultSuccess was set, 0x8 means stateType
     * was set and 0x10 means full invalidation; the higher bits are only ever set on the local
     * copy inside executeBindings. It starts with every bit set and the constructor's
     * invalidateAll resets it to 0x10, so a new binding always reports pending work.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewDiagnosisDetailGpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 21-element array, using sIncludes to
        // bind the include at index 11 and sViewsWithIds for views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailGpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the number of observed local fields, namely failLayout, watched in
        // onFieldChange as field 0. The casts must follow the superclass parameter order. Indices
        // 0 to 10 are absent from sViewsWithIds; they are exactly the views whose tags are cleared
        // below and whose properties executeBindings sets.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Button) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // mapBindings located these views by their tags; clearing the tags leaves them free for
        // other use.
        this.actionStatus.setTag(null);
        this.checking.setTag(null);
        this.checkingGuideText.setTag(null);
        // Registers the include so its property changes reach onFieldChange as local field 0.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareGuideText1.setTag(null);
        this.prepareGuideText2.setTag(null);
        this.prepareTimerCountDown.setTag(null);
        this.startButton.setTag(null);
        this.successNotice.setTag(null);
        this.timerCountDown.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 replaces any partial bits; every mask tested in executeBindings (0x14,
        // 0x18, 0x1c) contains 0x10, so the next pass refreshes every bound property.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so executeBindingsOn rebinds it fully in the same
        // pass.
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the include still has unflushed bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 159 and 148 match those passed to notifyPropertyChanged in the setters; an id
        // not listed here leaves variableSet false, so the caller learns that this layout has no
        // such variable.
        if (54 == variableId) {
            setGpsResult((java.lang.Boolean) variable);
        }
        else if (159 == variableId) {
            // The unboxing cast throws on null or on a non-Boolean value instead of storing it.
            setTestResultSuccess((boolean) variable);
        }
        else if (148 == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.GpsDiagnosis.StateType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGpsResult(@Nullable java.lang.Boolean GpsResult) {
        this.mGpsResult = GpsResult;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        // The field is written before the dirty bit is set, so the pass scheduled by requestRebind
        // reads the new value; bit 0x4 drives the action status text and the result notices.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.GpsDiagnosis.StateType StateType) {
        // Bit 0x8 drives the checking and prepare visibilities, the action status visibility and
        // the result notices.
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the include observes with the same lifecycle.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, failLayout, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the include as changed with bit 0x1 and returns true to report the
            // change as handled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        java.lang.String actionStatusText = null;
        GpsDiagnosis.StateType stateType = mStateType;
        boolean stateTypeResult = false;
        int checkingVisibility = 0;
        int prepareVisibility = 0;
        int actionStatusVisibility = 0;
        boolean resultFail = false;
        int successNoticeVisibility = 0;
        int failNoticeVisibility = 0;

        // Runs when testResultSuccess changed or on full invalidation. The success or fail status
        // string is formatted with the GPS name string as its argument; for example, false picks
        // diagnosis_action_status_fail.
        if ((dirtyFlags & 0x14L) != 0) {
                if (testResultSuccess) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                actionStatusText = java.lang.String.format(actionStatus.getResources().getString(testResultSuccess
                        ? R.string.diagnosis_action_status_success : R.string.diagnosis_action_status_fail),
                        actionStatus.getResources().getString(R.string.diagnosis_gps));
        }
        // State-driven values: the checking views are VISIBLE only for CHECKING and the prepare
        // views only for PREPARE, otherwise GONE. A null stateType matches no value and hides both
        // groups.
        if ((dirtyFlags & 0x1cL) != 0) {
                if ((dirtyFlags & 0x18L) != 0) {
                        boolean stateTypeChecking = stateType == GpsDiagnosis.StateType.CHECKING;
                        boolean stateTypePrepare = stateType == GpsDiagnosis.StateType.PREPARE;
                        if (stateTypeChecking) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                        if (stateTypePrepare) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                        checkingVisibility = stateTypeChecking ? android.view.View.VISIBLE : android.view.View.GONE;
                        prepareVisibility = stateTypePrepare ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // This is computed whenever 0x1c is dirty, because the notice logic below needs it
                // even when only testResultSuccess changed.
                stateTypeResult = stateType == GpsDiagnosis.StateType.RESULT;
                if (stateTypeResult) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                if ((dirtyFlags & 0x18L) != 0) {
                        if (stateTypeResult) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                }
                // The action status line is hidden outside RESULT. When only 0x4 is dirty this
                // evaluates to VISIBLE but is never applied, because its setVisibility call runs
                // only under 0x18.
                actionStatusVisibility = ((dirtyFlags & 0x18L) != 0 && !stateTypeResult)
                        ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bits 0x40 and 0x400 are set together only when stateTypeResult is true, so resultFail
        // becomes !testResultSuccess only in the RESULT state.
        if ((dirtyFlags & 0x440L) != 0) {
                if ((dirtyFlags & 0x14L) != 0) {
                    if (testResultSuccess) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                        resultFail = !testResultSuccess;
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // notices are only shown once the result state is reached
                boolean resultSuccess = stateTypeResult && testResultSuccess;
                if (!stateTypeResult) {
                        resultFail = false;
                }
                if (resultSuccess) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if (resultFail) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // Example: RESULT with success true gives successNotice VISIBLE and failNotice
                // GONE; RESULT with false gives the reverse; CHECKING, PREPARE or null hides both.
                successNoticeVisibility = resultSuccess ? android.view.View.VISIBLE : android.view.View.GONE;
                failNoticeVisibility = resultFail ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each group is applied only when its own bits are dirty, so a change to testResultSuccess
        // alone never touches the state-driven visibilities.
        if ((dirtyFlags & 0x14L) != 0) {
                TextViewBindingAdapter.setText(this.actionStatus, actionStatusText);
        }
        // Both groups are set in the same pass, so switching state hides the old group as it shows
        // the new one.
        if ((dirtyFlags & 0x18L) != 0) {
                this.actionStatus.setVisibility(actionStatusVisibility);
                this.checking.setVisibility(checkingVisibility);
                this.checkingGuideText.setVisibility(checkingVisibility);
                this.prepareGuideText1.setVisibility(prepareVisibility);
                this.prepareGuideText2.setVisibility(prepareVisibility);
                this.prepareTimerCountDown.setVisibility(prepareVisibility);
                this.startButton.setVisibility(prepareVisibility);
                this.timerCountDown.setVisibility(checkingVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.failNotice.setVisibility(failNoticeVisibility);
                this.successNotice.setVisibility(successNoticeVisibility);
        }
        // Flushes the include's own pending bindings after this layout's views are updated.
        executeBindingsOn(failLayout);
    }
}
