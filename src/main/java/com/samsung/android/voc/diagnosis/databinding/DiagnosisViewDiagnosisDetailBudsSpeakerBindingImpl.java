/*
 * Implements the Buds speaker binding by tracking changes in a bit mask and turning the test step
 * and the two success flags into view visibility, enabled state, text and a top margin. Each
 * setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings then swaps the mask
 * to zero under the lock, reads the four variables and recomputes only the expressions whose input
 * bits are set. Bits 0x2, 0x4, 0x8 and 0x10 stand for the left flag, the right flag, the speaker
 * type and the test step, and 0x20 for a full invalidation; each update block is gated by a mask
 * of these bits. The included common-function binding is kept in step through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and a final executeBindingsOn.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsSpeakerDiagnosis;

public class DiagnosisViewDiagnosisDetailBudsSpeakerBindingImpl extends DiagnosisViewDiagnosisDetailBudsSpeakerBinding {
  /**
   * Records that the root (index 0) includes the common-function layout, whose binding goes in
   * slot 10 of the 19-slot bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Views with no bound expressions that still need a field, mapped from resource id to their slot
   * in the bindings array, 11 to 18.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, so the object counts as dirty until the constructor's invalidateAll
   * replaces the value with 0x20.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    IncludedLayouts includedLayouts = new IncludedLayouts(19);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(0, new String[] { "diagnosis_view_diagnosis_common_function" }, new int[] { 10 }, new int[] { R.layout.diagnosis_view_diagnosis_common_function });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_icon, 11);
    sViewsWithIds.put(R.id.title_text, 12);
    sViewsWithIds.put(R.id.positive_button, 13);
    sViewsWithIds.put(R.id.negative_button, 14);
    sViewsWithIds.put(R.id.status_text, 15);
    sViewsWithIds.put(R.id.left_speaker_result, 16);
    sViewsWithIds.put(R.id.right_speaker_result, 17);
    sViewsWithIds.put(R.id.notice_barrier, 18);
  }
  
  public DiagnosisViewDiagnosisDetailBudsSpeakerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  
  /**
   * Slots 1 to 9 hold the bound views, slot 10 the included binding, and 11 to 18 come from
   * sViewsWithIds. The casts must match the layout, or a ClassCastException is thrown here.
   */
  private DiagnosisViewDiagnosisDetailBudsSpeakerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (Group)bindings[5], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[2], (Group)bindings[6], (AppCompatTextView)bindings[16], (LottieAnimationView)bindings[11], (AppCompatTextView)bindings[14], (Barrier)bindings[18], (AppCompatButton)bindings[3], (AppCompatTextView)bindings[13], (Group)bindings[4], (DiagnosisViewDiagnosisCommonFunctionBinding)bindings[10], (Button)bindings[9], (Group)bindings[7], (AppCompatTextView)bindings[17], (LottieAnimationView)bindings[1], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[12]);
    // Resets the view tags, which the layout used to mark views with bound expressions, so those
    // views carry no tag after binding.
    this.confirmGroup.setTag(null);
    this.failNotice.setTag(null);
    this.guideText.setTag(null);
    this.leftResultGroup.setTag(null);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.playButton.setTag(null);
    this.prepareGroup.setTag(null);
    // Registers the included binding as an observed child, so its changes reach onFieldChange as
    // local field 0.
    setContainedBinding((ViewDataBinding)this.resultFunctionLayout);
    this.retryBtn.setTag(null);
    this.rightResultGroup.setTag(null);
    this.speakerHelpVi.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 lies inside every gating mask, so the next executeBindings recomputes all views; the
      // plain assignment also drops any bits already set.
      this.mDirtyFlags = 32L;
    } 
    this.resultFunctionLayout.invalidateAll();
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included layout keeps this binding reported as pending even when its own
    // mask is zero.
    if (this.resultFunctionLayout.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Maps a BR id to the typed setter. For the two boolean ids, a null value throws
   * NullPointerException on unboxing, and a value of the wrong type throws ClassCastException.
   * Unknown ids return false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.isLeftSuccess == variableId) {
      setIsLeftSuccess(((Boolean)variable).booleanValue());
      return true;
    } 
    if (BR.isRightSuccess == variableId) {
      setIsRightSuccess(((Boolean)variable).booleanValue());
      return true;
    } 
    if (BR.speakerType == variableId) {
      setSpeakerType((BudsSpeakerDiagnosis.SpeakerType)variable);
      return true;
    } 
    if (BR.testStep == variableId) {
      setTestStep((BudsSpeakerDiagnosis.TestStep)variable);
      return true;
    } 
    return false;
  }
  
  /**
   * Bit 0x2 feeds the fail-notice text (mask 0x26), plus the notice's visibility and the retry
   * margin (mask 0x36).
   */
  public void setIsLeftSuccess(boolean isLeftSuccess) {
    this.mIsLeftSuccess = isLeftSuccess;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.isLeftSuccess);
    super.requestRebind();
  }
  
  /**
   * Bit 0x4 feeds the same expressions as the left flag: the fail-notice text, its visibility and
   * the retry margin.
   */
  public void setIsRightSuccess(boolean isRightSuccess) {
    this.mIsRightSuccess = isRightSuccess;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.isRightSuccess);
    super.requestRebind();
  }
  
  /**
   * Bit 0x8 appears only in mask 0x38, so a new speaker type only reruns setGuideText.
   */
  public void setSpeakerType(@Nullable BudsSpeakerDiagnosis.SpeakerType speakerType) {
    this.mSpeakerType = speakerType;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.speakerType);
    super.requestRebind();
  }
  
  /**
   * Bit 0x10 is in masks 0x30, 0x36 and 0x38, so a new step refreshes the groups, the play button,
   * the help animation, the fail-notice visibility, the retry margin and the guide text, but not
   * the fail-notice text.
   */
  public void setTestStep(@Nullable BudsSpeakerDiagnosis.TestStep testStep) {
    this.mTestStep = testStep;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.testStep);
    super.requestRebind();
  }
  
  /**
   * Forwards the owner so the included layout observes LiveData with the same lifecycle.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Only local field 0, the included binding, is observed; any other id reports no change.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0)
      return false; 
    return onChangeResultFunctionLayout((DiagnosisViewDiagnosisCommonFunctionBinding)object, fieldId);
  }
  
  private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding binding, int fieldId) {
    // Only a whole-object change of the included binding sets bit 0x1 and returns true, which lets
    // the base class schedule a rebind; other field ids return false.
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means that bits set by setters running during this
      // pass stay for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean isLeftSuccess = this.mIsLeftSuccess;
    boolean isRightSuccess = this.mIsRightSuccess;
    BudsSpeakerDiagnosis.SpeakerType speakerType = this.mSpeakerType;
    BudsSpeakerDiagnosis.TestStep testStep = this.mTestStep;
    // Low bits mark changed variables; higher bits record which branch each expression took.
    if ((dirtyFlags & 0x26L) != 0L) {
      if (isLeftSuccess) {
        dirtyFlags |= 0x80L;
      } else {
        dirtyFlags |= 0x40L;
      } 
      if ((dirtyFlags & 0x280000000L) != 0L)
        if (isLeftSuccess) {
          dirtyFlags |= 0x8000000L;
        } else {
          dirtyFlags |= 0x4000000L;
        }  
    } 
    boolean isPrepare;
    boolean isResult;
    int prepareVisibility;
    int confirmVisibility;
    int guideVisibility;
    int resultVisibility;
    // 0x3E covers every variable bit and the full-invalidation bit. When none is set, the step
    // values fall back to defaults that the later guarded setters never apply.
    if ((dirtyFlags & 0x3EL) != 0L) {
      if ((dirtyFlags & 0x30L) != 0L) {
        // Visibility uses 0 for VISIBLE and 8 for GONE. For example, CONFIRM gives
        // prepareVisibility 8 and confirmVisibility 0, and a null step gives 8 for both.
        isPrepare = (testStep == BudsSpeakerDiagnosis.TestStep.PREPARE);
        boolean isConfirm = (testStep == BudsSpeakerDiagnosis.TestStep.CONFIRM);
        if ((dirtyFlags & 0x30L) != 0L)
          if (isPrepare) {
            dirtyFlags |= 0x80000L;
          } else {
            dirtyFlags |= 0x40000L;
          }  
        if ((dirtyFlags & 0x30L) != 0L)
          if (isPrepare) {
            dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
          } else {
            dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
          }  
        if ((dirtyFlags & 0x30L) != 0L)
          if (isConfirm) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }  
        prepareVisibility = isPrepare ? 0 : 8;
        confirmVisibility = isConfirm ? 0 : 8;
      } else {
        isPrepare = false;
        prepareVisibility = 0;
        confirmVisibility = 0;
      } 
      if ((dirtyFlags & 0x36L) != 0L) {
        // isResult is also computed when only a flag changes (mask 0x36), because it gates the
        // fail notice and the retry margin. Guide and result visibility are derived only when the
        // step is dirty or everything is invalidated.
        isResult = (testStep == BudsSpeakerDiagnosis.TestStep.RESULT);
        if ((dirtyFlags & 0x30L) != 0L)
          if (isResult) {
            dirtyFlags = dirtyFlags | 0x20000000L | 0x800000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000L;
          }  
        if ((dirtyFlags & 0x36L) != 0L)
          if (isResult) {
            dirtyFlags = dirtyFlags | 0x80000000L | 0x200000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x40000000L | 0x100000000L;
          }  
        if ((dirtyFlags & 0x30L) != 0L) {
          // Guide and result areas exclude each other: RESULT shows both result groups and hides
          // the guide, and every other step does the reverse.
          guideVisibility = isResult ? 8 : 0;
          resultVisibility = isResult ? 0 : 8;
        } else {
          guideVisibility = 0;
          resultVisibility = 0;
        } 
      } else {
        isResult = false;
        guideVisibility = 0;
        resultVisibility = 0;
      } 
    } else {
      isPrepare = false;
      isResult = false;
      prepareVisibility = 0;
      confirmVisibility = 0;
      guideVisibility = 0;
      resultVisibility = 0;
    } 
    if ((dirtyFlags & 0x280000000L) != 0L) {
      if ((dirtyFlags & 0x26L) != 0L)
        if (isLeftSuccess) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }  
      if ((dirtyFlags & 0x280000000L) != 0L)
        if (isLeftSuccess) {
          dirtyFlags |= 0x8000000L;
        } else {
          dirtyFlags |= 0x4000000L;
        }  
    } 
    // Bit 0x100000 is set only when the step is not PREPARE, so the CHECK_IN_EAR comparison runs
    // only then; in PREPARE, isPrepare alone decides showHelp.
    boolean isCheckInEar = (dirtyFlags & 0x100000L) != 0L && testStep == BudsSpeakerDiagnosis.TestStep.CHECK_IN_EAR;
    int helpVisibility;
    if ((dirtyFlags & 0x30L) != 0L) {
      boolean showHelp = isPrepare || isCheckInEar;
      if ((dirtyFlags & 0x30L) != 0L)
        if (showHelp) {
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x1000000L;
        }  
      // Example: PREPARE or CHECK_IN_EAR gives helpVisibility 0, while CONFIRM or RESULT gives 8.
      helpVisibility = showHelp ? 0 : 8;
    } else {
      helpVisibility = 0;
    } 
    String leftSuccessText;
    String leftFailText;
    // Bits 0x80 and 0x40 record whether the left flag was true or false, so only the string for
    // the branch taken is loaded.
    if ((dirtyFlags & 0x80000C0L) != 0L) {
      if ((dirtyFlags & 0x80L) != 0L)
        if (isRightSuccess) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }  
      if ((dirtyFlags & 0x40L) != 0L)
        if (isRightSuccess) {
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x400000L;
        }  
      if ((dirtyFlags & 0x80L) != 0L) {
        // Left passed: the text is the normal string when the right also passed, and the
        // right-speaker action-required string otherwise.
        leftSuccessText = this.failNotice.getResources().getString(isRightSuccess ? R.string.normal : R.string.diagnosis_buds_right_speaker_result_action_required);
      } else {
        leftSuccessText = null;
      } 
      if ((dirtyFlags & 0x40L) != 0L) {
        // Left failed: if the right passed, the text is the left-speaker string; if both failed,
        // it is the all-speakers string.
        if (isRightSuccess) {
          leftFailText = this.failNotice.getResources().getString(R.string.diagnosis_buds_left_speaker_result_action_required);
        } else {
          leftFailText = this.failNotice.getResources().getString(R.string.diagnosis_buds_all_speakers_result_action_required);
        } 
      } else {
        leftFailText = null;
      } 
    } else {
      leftFailText = null;
      leftSuccessText = null;
    } 
    // Example: left true and right false yield the right-speaker action-required text. This text
    // is recomputed only when a flag changes or everything is invalidated.
    String failNoticeText = (dirtyFlags & 0x26L) != 0L ? (isLeftSuccess ? leftSuccessText : leftFailText) : null;
    boolean allSuccess;
    boolean hasFailure;
    if ((dirtyFlags & 0x280000000L) != 0L) {
      allSuccess = isLeftSuccess && isRightSuccess;
      // Bit 0x80000000 is set only when the step is RESULT, so a failure counts only in that step.
      hasFailure = (dirtyFlags & 0x80000000L) != 0L && !allSuccess;
    } else {
      allSuccess = false;
      hasFailure = false;
    } 
    int failNoticeVisibility;
    float retryMarginTop;
    if ((dirtyFlags & 0x36L) != 0L) {
      // Outside RESULT both outcomes are forced to false, which hides the notice and selects the
      // short retry margin.
      if (!isResult) {
        hasFailure = false;
        allSuccess = false;
      } 
      if ((dirtyFlags & 0x36L) != 0L)
        if (hasFailure) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }  
      if ((dirtyFlags & 0x36L) != 0L)
        if (allSuccess) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }  
      failNoticeVisibility = hasFailure ? 0 : 8;
      // Example: RESULT with both flags true gives failNoticeVisibility 8 and the middle margin;
      // RESULT with one failure shows the notice and uses the short margin.
      retryMarginTop = this.retryBtn.getResources().getDimension(allSuccess ? R.dimen.diagnosis_retry_button_middle : R.dimen.diagnosis_retry_button_short);
    } else {
      failNoticeVisibility = 0;
      retryMarginTop = 0.0F;
    } 
    if ((dirtyFlags & 0x30L) != 0L) {
      this.confirmGroup.setVisibility(confirmVisibility);
      this.guideText.setVisibility(guideVisibility);
      this.leftResultGroup.setVisibility(resultVisibility);
      // The play button is enabled only in PREPARE. Like the groups here, it is refreshed only
      // when the step is dirty or everything is invalidated.
      this.playButton.setEnabled(isPrepare);
      this.prepareGroup.setVisibility(prepareVisibility);
      this.rightResultGroup.setVisibility(resultVisibility);
      this.speakerHelpVi.setVisibility(helpVisibility);
    } 
    if ((dirtyFlags & 0x26L) != 0L)
      TextViewBindingAdapter.setText(this.failNotice, failNoticeText); 
    if ((dirtyFlags & 0x36L) != 0L) {
      this.failNotice.setVisibility(failNoticeVisibility);
      DataBindingUtils.setMarginTop((View)this.retryBtn, retryMarginTop);
    } 
    // The guide text depends on both the step and the speaker type, hence mask 0x38.
    if ((dirtyFlags & 0x38L) != 0L)
      BudsSpeakerDiagnosis.setGuideText(this.guideText, testStep, speakerType); 
    // Runs the included binding's pending work on every pass, even when none of this binding's
    // bits was set.
    ViewDataBinding.executeBindingsOn((ViewDataBinding)this.resultFunctionLayout);
  }
}
