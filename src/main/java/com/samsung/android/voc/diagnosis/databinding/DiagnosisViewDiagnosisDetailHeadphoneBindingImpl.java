/*
 * Binds the headphone diagnosis detail layout. It finds the layout's views once, embeds the shared
 * common-function binding, and keeps one boolean, the test result, which sets the retry button's
 * top margin. Setters and child-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and applies the margin. The embedded
 * binding is invalidated, checked for pending work, given the lifecycle owner and rebound along
 * with this one, so the two stay in step.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailHeadphoneBindingImpl extends DiagnosisViewDiagnosisDetailHeadphoneBinding {

    /**
     * Marks the view in slot 0 as holding one include, the common-function layout, whose binding
     * goes to slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Maps view ids to slots 3 to 24 of the 25-entry array that mapBindings fills. Slots 0 to
        // 2 are filled from the layout's binding tags and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(R.id.checkingAnimation, 6);
        sViewsWithIds.put(R.id.playing, 7);
        sViewsWithIds.put(R.id.plugTextView, 8);
        sViewsWithIds.put(R.id.timer_count_down, 9);
        sViewsWithIds.put(R.id.skip_btn, 10);
        sViewsWithIds.put(R.id.playButton, 11);
        sViewsWithIds.put(R.id.confirmButtonLayout, 12);
        sViewsWithIds.put(R.id.positiveButton, 13);
        sViewsWithIds.put(R.id.negativeButton, 14);
        sViewsWithIds.put(R.id.plugResultLayout, 15);
        sViewsWithIds.put(R.id.plugResultTextView, 16);
        sViewsWithIds.put(R.id.charge_speed_layout, 17);
        sViewsWithIds.put(R.id.charge_speed_title, 18);
        sViewsWithIds.put(R.id.charge_speed_result, 19);
        sViewsWithIds.put(R.id.charge_remain_time_layout, 20);
        sViewsWithIds.put(R.id.charge_remain_time_title, 21);
        sViewsWithIds.put(R.id.charge_remain_time_result, 22);
        sViewsWithIds.put(R.id.fail_notice, 23);
        sViewsWithIds.put(R.id.action_faq, 24);
    }

    public DiagnosisViewDiagnosisDetailHeadphoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 25 views in slot order. The private
        // constructor then casts each slot to the type the base class expects, so a layout change
        // that alters a view's type or slot fails there with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailHeadphoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[13]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the included binding as local field 0; the 1 passed to super is that field
        // count. Its changes then arrive in onFieldChange.
        setContainedBinding(this.resultFunctionLayout);
        // These tags only served mapBindings to locate the views, so they are cleared once the
        // views are found.
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings applies the margin and binds the
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 is the full-refresh bit, and together with 0x2
                // it makes up the mask 0x6 that executeBindings tests before recomputing the
                // margin.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so it also rebinds fully on the next pass.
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
        // Pending work in the include counts as pending here, so a caller checking this before
        // executing bindings does not skip the child.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the testResultSuccess id is recognised; any other id returns false. The cast
        // unboxes, so a null value throws NullPointerException and a non-Boolean value throws
        // ClassCastException.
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
        // The value is written outside the lock. executeBindings reads it right after taking its
        // snapshot of the flags.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute the margin. requestRebind then
            // schedules that pass rather than binding at once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include registered in the constructor. No other field is observed,
        // so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1. Returning true tells the base class
        // that a rebind is needed.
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
        // Flags are copied and cleared under the lock. A setter that runs during binding therefore
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        float RetryBtnMarginTop = 0;

        // Runs when the value changed (0x2) or everything was invalidated (0x4). For example,
        // setTestResultSuccess(true) leaves 0x2, and 0x2 & 0x6 = 0x2, so the margin comes from
        // diagnosis_retry_button_long. A change only in the include leaves 0x1, and 0x1 & 0x6 = 0,
        // so the margin is not touched.
        if ((dirtyFlags & 0x6L) != 0) {

                if (testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                    // retry button top margin depends on the test result
                    RetryBtnMarginTop = retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_long : R.dimen.diagnosis_retry_button_short);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applies the chosen dimension as the retry button's top margin through the shared
            // helper; getDimension returns the value in pixels.
            DataBindingUtils.setMarginTop(this.retryBtn, RetryBtnMarginTop);
        }
        // The include gets its own binding pass on every call, whatever bits were set here.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
        flag 3 (0x8L): testResultSuccess is false
        flag 4 (0x10L): testResultSuccess is true
    flag mapping end*/
}
