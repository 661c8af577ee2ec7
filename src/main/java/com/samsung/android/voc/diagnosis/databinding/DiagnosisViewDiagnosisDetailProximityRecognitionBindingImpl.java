/*
 * Binds the proximity recognition detail layout, showing the guide group only for some
 * ProximityStatus values. The constructor maps 14 view slots, passes them to the parent, and
 * registers the included common-function layout as the single observed child. setStatus, the child
 * callback, invalidateAll and executeBindings share one dirty-flag word: 0x1 marks a child change,
 * 0x2 a new status, and 0x4 a full refresh. executeBindings takes and clears the flags under the
 * lock. It recomputes the guide visibility only when 0x2 or 0x4 is set, and always runs the
 * child's bindings.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailProximityRecognitionBindingImpl extends DiagnosisViewDiagnosisDetailProximityRecognitionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, which includes the common-function layout placed at
        // index 2. Slot 1 is the guide group, found by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Id-only views take indexes 3 to 13, matching the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.proximity_help_vi, 5);
        sViewsWithIds.put(R.id.timer_count_down, 6);
        sViewsWithIds.put(R.id.text_guide, 7);
        sViewsWithIds.put(R.id.skip_btn, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.fail_notice, 10);
        sViewsWithIds.put(R.id.success_notice, 11);
        sViewsWithIds.put(R.id.notice_barrier, 12);
        sViewsWithIds.put(R.id.retry_btn, 13);
    }
    /**
     * Root view held privately, because the parent type has no field for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailProximityRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailProximityRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the included layout, which onFieldChange sees as
        // id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The guide group and the root were found by binding tag, so both tags are cleared once
        // mapped.
        this.guidLayoutGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        // Only schedules the first pass; guidLayoutGroup gets its visibility when executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing. Bit 0x4 alone passes every check in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit of this binding is set or the included layout has
        // work pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.status, casting the value to ProximityStatus; any other id returns
        // false.
        if (BR.status == variableId) {
            setStatus((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis.ProximityStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis.ProximityStatus Status) {
        // The status is read at the next pass. Calls made before it only add flag bits, so the
        // last status set is the one shown.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner.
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
        // Only BR._all from the child sets bit 0x1. That bit fails the 0x6 checks, so it leads
        // only to the child's bindings running.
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
            // Copying and clearing under the lock means a setStatus call during this pass sets
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis.ProximityStatus status = mStatus;
        boolean statusInt1Boolean3 = false;
        boolean statusProcess = false;
        boolean statusProcessBoolean2 = false;
        int guidLayoutGroupVisibilityCount = 0;

        // Entered after setStatus or invalidateAll. A null status compares as not INIT here
        // without failing.
        if ((dirtyFlags & 0x6L) != 0) {
                statusInt1Boolean3 = (status) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis.ProximityStatus.INIT);
                if((dirtyFlags & 0x6L) != 0) {
                    if(statusInt1Boolean3) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // Bit 0x8 is set above only when the status is not INIT, so the PROCESS comparison runs
        // only when INIT has not already decided the result.
        if ((dirtyFlags & 0x8L) != 0) {
                statusProcess = (status) == (com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis.ProximityStatus.PROCESS);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // the guide is shown while the status is INIT or PROCESS
                statusProcessBoolean2 = statusInt1Boolean3 ? true : statusProcess;
                if((dirtyFlags & 0x6L) != 0) {
                    if(statusProcessBoolean2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // For PROCESS, INIT is false and statusProcess is true, so the group becomes
                // VISIBLE. A null status, or any value other than INIT or PROCESS, gives false
                // twice, so the group becomes GONE and leaves the layout.
                guidLayoutGroupVisibilityCount = statusProcessBoolean2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Same condition as the computation above, so the GONE default is never applied without a
        // real evaluation.
        if ((dirtyFlags & 0x6L) != 0) {
            this.guidLayoutGroup.setVisibility(guidLayoutGroupVisibilityCount);
        }
        // The child's bindings run on every pass, whatever bits were set.
        executeBindingsOn(resultFunctionLayout);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 0x4 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
