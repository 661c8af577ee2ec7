/*
 * Builds the camera diagnosis binding from an inflated view tree and keeps the included
 * common-function binding in step with it. Two static tables describe the tree: sIncludes names
 * the view that hosts the include and the slot that receives its binding, and sViewsWithIds maps
 * each view id to a slot. The public constructor has mapBindings walk the root into a 41-slot
 * array, and the private constructor casts each slot to its field type for the parent. The layout
 * has no variables, so the dirty flags record only a failLayout change (0x1) or a full
 * invalidation (0x2).
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewDiagnosisDetailCameraBindingImpl extends ViewDiagnosisDetailCameraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 41 to match the bindings array: slot 0 is the root FrameLayout, slot 1 the
        // LinearLayout that hosts the include, slot 2 the included binding, and slots 3 to 40 the
        // views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The view in slot 1 holds one include of view_diagnosis_common_function, whose binding is
        // stored at slot 2; that slot is later cast to ViewDiagnosisCommonFunctionBinding and
        // becomes failLayout.
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] { com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Each id gets a fixed slot, and the private constructor reads the same slot back. For
        // example, R.id.retry_btn maps to 22, and bindings[22] is cast to Button and passed as
        // retryBtn, so renumbering an entry here without changing the matching cast breaks that
        // pairing.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.titleTextView, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.messageTextViewStep, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.judgementLayout, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.positiveButton, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.negativeButton, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.resultLayout, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.backResultLayout, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.back_center, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.backCameraResultTextView, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.frontResultLayout, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.front_center, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.frontCameraResultTextView, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice_added, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 22);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 23);
        sViewsWithIds.put(com.samsung.android.voc.R.id.cameraLayout, 24);
        sViewsWithIds.put(com.samsung.android.voc.R.id.camera1Preview, 25);
        sViewsWithIds.put(com.samsung.android.voc.R.id.rearPreview, 26);
        sViewsWithIds.put(com.samsung.android.voc.R.id.frontPreview, 27);
        sViewsWithIds.put(com.samsung.android.voc.R.id.image_preview_background, 28);
        sViewsWithIds.put(com.samsung.android.voc.R.id.cameraControlLayout, 29);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timer_count_down, 30);
        sViewsWithIds.put(com.samsung.android.voc.R.id.shot, 31);
        sViewsWithIds.put(com.samsung.android.voc.R.id.guideText0, 32);
        sViewsWithIds.put(com.samsung.android.voc.R.id.guide_left, 33);
        sViewsWithIds.put(com.samsung.android.voc.R.id.guide_right, 34);
        sViewsWithIds.put(com.samsung.android.voc.R.id.guide_bottom, 35);
        sViewsWithIds.put(com.samsung.android.voc.R.id.preview_guide_top, 36);
        sViewsWithIds.put(com.samsung.android.voc.R.id.preview_guide_bottom, 37);
        sViewsWithIds.put(com.samsung.android.voc.R.id.preview_guide_start, 38);
        sViewsWithIds.put(com.samsung.android.voc.R.id.preview_guide_end, 39);
        sViewsWithIds.put(com.samsung.android.voc.R.id.image_preview, 40);
    }
    /**
     * The root in slot 0 and the include host in slot 1 have no id entry, so they are kept as
     * private fields rather than exposed.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewDiagnosisDetailCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 41 must equal the size given to sIncludes, since slots 0 through 40 are all
        // read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering failLayout as local field 0. The casts follow
        // the parent constructor's parameter order rather than slot order, so actionFaq comes from
        // slot 23 and actionStatus from slot 18.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.samsung.android.voc.diagnosis.hardware.view.AutoFitTextureView) bindings[27]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[40]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (com.samsung.android.voc.diagnosis.hardware.view.AutoFitTextureView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[22]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that let mapBindings find this view; slot 1 is
        // treated the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and queues the first pass.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any 0x1 already set, because a full pass does the
     * same work. It then invalidates failLayout as well and requests a rebind, so both bindings
     * refresh together.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own flag bit is set, for example 0x2 right after construction,
     * or if failLayout still has work pending; the check on failLayout runs outside the lock.
     */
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

    /**
     * Accepts any variable id and value, stores nothing and returns true; no view here depends on
     * a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Passes the same owner on to failLayout, so the included binding follows this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is failLayout, the only observed object; any other id returns false, which
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty, by setting bit 0x1 and returning true. A change
     * reported with field id 3, for instance, returns false and leaves the flags as they were.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before doing any work, so a change that arrives during the pass sets a
     * fresh bit instead of being wiped. With no expressions to evaluate, the only work is running
     * failLayout's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
