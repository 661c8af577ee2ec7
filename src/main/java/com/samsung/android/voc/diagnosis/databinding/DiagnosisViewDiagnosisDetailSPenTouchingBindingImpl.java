/*
 * Binds a detail layout made of views plus one included sub-layout, and keeps the retry button's
 * top margin in step with a single boolean. The constructor maps the inflated tree into 17 slots,
 * hands the typed views to the parent class, and marks everything dirty. Setting testResultSuccess
 * records a dirty bit and schedules a rebind. The next executeBindings pass reads the boolean,
 * picks a long or short dimension for the margin, then runs the included binding. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to the included binding, and
 * mDirtyFlags is read and written only under the instance lock.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailSPenTouchingBindingImpl extends DiagnosisViewDiagnosisDetailSPenTouchingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the status layout) holds one included layout, whose binding is stored in slot 3;
        // the table covers all 17 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Views that carry an id are mapped to slots 4 to 16; slots 0 to 3 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.element1, 8);
        sViewsWithIds.put(R.id.spen_result_name, 9);
        sViewsWithIds.put(R.id.fail_notice, 10);
        sViewsWithIds.put(R.id.touchDisplayView, 11);
        sViewsWithIds.put(R.id.gridLayout, 12);
        sViewsWithIds.put(R.id.toastGuide, 13);
        sViewsWithIds.put(R.id.successLayout, 14);
        sViewsWithIds.put(R.id.success_dim, 15);
        sViewsWithIds.put(R.id.success_icon, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // flag 0x1: resultFunctionLayout, 0x2: testResultSuccess, 0x4: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiagnosisViewDiagnosisDetailSPenTouchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-entry array, indexed by the slot numbers
        // above, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailSPenTouchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only the included binding, watched as
        // field id 0. Each array index must match its slot number, or the cast picks up the wrong
        // view.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate these views while the bindings were being mapped.
        this.mboundView0.setTag(null);
        // Registers the included binding, so that its changes come back through onFieldChange as
        // field 0.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the margin even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 instead of adding to them; 0x4 falls inside
                // the 0x6 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or if the included binding still has work of
            // its own.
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
        // Only testResultSuccess is accepted; any other id leaves state untouched and returns
        // false.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        // The field is written before the dirty bit is set, so the pass this triggers reads the
        // new value.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        // Schedules a rebind rather than running it; the views change on the next executeBindings
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
        // Only a whole-object change marks bit 0x1; any other field id returns false. Bit 0x1 lies
        // outside the 0x6 mask, so such a change does not recompute the margin.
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
        float androidModuleRetryBtnMarginTopRes = 0f;
        // Flags are copied and cleared under the lock, so a setter called during the pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;

        // 0x6 covers the setter bit 0x2 and the invalidate-all bit 0x4. Example: true reads
        // diagnosis_retry_button_long and false reads diagnosis_retry_button_short, each as a
        // pixel float.
        if ((dirtyFlags & 0x6L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if(testResultSuccess) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read androidModuleRetryBtnMarginTopRes, testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
                androidModuleRetryBtnMarginTopRes = testResultSuccess ?
                    retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long)
                    : retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, androidModuleRetryBtnMarginTopRes);
        }
        // Runs on every pass, whether or not the local flags were set, so the included layout's
        // own pending work is applied too.
        executeBindingsOn(resultFunctionLayout);
    }
}
