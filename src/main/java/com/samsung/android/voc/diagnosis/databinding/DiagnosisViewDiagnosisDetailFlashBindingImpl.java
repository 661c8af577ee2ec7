/*
 * Fills the flash binding from an inflated view tree and derives three view states from testResult
 * and oneStopDiagnosis. These are diagnosisView's visibility, the retry button's top margin, and
 * one visibility shared by failNotice and the included layout's root. mDirtyFlags, guarded by
 * synchronized(this), collects 0x1 for a change in the included binding, 0x2 for testResult, 0x4
 * for oneStopDiagnosis and 0x8 for invalidateAll. executeBindings takes and clears the mask. It
 * then uses 0xa (testResult or invalidate) to gate diagnosisView and the margin, and 0xe (any of
 * the three) to gate the fail notice, before running the included binding.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailFlashBindingImpl extends DiagnosisViewDiagnosisDetailFlashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seventeen slots: 0 the root LinearLayout, 1 diagnosisView, 2 failNotice, 3 the
        // retry button, 4 the included layout, and 5 to 16 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The include sits in the root view (slot 0), and its binding goes into slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.checkingTextLayout, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.checkLinearLayout, 9);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 10);
        sViewsWithIds.put(R.id.timer_count_down, 11);
        sViewsWithIds.put(R.id.playButton, 12);
        sViewsWithIds.put(R.id.confirmLinearLayout, 13);
        sViewsWithIds.put(R.id.positiveButton, 14);
        sViewsWithIds.put(R.id.negativeButton, 15);
        sViewsWithIds.put(R.id.skip_btn, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailFlashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailFlashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, slot 0, used for the included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on the bound views are cleared once the views have been collected.
        this.diagnosisView.setTag(null);
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Marks all inputs dirty so the first binding pass applies every view state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xa and 0xe masks, so an invalidation recomputes all
                // three states.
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
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A null value for either id throws a NullPointerException when
        // unboxed.
        if (BR.testResult == variableId) {
            setTestResult((int) variable);
        }
        else if (BR.oneStopDiagnosis == variableId) {
            setOneStopDiagnosis((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            // The bit is set on every call, even when the value is unchanged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }
    @Override
    public void setOneStopDiagnosis(boolean OneStopDiagnosis) {
        this.mOneStopDiagnosis = OneStopDiagnosis;
        synchronized(this) {
            // 0x4 falls only in the 0xe mask, so this setter can change only the fail notice.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.oneStopDiagnosis);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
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
        // Only a change of all fields is marked, with 0x1, which falls in neither mask; the
        // included binding rebinds itself through executeBindingsOn.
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
            // Snapshot and clear under the lock, so setters running during the pass add bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int testResult = mTestResult;
        boolean oneStopDiagnosis = mOneStopDiagnosis;
        int diagnosisViewVisibility = 0;
        int failNoticeVisibility = 0;
        boolean testResultEqualsInt2 = false;
        float diagnosisRetryButtonDimen = 0;

        if ((dirtyFlags & 0xeL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                // read testResult == 0
                boolean testResultEqualsInt0 = (testResult) == (0);
                // Branch bits 0x80 and 0x40 record the outcome; they are not read later.
                if(testResultEqualsInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read (testResult == 0) ? View.VISIBLE : View.GONE
                diagnosisViewVisibility = ((testResultEqualsInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read testResult == 2
            testResultEqualsInt2 = (testResult) == (2);
            // This is computed whenever 0xe is set, even for a oneStopDiagnosis change alone,
            // because the fail notice needs it. Bit 0x200 marks the equal case and gates the
            // negation below.
            if(testResultEqualsInt2) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(testResultEqualsInt2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // testResult 2 selects the short dimension; any other value, such as 0 or 1,
                // selects the long one.
                diagnosisRetryButtonDimen = retryBtn.getResources().getDimension(testResultEqualsInt2 ? R.dimen.diagnosis_retry_button_short : R.dimen.diagnosis_retry_button_long);
            }
        }

        boolean notOneStopDiagnosis = false;
        // The negation is taken only when 0x200 says testResult is 2; otherwise it stays false,
        // which the condition below would give anyway.
        if ((dirtyFlags & 0x200L) != 0) {
            notOneStopDiagnosis = !oneStopDiagnosis;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read (testResult == 2) ? !oneStopDiagnosis : false
            boolean failNoticeShown = ((testResultEqualsInt2) ? (notOneStopDiagnosis) : (false));
            // For example, testResult 2 with oneStopDiagnosis false shows the notice, while 2 with
            // true, or any testResult other than 2, hides it.
            if(failNoticeShown) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            failNoticeVisibility = ((failNoticeShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // diagnosisView and the margin are applied only on testResult changes or invalidation, so
        // a oneStopDiagnosis change alone leaves them as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            this.diagnosisView.setVisibility(diagnosisViewVisibility);
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, diagnosisRetryButtonDimen);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
            // The included layout's root follows failNotice, so the two are visible or gone
            // together.
            this.resultFunctionLayout.getRoot().setVisibility(failNoticeVisibility);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
