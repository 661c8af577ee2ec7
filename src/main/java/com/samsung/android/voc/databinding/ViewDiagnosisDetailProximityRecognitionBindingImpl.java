/*
 * Binds the proximity-recognition diagnosis layout. The constructor maps the inflated view tree
 * into the superclass's view fields and keeps the nested common-function binding from slot 2.
 * Visibility of guidLayoutGroup follows the current ProximityStatus. setStatus and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object's lock, recomputes visibility only when the status or everything is dirty, and
 * then rebinds the nested layout. Changes reported by the nested binding arrive through
 * onFieldChange and mark bit 0x1.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailProximityRecognitionBindingImpl extends ViewDiagnosisDetailProximityRecognitionBinding {

    /**
     * Describes the single include: in the 16-slot bindings array, the root at slot 0 contains
     * view_diagnosis_common_function, and that layout's binding is placed in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 15 of the bindings array, so mapBindings can place views that
     * carry an id but no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"view_diagnosis_common_function"}, new int[]{2}, new int[]{com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.proximityTypeTextView, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.proximity_help_vi, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timer_count_down, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.text_guide, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.notice_barrier, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 15);
    }

    /**
     * Dirty bits are 0x1 for a nested layout change, 0x2 for a status change and 0x4 when
     * everything is invalid; bits 0x8 to 0x40 exist only in the local copy inside executeBindings.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewDiagnosisDetailProximityRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-slot array: slot 0 is the root, slot 1 the group,
        // slot 2 the include and slots 3 to 15 the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewDiagnosisDetailProximityRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, where field 0 is failLayout; each slot is
        // cast to its view's type and passed in the order the superclass constructor expects.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (com.airbnb.lottie.LottieAnimationView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.Button) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // Registers failLayout as a child binding so that its property changes reach onFieldChange
        // as local field 0.
        setContainedBinding(this.failLayout);
        this.guidLayoutGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the group's visibility is set before the first frame that
        // needs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing leaves 0x4 as the only bit, and the 0x6 masks in
            // executeBindings treat that bit as covering all the status-dependent work.
            mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated separately because these flags do not cover its own
        // dirty state.
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 149 is the id this binding uses for the status variable, the same id passed to
        // notifyPropertyChanged; any other id returns false and nothing is stored.
        if (149 == variableId) {
            setStatus((com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis.ProximityStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis.ProximityStatus Status) {
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested failLayout, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Field id 0 signals a change to the whole nested binding: it marks bit 0x1 and returns
        // true so that a rebind is requested, while other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so bits set while this
        // pass runs stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis.ProximityStatus status = mStatus;
        boolean androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusINITJavaLangObjectNull = false;

        // Mask 0x6 means the status changed or everything is invalid; only then is the status
        // compared by identity with INIT.
        if ((dirtyFlags & 0x6L) != 0) {
            androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusINITJavaLangObjectNull = (status) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis.ProximityStatus.INIT);
            if ((dirtyFlags & 0x6L) != 0) {
                // Sets local bit 0x10 when the status is INIT and 0x8 when it is not, so the
                // PROCESS comparison below runs only after the INIT check failed.
                if (androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusINITJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        boolean androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusPROCESSJavaLangObjectNull = false;
        int androidDatabindingViewVISIBLEAndroidDatabindingViewGONE = 0;

        // Mask 0xe adds the not-INIT bit 0x8 to the 0x6 mask.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0x8L) != 0) {
                androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusPROCESSJavaLangObjectNull = (status) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis.ProximityStatus.PROCESS);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // An INIT status also forces the flag true, so the flag that decides visibility
                // means INIT or PROCESS.
                if (androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusINITJavaLangObjectNull) {
                    androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusPROCESSJavaLangObjectNull = true;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusPROCESSJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: INIT sets 0x10, skips the PROCESS comparison, forces the flag true and
            // gives VISIBLE; PROCESS passes the comparison and gives VISIBLE; null or any other
            // status leaves the flag false and gives GONE.
            androidDatabindingViewVISIBLEAndroidDatabindingViewGONE = androidDatabindingVocDiagnosisHardwareDiagnosisProximityRecognitionDiagnosisProximityStatusPROCESSJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Applied only when the status or everything is dirty; a pass caused only by bit 0x1
            // leaves the group's visibility unchanged.
            this.guidLayoutGroup.setVisibility(androidDatabindingViewVISIBLEAndroidDatabindingViewGONE);
        }
        // The nested layout is rebound on every pass, whichever bits were set.
        executeBindingsOn(failLayout);
    }
}
