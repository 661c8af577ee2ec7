/*
 * Concrete binding for the camera detail layout. A static table maps view ids to slots in a
 * 31-entry array, mapBindings fills that array from the inflated tree, and the private constructor
 * casts each slot into the parent's fields. Slot 2 holds the included common-function binding
 * inside the LinearLayout in slot 1; it is the one observed local field, so its changes set dirty
 * bit 0x1. Pending work is recorded in mDirtyFlags, which is guarded by synchronizing on this
 * object. executeBindings clears those bits and rebinds only the included layout; it reads no
 * variable of its own.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailCameraBindingImpl extends DiagnosisViewDiagnosisDetailCameraBinding {

    /**
     * Built with 31 slots to match the count given to mapBindings. setIncludes(1, ...) records
     * that the view in slot 1 contains the common-function include, whose binding is stored in
     * slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Maps each resource id to its array slot, covering slots 3 to 30. Slots 0 to 2, which are
        // the root, the LinearLayout holding the include and the included binding, are not in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.titleText, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingTextLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.messageTextViewStep, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.resultLayout, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.backResultLayout, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.backCameraResultTextView, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.frontResultLayout, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.frontCameraResultTextView, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.retry_btn, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.cameraLayout, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.camera1Preview, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.rearPreview, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.frontPreview, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.image_preview_background, 18);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.cameraControlLayout, 19);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.timer_count_down, 20);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.shot, 21);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.guideText0, 22);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.guide_left, 23);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.guide_right, 24);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.guide_bottom, 25);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.preview_guide_top, 26);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.preview_guide_bottom, 27);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.preview_guide_start, 28);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.preview_guide_end, 29);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.image_preview, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the view tree under root and returns an Object array of 31 entries,
     * indexed as in the two static tables.
     */
    public DiagnosisViewDiagnosisDetailCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included binding is observed. The arguments
        // follow the parent's parameter order, not slot order. For example,
        // backCameraResultTextView comes from slot 10 and titleText from slot 4. Swapping two
        // casts of the same type would still compile but would bind the wrong views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.samsung.android.qrcodescankit.view.AutoFitTextureView) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (com.samsung.android.qrcodescankit.view.AutoFitTextureView) bindings[16]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding so its change events arrive at onFieldChange as local
        // field 0.
        setContainedBinding(this.resultFunctionLayout);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds the included layout.
        invalidateAll();
    }

    /**
     * Assigning 0x4 replaces any other pending bits. The included binding is invalidated too, so
     * hasPendingBindings stays true until both have run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if either this binding or the included one still has work. The included binding
     * is checked outside the lock.
     */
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

    /**
     * Only BR.testResultSuccess is accepted. The unboxing cast throws NullPointerException for
     * null and ClassCastException for a non-Boolean. Any other id returns false, telling the
     * caller the variable is not handled here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and schedules no rebind, so nothing on screen
     * changes as a result.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
    }

    /**
     * The included binding gets the same owner, so both observe data against one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is resultFunctionLayout. Any other id returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true. Other field ids leave
     * the flags alone.
     */
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every bit is cleared, including 0x2 and 0x4, before the included layout is bound. No view in
     * this layout takes a value here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
    flag mapping end*/
}
