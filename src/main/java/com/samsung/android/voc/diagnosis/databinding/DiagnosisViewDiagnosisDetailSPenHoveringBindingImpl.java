/*
 * Concrete binding for the hovering diagnosis layout: it wires views and the nested
 * common-function binding, and has one bound expression, the retry button's top margin, which
 * follows testResultSuccess. setTestResultSuccess stores the value, sets dirty bit 0x2 and
 * requests a rebind. executeBindings later takes a snapshot of the dirty bits, clears them, picks
 * the long or short retry-button dimension and applies it through DataBindingUtils.setMarginTop,
 * then runs the nested binding. mDirtyFlags is read and written under the instance lock, and it is
 * how the setters pass work to the rebind pass.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailSPenHoveringBindingImpl extends DiagnosisViewDiagnosisDetailSPenHoveringBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots. Here statusLayout in slot 1, not the root, holds the include, and
        // the common-function binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Ids for slots 4 through 23; slots 1 and 2 (statusLayout, retryBtn) are absent because
        // they are found by their binding tags, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.element2, 8);
        sViewsWithIds.put(R.id.hover_center, 9);
        sViewsWithIds.put(R.id.hover_status_text, 10);
        sViewsWithIds.put(R.id.fail_notice, 11);
        sViewsWithIds.put(R.id.hoverGroupLayout, 12);
        sViewsWithIds.put(R.id.hoverLayout, 13);
        sViewsWithIds.put(R.id.hoverBackgroundLayout, 14);
        sViewsWithIds.put(R.id.layoutA, 15);
        sViewsWithIds.put(R.id.a_text_view, 16);
        sViewsWithIds.put(R.id.layoutB, 17);
        sViewsWithIds.put(R.id.b_text_view, 18);
        sViewsWithIds.put(R.id.ovalImageView, 19);
        sViewsWithIds.put(R.id.toastGuide, 20);
        sViewsWithIds.put(R.id.successLayout, 21);
        sViewsWithIds.put(R.id.success_dim, 22);
        sViewsWithIds.put(R.id.success_icon, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailSPenHoveringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailSPenHoveringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the nested binding, which is local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        // These two views were found through their tags, which are cleared once the views are
        // mapped.
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, and it falls inside the 0x6 mask in
                // executeBindings. The first pass therefore sets the margin even if
                // setTestResultSuccess is never called, using the default false, which gives the
                // short dimension.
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
            // The cast unboxes the value, so a null throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestResultSuccess(boolean TestResultSuccess) {
        // The field is written before the dirty bit is set; executeBindings reads it after taking
        // its snapshot, so it sees this value.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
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
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change made during the pass
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.res.Resources retryBtnAndroidResourcesGetResources = null;
        android.content.res.Resources retryBtnAndroidResourc2 = null;
        float RetryBtnMarginTopDimensionRetryBtn = 0f;
        boolean testResultSuccess = mTestResultSuccess;

        // 0x6 is bit 0x2 (variable changed) or 0x4 (full invalidate); a change only in the nested
        // layout (0x1) leaves the margin alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // Bits 0x10 and 0x8 record which dimension branch is taken.
                if (testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

            // Example: true resolves diagnosis_retry_button_long and false resolves
            // diagnosis_retry_button_short, each converted to pixels by Resources.getDimension.
            if (testResultSuccess) {
                // read resources android.content.res.Resources Value
                retryBtnAndroidResourcesGetResources = retryBtn.getResources();
                // read @dimen/diagnosis_retry_button_long
                RetryBtnMarginTopDimensionRetryBtn = retryBtnAndroidResourcesGetResources.getDimension(com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_long);
            }
            else {
                // read resources android.content.res.Resources Value
                retryBtnAndroidResourc2 = retryBtn.getResources();
                // read @dimen/diagnosis_retry_button_short
                RetryBtnMarginTopDimensionRetryBtn = retryBtnAndroidResourc2.getDimension(com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_short);
            }
        }


        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the same 0x6 test as above, so the margin is set only in passes where a
            // dimension was just resolved.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, RetryBtnMarginTopDimensionRetryBtn);
        }
        // The nested binding runs on every pass, whatever bits were set, so the included layout
        // stays up to date.
        androidx.databinding.ViewDataBinding.executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
        flag 3 (0x8L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 4 (0x10L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
    flag mapping end*/
}
