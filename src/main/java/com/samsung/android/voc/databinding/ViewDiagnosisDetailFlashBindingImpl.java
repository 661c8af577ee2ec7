/*
 * Turns two values, a test result code and a one-stop flag, into visibility and text on the flash
 * diagnosis detail layout. The constructor maps 19 slots from the view tree: the root in slot 0,
 * four views not listed in the id map in slots 1 to 4, the nested common-function binding in slot
 * 5 and the views listed in the id map in slots 6 to 18. The setters and the nested binding record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits under the lock, updates only the views whose inputs changed, and then runs the nested
 * binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

public class ViewDiagnosisDetailFlashBindingImpl extends ViewDiagnosisDetailFlashBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, 
        new String[] {"view_diagnosis_common_function"},
        new int[] {5},
        new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 6);
    sViewsWithIds.put(com.samsung.android.voc.R.id.title_text, 7);
    sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 8);
    sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 9);
    sViewsWithIds.put(com.samsung.android.voc.R.id.checkLinearLayout, 10);
    sViewsWithIds.put(com.samsung.android.voc.R.id.diagnosisGuideTextView, 11);
    sViewsWithIds.put(com.samsung.android.voc.R.id.timer_count_down, 12);
    sViewsWithIds.put(com.samsung.android.voc.R.id.playButton, 13);
    sViewsWithIds.put(com.samsung.android.voc.R.id.confirmLinearLayout, 14);
    sViewsWithIds.put(com.samsung.android.voc.R.id.positiveButton, 15);
    sViewsWithIds.put(com.samsung.android.voc.R.id.negativeButton, 16);
    sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 17);
    sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 18);
  }

  /**
   * Bit 0x1 is failLayout, 0x2 testResult, 0x4 oneStopDiagnosis and 0x8 a full invalidation;
   * higher bits are only ever set in executeBindings' local copy.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ViewDiagnosisDetailFlashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ViewDiagnosisDetailFlashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[8]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[11]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[9]
        , (ViewDiagnosisCommonFunctionBinding) bindings[5]
        , (TextView) bindings[4]
        , (LottieAnimationView) bindings[6]
        , (Button) bindings[16]
        , (Button) bindings[13]
        , (Button) bindings[15]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (Button) bindings[18]
        , (Button) bindings[17]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        );
    // The views in slots 0 to 4, which are absent from the id map, have their tags reset to null.
    this.diagnosisView.setTag(null);
    setContainedBinding(this.failLayout);
    this.failNotice.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.resultError.setTag(null);
    this.resultSuccess.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full invalidation sets only 0x8, which executeBindings treats as covering both
      // variables, both result texts and the diagnosis view.
      mDirtyFlags = 0x8L;
    }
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
    if (failLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 158 and 121 are the ids that setTestResult and setOneStopDiagnosis pass to
    // notifyPropertyChanged; the casts unbox, so a null or wrongly typed value throws instead of
    // returning false.
    if (158 == variableId) {
      setTestResult((int) variable);
    }
    else if (121 == variableId) {
      setOneStopDiagnosis((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTestResult(int TestResult) {
    this.mTestResult = TestResult;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers are notified and a rebind is requested on every call, even when the value is
    // unchanged.
    notifyPropertyChanged(158);
    super.requestRebind();
  }

  @Override
  public void setOneStopDiagnosis(boolean OneStopDiagnosis) {
    this.mOneStopDiagnosis = OneStopDiagnosis;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(121);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down to the nested binding.
    failLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFailLayout((ViewDiagnosisCommonFunctionBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0 from the nested binding sets bit 0x1; that bit updates no views here and only
   * leads to re-executing failLayout at the end of executeBindings.
   */
  private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen together under the lock, so a setter that runs during
      // the rest of this method leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int testResult = mTestResult;
    boolean oneStopDiagnosis = mOneStopDiagnosis;
    boolean testResultInt0 = false;
    int diagnosisViewVisibility = 0;
    boolean testResultInt1 = false;
    boolean testResultInt2 = false;
    boolean notOneStopDiagnosis = false;
    boolean showSuccess = false;
    boolean showError = false;
    int successVisibility = 0;
    int errorVisibility = 0;

    // 0xe means that testResult, oneStopDiagnosis or a full invalidation is dirty; only then are
    // the result-dependent values recomputed.
    if ((dirtyFlags & 0xeL) != 0) {

      // 0xa leaves out the one-stop bit because the diagnosis view depends only on testResult, so
      // toggling oneStopDiagnosis alone leaves that view untouched.
      if ((dirtyFlags & 0xaL) != 0) {
        // read testResult == 0
        testResultInt0 = (testResult) == (0);
        if((dirtyFlags & 0xaL) != 0) {
          if(testResultInt0) {
                // Bits 0x10 to 0x2000 record which branch each condition took; of these, only 0x80
                // (testResult is 1) and 0x200 (testResult is 2) are tested later.
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
        // read testResult == 0 ? View.VISIBLE : View.GONE
        diagnosisViewVisibility = ((testResultInt0) ? (View.VISIBLE) : (View.GONE));
      }
      // read testResult == 1
      testResultInt1 = (testResult) == (1);
      // read testResult == 2
      testResultInt2 = (testResult) == (2);
      if((dirtyFlags & 0xeL) != 0) {
        if(testResultInt1) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0xeL) != 0) {
        if(testResultInt2) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
    }
    // The negated flag is computed only when testResult is 1 or 2; for any other code it stays
    // false, and in that case showSuccess and showError are false anyway.
    if ((dirtyFlags & 0x280L) != 0) {
      // read !oneStopDiagnosis
      notOneStopDiagnosis = !oneStopDiagnosis;
    }

    // Example: testResult 2 with oneStopDiagnosis false gives showError true, so the fail layout,
    // fail notice and error text become VISIBLE and the success text GONE; with oneStopDiagnosis
    // true, both texts are GONE whatever the code.
    if((dirtyFlags & 0xeL) != 0) {
      // read testResult == 1 ? !oneStopDiagnosis : false
      showSuccess = ((testResultInt1) ? (notOneStopDiagnosis) : (false));
      // read testResult == 2 ? !oneStopDiagnosis : false
      showError = ((testResultInt2) ? (notOneStopDiagnosis) : (false));
      if((dirtyFlags & 0xeL) != 0) {
        if(showSuccess) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0xeL) != 0) {
        if(showError) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }
      successVisibility = ((showSuccess) ? (View.VISIBLE) : (View.GONE));
      errorVisibility = ((showError) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0xaL) != 0) {
      this.diagnosisView.setVisibility(diagnosisViewVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Visibility is set on the nested layout's root view, and it follows the error state
      // together with the fail notice.
      this.failLayout.getRoot().setVisibility(errorVisibility);
      this.failNotice.setVisibility(errorVisibility);
      this.resultError.setVisibility(errorVisibility);
      this.resultSuccess.setVisibility(successVisibility);
    }
    // The result texts depend on no variable, so they are formatted only on a full invalidation,
    // with the flash name as the format argument of each status string.
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewBindingAdapter.setText(this.resultError, java.lang.String.format(resultError.getResources().getString(com.samsung.android.voc.R.string.diagnosis_action_status_fail), resultError.getResources().getString(com.samsung.android.voc.R.string.diagnosis_flash)));
      TextViewBindingAdapter.setText(this.resultSuccess, java.lang.String.format(resultSuccess.getResources().getString(com.samsung.android.voc.R.string.diagnosis_action_status_success), resultSuccess.getResources().getString(com.samsung.android.voc.R.string.diagnosis_flash)));
    }
    // Runs last on every pass, even when only bit 0x1 was dirty, so the nested binding applies its
    // own pending changes.
    executeBindingsOn(failLayout);
  }
}
