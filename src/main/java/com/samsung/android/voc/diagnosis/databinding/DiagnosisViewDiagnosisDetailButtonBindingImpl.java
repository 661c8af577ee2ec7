/*
 * Connects the button-test detail layout's views to its bound variables and runs the included
 * common-function layout alongside it. Two static tables assign view ids and the one include to
 * slots of a 15-entry array, which mapBindings fills and the constructor hands to the superclass
 * in parameter order. setTestResultSuccess sets bit 0x2 and asks for a rebind. executeBindings
 * then takes and clears the flags under the lock. When 0x2 or the full-refresh bit 0x8 is set, it
 * reads two dimensions and applies them as the retry button's top and bottom margins. Whole-object
 * changes of the include set bit 0x1, and the include's own bindings are executed at the end of
 * every pass.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis;

public class DiagnosisViewDiagnosisDetailButtonBindingImpl extends DiagnosisViewDiagnosisDetailButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: slot 0 is the root LinearLayout, slot 1 retryBtn, slot 2 the include, and
        // the rest come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits under root slot 0, and its binding goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Only views with plain ids are listed; slot 1, the retry button, is reached through its
        // binding tag, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingTextLayout, 5);
        sViewsWithIds.put(R.id.element_status_text, 6);
        sViewsWithIds.put(R.id.checkingLayout, 7);
        sViewsWithIds.put(R.id.tv_press_key, 8);
        sViewsWithIds.put(R.id.timer_count_down, 9);
        sViewsWithIds.put(R.id.extend_btn, 10);
        sViewsWithIds.put(R.id.skip_btn, 11);
        sViewsWithIds.put(R.id.layout_results, 12);
        sViewsWithIds.put(R.id.fail_notice, 13);
        sViewsWithIds.put(R.id.fail_notice_added, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisViewDiagnosisDetailButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the include, watched as local field 0; the casts follow the superclass
        // parameter order, for example slot 7 becomes checkingLayout and slot 10 becomes
        // extendBtn.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the include routes its change notices to onFieldChange and links its
        // lifecycle to this binding.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps the 0xa mask, so the next pass recomputes both margins.
                mDirtyFlags = 0x8L;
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
        // Pending work in the include counts, since executeBindings always runs it.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            // The unboxing cast throws if variable is null or not a Boolean.
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis.DiagnosisPresenter) variable);
        }
        else {
            // Unknown ids leave the state untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is the only variable bit here; together with 0x8 it forms the 0xa mask that drives
     * both margins.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    public void setPresenter(ButtonDiagnosis.DiagnosisPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include observes under the same owner as this binding.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only watched field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change of the include sets bit 0x1, which makes hasPendingBindings
        // report work; the include is executed every pass regardless.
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
        // Snapshot and clear under the lock, so values set during the pass schedule another
        // rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean testResultSuccess = mTestResultSuccess;
        float retryBtnMarginBottom = 0f;
        float retryBtnMarginTop = 0f;
        float retryBtnMarginBottomRes0 = 0f;
        float retryBtnMarginBottomRes1 = 0f;

        // Both margins depend only on testResultSuccess: true gives a top of
        // diagnosis_retry_button_middle and a bottom of diagnosis_retry_button_margin_bottom,
        // while false gives diagnosis_retry_button_short and diagnosis_zero_dp.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(testResultSuccess) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                    // read retryBtn.getResources().getDimension(testResultSuccess?R.dimen.diagnosis_retry_button_margin_bottom:R.dimen.diagnosis_zero_dp)
                    retryBtnMarginBottomRes0 = retryBtn.getResources().getDimension(((testResultSuccess) ? (R.dimen.diagnosis_retry_button_margin_bottom) : (R.dimen.diagnosis_zero_dp)));
                    // read retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_middle : R.dimen.diagnosis_retry_button_short)
                    retryBtnMarginBottomRes1 = retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_middle : R.dimen.diagnosis_retry_button_short);

            // The Res0 value becomes the bottom margin, and retryBtnMarginBottomRes1 becomes the
            // top margin.
            retryBtnMarginBottom = retryBtnMarginBottomRes0;
            retryBtnMarginTop = retryBtnMarginBottomRes1;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Both margins are written together, in pixels as returned by getDimension.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginBottom(this.retryBtn, retryBtnMarginBottom);
        }
        // The include's bindings run at the end of every pass, whatever local bits were set.
        executeBindingsOn(resultFunctionLayout);
    }
}
// dirty flag
// flag mapping
//   bitmap flag mapping
//     0x1: resultFunctionLayout
//     0x2: testResultSuccess
//   flag mapping end
