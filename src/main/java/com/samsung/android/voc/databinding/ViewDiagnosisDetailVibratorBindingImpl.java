/*
 * Maps the inflated vibrator diagnosis layout onto its parent's fields and recomputes view
 * visibility and text from four variables. Each setter stores a value, sets one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits
 * in one locked step and touches only the views whose inputs changed. The included function layout
 * is registered as a contained binding, so invalidation, pending checks, lifecycle owner and
 * execution are forwarded to it. The constructor ends with invalidateAll, so the first pass sets
 * every bound view.
 */
package com.samsung.android.voc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.data.device.DeviceInfo;

public class ViewDiagnosisDetailVibratorBindingImpl extends ViewDiagnosisDetailVibratorBinding {
  /**
   * Describes one include at binding index 7 under the root at index 0. The size 29 matches the
   * binding count passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view ids to binding indexes 8 through 28. Indexes 0 through 6 belong to the tagged views
   * the constructor reads directly.
   */
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * -1 marks everything dirty until invalidateAll in the constructor replaces it with the
   * full-rebind bit 0x20.
   */
  private long mDirtyFlags = -1L;
  
  private final LinearLayout mboundView0;
  
  private final TextView mboundView1;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(0, new String[] { "view_diagnosis_common_function" }, new int[] { 7 }, new int[] { R.layout.view_diagnosis_common_function });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.line_icon, 8);
    sViewsWithIds.put(R.id.title_text, 9);
    sViewsWithIds.put(R.id.checkingLayout, 10);
    sViewsWithIds.put(R.id.checkingAnimation, 11);
    sViewsWithIds.put(R.id.checkedAnimation, 12);
    sViewsWithIds.put(R.id.checkingTextLayout, 13);
    sViewsWithIds.put(R.id.element_status_text, 14);
    sViewsWithIds.put(R.id.call, 15);
    sViewsWithIds.put(R.id.notification, 16);
    sViewsWithIds.put(R.id.checkLinearLayout, 17);
    sViewsWithIds.put(R.id.diagnosisGuideTextView, 18);
    sViewsWithIds.put(R.id.timer_count_down, 19);
    sViewsWithIds.put(R.id.playButton, 20);
    sViewsWithIds.put(R.id.confirmLinearLayout, 21);
    sViewsWithIds.put(R.id.positiveButton, 22);
    sViewsWithIds.put(R.id.negativeButton, 23);
    sViewsWithIds.put(R.id.skip_btn, 24);
    sViewsWithIds.put(R.id.vibration_history_guide, 25);
    sViewsWithIds.put(R.id.retry_btn, 26);
    sViewsWithIds.put(R.id.action_faq, 27);
    sViewsWithIds.put(R.id.action_vibration_history, 28);
  }
  
  public ViewDiagnosisDetailVibratorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root hierarchy once and fills a 29-slot array from the layout tags,
    // sIncludes and sViewsWithIds. The private constructor then casts each slot to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  
  private ViewDiagnosisDetailVibratorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because the included layout is the single observed field, id 0 in
    // onFieldChange. Slot 2 is diagnosisView, 3 resultSuccess, 4 resultError, 5 failNotice, 6
    // successNotice and 7 the included binding.
    super(bindingComponent, root, 1, (TextView)bindings[27], (TextView)bindings[28], (AppCompatTextView)bindings[15], (LinearLayout)bindings[17], (LottieAnimationView)bindings[12], (MembersProgressBar)bindings[11], (LinearLayout)bindings[10], (LinearLayout)bindings[13], (LinearLayout)bindings[21], (TextView)bindings[18], (FrameLayout)bindings[2], (TextView)bindings[14], (ViewDiagnosisCommonFunctionBinding)bindings[7], (TextView)bindings[5], (LottieAnimationView)bindings[8], (Button)bindings[23], (AppCompatTextView)bindings[16], (Button)bindings[20], (Button)bindings[22], (TextView)bindings[4], (TextView)bindings[3], (Button)bindings[26], (Button)bindings[24], (LinearLayout)bindings[6], (TextView)bindings[19], (TextView)bindings[9], (TextView)bindings[25]);
    this.diagnosisView.setTag(null);
    // Registers the included binding as a child, so its rebinds follow this binding's passes.
    setContainedBinding(this.failLayout);
    this.failNotice.setTag(null);
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.mboundView0 = linearLayout;
    linearLayout.setTag(null);
    TextView textView = (TextView)bindings[1];
    this.mboundView1 = textView;
    textView.setTag(null);
    this.resultError.setTag(null);
    this.resultSuccess.setTag(null);
    this.successNotice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, since 0x20 is part of every mask tested in executeBindings and
      // so already covers each per-variable bit. The included layout is invalidated too before one
      // rebind is requested.
      this.mDirtyFlags = 32L;
    } 
    this.failLayout.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if any own bit is set or the included binding still has unexecuted
    // changes.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.failLayout.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 158, 144, 143 and 121 are the same ids the setters pass to notifyPropertyChanged. An
    // unknown id returns false and stores nothing. A value of the wrong boxed type throws
    // ClassCastException, and null throws NullPointerException on unboxing.
    if (158 == variableId) {
      setTestResult(((Integer)variable).intValue());
    } else if (144 == variableId) {
      setShowSuccessNotice(((Boolean)variable).booleanValue());
    } else if (143 == variableId) {
      setShowFailNotice(((Boolean)variable).booleanValue());
    } else {
      if (121 != variableId)
        return false; 
      setOneStopDiagnosis(((Boolean)variable).booleanValue());
    } 
    return true;
  }
  
  @Override
  public void setTestResult(int testResult) {
    this.mTestResult = testResult;
    synchronized (this) {
      // Bit 0x2 feeds diagnosisView, the result texts, the included layout and both notices, since
      // all depend on the result code.
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(158);
    super.requestRebind();
  }
  
  @Override
  public void setShowSuccessNotice(boolean showSuccessNotice) {
    this.mShowSuccessNotice = showSuccessNotice;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(144);
    super.requestRebind();
  }
  
  @Override
  public void setShowFailNotice(boolean showFailNotice) {
    this.mShowFailNotice = showFailNotice;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  
  @Override
  public void setOneStopDiagnosis(boolean oneStopDiagnosis) {
    this.mOneStopDiagnosis = oneStopDiagnosis;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(121);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included binding gets the same owner, so both observe under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.failLayout.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included layout, is observed. Field id 0 there sets bit 0x1, which
    // no visibility mask tests, so it only triggers a pass that runs executeBindingsOn for the
    // child.
    if (localFieldId != 0)
      return false; 
    return onChangeFailLayout((ViewDiagnosisCommonFunctionBinding)object, fieldId);
  }
  
  private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding failLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  // Dirty bits: 0x1 failLayout, 0x2 testResult, 0x4 showSuccessNotice,
  // 0x8 showFailNotice, 0x10 oneStopDiagnosis, 0x20 full rebind.
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing together under the lock means a setter that runs during this pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    int testResult = this.mTestResult;
    boolean showSuccessNotice = this.mShowSuccessNotice;
    boolean showFailNotice = this.mShowFailNotice;
    boolean oneStopDiagnosis = this.mOneStopDiagnosis;
    int diagnosisViewVisibility;
    boolean isTestSuccess;
    boolean isTestFail;
    // Mask 0x3e is every bit except the child-only 0x1. When only 0x1 is set, the locals keep
    // their defaults and no view below is touched except the child.
    if ((dirtyFlags & 0x3eL) != 0L) {
      if ((dirtyFlags & 0x22L) != 0L) {
        boolean isTestResultZero = testResult == 0;
        // The high bits ORed in here and below record which branch of each condition was taken.
        // Only 0x2008000 and 0x80800 are tested later, to decide whether notOneStopDiagnosis must
        // be computed.
        dirtyFlags |= isTestResultZero ? 8388608L : 4194304L;
        diagnosisViewVisibility = isTestResultZero ? 0 : 8;
      } else {
        diagnosisViewVisibility = 0;
      } 
      if ((dirtyFlags & 0x36L) != 0L) {
        isTestSuccess = testResult == 1;
        dirtyFlags |= isTestSuccess ? 512L : 256L;
        if ((dirtyFlags & 0x32L) != 0L)
          dirtyFlags |= isTestSuccess ? 33554432L : 16777216L; 
      } else {
        isTestSuccess = false;
      } 
      if ((dirtyFlags & 0x3aL) != 0L) {
        isTestFail = testResult == 2;
        dirtyFlags |= isTestFail ? 128L : 64L;
        if ((dirtyFlags & 0x32L) != 0L)
          dirtyFlags |= isTestFail ? 32768L : 16384L; 
      } else {
        isTestFail = false;
      } 
    } else {
      diagnosisViewVisibility = 0;
      isTestSuccess = false;
      isTestFail = false;
    } 
    if ((dirtyFlags & 0x20L) != 0L)
      dirtyFlags |= DeviceInfo.isTabletDevice() ? 134217728L : 67108864L; 
    boolean notOneStopDiagnosis;
    // 0x2008000 joins bit 0x2000000, set when isTestSuccess is true, and bit 0x8000, set when
    // isTestFail is true; both are set only under mask 0x32. Otherwise the negation is skipped,
    // because the value is only ANDed with a true result.
    if ((dirtyFlags & 0x2008000L) != 0L) {
      notOneStopDiagnosis = !oneStopDiagnosis;
    } else {
      notOneStopDiagnosis = false;
    } 
    if ((dirtyFlags & 0x3aL) != 0L) {
      // A failed result forces the fail notice on even when mShowFailNotice is false. The success
      // notice below does the same for a success result.
      if (isTestFail)
        showFailNotice = true; 
      dirtyFlags |= showFailNotice ? 524288L : 262144L;
    } else {
      showFailNotice = false;
    } 
    if ((dirtyFlags & 0x36L) != 0L) {
      if (isTestSuccess)
        showSuccessNotice = true; 
      dirtyFlags |= showSuccessNotice ? 2048L : 1024L;
    } else {
      showSuccessNotice = false;
    } 
    int resultErrorVisibility;
    int resultSuccessVisibility;
    if ((dirtyFlags & 0x32L) != 0L) {
      // Example: testResult 2 with oneStopDiagnosis false makes isTestFail and notOneStopDiagnosis
      // true. resultError and the included layout get 0 (VISIBLE) and resultSuccess gets 8 (GONE).
      // With oneStopDiagnosis true, both texts get 8.
      boolean showResultError = isTestFail && notOneStopDiagnosis;
      boolean showResultSuccess = isTestSuccess && notOneStopDiagnosis;
      dirtyFlags |= showResultError ? 131072L : 65536L;
      dirtyFlags |= showResultSuccess ? 2097152L : 1048576L;
      resultErrorVisibility = showResultError ? 0 : 8;
      resultSuccessVisibility = showResultSuccess ? 0 : 8;
    } else {
      resultErrorVisibility = 0;
      resultSuccessVisibility = 0;
    } 
    // Recomputed when either notice flag is true, since the earlier paths may have skipped it.
    // 0x80000 and 0x800 are the bits set when showFailNotice and showSuccessNotice are true.
    if ((dirtyFlags & 0x80800L) != 0L)
      notOneStopDiagnosis = !oneStopDiagnosis; 
    int successNoticeVisibility;
    if ((dirtyFlags & 0x36L) != 0L) {
      boolean showSuccess = showSuccessNotice && notOneStopDiagnosis;
      dirtyFlags |= showSuccess ? 8192L : 4096L;
      successNoticeVisibility = showSuccess ? 0 : 8;
    } else {
      successNoticeVisibility = 0;
    } 
    int failNoticeVisibility;
    if ((dirtyFlags & 0x3aL) != 0L) {
      boolean showFail = showFailNotice && notOneStopDiagnosis;
      dirtyFlags |= showFail ? 536870912L : 268435456L;
      failNoticeVisibility = showFail ? 0 : 8;
    } else {
      failNoticeVisibility = 0;
    } 
    // Only groups whose inputs changed call setVisibility. The included layout's root shares
    // resultError's visibility, so the fail layout appears only with the error text.
    if ((dirtyFlags & 0x22L) != 0L)
      this.diagnosisView.setVisibility(diagnosisViewVisibility); 
    if ((dirtyFlags & 0x32L) != 0L) {
      this.failLayout.getRoot().setVisibility(resultErrorVisibility);
      this.resultError.setVisibility(resultErrorVisibility);
      this.resultSuccess.setVisibility(resultSuccessVisibility);
    } 
    if ((dirtyFlags & 0x3aL) != 0L)
      this.failNotice.setVisibility(failNoticeVisibility); 
    // The text depends only on device type and string resources, so it is set only on a full
    // rebind. The tablet check runs again here instead of reading the bit set earlier.
    if ((dirtyFlags & 0x20L) != 0L) {
      TextView textView2 = this.mboundView1;
      Resources resources1;
      int vibratingTextId;
      if (DeviceInfo.isTabletDevice()) {
        resources1 = this.mboundView1.getResources();
        vibratingTextId = R.string.diagnosis_vibrating_tablet;
      } else {
        resources1 = this.mboundView1.getResources();
        vibratingTextId = R.string.diagnosis_vibrating_phone;
      } 
      TextViewBindingAdapter.setText(textView2, resources1.getString(vibratingTextId));
      TextView textView1 = this.resultError;
      Resources resources = this.resultError.getResources();
      // The status string is the format pattern, and the vibration label is its single argument.
      TextViewBindingAdapter.setText(textView1, String.format(resources.getString(R.string.diagnosis_action_status_fail), this.resultError.getResources().getString(R.string.auto_diagnosis_vibration)));
      textView1 = this.resultSuccess;
      resources = this.resultSuccess.getResources();
      TextViewBindingAdapter.setText(textView1, String.format(resources.getString(R.string.diagnosis_action_status_success), this.resultSuccess.getResources().getString(R.string.auto_diagnosis_vibration)));
    } 
    if ((dirtyFlags & 0x36L) != 0L)
      this.successNotice.setVisibility(successNoticeVisibility); 
    // Runs after this binding's own views, so the included layout executes its pending bindings in
    // the same pass.
    executeBindingsOn(this.failLayout);
  }
}
