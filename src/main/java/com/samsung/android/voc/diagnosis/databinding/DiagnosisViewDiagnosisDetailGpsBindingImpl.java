/*
 * Turns the diagnosis state and the success flag into visibilities for the GPS detail views. The
 * setters for those two values store the value, set a bit in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later snapshots and clears those bits, derives the
 * visibilities, and writes only the views whose inputs changed. The included common-function
 * binding is tracked as local field 0. Its invalidation, pending work, lifecycle owner and
 * execution are forwarded alongside this binding's own.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.GpsDiagnosis;

public class DiagnosisViewDiagnosisDetailGpsBindingImpl extends DiagnosisViewDiagnosisDetailGpsBinding {
  /**
   * Marks slot 10 as the included common-function layout, placed under the root at slot 0, out of
   * 20 slots in total.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Views that have ids but no bound expressions take slots 11 to 19. Slots 1 to 9 are the views
   * whose visibility is set in executeBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private final ConstraintLayout mboundView0;
  
  private long mDirtyFlags;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(0, new String[] { "diagnosis_view_diagnosis_common_function" }, new int[] { 10 }, new int[] { R.layout.diagnosis_view_diagnosis_common_function });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.line_icon, 11);
    sViewsWithIds.put(R.id.title_text, 12);
    sViewsWithIds.put(R.id.checkingAnimLayout, 13);
    sViewsWithIds.put(R.id.checkingAnimation, 14);
    sViewsWithIds.put(R.id.checkedAnimation, 15);
    sViewsWithIds.put(R.id.element_status_text, 16);
    sViewsWithIds.put(R.id.skip_btn, 17);
    sViewsWithIds.put(R.id.notice_barrier, 18);
    sViewsWithIds.put(R.id.retry_btn, 19);
  }
  
  public DiagnosisViewDiagnosisDetailGpsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  
  private DiagnosisViewDiagnosisDetailGpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (LottieAnimationView)bindings[15], (AppCompatTextView)bindings[1], (ConstraintLayout)bindings[13], (SeslProgressBar)bindings[14], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[8], (LottieAnimationView)bindings[11], (Barrier)bindings[18], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[4], (DiagnosisViewDiagnosisCommonFunctionBinding)bindings[10], (Button)bindings[19], (AppCompatButton)bindings[17], (AppCompatButton)bindings[5], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[12]);
    // All bits are set until invalidateAll replaces them with the full-refresh bit.
    this.mDirtyFlags = -1L;
    // Clears the layout tags that mapBindings used to locate these views.
    this.checking.setTag(null);
    this.checkingGuideText.setTag(null);
    this.failNotice.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    this.mboundView0 = constraintLayout;
    constraintLayout.setTag(null);
    this.prepareGuideText1.setTag(null);
    this.prepareGuideText2.setTag(null);
    this.prepareTimerCountDown.setTag(null);
    // Registers the included binding so it is tracked and executed together with this one.
    setContainedBinding(this.resultFunctionLayout);
    this.startButton.setTag(null);
    this.successNotice.setTag(null);
    this.timerCountDown.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Sets only bit 0x10, which every mask in executeBindings includes, so the next pass recomputes
   * and applies all visibilities. The included binding is invalidated as well.
   */
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    } 
    this.resultFunctionLayout.invalidateAll();
    requestRebind();
  }
  
  /**
   * Reports pending work when this binding has dirty bits or the included binding does. The lock
   * covers only this binding's own flags.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.resultFunctionLayout.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Returns false for ids this layout does not declare. For testResultSuccess, a null value fails
   * when it is unboxed into the primitive setter.
   */
  public boolean setVariable(int variableId, Object variable) {
    if (BR.stateType == variableId) {
      setStateType((GpsDiagnosis.StateType)variable);
    } else if (BR.gpsResult == variableId) {
      setGpsResult((Boolean)variable);
    } else {
      if (BR.testResultSuccess != variableId)
        return false; 
      setTestResultSuccess((Boolean)variable);
    } 
    return true;
  }
  
  /**
   * Sets bit 0x2, which both the phase visibilities and the result notices depend on.
   */
  public void setStateType(GpsDiagnosis.StateType stateType) {
    this.mStateType = stateType;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.stateType);
    super.requestRebind();
  }
  
  public void setGpsResult(Boolean gpsResult) {
    this.mGpsResult = gpsResult;
  }
  
  /**
   * Sets bit 0x8, which affects only the success and fail notices.
   */
  public void setTestResultSuccess(boolean testResultSuccess) {
    this.mTestResultSuccess = testResultSuccess;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.testResultSuccess);
    super.requestRebind();
  }
  
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Only local field 0, the included binding, is observed. Any other id reports no change.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return (localFieldId != 0) ? false : onChangeResultFunctionLayout((DiagnosisViewDiagnosisCommonFunctionBinding)object, fieldId);
  }
  
  /**
   * Only a whole-object change marks bit 0x1. Specific property ids return false.
   */
  private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a setter called during this pass marks
    // bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    GpsDiagnosis.StateType stateType = this.mStateType;
    boolean testResultSuccess = this.mTestResultSuccess;
    // Dirty bits: 0x2 stateType, 0x8 testResultSuccess, 0x10 invalidateAll
    boolean isResult;
    int checkingVisibility;
    int prepareVisibility;
    // Mask 0x1A covers stateType, testResultSuccess and full refresh. The higher bits OR-ed in
    // here only record the branch taken, and only in the local copy.
    if ((dirtyFlags & 0x1AL) != 0L) {
      isResult = (stateType == GpsDiagnosis.StateType.RESULT);
      if (isResult) {
        dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
      } else {
        dirtyFlags = dirtyFlags | 0x20L | 0x800L;
      } 
      // Phase visibilities depend only on stateType or a full refresh (mask 0x12). VISIBLE is 0
      // and GONE is 8. CHECKING gives checking 0 and prepare 8, PREPARE gives the reverse, and
      // RESULT or null hides both.
      if ((dirtyFlags & 0x12L) != 0L) {
        boolean isChecking = (stateType == GpsDiagnosis.StateType.CHECKING);
        boolean isPrepare = (stateType == GpsDiagnosis.StateType.PREPARE);
        dirtyFlags |= isChecking ? 0x400L : 0x200L;
        dirtyFlags |= isPrepare ? 0x100L : 0x80L;
        checkingVisibility = isChecking ? 0 : 8;
        prepareVisibility = isPrepare ? 0 : 8;
      } else {
        // Without 0x12 the phase views are not written below, so these zeros are never applied.
        checkingVisibility = 0;
        prepareVisibility = 0;
      } 
    } else {
      checkingVisibility = 0;
      prepareVisibility = 0;
      isResult = false;
    } 
    boolean showFailNotice;
    // Bit 0x1000 is set only when the state is RESULT, so the fail notice can show only then, and
    // only when the test failed. Example: RESULT with success false gives fail 0 and success 8.
    if ((dirtyFlags & 0x1040L) != 0L && (dirtyFlags & 0x1000L) != 0L) {
      showFailNotice = !testResultSuccess;
    } else {
      showFailNotice = false;
    } 
    int successVisibility;
    int failVisibility;
    if ((dirtyFlags & 0x1AL) != 0L) {
      // Outside RESULT, both notices are hidden whatever the stored flag says, and the field
      // itself keeps its value. Example: PREPARE with success true gives both notices 8.
      if (!isResult) {
        testResultSuccess = false;
        showFailNotice = false;
      } 
      dirtyFlags |= testResultSuccess ? 0x10000L : 0x8000L;
      dirtyFlags |= showFailNotice ? 0x4000L : 0x2000L;
      successVisibility = testResultSuccess ? 0 : 8;
      failVisibility = showFailNotice ? 0 : 8;
    } else {
      successVisibility = 0;
      failVisibility = 0;
    } 
    // Phase views are written only when stateType is dirty or a full refresh is pending.
    if ((dirtyFlags & 0x12L) != 0L) {
      this.checking.setVisibility(checkingVisibility);
      this.checkingGuideText.setVisibility(checkingVisibility);
      this.prepareGuideText1.setVisibility(prepareVisibility);
      this.prepareGuideText2.setVisibility(prepareVisibility);
      this.prepareTimerCountDown.setVisibility(prepareVisibility);
      this.startButton.setVisibility(prepareVisibility);
      this.timerCountDown.setVisibility(checkingVisibility);
    } 
    if ((dirtyFlags & 0x1AL) != 0L) {
      this.failNotice.setVisibility(failVisibility);
      this.successNotice.setVisibility(successVisibility);
    } 
    // Runs the included binding's pending work after this binding's own views are set.
    executeBindingsOn(this.resultFunctionLayout);
  }
}
