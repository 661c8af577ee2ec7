/*
 * Concrete binding for the buds touch layout that turns the three bindable values into view state.
 * The constructor maps the hierarchy into 15 slots, where slots 0–5 hold views driven by
 * expressions, slot 6 holds the included common-function binding and slots 7–14 hold plain ID'd
 * views, and then forces a full first pass. Each setter ORs one bit into mDirtyFlags and requests
 * a rebind. executeBindings takes and clears those bits under the lock, derives values only from
 * dirty inputs, writes them only to the views whose inputs changed, and then runs the included
 * binding. A testResult of 0 shows the diagnosis frame and the help animation for the earbud under
 * test; any other value hides them.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailBudsTouchBindingImpl extends DiagnosisViewDiagnosisDetailBudsTouchBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the slot count. The single include sits inside slot 0, the root LinearLayout, and
        // its binding is placed in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {6},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // These views carry no expressions, so they are found by ID and put into slots 7 to 14
        // instead of being found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingTextLayout, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.left, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.right, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkLinearLayout, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailBudsTouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-element array using the include and ID
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailBudsTouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included binding, which is observed as local field
        // 0 in onFieldChange. The casts reorder slots to fit the superclass parameter order; for
        // example, slot 13 becomes checkLinearLayout and slot 6 becomes resultFunctionLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // The views found by tag have their tags cleared once they are held in fields.
        this.diagnosisGuideTextView.setTag(null);
        this.diagnosisView.setTag(null);
        this.helpViLeft.setTag(null);
        this.helpViRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange and it takes part
        // in rebinds.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings computes every expression, regardless of which
        // setters are called later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing it still forces every block, because each mask
                // tested in executeBindings (0x1a, 0x12, 0x14, 0x18) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit or the included binding has
            // its own pending bindings.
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
        if (BR.testResult == variableId) {
            setTestResult((int) variable);
        }
        else if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.isLeftTesting == variableId) {
            setIsLeftTesting((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResult(int TestResult) {
        // The field is written outside the lock; only the dirty bit is guarded. Observers are then
        // notified and the rebind is scheduled, so the views update later.
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    @Override
    public void setIsLeftTesting(boolean IsLeftTesting) {
        this.mIsLeftTesting = IsLeftTesting;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLeftTesting);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-binding change (BR._all) is accepted, marking bit 0x1 and returning true;
        // changes to a single property of the included binding are ignored here.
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
            // Taking and zeroing the flags together means any setter call made while this pass
            // runs leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int testResult = mTestResult;
        boolean testResultSuccess = mTestResultSuccess;
        boolean isLeftTesting = mIsLeftTesting;

        float retryBtnMarginTop = 0f;
        java.lang.String diagnosisGuideText = null;
        boolean testResultZeroAndLeftTesting = false;
        boolean testResultZeroAndRightTesting = false;
        int diagnosisViewVisibility = 0;
        int helpViLeftVisibility = 0;
        int helpViRightVisibility = 0;
        boolean notLeftTesting = false;
        boolean testResultIsZero = false;

        // Mask 0x1a is testResult, isLeftTesting or invalidateAll. Both help animations depend on
        // testResult and on isLeftTesting, so either change recomputes this group.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (testResult == 0) {
                    // read testResult == 0
                    testResultIsZero = true;
                }
                else {
                    // read testResult == 0
                    testResultIsZero = false;
                }
            // The branch bits 0x100/0x10000 or 0x80/0x8000 record whether testResult was zero; the
            // later check on 0x10000 computes !isLeftTesting only in the zero case.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (testResultIsZero) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (testResultIsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read testResult == 0 ? View.VISIBLE : View.GONE
                diagnosisViewVisibility = ((testResultIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (testResultSuccess) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // read testResultSuccess ? @dimen/diagnosis_retry_button_middle : @dimen/diagnosis_retry_button_short
                retryBtnMarginTop = this.retryBtn.getResources().getDimension((testResultSuccess) ? (com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_middle) : (com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_short));
        }
        // Mask 0x18 is isLeftTesting or invalidateAll. Only the guide text depends solely on which
        // earbud is under test.
        if ((dirtyFlags & 0x18L) != 0) {



                if (isLeftTesting) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }


                // read isLeftTesting ? @string/diagnosis_buds_tap_left_earbud : @string/diagnosis_buds_tap_right_earbud
                diagnosisGuideText = this.diagnosisGuideTextView.getResources().getString((isLeftTesting) ? (com.samsung.android.voc.diagnosis.R.string.diagnosis_buds_tap_left_earbud) : (com.samsung.android.voc.diagnosis.R.string.diagnosis_buds_tap_right_earbud));
        }
        // 0x100 and 0x10000 are set only when testResult is 0, so for testResult 3 notLeftTesting
        // stays false, which is harmless because testResultZeroAndRightTesting is false for any
        // non-zero result.
        if ((dirtyFlags & 0x10100L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (isLeftTesting) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // read !isLeftTesting
                notLeftTesting = !isLeftTesting;
            }
        }
        // At most one help animation is visible. For testResult 0 with isLeftTesting true,
        // helpViLeft is VISIBLE and helpViRight is GONE; with isLeftTesting false it is the
        // reverse; for testResult 2 both are GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read testResult == 0 ? isLeftTesting : false
                testResultZeroAndLeftTesting = ((testResultIsZero) ? (isLeftTesting) : (false));
                // read testResult == 0 ? !isLeftTesting : false
                testResultZeroAndRightTesting = ((testResultIsZero) ? (notLeftTesting) : (false));

            if ((dirtyFlags & 0x1aL) != 0) {
                if (testResultZeroAndLeftTesting) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (testResultZeroAndRightTesting) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read (testResult == 0 ? isLeftTesting : false) ? View.VISIBLE : View.GONE
                helpViLeftVisibility = ((testResultZeroAndLeftTesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (testResult == 0 ? !isLeftTesting : false) ? View.VISIBLE : View.GONE
                helpViRightVisibility = ((testResultZeroAndRightTesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only when its own inputs are dirty. For example, a change to
        // testResultSuccess alone (bit 0x4) updates only the retry button margin.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diagnosisGuideTextView, diagnosisGuideText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.diagnosisView.setVisibility(diagnosisViewVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.helpViLeft.setVisibility(helpViLeftVisibility);
            this.helpViRight.setVisibility(helpViRightVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // The included layout's pending bindings run after this layout's views, within the same
        // pass.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: resultFunctionLayout
        0x2L: testResult
        0x4L: testResultSuccess
        0x8L: isLeftTesting
        0x10L: invalidateAll
    */
}
