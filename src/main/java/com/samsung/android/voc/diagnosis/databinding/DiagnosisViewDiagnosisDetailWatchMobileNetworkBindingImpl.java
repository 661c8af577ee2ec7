/*
 * Concrete binding for the mobile-network layout, built by the data binding library around the
 * root view. The static tables tell mapBindings where each view lands in a 16-slot array: slot 0
 * holds the root, slot 1 the included common-function binding, and slots 2 to 15 the views found
 * by id. The private constructor then hands those slots to the parent's fields. The layout has no
 * variables of its own, so refreshing comes down to one dirty word plus forwarding invalidation,
 * pending checks, lifecycle owner and execution to the include.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchMobileNetworkBindingImpl extends DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        // Each index must match a cast in the private constructor; for example, R.id.retry_btn
        // goes to slot 15, which is cast to Button for retryBtn.
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.checkingAnimLayout, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checking, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.network_mode_layout, 9);
        sViewsWithIds.put(R.id.network_mode, 10);
        sViewsWithIds.put(R.id.notice_layout, 11);
        sViewsWithIds.put(R.id.fail_notice, 12);
        sViewsWithIds.put(R.id.fail_notice_added, 13);
        sViewsWithIds.put(R.id.success_notice, 14);
        sViewsWithIds.put(R.id.retry_btn, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailWatchMobileNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchMobileNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 registers a single observed local field, the included binding, which reaches
        // onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the library reads while mapping, so the root keeps no layout marker.
        this.mboundView0.setTag(null);
        // Registers the include so its change reports come back here; without this, its changes
        // would never set bit 0x1.
        setContainedBinding(this.resultFunctionLayout);

        // Stores this binding on the root, so a later bind or getBinding on the same view returns
        // it instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and replaces the all-ones starting value; any
                // nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // The layout declares no variables, so the id and value are ignored and true comes back
        // for any id.
        return true;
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
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; other field ids
        // change nothing and return false, so no rebind follows.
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
            // The flags are reset under the lock before the work starts, so a change that arrives
            // during the pass marks them again for the next one. The only work is flushing the
            // include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
