/*
 * Drives the microphone-test detail screen by turning a MicDiagnosis.StateType and two result
 * flags into visibilities, texts, an enabled state and a top margin on the mapped views. Each
 * setter stores its value, ORs a bit into mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits and recomputes only the view groups
 * whose input bits are set. The included common-function layout is bound as a child, so
 * invalidation, pending-binding checks, the lifecycle owner and each binding pass are forwarded to
 * it. Bits above 0x40 exist only in the local copy inside executeBindings, where they record which
 * branch each derived condition took.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.MicDiagnosis;

public class DiagnosisViewDiagnosisDetailMicBindingImpl extends DiagnosisViewDiagnosisDetailMicBinding  {

    /**
     * Describes one layout included in the root (slot 0): diagnosis_view_diagnosis_common_function
     * fills slot 11 of the 26-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {11},
            new int[] { com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Views found by resource id rather than by tag take slots 12 to 25. Slots 1 to 10 are the
        // views whose tags the constructor clears, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.titleText, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.diagnosisGuideTextView, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.timerCountDown, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.skip_btn, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.confirmCheckTextView, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.positiveButton, 18);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.negativeButton, 19);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimLayout, 20);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimation, 21);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.elementStatusText, 22);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.mic1Name, 23);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.mic2Name, 24);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.notice_barrier, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 26-element array using sIncludes and
        // sViewsWithIds. The private constructor then casts each slot to its expected type, so a
        // view of another type fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed local fields. Field id 0 is the included
        // resultFunctionLayout, which onFieldChange matches.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the tags on the tag-mapped views once mapping is done, so the binding tags used
        // to locate them stay off the views.
        this.confirmGroup.setTag(null);
        this.failNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mic1Group.setTag(null);
        this.mic2Group.setTag(null);
        this.micHelpVi.setTag(null);
        this.playGroup.setTag(null);
        this.prepareGroup.setTag(null);
        this.recordAndPlay.setTag(null);
        this.recordAndPlayButton.setTag(null);
        // Registers resultFunctionLayout as a contained child binding of this one.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x50, 0x52, 0x54), so it
                // forces all three view groups to recompute. Assigning instead of OR-ing also
                // drops any bits set earlier.
                mDirtyFlags = 0x40L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding or the included one still has changes to apply.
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
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.hasMultiMic == variableId) {
            setHasMultiMic((boolean) variable);
        }
        else if (BR.mic1Success == variableId) {
            setMic1Success((java.lang.Boolean) variable);
        }
        else if (BR.stateType == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.MicDiagnosis.StateType) variable);
        }
        else if (BR.mic2Success == variableId) {
            setMic2Success((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears only in the 0x52 mask, so changing it recomputes failNotice visibility and
     * the retryBtn margin but not the state groups.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears only in the 0x54 mask, which covers mic2Group visibility.
     */
    public void setHasMultiMic(boolean HasMultiMic) {
        this.mHasMultiMic = HasMultiMic;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasMultiMic);
        super.requestRebind();
    }
    public void setMic1Success(@Nullable java.lang.Boolean Mic1Success) {
        this.mMic1Success = Mic1Success;
    }
    /**
     * Bit 0x10 is in all three masks because every derived value depends on the state. A null
     * state is unequal to every constant, so every state-driven group ends GONE and
     * recordAndPlayButton is disabled.
     */
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.MicDiagnosis.StateType StateType) {
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stateType);
        super.requestRebind();
    }
    public void setMic2Success(@Nullable java.lang.Boolean Mic2Success) {
        this.mMic2Success = Mic2Success;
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
        // Only a whole-object change (BR._all) is recorded, as bit 0x1. That bit is in none of the
        // masks, so the pass it triggers only reaches executeBindingsOn(resultFunctionLayout).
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
        // Copies and zeroes the shared flags under the lock, so a setter that runs during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        boolean hasMultiMic = mHasMultiMic;
        MicDiagnosis.StateType stateType = mStateType;
        boolean resultState = false;
        boolean confirmState = false;
        boolean prepareState = false;
        boolean recordState = false;
        boolean readyToPlayState = false;
        boolean playState = false;
        boolean prepareOrReadyToPlay = false;
        boolean recordOrPlay = false;
        boolean multiMicResult = false;
        boolean notTestResultSuccess = false;
        boolean resultSuccess = false;
        boolean resultFail = false;
        int confirmGroupVisibility = 0;
        int micHelpViVisibility = 0;
        int prepareGroupVisibility = 0;
        int playGroupVisibility = 0;
        int mic2GroupVisibility = 0;
        int failNoticeVisibility = 0;
        float retryBtnMarginTop = 0f;
        java.lang.String recordAndPlayText = null;
        java.lang.String recordAndPlayButtonText = null;

        // Records which hasMultiMic branch applies. Bit 0x100000000 tells the later block to read
        // resultState in case the 0x52 block was skipped.
        if ((dirtyFlags & 0x54L) != 0) {
            if(hasMultiMic) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        }
        // resultState feeds the result views (failNotice, retryBtn margin) and also multiMicResult
        // and mic1Group.
        if ((dirtyFlags & 0x52L) != 0) {

                // read stateType == StateType.RESULT
                resultState = (stateType) == (MicDiagnosis.StateType.RESULT);
            if((dirtyFlags & 0x52L) != 0) {
                if(resultState) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
            }
            // Reads the three states that directly pick confirmGroup, micHelpVi and the two
            // record/play texts.
            if ((dirtyFlags & 0x50L) != 0) {

                    // read stateType == StateType.CONFIRM / PREPARE / RECORD
                    confirmState = (stateType) == (MicDiagnosis.StateType.CONFIRM);
                    prepareState = (stateType) == (MicDiagnosis.StateType.PREPARE);
                    recordState = (stateType) == (MicDiagnosis.StateType.RECORD);
                if((dirtyFlags & 0x50L) != 0) {
                    if(confirmState) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x50L) != 0) {
                    if(prepareState) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x50L) != 0) {
                    if(recordState) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    confirmGroupVisibility = ((confirmState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // The button shows the record string only in PREPARE and the play string in
                    // every other state, including null.
                    recordAndPlayButtonText = recordAndPlayButton.getResources().getString((prepareState) ? (R.string.diagnosis_record) : (R.string.diagnosis_play));
                    micHelpViVisibility = ((prepareState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    recordAndPlayText = ((recordState) ? (recordAndPlay.getResources().getString(R.string.diagnosis_recording)) : (recordAndPlay.getResources().getString(R.string.diagnosis_playing)));
            }
        }
        // READY_TO_PLAY is read only when the state is not PREPARE (0x2000), and PLAY only when it
        // is not RECORD (0x8000000), because the ORs below need them only then. resultState is
        // read again for multi-mic because a pass dirty only for 0x4 skips the 0x52 block.
        // Example: setHasMultiMic(true) alone gives dirty 0x4, the first block adds 0x100000000,
        // and this block sets resultState so mic2Group can show.
        if ((dirtyFlags & 0x108002000L) != 0) {

            if ((dirtyFlags & 0x2000L) != 0) {
                    // read stateType == StateType.READY_TO_PLAY
                    readyToPlayState = (stateType) == (MicDiagnosis.StateType.READY_TO_PLAY);
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                    // read stateType == StateType.PLAY
                    playState = (stateType) == (MicDiagnosis.StateType.PLAY);
            }
            if ((dirtyFlags & 0x100000000L) != 0) {

                    // read stateType == StateType.RESULT
                    resultState = (stateType) == (MicDiagnosis.StateType.RESULT);
                if((dirtyFlags & 0x52L) != 0) {
                    if(resultState) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // PREPARE or READY_TO_PLAY shows prepareGroup and enables recordAndPlayButton,
                // while RECORD or PLAY shows playGroup. Example: READY_TO_PLAY gives prepareGroup
                // VISIBLE, playGroup GONE and the button enabled with the play text.
                prepareOrReadyToPlay = ((prepareState) ? (true) : (readyToPlayState));
                recordOrPlay = ((recordState) ? (true) : (playState));
            if((dirtyFlags & 0x50L) != 0) {
                if(prepareOrReadyToPlay) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(recordOrPlay) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }

                prepareGroupVisibility = ((prepareOrReadyToPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                playGroupVisibility = ((recordOrPlay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // mic2Group is shown only when the device has multiple mics and the state is
                // RESULT.
                multiMicResult = ((hasMultiMic) ? (resultState) : (false));
            if((dirtyFlags & 0x54L) != 0) {
                if(multiMicResult) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                mic2GroupVisibility = ((multiMicResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // notTestResultSuccess is computed only when resultState was true (bit 0x100000).
        // Otherwise it stays false, and resultFail is false then anyway.
        if ((dirtyFlags & 0x100400L) != 0) {

            if ((dirtyFlags & 0x100000L) != 0) {
                    notTestResultSuccess = !testResultSuccess;
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

                // Example: RESULT with testResultSuccess false gives resultSuccess false and
                // resultFail true, so failNotice is VISIBLE and retryBtn gets the short top
                // margin. Any non-RESULT state gives both false, GONE and the short margin.
                resultSuccess = ((resultState) ? (testResultSuccess) : (false));
                resultFail = ((resultState) ? (notTestResultSuccess) : (false));
            if((dirtyFlags & 0x52L) != 0) {
                if(resultSuccess) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x52L) != 0) {
                if(resultFail) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                retryBtnMarginTop = ((resultSuccess) ? (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long)) : (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short)));
                failNoticeVisibility = ((resultFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {

            // Writes the views that depend only on stateType. mic1Group's visibility is passed to
            // ButtonDiagnosis.booleanToVisibility as resultState.
            this.confirmGroup.setVisibility(confirmGroupVisibility);
            ButtonDiagnosis.booleanToVisibility(this.mic1Group, resultState);
            this.micHelpVi.setVisibility(micHelpViVisibility);
            this.playGroup.setVisibility(playGroupVisibility);
            this.prepareGroup.setVisibility(prepareGroupVisibility);
            TextViewBindingAdapter.setText(this.recordAndPlay, recordAndPlayText);
            this.recordAndPlayButton.setEnabled(prepareOrReadyToPlay);
            TextViewBindingAdapter.setText(this.recordAndPlayButton, recordAndPlayButtonText);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Writes the views that combine stateType with testResultSuccess.
            this.failNotice.setVisibility(failNoticeVisibility);
            DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.mic2Group.setVisibility(mic2GroupVisibility);
        }
        // The included binding is executed on every pass, whichever bits were set.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag: 0x1 resultFunctionLayout, 0x2 testResultSuccess, 0x4 hasMultiMic, 0x10 stateType, 0x40 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
