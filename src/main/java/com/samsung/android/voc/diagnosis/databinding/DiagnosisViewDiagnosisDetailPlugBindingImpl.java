/*
 * Binds the plug check detail layout. The constructor maps the inflated views into a 20-slot
 * array, passes them to the parent binding, and registers the included common-function layout as a
 * child. The setter, the child-change callback, invalidateAll and executeBindings all share one
 * dirty-flag word: bit 0x1 marks a child change, 0x2 a new testResultSuccess, and 0x4 a full
 * refresh. executeBindings takes and clears that word under the lock. It updates the retry
 * button's top margin only when 0x2 or 0x4 is set, then runs the child's bindings.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailPlugBindingImpl extends DiagnosisViewDiagnosisDetailPlugBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 20 slots match the count passed to mapBindings. Slot 0, the root, includes the
        // common-function layout, whose binding lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Each id-only view gets a fixed index from 3 to 19. The constructor below casts by these
        // same indexes, so a change here must be matched there or the casts pick the wrong views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.checkingTextLayout, 5);
        sViewsWithIds.put(R.id.checking, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.progressLinearLayout, 8);
        sViewsWithIds.put(R.id.plugTextView, 9);
        sViewsWithIds.put(R.id.timer_count_down, 10);
        sViewsWithIds.put(R.id.confirmButtonLayout, 11);
        sViewsWithIds.put(R.id.positiveButton, 12);
        sViewsWithIds.put(R.id.negativeButton, 13);
        sViewsWithIds.put(R.id.skip_btn, 14);
        sViewsWithIds.put(R.id.charge_speed, 15);
        sViewsWithIds.put(R.id.usb_version, 16);
        sViewsWithIds.put(R.id.detail_notice, 17);
        sViewsWithIds.put(R.id.setting_message, 18);
        sViewsWithIds.put(R.id.go_to_setting, 19);
    }

    public DiagnosisViewDiagnosisDetailPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills the array from the binding tags, the include table
        // and the id map. Indexes 0 and 1 are the two views located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the included layout is observed, and
        // onFieldChange knows it as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Both views were located by binding tag, so their tags are cleared once they are mapped.
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        // Links the root view back to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Only schedules the first pass; the views receive values when executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which also replaces the all-ones start value. Bit 0x4
                // alone passes every check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so the next pass refreshes it as well.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set, or if the included layout
        // reports its own.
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
        // Returns true only for testResultSuccess; for any other id it returns false without
        // changing anything.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        // Each call schedules a rebind even if the value is unchanged. Several calls before the
        // pass only accumulate flag bits, and the pass reads the latest stored value.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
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
        // Local field 0 is the included layout registered through setContainedBinding; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1. That bit fails the 0x6 checks, so
        // it leads only to the child's bindings running.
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
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        float dimensionFloat = 0f;
        // True after setTestResultSuccess (0x2) or invalidateAll (0x4). A child-only change (0x1)
        // skips the resource lookup and the margin update.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(testResultSuccess) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // a successful result places the retry button further down
                dimensionFloat = retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_long : R.dimen.diagnosis_retry_button_short);
        }
        // Uses the same condition as the lookup, so the 0f default is never applied. For example,
        // after setTestResultSuccess(true), the long dimen is read in pixels and passed to
        // setMarginTop.
        if ((dirtyFlags & 0x6L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, dimensionFloat);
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
