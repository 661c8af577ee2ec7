/*
 * Drives the speaker-diagnosis detail screen from six inputs: stateType, speakerType,
 * hasCallSpeaker and three success flags. Each input arrives through a setter or setVariable,
 * which stores it, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later
 * turns the pending bits into texts, colours, visibilities and the play button's enabled state.
 * The constructor finds every view once through mapBindings, using the two static tables. The
 * included failLayout binding is carried along, so invalidation, pending checks, the lifecycle
 * owner and every rebind pass also reach it; mDirtyFlags is read and written under the object's
 * lock, except for its initialiser.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis;

/**
 * Holds no view logic of its own beyond choosing values; the view references it fills in are
 * passed up to the superclass constructor.
 */
public class ViewDiagnosisDetailSpeakerBindingImpl extends ViewDiagnosisDetailSpeakerBinding {

    /**
     * Records the single included layout: the root in slot 0 includes
     * view_diagnosis_common_function, and that layout's binding is stored in slot 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 32 here must match the 32-slot array that mapBindings fills in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {15},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Lists the views that are looked up only by id, in slots 16 to 31; no expression in
        // executeBindings writes to any of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.diagnosisGuideTextView, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timerCountDown, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.confirmCheckTextView, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.positiveButton, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id.negativeButton, 22);
        sViewsWithIds.put(com.samsung.android.voc.R.id.playTextView, 23);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingAnimation, 24);
        sViewsWithIds.put(com.samsung.android.voc.R.id.elementStatusText, 25);
        sViewsWithIds.put(com.samsung.android.voc.R.id.callSpeakerNameTextView, 26);
        sViewsWithIds.put(com.samsung.android.voc.R.id.callSpeakerCenterTextView, 27);
        sViewsWithIds.put(com.samsung.android.voc.R.id.mediaSpeakerNameTextView, 28);
        sViewsWithIds.put(com.samsung.android.voc.R.id.mediaSpeakerCenterTextView, 29);
        sViewsWithIds.put(com.samsung.android.voc.R.id.notice_barrier, 30);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 31);
    }
    /**
     * The root layout from slot 0; the constructor clears its tag and no binding pass touches it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and returns the 32 slots that the private
     * constructor casts and hands on.
     */
    public ViewDiagnosisDetailSpeakerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailSpeakerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is failLayout alone, known as local
        // field id 0 in onFieldChange. The casts must follow the superclass constructor's
        // parameter order, and each slot index must match the static tables and the layout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.Button) bindings[31]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tags that mapBindings used to locate the views carrying binding expressions,
        // so that those tags are not found again later.
        this.actionFaq.setTag(null);
        this.actionStatus.setTag(null);
        this.callSpeakerResultTextView.setTag(null);
        this.confirmGroup.setTag(null);
        // Registers failLayout as a contained binding, so its change notifications come back
        // through onFieldChange with local field id 0.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag(null);
        this.inCallResult.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mediaResult.setTag(null);
        this.mediaSpeakerResultTextView.setTag(null);
        this.playButton.setTag(null);
        this.playGroup.setTag(null);
        this.prepareGroup.setTag(null);
        this.speakerHelpVi.setTag(null);
        this.speakerTypeTextView.setTag(null);
        this.successNotice.setTag(null);
        // Marks root with this binding before the first pass.
        setRootTag(root);
        // Sets every group dirty, so the first executeBindings fills every bound view rather than
        // only the ones a setter touched.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Every top-level mask in executeBindings includes 0x80,
     * so this one bit forces every group to be recomputed and any earlier bits can be dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending if this binding has any dirty bit, or if the included failLayout has
     * bindings of its own still pending.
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
     * Dispatches by variable id. For example, id 148 with a StateType goes to setStateType, while
     * an unknown id returns false and changes nothing. A value of the wrong type throws
     * ClassCastException, and a null for one of the boolean ids throws NullPointerException when
     * it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (105 == variableId) {
            setMediaSpeakerSuccess((Boolean) variable);
        }
        else if (159 == variableId) {
            setTestResultSuccess((Boolean) variable);
        }
        else if (148 == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis.StateType) variable);
        }
        else if (56 == variableId) {
            setHasCallSpeaker((Boolean) variable);
        }
        else if (147 == variableId) {
            setSpeakerType((com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis.SpeakerType) variable);
        }
        else if (21 == variableId) {
            setCallSpeakerSuccess((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dirty bits: 0x1 failLayout changed, 0x2 mediaSpeakerSuccess, 0x4 testResultSuccess, 0x8
     * stateType, 0x10 hasCallSpeaker, 0x20 speakerType, 0x40 callSpeakerSuccess, 0x80 everything.
     */
    @Override
    public void setMediaSpeakerSuccess(boolean MediaSpeakerSuccess) {
        this.mMediaSpeakerSuccess = MediaSpeakerSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding about the change, then schedules executeBindings.
        // Several setters called in a row set several bits that the next pass handles together.
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds the action status text and, through the RESULT gating, both result notices and
     * the FAQ action.
     */
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    /**
     * A null state is allowed; every state comparison then yields false and all of the state
     * groups become GONE.
     */
    @Override
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis.StateType StateType) {
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only affects the inCallResult visibility.
     */
    @Override
    public void setHasCallSpeaker(boolean HasCallSpeaker) {
        this.mHasCallSpeaker = HasCallSpeaker;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the speaker type label and also the help view, which depends on the state as
     * well.
     */
    @Override
    public void setSpeakerType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis.SpeakerType SpeakerType) {
        this.mSpeakerType = SpeakerType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setCallSpeakerSuccess(boolean CallSpeakerSuccess) {
        this.mCallSpeakerSuccess = CallSpeakerSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Passes the owner on to failLayout too, so the included layout observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field id 0 is failLayout, the only observed field. Any other id is ignored and returns
     * false, so no rebind is requested for it.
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
     * Only field id 0 from the included binding counts: it sets bit 0x1 and returns true so a
     * rebind follows. Other field ids return false.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Computes values only for groups whose bits are dirty, then writes to the views only for
     * those same groups, so views whose inputs did not change are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies, so values set from another thread during the pass cannot mix into
        // this result.
        boolean mediaSpeakerSuccess = mMediaSpeakerSuccess;
        boolean testResultSuccess = mTestResultSuccess;
        SpeakerDiagnosis.StateType stateType = mStateType;
        boolean hasCallSpeaker = mHasCallSpeaker;
        SpeakerDiagnosis.SpeakerType speakerType = mSpeakerType;
        boolean callSpeakerSuccess = mCallSpeakerSuccess;
        String mediaSpeakerResultText = null;
        int mediaSpeakerResultColor = 0;
        String actionStatusText = null;
        String speakerTypeText = null;
        String callSpeakerResultText = null;
        int callSpeakerResultColor = 0;
        boolean stateTypePLAY = false;
        boolean stateTypeConfirm = false;
        boolean stateTypeRESULT = false;
        boolean stateTypePREPARE = false;
        boolean speakerTypeCALL_SPEAKER = false;
        boolean testResultFail = false;
        int playVisibility = 0;
        int confirmVisibility = 0;
        int prepareVisibility = 0;
        int actionStatusVisibility = 0;
        int resultSuccessVisibility = 0;
        int failNoticeVisibility = 0;
        int speakerHelpVisibility = 0;
        int inCallResultVisibility = 0;

        // 0x82 means mediaSpeakerSuccess or everything changed. Bits from 0x100 upward only record
        // which branch a condition took in this local copy and never reach mDirtyFlags; only
        // 0x200, 0x20000 and 0x20000000000 are read again further down. For example, false gives
        // the diagnosis_state_bad colour with the need_to_inspection_btn text.
        if ((dirtyFlags & 0x82L) != 0) {
                if (mediaSpeakerSuccess) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000000L;
                }

                // read mediaSpeakerSuccess ? @color/text_color_common_1 : @color/diagnosis_state_bad
                mediaSpeakerResultColor = mediaSpeakerSuccess
                        ? getColorFromResource(this.mediaSpeakerResultTextView, R.color.text_color_common_1)
                        : getColorFromResource(this.mediaSpeakerResultTextView, R.color.diagnosis_state_bad);
                // read mediaSpeakerSuccess ? @string/normal : @string/need_to_inspection_btn
                mediaSpeakerResultText = mediaSpeakerSuccess
                        ? this.mediaSpeakerResultTextView.getResources().getString(R.string.normal)
                        : this.mediaSpeakerResultTextView.getResources().getString(R.string.need_to_inspection_btn);
        }
        // Picks the success or fail template and formats it with the speaker string as its
        // argument. This must run before the RESULT gating below turns testResultSuccess false
        // outside RESULT; otherwise the text would always use the fail template there.
        if ((dirtyFlags & 0x84L) != 0) {
                if (testResultSuccess) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                // read String.format(testResultSuccess ? @string/diagnosis_action_status_success_items : @string/diagnosis_action_status_fail, @string/speaker)
                actionStatusText = String.format(testResultSuccess
                        ? actionStatus.getResources().getString(R.string.diagnosis_action_status_success_items)
                        : actionStatus.getResources().getString(R.string.diagnosis_action_status_fail),
                        actionStatus.getResources().getString(R.string.speaker));
        }
        // 0xbc covers every input that depends on the state. The inner masks evaluate only the
        // comparisons that their consumers need.
        if ((dirtyFlags & 0xbcL) != 0) {

                // PLAY and CONFIRM only feed their own group visibilities, so they are needed only
                // when the state or everything changed.
                if ((dirtyFlags & 0x88L) != 0) {

                                // read stateType == PLAY
                                stateTypePLAY = (stateType) == (SpeakerDiagnosis.StateType.PLAY);
                                // read stateType == CONFIRM
                                stateTypeConfirm = (stateType) == (SpeakerDiagnosis.StateType.CONFIRM);
                        if((dirtyFlags & 0x88L) != 0) {
                            if(stateTypePLAY) {
                                        dirtyFlags |= 0x8000000000L;
                            }
                            else {
                                        dirtyFlags |= 0x4000000000L;
                            }
                        }
                        if((dirtyFlags & 0x88L) != 0) {
                            if(stateTypeConfirm) {
                                        dirtyFlags |= 0x2000L;
                            }
                            else {
                                        dirtyFlags |= 0x1000L;
                            }
                        }

                                // read stateType == PLAY ? VISIBLE : GONE
                                playVisibility = stateTypePLAY ? android.view.View.VISIBLE : android.view.View.GONE;
                                // read stateType == CONFIRM ? VISIBLE : GONE
                                confirmVisibility = stateTypeConfirm ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                // RESULT is also needed when testResultSuccess or hasCallSpeaker changed, because
                // the notices and inCallResult are gated on it.
                if ((dirtyFlags & 0x9cL) != 0) {

                                // read stateType == RESULT
                                stateTypeRESULT = (stateType) == (SpeakerDiagnosis.StateType.RESULT);
                        if((dirtyFlags & 0x8cL) != 0) {
                            if(stateTypeRESULT) {
                                        // Bits 0x200 and 0x20000 mark that RESULT holds; they are
                                        // what later allow testResultFail to be computed.
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x20000L;
                            }
                            else {
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x10000L;
                            }
                        }
                        if((dirtyFlags & 0x88L) != 0) {
                            if(stateTypeRESULT) {
                                        dirtyFlags |= 0x2000000L;
                            }
                            else {
                                        dirtyFlags |= 0x1000000L;
                            }
                        }
                        if((dirtyFlags & 0x98L) != 0) {
                            if(stateTypeRESULT) {
                                        dirtyFlags |= 0x80000000000L;
                            }
                            else {
                                        dirtyFlags |= 0x40000000000L;
                            }
                        }

                    // Applied only under 0x88, so it is computed only when the state itself or
                    // everything changed.
                    if((dirtyFlags & 0x88L) != 0) {
                                // read stateType == RESULT ? VISIBLE : GONE
                                actionStatusVisibility = stateTypeRESULT ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }

                // PREPARE is also needed when speakerType changed, because the help view depends
                // on both inputs.
                if ((dirtyFlags & 0xa8L) != 0) {

                                // read stateType == PREPARE
                                stateTypePREPARE = (stateType) == (SpeakerDiagnosis.StateType.PREPARE);
                        if((dirtyFlags & 0x88L) != 0) {
                            if(stateTypePREPARE) {
                                        dirtyFlags |= 0x8000000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                        dirtyFlags |= 0x4000000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                        if((dirtyFlags & 0xa8L) != 0) {
                            if(stateTypePREPARE) {
                                        // Bit 0x20000000000 marks PREPARE, so the speaker type is
                                        // re-read below even when only the state changed.
                                        dirtyFlags |= 0x20000000000L;
                            }
                            else {
                                        dirtyFlags |= 0x10000000000L;
                            }
                        }

                    if((dirtyFlags & 0x88L) != 0) {
                                // read stateType == PREPARE ? VISIBLE : GONE
                                prepareVisibility = stateTypePREPARE ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }
        }
        // A null speakerType compares unequal to CALL_SPEAKER and selects the media_speaker label.
        if ((dirtyFlags & 0xa0L) != 0) {

                        // read speakerType == CALL_SPEAKER
                        speakerTypeCALL_SPEAKER = (speakerType) == (SpeakerDiagnosis.SpeakerType.CALL_SPEAKER);
                if((dirtyFlags & 0xa0L) != 0) {
                    if(speakerTypeCALL_SPEAKER) {
                                dirtyFlags |= 0x200000L;
                    }
                    else {
                                dirtyFlags |= 0x100000L;
                    }
                }

                // read speakerType == CALL_SPEAKER ? @string/in_call_speaker : @string/media_speaker
                speakerTypeText = speakerTypeTextView.getResources().getString(speakerTypeCALL_SPEAKER ? R.string.in_call_speaker : R.string.media_speaker);
        }
        // Same pattern as the media speaker: true gives the text_color_common_1 colour and the
        // normal text.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (callSpeakerSuccess) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                }

                // read callSpeakerSuccess ? @color/text_color_common_1 : @color/diagnosis_state_bad
                callSpeakerResultColor = getColorFromResource(callSpeakerResultTextView, callSpeakerSuccess ? R.color.text_color_common_1 : R.color.diagnosis_state_bad);
                // read callSpeakerSuccess ? @string/normal : @string/need_to_inspection_btn
                callSpeakerResultText = callSpeakerResultTextView.getResources().getString(callSpeakerSuccess ? R.string.normal : R.string.need_to_inspection_btn);
        }
        // Runs only when RESULT held in this pass, as shown by bits 0x200 or 0x20000.
        if ((dirtyFlags & 0x20200L) != 0) {

                if ((dirtyFlags & 0x84L) != 0) {
                        if (testResultSuccess) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }

                // Outside RESULT, testResultFail keeps its default of false.
                if ((dirtyFlags & 0x20000L) != 0) {
                        testResultFail = !testResultSuccess;
                }
        }
        // When only stateType changed, the speakerType block above is skipped and
        // speakerTypeCALL_SPEAKER would stay false. This re-reads it while in PREPARE so the help
        // view is still right.
        if ((dirtyFlags & 0x20000000000L) != 0) {

                        // read speakerType == CALL_SPEAKER
                        speakerTypeCALL_SPEAKER = (speakerType) == (SpeakerDiagnosis.SpeakerType.CALL_SPEAKER);
                    if((dirtyFlags & 0xa0L) != 0) {
                            if(speakerTypeCALL_SPEAKER) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                    }
        }
        // Outside RESULT both flags are forced false, so both notices are GONE whatever the stored
        // result is. Only this local copy changes; the field keeps its value.
        if ((dirtyFlags & 0x8cL) != 0) {

                // the result notices only show in the RESULT state
                if (!stateTypeRESULT) {
                    testResultSuccess = false;
                }

                if (!stateTypeRESULT) {
                        testResultFail = false;
                }
                if((dirtyFlags & 0x8cL) != 0) {
                        if(testResultSuccess) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                }
                if((dirtyFlags & 0x8cL) != 0) {
                        if(testResultFail) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }

                // For example, RESULT with testResultSuccess true gives success VISIBLE and fail
                // GONE, while RESULT with false gives the reverse.
                resultSuccessVisibility = testResultSuccess ? android.view.View.VISIBLE : android.view.View.GONE;
                failNoticeVisibility = testResultFail ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The help view shows only for the call speaker during PREPARE. For example, PREPARE with
        // CALL_SPEAKER gives VISIBLE, and PLAY with CALL_SPEAKER gives GONE.
        if ((dirtyFlags & 0xa8L) != 0) {

                // the help view only shows for the call speaker while preparing
                if (!stateTypePREPARE) {
                        speakerTypeCALL_SPEAKER = false;
                }
            if((dirtyFlags & 0xa8L) != 0) {
                if(speakerTypeCALL_SPEAKER) {
                            dirtyFlags |= 0x200000000L;
                }
                else {
                            dirtyFlags |= 0x100000000L;
                }
            }

                speakerHelpVisibility = speakerTypeCALL_SPEAKER ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Outside RESULT the in-call result is hidden whatever hasCallSpeaker holds.
        if ((dirtyFlags & 0x98L) != 0) {

                if (!stateTypeRESULT) {
                        hasCallSpeaker = false;
                }
            if((dirtyFlags & 0x98L) != 0) {
                if(hasCallSpeaker) {
                            dirtyFlags |= 0x800000L;
                }
                else {
                            dirtyFlags |= 0x400000L;
                }
            }

                // When the call speaker is present, the default of 0 is left in place; 0 equals
                // View.VISIBLE, so the row shows in RESULT.
                if (!hasCallSpeaker) {
                        inCallResultVisibility = android.view.View.GONE;
                }
        }

        // actionFaq and successNotice share one visibility value, so the FAQ action appears only
        // alongside the success notice.
        if ((dirtyFlags & 0x8cL) != 0) {
            this.actionFaq.setVisibility(resultSuccessVisibility);
            this.failNotice.setVisibility(failNoticeVisibility);
            this.successNotice.setVisibility(resultSuccessVisibility);
        }
        // Only the text is set here; the visibility of actionStatus follows the state under 0x88.
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.actionStatus, actionStatusText);
        }
        // Every value used here was computed in this pass, because 0x88 lies within each of the
        // state sub-masks above.
        if ((dirtyFlags & 0x88L) != 0) {
            this.actionStatus.setVisibility(actionStatusVisibility);
            this.confirmGroup.setVisibility(confirmVisibility);
            // Passes the RESULT comparison to ButtonDiagnosis to set the media result view.
            ButtonDiagnosis.booleanToVisibility(this.mediaResult, stateTypeRESULT);
            // The play button is clickable only during PREPARE and is disabled in every other
            // state, including a null state.
            this.playButton.setEnabled(stateTypePREPARE);
            this.playGroup.setVisibility(playVisibility);
            this.prepareGroup.setVisibility(prepareVisibility);
        }
        // The colour is written together with the text, so each verdict always carries its
        // matching colour.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.callSpeakerResultTextView, callSpeakerResultText);
            this.callSpeakerResultTextView.setTextColor(callSpeakerResultColor);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            this.inCallResult.setVisibility(inCallResultVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.mediaSpeakerResultTextView, mediaSpeakerResultText);
            this.mediaSpeakerResultTextView.setTextColor(mediaSpeakerResultColor);
        }
        // Applied when the state, the speaker type or everything changed, matching the mask under
        // which the value was computed.
        if ((dirtyFlags & 0xa8L) != 0) {
            this.speakerHelpVi.setVisibility(speakerHelpVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.speakerTypeTextView, speakerTypeText);
        }
        // Runs the included binding on every pass, including passes triggered only by bit 0x1,
        // which no group mask above checks.
        executeBindingsOn(failLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x80
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
