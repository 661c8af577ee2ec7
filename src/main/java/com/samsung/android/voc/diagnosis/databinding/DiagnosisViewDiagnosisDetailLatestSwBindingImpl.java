/*
 * Concrete binding for the latest software diagnosis detail layout. It maps the view tree into the
 * base class's view fields and keeps the root ConstraintLayout in mboundView0. Its only binding
 * work is forwarding to the included common-function binding: executeBindings clears its own flags
 * and runs the child's bindings. testResultSuccess can be set through setVariable or the setter,
 * but it is only stored, with no dirty bit or rebind request. The dirty bits are 0x4 for a full
 * invalidation and 0x1 for a whole-object change in the child.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailLatestSwBindingImpl extends DiagnosisViewDiagnosisDetailLatestSwBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, the same count given to mapBindings. Slot 0 includes the common-function
        // layout, and that layout's binding goes to index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Sixteen id-only views fill indices 2 to 17. Index 0 is the root and index 1 the include,
        // so neither appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checking, 7);
        sViewsWithIds.put(R.id.checkingAnimLayout, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.fail_notice, 16);
        sViewsWithIds.put(R.id.galaxy_wearable_layout, 10);
        sViewsWithIds.put(R.id.latest_sw_results, 9);
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.notice_layout, 14);
        sViewsWithIds.put(R.id.retry_btn, 17);
        sViewsWithIds.put(R.id.success_notice, 15);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.watchResultTextView, 13);
        sViewsWithIds.put(R.id.wearableResultTextView, 11);
        sViewsWithIds.put(R.id.watch_layout, 12);
    }
    /**
     * The root view, kept separately because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisViewDiagnosisDetailLatestSwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailLatestSwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position and must line up with the base constructor's parameter
        // order; each index comes from sViewsWithIds.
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
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. Here 0x4 only makes hasPendingBindings report true until
                // the next executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // The unboxing cast means a null value for this id throws NullPointerException; any
            // other id returns false.
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestResultSuccess(boolean TestResultSuccess) {
        // Unlike the iris binding, this setter is followed by no dirty bit, notifyPropertyChanged
        // or requestRebind. executeBindings never reads the field, so no view here reacts to the
        // value.
        this.mTestResultSuccess = TestResultSuccess;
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bit only feeds hasPendingBindings; executeBindings treats the child the
                    // same whichever bits are set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions of its own, this binding just clears its flags under the lock before
        // delegating to the child.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(resultFunctionLayout);
    }
}
