/*
 * Turns the four layout variables into view state: each setter stores its value, sets one dirty
 * bit and requests a rebind, and `executeBindings` later reads those bits to recompute only the
 * views that depend on what changed. The test step decides which groups, guide text and
 * record/play button state show, and the left and right success flags pick the fail-notice text.
 * Together with the RESULT step, the two flags decide the notice visibility and the retry button's
 * top margin. The included common-function binding is tracked as local field 0, so invalidation,
 * pending-state checks, lifecycle owner and execution are all passed on to it as well.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis;

public class DiagnosisViewDiagnosisDetailBudsMicBindingImpl extends DiagnosisViewDiagnosisDetailBudsMicBinding  {

    /**
     * Describes the layout include that `mapBindings` must turn into a nested binding rather than
     * a plain view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Root slot 0 contains one include, placed in binding slot 10 and inflated from the
        // common-function layout.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {10},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Maps view ids to binding slots 11–18 for views found by id rather than by binding tag;
        // together with slots 0–10 these make up the 19 slots passed to `mapBindings`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.positive_button, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.negative_button, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.status_text, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.left_mic_result, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.right_mic_result, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.notice_barrier, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the inflated hierarchy once into a 19-entry array, then hands it to the private
     * constructor so every view is resolved before fields are set.
     */
    public DiagnosisViewDiagnosisDetailBudsMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 is the local field count, covering only `resultFunctionLayout`. Array indices
     * must match the slots from `sIncludes`, `sViewsWithIds` and the layout's binding tags; for
     * example, slot 10 becomes `resultFunctionLayout` and slot 3 becomes `recordPlayButton`.
     */
    private DiagnosisViewDiagnosisDetailBudsMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the binding tags that `mapBindings` used to locate these views, so they carry no
        // stale tag afterwards.
        this.confirmGroup.setTag(null);
        this.failNotice.setTag(null);
        this.guideText.setTag(null);
        this.leftMicGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.micHelpVi.setTag(null);
        this.prepareGroup.setTag(null);
        this.recordPlayButton.setTag(null);
        // Registers the included binding so its changes and rebinds are linked to this one.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        this.rightMicGroup.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect the initial (null) variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.isLeftSuccess == variableId) {
            setIsLeftSuccess((Boolean) variable);
        }
        else if (BR.micType == variableId) {
            setMicType((com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.MicType) variable);
        }
        else if (BR.isRightSuccess == variableId) {
            setIsRightSuccess((Boolean) variable);
        }
        else if (BR.testStep == variableId) {
            setTestStep((com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLeftSuccess(Boolean IsLeftSuccess) {
        this.mIsLeftSuccess = IsLeftSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLeftSuccess);
        super.requestRebind();
    }
    @Override
    public void setMicType(BudsMicDiagnosis.MicType MicType) {
        this.mMicType = MicType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.micType);
        super.requestRebind();
    }
    @Override
    public void setIsRightSuccess(Boolean IsRightSuccess) {
        this.mIsRightSuccess = IsRightSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRightSuccess);
        super.requestRebind();
    }
    @Override
    public void setTestStep(BudsMicDiagnosis.TestStep TestStep) {
        this.mTestStep = TestStep;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.testStep);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Only a whole-object change of the included binding marks bit 0x1. No view-update mask
        // includes 0x1, so such a change only triggers `executeBindingsOn(resultFunctionLayout)`
        // at the end.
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
        // Takes a snapshot of the flags and clears them under the lock, so a setter called during
        // this pass marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so all views in this pass use one consistent set of
        // values.
        java.lang.Boolean isLeftSuccess = mIsLeftSuccess;
        com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.MicType micType = mMicType;
        java.lang.Boolean isRightSuccess = mIsRightSuccess;
        com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep testStep = mTestStep;
        boolean isLeftSuccessUnbox = false;
        boolean isRightSuccessUnbox = false;
        boolean isTestStepRESULT = false;
        boolean isTestStepPREPARE = false;
        boolean isTestStepCONFIRM = false;
        boolean isTestStepREADY_TO_PLAY = false;
        boolean isTestStepCHECK_IN_EAR = false;
        boolean isTestStepPREPAREOrREADY_TO_PLAY = false;
        boolean isTestStepPREPAREOrCHECK_IN_EAR = false;
        boolean isAllMicsSuccess = false;
        boolean isNotAllMicsSuccess = false;
        boolean isTestStepRESULTAndAllMicsSuccess = false;
        boolean isTestStepRESULTAndNotAllMicsSuccess = false;
        int confirmGroupVisibility = 0;
        int guideTextVisibility = 0;
        int rightMicGroupVisibility = 0;
        int prepareGroupVisibility = 0;
        int micHelpViVisibility = 0;
        int failNoticeVisibility = 0;
        float retryBtnMarginTop = 0f;
        java.lang.String recordPlayButtonText = null;
        java.lang.String failNoticeLeftFailText = null;
        java.lang.String failNoticeLeftSuccessText = null;
        java.lang.String failNoticeText = null;

        // When the left result, right result or everything is dirty, unboxes the left result (null
        // becomes false). It then sets 0x80000000 when the left mic succeeded or 0x40000000 when
        // it failed; these bits select which fail-notice text is built below.
        if ((dirtyFlags & 0x2aL) != 0) {
                isLeftSuccessUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isLeftSuccess);
            if((dirtyFlags & 0xa00000000L) != 0) {
                if(isLeftSuccessUnbox) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                if(isLeftSuccessUnbox) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        // 0x3e covers every input bit except the included binding, so any variable change enters
        // this block.
        if ((dirtyFlags & 0x3eL) != 0) {

                // The RESULT check matters for the step-driven views and also for the
                // success-driven views, hence mask 0x3a. Bits 0x200000000 and 0x800000000 record a
                // RESULT step, which later enables the all-mics checks. Guide text is hidden and
                // the right mic group shown only at RESULT.
                if ((dirtyFlags & 0x3aL) != 0) {
                    // read (testStep) == (TestStep.RESULT)
                    isTestStepRESULT = (testStep) == (com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep.RESULT);
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(isTestStepRESULT) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if((dirtyFlags & 0x30L) != 0) {
                        if(isTestStepRESULT) {
                                dirtyFlags |= 0x20000000L;
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(isTestStepRESULT) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if((dirtyFlags & 0x30L) != 0) {
                        guideTextVisibility = isTestStepRESULT ? View.GONE : View.VISIBLE;
                        rightMicGroupVisibility = isTestStepRESULT ? View.VISIBLE : View.GONE;
                    }
                }
                // Runs only when the test step or everything changed. Bits 0x100 and 0x4000 record
                // "not PREPARE", so READY_TO_PLAY and CHECK_IN_EAR are compared below only when
                // PREPARE did not already decide the result.
                if ((dirtyFlags & 0x30L) != 0) {
                    // read (testStep) == (TestStep.PREPARE)
                    isTestStepPREPARE = (testStep) == (com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep.PREPARE);
                    // read (testStep) == (TestStep.CONFIRM)
                    isTestStepCONFIRM = (testStep) == (com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep.CONFIRM);
                    if((dirtyFlags & 0x30L) != 0) {
                        if(isTestStepPREPARE) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x30L) != 0) {
                        if(isTestStepCONFIRM) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // The button reads the record string at PREPARE and the play string at every
                    // other step, including a null step.
                    recordPlayButtonText = isTestStepPREPARE ? recordPlayButton.getResources().getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_record) : recordPlayButton.getResources().getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_play);
                    confirmGroupVisibility = isTestStepCONFIRM ? View.VISIBLE : View.GONE;
                }
        }
        // batch finished

        if ((dirtyFlags & 0xa00000000L) != 0) {
                // Runs when a RESULT step was seen and unboxes the left result again, so the
                // all-mics check further down has it even if the left flag itself did not change.
                isLeftSuccessUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isLeftSuccess);
            if((dirtyFlags & 0xa00000000L) != 0) {
                if(isLeftSuccessUnbox) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x2aL) != 0) {
                if(isLeftSuccessUnbox) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        // Evaluated only when the step is not PREPARE, because the combined checks below
        // short-circuit on PREPARE.
        if ((dirtyFlags & 0x100L) != 0) {
                // read (testStep) == (TestStep.READY_TO_PLAY)
                isTestStepREADY_TO_PLAY = (testStep) == (com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep.READY_TO_PLAY);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // read (testStep) == (TestStep.CHECK_IN_EAR)
                isTestStepCHECK_IN_EAR = (testStep) == (com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.TestStep.CHECK_IN_EAR);
        }

        // Example: at READY_TO_PLAY the prepare group is visible and, below, the button is
        // enabled, while the help animation is hidden. At CHECK_IN_EAR it is the other way round.
        // At PREPARE both are shown.
        if ((dirtyFlags & 0x30L) != 0) {
                isTestStepPREPAREOrREADY_TO_PLAY = isTestStepPREPARE ? true : isTestStepREADY_TO_PLAY;
                isTestStepPREPAREOrCHECK_IN_EAR = isTestStepPREPARE ? true : isTestStepCHECK_IN_EAR;
            if((dirtyFlags & 0x30L) != 0) {
                if(isTestStepPREPAREOrREADY_TO_PLAY) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(isTestStepPREPAREOrCHECK_IN_EAR) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                prepareGroupVisibility = isTestStepPREPAREOrREADY_TO_PLAY ? View.VISIBLE : View.GONE;
                micHelpViVisibility = isTestStepPREPAREOrCHECK_IN_EAR ? View.VISIBLE : View.GONE;
        }

        // Unboxes the right result only when a later use needs it: either left-result branch bit
        // (0x40000000 or 0x80000000) for the text, or 0x8000000, set when the left mic succeeded
        // at a RESULT step, for the all-mics check.
        if ((dirtyFlags & 0xc8000000L) != 0) {
                isRightSuccessUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isRightSuccess);
            if((dirtyFlags & 0x40000000L) != 0) {
                if(isRightSuccessUnbox) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x80000000L) != 0) {
                if(isRightSuccessUnbox) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // The left mic failed, so the right result picks between the left-mic action text
            // (right succeeded) and the all-mics action text (both failed).
            if((dirtyFlags & 0x40000000L) != 0) {
                    failNoticeLeftFailText = isRightSuccessUnbox ? failNotice.getResources().getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_buds_result_left_mic_action_required) : failNotice.getResources().getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_buds_result_all_mics_action_required);
            }
            if((dirtyFlags & 0x80000000L) != 0) {
                    failNoticeLeftSuccessText = isRightSuccessUnbox ? failNotice.getResources().getString(com.samsung.android.voc.diagnosis.R.string.normal) : failNotice.getResources().getString(com.samsung.android.voc.diagnosis.R.string.diagnosis_buds_result_right_mic_action_required);
            }
        }

        // True only when both mics succeeded. Its negation is needed only at a RESULT step (bit
        // 0x200000000), because the notice is hidden otherwise.
        if ((dirtyFlags & 0xa00000000L) != 0) {
                isAllMicsSuccess = isLeftSuccessUnbox ? isRightSuccessUnbox : false;
            if((dirtyFlags & 0x200000000L) != 0) {
                    isNotAllMicsSuccess = !isAllMicsSuccess;
            }
        }

        // Example: left true and right false gives the right-mic action text; left false and right
        // true gives the left-mic text; both true gives the normal string.
        if ((dirtyFlags & 0x2aL) != 0) {
                failNoticeText = isLeftSuccessUnbox ? failNoticeLeftSuccessText : failNoticeLeftFailText;
        }

        // Example: at RESULT with both mics successful, the notice is GONE and the retry button
        // gets the middle top margin. At any other step, or with a failed mic, the button gets the
        // short margin, and the notice is visible only at RESULT.
        if ((dirtyFlags & 0x3aL) != 0) {
                isTestStepRESULTAndNotAllMicsSuccess = isTestStepRESULT ? isNotAllMicsSuccess : false;
                isTestStepRESULTAndAllMicsSuccess = isTestStepRESULT ? isAllMicsSuccess : false;
            if((dirtyFlags & 0x3aL) != 0) {
                if(isTestStepRESULTAndNotAllMicsSuccess) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3aL) != 0) {
                if(isTestStepRESULTAndAllMicsSuccess) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                failNoticeVisibility = isTestStepRESULTAndNotAllMicsSuccess ? View.VISIBLE : View.GONE;
                retryBtnMarginTop = retryBtn.getResources().getDimension(isTestStepRESULTAndAllMicsSuccess ? com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_middle : com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_short);
        }

        // The view writes are grouped by the same masks that computed their values, so a view
        // changes only when one of its inputs was dirty. The left mic group gets its visibility
        // from the RESULT flag through a helper, not from a precomputed int.
        if((dirtyFlags & 0x30L) != 0) {
            this.confirmGroup.setVisibility(confirmGroupVisibility);
            this.guideText.setVisibility(guideTextVisibility);
            com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis.booleanToVisibility(this.leftMicGroup, isTestStepRESULT);
            this.micHelpVi.setVisibility(micHelpViVisibility);
            this.prepareGroup.setVisibility(prepareGroupVisibility);
            this.recordPlayButton.setEnabled(isTestStepPREPAREOrREADY_TO_PLAY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordPlayButton, recordPlayButtonText);
            this.rightMicGroup.setVisibility(rightMicGroupVisibility);
        }
        // The text updates whenever either success flag changes, even when the notice itself is
        // hidden.
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failNotice, failNoticeText);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // The guide text depends on both the test step and the mic type (mask 0x34), so a change
        // in either one re-runs the helper.
        if ((dirtyFlags & 0x34L) != 0) {
            com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis.setGuideText(this.guideText, testStep, micType);
        }
        // Always runs last, so the included layout binds after this one, whichever bits were
        // dirty.
        androidx.databinding.ViewDataBinding.executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: resultFunctionLayout
        0x2L: isLeftSuccess
        0x4L: micType
        0x8L: isRightSuccess
        0x10L: testStep
        0x20L: invalidate all
    flag mapping end*/
}
