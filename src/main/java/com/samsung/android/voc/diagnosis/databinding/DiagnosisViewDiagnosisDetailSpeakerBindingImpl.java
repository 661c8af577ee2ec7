/*
 * Implements the speaker diagnosis screen binding by tracking which variables changed in a bit
 * mask and turning the current test step, speaker type and result flags into view visibility,
 * enabled state, title text and a retry-button margin. Setters store a value, set its bit under a
 * lock and request a rebind; executeBindings later takes and clears the mask, recomputes only the
 * expressions whose inputs are marked, and applies them to the views before running the included
 * common-function binding. The constructor locates the views and calls invalidateAll, so the first
 * pass computes everything.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis;

public class DiagnosisViewDiagnosisDetailSpeakerBindingImpl extends DiagnosisViewDiagnosisDetailSpeakerBinding {
  /**
   * Describes the single include: slot 0, the root, contains
   * diagnosis_view_diagnosis_common_function, whose binding is stored at index 11 of the bindings
   * array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids of views that take no binding expression to indices 12 to 25 so mapBindings can find
   * them by id; indices 1 to 10 are the views whose tags are cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * One bit per input: 0x1 included layout changed, 0x4 testResultSuccess, 0x8 hasCallSpeaker,
   * 0x10 speakerType, 0x40 testStep, 0x80 full refresh. Every read and write takes the lock on
   * this, and the initial -1 is replaced by 0x80 in the constructor.
   */
  private long mDirtyFlags = -1L;

  /**
   * Root ConstraintLayout at index 0; here it is held only so its binding tag can be cleared.
   */
  private final ConstraintLayout mboundView0;

  static {
    // 26 slots in all: index 0 the root, 1 to 10 tagged views, 11 the included binding, 12 to 25
    // the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(0, new String[] {"diagnosis_view_diagnosis_common_function"}, new int[] {11}, new int[] {R.layout.diagnosis_view_diagnosis_common_function});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_icon, 12);
    sViewsWithIds.put(R.id.diagnosisGuideTextView, 13);
    sViewsWithIds.put(R.id.timerCountDown, 14);
    sViewsWithIds.put(R.id.skip_btn, 15);
    sViewsWithIds.put(R.id.confirmCheckTextView, 16);
    sViewsWithIds.put(R.id.positiveButton, 17);
    sViewsWithIds.put(R.id.negativeButton, 18);
    sViewsWithIds.put(R.id.checkingAnimLayout, 19);
    sViewsWithIds.put(R.id.checkingAnimation, 20);
    sViewsWithIds.put(R.id.playTextView, 21);
    sViewsWithIds.put(R.id.elementStatusText, 22);
    sViewsWithIds.put(R.id.callSpeakerResult, 23);
    sViewsWithIds.put(R.id.mediaSpeakerResult, 24);
    sViewsWithIds.put(R.id.notice_barrier, 25);
  }

  public DiagnosisViewDiagnosisDetailSpeakerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and fills a 26-entry array using sIncludes and
    // sViewsWithIds; the private constructor then casts each entry to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private DiagnosisViewDiagnosisDetailSpeakerBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A localFieldCount of 1 reserves observed-field id 0 for resultFunctionLayout, which
    // onFieldChange handles. The casts follow the base constructor's parameter order, not index
    // order, so reordering either breaks the view wiring.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.appcompat.widget.SeslProgressBar) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.constraintlayout.widget.Barrier) bindings[25]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[11]
        , (android.widget.Button) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[15]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the lookup tags on the views located through them, once they have been found.
    this.confirmGroup.setTag(null);
    this.failNotice.setTag(null);
    this.inCallResult.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mediaResult.setTag(null);
    this.playButton.setTag(null);
    this.playGroup.setTag(null);
    this.prepareGroup.setTag(null);
    // Registers the included binding as a child, so rebind requests from it are routed through
    // this binding.
    setContainedBinding(this.resultFunctionLayout);
    this.retryBtn.setTag(null);
    this.speakerHelpVi.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding call on
    // that view finds it.
    setRootTag(root);
    // No setter has run yet, so a full invalidation is needed for the first pass to compute every
    // expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings (0x90, 0xc0, 0xc4, 0xc8, 0xd0) contains 0x80, so
        // all expressions are recomputed; overwriting rather than OR-ing loses nothing because
        // 0x80 covers every other bit.
        mDirtyFlags = 0x80L;
    }
    // Invalidates the included binding too, so a full refresh also recomputes the included
    // layout's expressions.
    resultFunctionLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts, including 0x1, which a change in the included layout sets.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's lock is released, so the included binding's state is examined
    // without holding this lock.
    if (resultFunctionLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a BR variable id to the typed setter and returns false for ids this layout does not
    // declare. A null passed for one of the boolean variables throws NullPointerException when it
    // is unboxed.
    boolean variableSet = true;
    if (BR.mediaSpeakerSuccess == variableId) {
      setMediaSpeakerSuccess((boolean) variable);
    }
    else if (BR.testResultSuccess == variableId) {
      setTestResultSuccess((boolean) variable);
    }
    else if (BR.hasCallSpeaker == variableId) {
      setHasCallSpeaker((boolean) variable);
    }
    else if (BR.speakerType == variableId) {
      setSpeakerType((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis.SpeakerType) variable);
    }
    else if (BR.callSpeakerSuccess == variableId) {
      setCallSpeakerSuccess((boolean) variable);
    }
    else if (BR.testStep == variableId) {
      setTestStep((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis.TestStep) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMediaSpeakerSuccess(boolean MediaSpeakerSuccess) {
    // Only stores the value: executeBindings never reads it, so no bit is set and no rebind is
    // requested.
    this.mMediaSpeakerSuccess = MediaSpeakerSuccess;
  }

  @Override
  public void setTestResultSuccess(boolean TestResultSuccess) {
    // Bit 0x4 belongs to masks 0xc4 and 0xcc, so this refreshes only the fail notice and the retry
    // margin. notifyPropertyChanged informs property listeners, and requestRebind schedules
    // executeBindings rather than running it now.
    this.mTestResultSuccess = TestResultSuccess;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.testResultSuccess);
    super.requestRebind();
  }

  @Override
  public void setHasCallSpeaker(boolean HasCallSpeaker) {
    // Bit 0x8 belongs to masks 0xc8 and 0xcc, so only the in-call result group is refreshed.
    this.mHasCallSpeaker = HasCallSpeaker;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.hasCallSpeaker);
    super.requestRebind();
  }

  @Override
  public void setSpeakerType(SpeakerDiagnosis.SpeakerType SpeakerType) {
    // Bit 0x10 is in masks 0x90 and 0xd0, so it refreshes the title text and the help animation's
    // visibility.
    this.mSpeakerType = SpeakerType;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.speakerType);
    super.requestRebind();
  }

  @Override
  public void setCallSpeakerSuccess(boolean CallSpeakerSuccess) {
    // Like setMediaSpeakerSuccess, only stores the value; no view here depends on it.
    this.mCallSpeakerSuccess = CallSpeakerSuccess;
  }

  @Override
  public void setTestStep(SpeakerDiagnosis.TestStep TestStep) {
    // Bit 0x40 is in masks 0xc0, 0xc4, 0xc8 and 0xd0, so a step change refreshes the groups, play
    // button, fail notice, retry margin, in-call result and help animation, but not the title,
    // whose mask is 0x90.
    this.mTestStep = TestStep;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.testStep);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded to the included binding so both bindings observe with the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0, the included binding, is the only observed field; any other id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout,
      int fieldId) {
    // Only a whole-binding change (BR._all) of the included layout sets 0x1, and a single property
    // change returns false. Because 0x1 is in none of the masks below, it recomputes nothing in
    // this layout.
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
    // Reading and clearing the mask in one locked step means a setter called during this pass sets
    // a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Variables are read once into locals, so every expression in this pass uses the same value
    // even if a setter runs meanwhile.
    boolean testResultSuccess = mTestResultSuccess;
    boolean hasCallSpeaker = mHasCallSpeaker;
    com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis.SpeakerType speakerType = mSpeakerType;
    com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis.TestStep testStep = mTestStep;
    boolean speakerTypeCallSpeaker = false;
    java.lang.String titleTextTitleTextInCallSpeakerTitleTextMediaSpeaker = null;
    int postconfirmGroupAndroidVisibilityVISIBLEConfirmGroupAndroidVisibilityGONE = 0;
    int postplayGroupAndroidVisibilityVISIBLEPlayGroupAndroidVisibilityGONE = 0;
    boolean postfailNoticeBooleanToVisibilityTestResultSuccess = false;
    int postfailNoticeBooleanToVisibilityTestResultSuccessAndroi = 0;
    int postspeakerHelpViAndroidVisibilityVISIBLESpeakerHelpViAn = 0;
    boolean stepPlay = false;
    boolean isPrepareStep = false;
    int prepareGroupAndroidVisibilityVISIBLEPrepareGroupAndroidVisibilityGONE = 0;
    int preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE = 0;
    boolean stepConfirm = false;
    float postfailNoticeRetryBtnRetryBtnAndroidDimenDiagnosisRetryButtonLong = 0;
    boolean stepResult = false;
    boolean stepResultTestResultSuccess = false;
    boolean stepResultHasCallSpeaker = false;
    boolean isPrepareStepSpeakerTypeCallSpeaker = false;

    // 0x90 means speakerType changed or a full refresh. A null type counts as not CALL_SPEAKER, so
    // the title falls back to diagnosis_media_speaker.
    if ((dirtyFlags & 0x90L) != 0) {



        if (speakerType != null) {
            // read speakerType == 'CALL_SPEAKER'
            speakerTypeCallSpeaker = speakerType.equals(SpeakerDiagnosis.SpeakerType.CALL_SPEAKER);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if(speakerTypeCallSpeaker) {
                    // Bits above 0x80 set here and below exist only in the local copy and are
                    // never written back to mDirtyFlags; they record which branch a condition
                    // took, and a few are tested later.
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }


        // read speakerType == 'CALL_SPEAKER' ? @string/diagnosis_in_call_speaker : @string/diagnosis_media_speaker
        titleTextTitleTextInCallSpeakerTitleTextMediaSpeaker = speakerTypeCallSpeaker ? titleText.getResources().getString(R.string.diagnosis_in_call_speaker) : titleText.getResources().getString(R.string.diagnosis_media_speaker);
    }
    // 0xdc is the union of every input the step-based expressions use: testResultSuccess,
    // hasCallSpeaker, speakerType, testStep and full refresh.
    if ((dirtyFlags & 0xdcL) != 0) {


        // The PLAY and CONFIRM groups depend only on the step; a null step leaves both flags
        // false, so both groups become GONE.
        if ((dirtyFlags & 0xc0L) != 0) {
            if(testStep != null) {
                // read testStep == 'PLAY'
                stepPlay = testStep.equals(SpeakerDiagnosis.TestStep.PLAY);
                // read testStep == 'CONFIRM'
                stepConfirm = testStep.equals(SpeakerDiagnosis.TestStep.CONFIRM);
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(stepPlay) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(stepConfirm) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read testStep == 'PLAY' ? View.VISIBLE : View.GONE
            postplayGroupAndroidVisibilityVISIBLEPlayGroupAndroidVisibilityGONE = (stepPlay) ? View.VISIBLE : View.GONE;
            // read testStep == 'CONFIRM' ? View.VISIBLE : View.GONE
            postconfirmGroupAndroidVisibilityVISIBLEConfirmGroupAndroidVisibilityGONE = (stepConfirm) ? View.VISIBLE : View.GONE;
        }
        // PREPARE is also recomputed when speakerType changes (mask 0xd0), because isPrepareStep
        // gates the help animation together with the CALL_SPEAKER check.
        if ((dirtyFlags & 0xd0L) != 0) {
            if(testStep != null) {
                // read testStep == 'PREPARE'
                isPrepareStep = testStep.equals(SpeakerDiagnosis.TestStep.PREPARE);
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(isPrepareStep) {
                        dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xd0L) != 0) {
                if(isPrepareStep) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


            // read testStep == 'PREPARE' ? View.VISIBLE : View.GONE
            prepareGroupAndroidVisibilityVISIBLEPrepareGroupAndroidVisibilityGONE = (isPrepareStep) ? View.VISIBLE : View.GONE;
        }

        // stepResult is needed whenever the step, testResultSuccess or hasCallSpeaker changes
        // (0xcc), because both the fail notice and the in-call result require the RESULT step.
        if ((dirtyFlags & 0xccL) != 0) {
            if(testStep != null) {
                // read testStep == 'RESULT'
                stepResult = testStep.equals(SpeakerDiagnosis.TestStep.RESULT);
            }
            if((dirtyFlags & 0xc4L) != 0) {
                if(stepResult) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xc8L) != 0) {
                if(stepResult) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
    }
    // Bit 0x800000 is set above only when stepResult is true under mask 0xc4, so the negation is
    // taken only for the RESULT step. Example: step RESULT with testResultSuccess false gives true
    // here, and the fail notice becomes VISIBLE below.
    if (((dirtyFlags & 0x800200L) != 0) && ((dirtyFlags & 0x800000L) != 0)) {

                // read !testResultSuccess
                postfailNoticeBooleanToVisibilityTestResultSuccess = !testResultSuccess;
    }

    // Bit 0x80000000 means the step is PREPARE. speakerTypeCallSpeaker is computed here too
    // because the 0x90 block is skipped when only testStep changed; without it a CALL_SPEAKER test
    // entering PREPARE would leave the help animation GONE.
    if ((dirtyFlags & 0x80000000L) != 0) {

        if (speakerType != null) {
            // read speakerType == 'CALL_SPEAKER'
            speakerTypeCallSpeaker = speakerType.equals(SpeakerDiagnosis.SpeakerType.CALL_SPEAKER);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if(speakerTypeCallSpeaker) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }

    }
    // Example: step RESULT with testResultSuccess true gives success true and fail false, so the
    // retry button gets diagnosis_retry_button_long and the notice is GONE. Any other step forces
    // both flags false, which gives the short margin and GONE.
    if ((dirtyFlags & 0xc4L) != 0) {

                // read testStep == 'RESULT' ? testResultSuccess : false
                stepResultTestResultSuccess = stepResult ? testResultSuccess : false;
                // read testStep == 'RESULT' ? !testResultSuccess : false
                postfailNoticeBooleanToVisibilityTestResultSuccess = stepResult ? postfailNoticeBooleanToVisibilityTestResultSuccess : false;

        if ((dirtyFlags & 0xc4L) != 0) {
            if(stepResultTestResultSuccess) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            if(postfailNoticeBooleanToVisibilityTestResultSuccess) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
        }


                // read testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
                postfailNoticeRetryBtnRetryBtnAndroidDimenDiagnosisRetryButtonLong = stepResultTestResultSuccess ? retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long) : retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
                // read !testResultSuccess ? View.VISIBLE : View.GONE
                postfailNoticeBooleanToVisibilityTestResultSuccessAndroi = (postfailNoticeBooleanToVisibilityTestResultSuccess) ? View.VISIBLE : View.GONE;
    }
    int preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE1 = 0;
    // The in-call result group is VISIBLE only when the step is RESULT and hasCallSpeaker is true;
    // otherwise it is GONE.
    if ((dirtyFlags & 0xc8L) != 0) {

                // read testStep == 'RESULT' ? hasCallSpeaker : false
                stepResultHasCallSpeaker = stepResult ? hasCallSpeaker : false;

        if ((dirtyFlags & 0xc8L) != 0) {
            if(stepResultHasCallSpeaker) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }

                // read hasCallSpeaker ? View.VISIBLE : View.GONE
                preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE = (stepResultHasCallSpeaker) ? View.VISIBLE : View.GONE;


        preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE1 = (preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE);
    }
    // Example: PREPARE with CALL_SPEAKER makes the help animation VISIBLE; PREPARE with any other
    // or a null speakerType, or any other step, makes it GONE.
    if ((dirtyFlags & 0xd0L) != 0) {

                // read testStep == 'PREPARE' ? speakerType == 'CALL_SPEAKER' : false
                isPrepareStepSpeakerTypeCallSpeaker = isPrepareStep ? speakerTypeCallSpeaker : false;

        if ((dirtyFlags & 0xd0L) != 0) {
            if(isPrepareStepSpeakerTypeCallSpeaker) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }

                postspeakerHelpViAndroidVisibilityVISIBLESpeakerHelpViAn = (isPrepareStepSpeakerTypeCallSpeaker) ? View.VISIBLE : View.GONE;
    }

    // Views are written only after every value is computed, each under the same mask that produced
    // its value, so unchanged inputs cause no view calls. The play button is enabled only during
    // PREPARE, and mediaResult receives stepResult through ButtonDiagnosis.booleanToVisibility.
    if ((dirtyFlags & 0xc0L) != 0) {

            this.confirmGroup.setVisibility(postconfirmGroupAndroidVisibilityVISIBLEConfirmGroupAndroidVisibilityGONE);
            ButtonDiagnosis.booleanToVisibility(this.mediaResult, stepResult);
            this.playButton.setEnabled(isPrepareStep);
            this.playGroup.setVisibility(postplayGroupAndroidVisibilityVISIBLEPlayGroupAndroidVisibilityGONE);
            this.prepareGroup.setVisibility(prepareGroupAndroidVisibilityVISIBLEPrepareGroupAndroidVisibilityGONE);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        this.failNotice.setVisibility(postfailNoticeBooleanToVisibilityTestResultSuccessAndroi);
        // getDimension returns pixels as a float, and that value is handed to
        // DataBindingUtils.setMarginTop for the retry button.
        DataBindingUtils.setMarginTop(this.retryBtn, postfailNoticeRetryBtnRetryBtnAndroidDimenDiagnosisRetryButtonLong);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

            this.inCallResult.setVisibility(preinCallResultAndroidVisibilityVISIBLEInCallResultAndroidVisibilityGONE1);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

            this.speakerHelpVi.setVisibility(postspeakerHelpViAndroidVisibilityVISIBLESpeakerHelpViAn);
    }
    if ((dirtyFlags & 0x90L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // an unchanged title causes no text update.
            TextViewBindingAdapter.setText(this.titleText, titleTextTitleTextInCallSpeakerTitleTextMediaSpeaker);
    }
    // Runs the included layout's pending bindings last, after this layout's views are updated;
    // this happens on every pass, even one triggered only by bit 0x1.
    executeBindingsOn(resultFunctionLayout);
  }
}
