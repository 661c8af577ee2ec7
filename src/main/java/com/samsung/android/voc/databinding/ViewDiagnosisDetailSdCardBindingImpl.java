/*
 * Drives the SD-card diagnosis detail screen from two inputs, a SdcardDiagnosis.StateType and a
 * test-success flag. Each setter stores its value, sets a dirty bit and requests a rebind, and
 * executeBindings later turns the dirty bits into text and visibility updates. CHECKING shows the
 * checking label, CONFIRM shows the confirm text with both buttons, and RESULT shows the action
 * status plus either the success or the fail notice. The embedded common-function binding,
 * failLayout, is observed as local field 0, receives the lifecycle owner, counts toward pending
 * bindings and is executed at the end of every pass. Setters and executeBindings read and write
 * mDirtyFlags only under the instance lock.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.SdcardDiagnosis;

public class ViewDiagnosisDetailSdCardBindingImpl extends ViewDiagnosisDetailSdCardBinding {

    /**
     * The bindings array has 16 slots, and the root in slot 0 includes
     * view_diagnosis_common_function, whose binding is placed in slot 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {8},
            new int[] {R.layout.view_diagnosis_common_function});
        // Views looked up by id get the fixed slots 9 to 15; the casts in the private constructor
        // read the array by these same positions, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.checkingAnimation, 11);
        sViewsWithIds.put(R.id.checkedAnimation, 12);
        sViewsWithIds.put(R.id.element_status_text, 13);
        sViewsWithIds.put(R.id.notice_barrier, 14);
        sViewsWithIds.put(R.id.retry_btn, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: failLayout, 0x2: stateType, 0x4: testResultSuccess, 0x8: invalidateAll
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree once and fills a 16-slot array, which the private
     * constructor then hands to the superclass slot by slot.
     */
    public ViewDiagnosisDetailSdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailSdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one is failLayout, which
        // onFieldChange handles as local field id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Bound views have their tags reset to null once they are mapped, so only the root keeps a
        // tag, set by setRootTag below.
        this.actionStatus.setTag(null);
        this.checking.setTag(null);
        this.confirmCheckTextView.setTag(null);
        // Registering failLayout as a contained binding ties its rebinds to this binding's
        // lifecycle.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.successNotice.setTag(null);
        setRootTag(root);
        // Calling this last means the first executeBindings computes every view value instead of
        // relying on the all-ones initial mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites whatever bits were set with 0x8 alone; the masks 0xe, 0xa, 0xc
                // and 0x8 used in executeBindings all contain it, so every value is recomputed.
                mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so a full refresh reaches its views as well.
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included layout also counts, even when this binding's own
        // flags are clear.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 148 and 159 are handled; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (148 == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.SdcardDiagnosis.StateType) variable);
        }
        else if (159 == variableId) {
            setTestResultSuccess((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.SdcardDiagnosis.StateType StateType) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified with the same id that setVariable routes to this setter.
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Like the state setter, this notifies with the id that setVariable uses for this variable
        // (159) and then schedules a rebind.
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout observe lifecycle-aware data with the same
        // owner.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is failLayout, the single observed field declared in the
                // constructor.
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; any other field id is ignored and reported as
            // unhandled.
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
        synchronized(this) {
            // Taking a copy and clearing it in one locked step means a setter that runs during
            // this pass marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SdcardDiagnosis.StateType stateType = mStateType;
        boolean testResultSuccess = mTestResultSuccess;
        boolean stateTypeResult = false;
        boolean stateTypeConfirm = false;
        boolean stateTypeChecking = false;
        boolean testResultSuccessNot = false;
        boolean stateTypeResultTestResultSuccess = false;
        boolean stateTypeResultTestResultSuccessNot = false;
        int actionStatusVisibility = 0;
        int checkingVisibility = 0;
        int confirmCheckTextViewVisibility = 0;
        int failNoticeVisibility = 0;
        int successNoticeVisibility = 0;
        java.lang.String actionStatusText = null;

        // 0xe is stateType, testResultSuccess or a full invalidation; the RESULT check is needed
        // both for visibilities and for the success and fail notices.
        if ((dirtyFlags & 0xeL) != 0) {
                // read stateType == SdcardDiagnosis.StateType.RESULT
                stateTypeResult = stateType == SdcardDiagnosis.StateType.RESULT;

                if ((dirtyFlags & 0xeL) != 0) {
                    if (stateTypeResult) {
                            // Bits from 0x10 upward are local and record which branch was taken;
                            // 0x20 with 0x800 (RESULT) later opens the 0x820 block that reads
                            // !testResultSuccess.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (stateTypeResult) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            // 0xa means stateType or full invalidation, so a change only to the success flag
            // leaves these visibilities untouched.
            if ((dirtyFlags & 0xaL) != 0) {
                actionStatusVisibility = stateTypeResult ? View.VISIBLE : View.GONE;
                // read stateType == SdcardDiagnosis.StateType.CONFIRM
                stateTypeConfirm = stateType == SdcardDiagnosis.StateType.CONFIRM;
                // read stateType == SdcardDiagnosis.StateType.CHECKING
                stateTypeChecking = stateType == SdcardDiagnosis.StateType.CHECKING;

                if ((dirtyFlags & 0xaL) != 0) {
                    if (stateTypeConfirm) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (stateTypeChecking) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // CONFIRM shows the confirm text, and the same value is reused below for the
                // negative and positive buttons.
                confirmCheckTextViewVisibility = stateTypeConfirm ? View.VISIBLE : View.GONE;
                checkingVisibility = stateTypeChecking ? View.VISIBLE : View.GONE;
            }
        }
        // The action status text changes only with testResultSuccess (0x4) or a full invalidation
        // (0x8); it picks the success or fail template and fills it with the SD-card name.
        if ((dirtyFlags & 0xcL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    if (testResultSuccess) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            // read String.format(testResultSuccess ? diagnosis_action_status_success : diagnosis_action_status_fail, diagnosis_sd_card)
            actionStatusText = java.lang.String.format(actionStatus.getResources().getString(testResultSuccess ? R.string.diagnosis_action_status_success : R.string.diagnosis_action_status_fail), actionStatus.getResources().getString(R.string.diagnosis_sd_card));
        }
        // Example: with state RESULT, setTestResultSuccess(false) gives 0x4, the 0xe block adds
        // 0x820, and here testResultSuccessNot becomes true.
        if ((dirtyFlags & 0x820L) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    if (testResultSuccess) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            if ((dirtyFlags & 0x800L) != 0) {
                // read !testResultSuccess
                testResultSuccessNot = !testResultSuccess;
            }
        }
        // Both notices need RESULT; in any other state both flags stay false, so both notices are
        // GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            // read stateTypeResult ? testResultSuccess : false
            stateTypeResultTestResultSuccess = stateTypeResult ? testResultSuccess : false;
            // read stateTypeResult ? !testResultSuccess : false
            stateTypeResultTestResultSuccessNot = stateTypeResult ? testResultSuccessNot : false;

                if ((dirtyFlags & 0xeL) != 0) {
                    if (stateTypeResultTestResultSuccess) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (stateTypeResultTestResultSuccessNot) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            // Continuing the example, success false under RESULT leaves successNotice GONE and
            // failNotice VISIBLE.
            successNoticeVisibility = stateTypeResultTestResultSuccess ? View.VISIBLE : View.GONE;
            failNoticeVisibility = stateTypeResultTestResultSuccessNot ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text is written only when it was rebuilt above, so a state-only change keeps the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionStatus, actionStatusText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionStatus.setVisibility(actionStatusVisibility);
            this.checking.setVisibility(checkingVisibility);
            this.confirmCheckTextView.setVisibility(confirmCheckTextViewVisibility);
            // Both buttons follow the confirm text, so they appear only in the CONFIRM state.
            this.negativeButton.setVisibility(confirmCheckTextViewVisibility);
            this.positiveButton.setVisibility(confirmCheckTextViewVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The fail notice depends on no variable, so its two joined strings are written only
            // during a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failNotice, failNotice.getResources().getString(R.string.diagnosis_sd_card_notice_required_description) + "\n" + failNotice.getResources().getString(R.string.diagnosis_sd_card_notice_fail));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // These are applied under the wider 0xe mask because the notices depend on both the
            // state and the success flag.
            this.failNotice.setVisibility(failNoticeVisibility);
            this.successNotice.setVisibility(successNoticeVisibility);
        }
        // Runs the included layout's pending bindings after this layout's views are updated.
        executeBindingsOn(failLayout);
    }
}
