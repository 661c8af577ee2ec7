/*
 * Binds the mobile network diagnosis layout. mapBindings fills 20 slots, and the constructor hands
 * them to the base class in its parameter order. The class holds no variables, so its only work at
 * run time is for the included failLayout. Invalidation, lifecycle owner and pending checks are
 * passed on to failLayout. executeBindings clears this binding's flags and runs failLayout's
 * bindings.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public class ViewDiagnosisDetailMobileNetworkBindingImpl extends ViewDiagnosisDetailMobileNetworkBinding {
 private static final IncludedLayouts sIncludes;
 private static final SparseIntArray sViewsWithIds;
 private long mDirtyFlags;
 /**
  * Slot 1, the view that holds the included common function layout.
  */
 private final LinearLayout innerLayout;
 private final LinearLayout rootLayout;

 public ViewDiagnosisDetailMobileNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
  this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
 }

 private ViewDiagnosisDetailMobileNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // The slot-to-parameter order must match the base constructor. For example, slot 2 holds the
  // failLayout binding and slot 4 the title text.
  super(bindingComponent, root, 1, (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[12], (LottieAnimationView) bindings[6], (TextView) bindings[8], (MembersProgressBar) bindings[5], (RelativeLayout) bindings[7], (TextView) bindings[9], (ViewDiagnosisCommonFunctionBinding) bindings[2], (TextView) bindings[13], (TextView) bindings[14], (LottieAnimationView) bindings[3], (TextView) bindings[11], (RelativeLayout) bindings[10], (Button) bindings[17], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[4]);
  this.mDirtyFlags = -1;
  // Makes failLayout observed local field 0, matching the field count of 1 passed above.
  setContainedBinding(this.failLayout);
  this.rootLayout = (LinearLayout) bindings[0];
  this.rootLayout.setTag((Object) null);
  this.innerLayout = (LinearLayout) bindings[1];
  this.innerLayout.setTag((Object) null);
  setRootTag(root);
  invalidateAll();
 }

 static {
  IncludedLayouts includedLayouts = new IncludedLayouts(20);
  sIncludes = includedLayouts;
  // The view in slot 1 (innerLayout) includes view_diagnosis_common_function, and its binding goes
  // to slot 2.
  includedLayouts.setIncludes(1, new String[] {"view_diagnosis_common_function"}, new int[] {2}, new int[] {R.layout.view_diagnosis_common_function});
  SparseIntArray sparseIntArray = new SparseIntArray();
  sViewsWithIds = sparseIntArray;
  sparseIntArray.put(R.id.line_icon, 3);
  sparseIntArray.put(R.id.title_text, 4);
  sparseIntArray.put(R.id.checkingAnimation, 5);
  sparseIntArray.put(R.id.checkedAnimation, 6);
  sparseIntArray.put(R.id.checkingTextLayout, 7);
  sparseIntArray.put(R.id.checking, 8);
  sparseIntArray.put(R.id.element_status_text, 9);
  sparseIntArray.put(R.id.network_mode_layout, 10);
  sparseIntArray.put(R.id.network_mode, 11);
  sparseIntArray.put(R.id.action_status, 12);
  sparseIntArray.put(R.id.fail_notice, 13);
  sparseIntArray.put(R.id.fail_notice_added, 14);
  sparseIntArray.put(R.id.success_notice, 15);
  sparseIntArray.put(R.id.success_notice_added, 16);
  sparseIntArray.put(R.id.retry_btn, 17);
  sparseIntArray.put(R.id.action_setting_network, 18);
  sparseIntArray.put(R.id.action_faq, 19);
 }

 public void invalidateAll() {
  synchronized(this) {
   // Any nonzero value keeps hasPendingBindings true until executeBindings clears it. No view here
   // is written from this bit.
   this.mDirtyFlags = 2;
  }

  this.failLayout.invalidateAll();
  requestRebind();
 }

 public boolean hasPendingBindings() {
  synchronized(this) {
   if(this.mDirtyFlags != 0) {
    return true;
   }
  }

  if(this.failLayout.hasPendingBindings()) {
   return true;
  } else {
   return false;
  }
 }

 public boolean setVariable(int variableId, Object variable) {
  // No variable is stored, and every id is reported as handled.
  return true;
 }

 public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
  super.setLifecycleOwner(lifecycleOwner);
  this.failLayout.setLifecycleOwner(lifecycleOwner);
 }

 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  if(localFieldId != 0) {
   return false;
  } else {
   return this.onChangeFailLayout((ViewDiagnosisCommonFunctionBinding)object, fieldId);
  }
 }

 private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding failLayout, int fieldId) {
  if(fieldId != 0) {
   return false;
  } else {
   synchronized(this) {
    // Bit 1 records a failLayout change. Its only effect is to make a rebind pending.
    this.mDirtyFlags |= 1;
   }

   return true;
  }
 }

 protected void executeBindings() {
  synchronized(this) {
   // Flags are cleared without being read, since no view in this binding depends on them.
   // failLayout's bindings still run next.
   this.mDirtyFlags = 0;
  }

  executeBindingsOn(this.failLayout);
 }
}
