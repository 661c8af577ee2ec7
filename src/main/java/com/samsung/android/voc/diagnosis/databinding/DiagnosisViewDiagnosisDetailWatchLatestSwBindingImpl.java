/*
 * Fills in the latest-software binding by locating its views and wiring the included
 * common-function binding as its only observed child. mapBindings walks the inflated tree into an
 * 18-slot array; slot 0 is the root, slot 1 the include, and slots 2–17 the views with ids. Change
 * tracking is a dirty-flag word guarded by synchronized(this): invalidateAll and child changes set
 * bits, and executeBindings clears them and passes the rebind down to the child. The
 * testResultSuccess variable is only stored here and drives no view.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchLatestSwBindingImpl extends DiagnosisViewDiagnosisDetailWatchLatestSwBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot count: root plus include plus the 16 id views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Binds the include found in root slot 0 to array slot 1, which is why the constructor
        // casts bindings[1] to the child binding type.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Each id maps to the array slot where mapBindings stores that view; the constructor reads
        // the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.checkingAnimLayout, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checking, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.latest_sw_results, 9);
        sViewsWithIds.put(R.id.galaxy_wearable_layout, 10);
        sViewsWithIds.put(R.id.wearableResultTextView, 11);
        sViewsWithIds.put(R.id.watch_layout, 12);
        sViewsWithIds.put(R.id.watchResultTextView, 13);
        sViewsWithIds.put(R.id.notice_layout, 14);
        sViewsWithIds.put(R.id.success_notice, 15);
        sViewsWithIds.put(R.id.fail_notice, 16);
        sViewsWithIds.put(R.id.retry_btn, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0x1: resultFunctionLayout changed, bit 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiagnosisViewDiagnosisDetailWatchLatestSwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds every view first, then hands the array to the private constructor so each final
        // field can be set from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchLatestSwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, local field 0, which onFieldChange maps to the
        // included binding.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag that the mapping step relied on to find it.
        this.mboundView0.setTag(null);
        // Registers the child so its changes reach onFieldChange and its lifecycle and rebinds
        // follow this binding.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        // Sets the full-rebind bit so the first frame binds everything, replacing the all-ones
        // start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits, since a full rebind covers
                // them.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, or its views would stay unbound after a full refresh here.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The local check runs under the lock; the child is asked only when this binding is
            // clean.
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
        // Only testResultSuccess is accepted; other ids return false. A null value fails on
        // unboxing with NullPointerException.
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
        // Stores the value only: it sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.mTestResultSuccess = TestResultSuccess;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData in the child observes the same owner.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change of the child marks the 0x1 bit; specific property ids are
        // ignored.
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
        synchronized(this) {
            // No views here take expressions, so clearing the flags and running the child's
            // pending bindings is the whole pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(resultFunctionLayout);
    }
}
