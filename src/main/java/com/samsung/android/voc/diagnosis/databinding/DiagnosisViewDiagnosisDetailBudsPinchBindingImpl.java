/*
 * Binds the buds pinch diagnosis layout to its inputs testResult, isLeftTesting and
 * testResultSuccess. The testResult and isLeftTesting setters store the value, set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, works out the guide text and three visibilities, and writes only the views whose
 * inputs changed. It then runs the included common-function binding. That binding is local field
 * 0, so its changes come in through onFieldChange, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to it.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailBudsPinchBindingImpl extends DiagnosisViewDiagnosisDetailBudsPinchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses the same slot count, 16, that the constructor passes to mapBindings: slot 0 is the
        // root, slot 1 the inner LinearLayout, slot 6 the included common-function binding and
        // slots 7 to 15 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.a(1, new String[]{"diagnosis_view_diagnosis_common_function"},
            new int[]{6}, new int[]{2131559065});
        // Maps each view id to its slot in the bindings array; for example the view in slot 14
        // becomes the first LinearLayout argument of the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365226, 7);
        sViewsWithIds.put(2131363769, 8);
        sViewsWithIds.put(2131365236, 9);
        sViewsWithIds.put(2131362299, 10);
        sViewsWithIds.put(2131363060, 11);
        sViewsWithIds.put(2131362279, 12);
        sViewsWithIds.put(2131363171, 13);
        sViewsWithIds.put(2131362193, 14);
        sViewsWithIds.put(2131364620, 15);
    }
    /**
     * The root view in slot 0, kept here so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout boundLayout0;
    @NonNull
    private final android.widget.LinearLayout boundLayout1;

    public DiagnosisViewDiagnosisDetailBudsPinchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[16] by slot, which the private
        // constructor then casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailBudsPinchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included binding is observed, and it is field 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[6]
            , (Button) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, now that they are held as
        // fields.
        this.diagnosisGuideTextView.setTag(null);
        this.diagnosisView.setTag(null);
        this.helpViLeft.setTag(null);
        this.helpViRight.setTag(null);
        this.boundLayout0 = (android.widget.LinearLayout) bindings[0];
        this.boundLayout0.setTag(null);
        this.boundLayout1 = (android.widget.LinearLayout) bindings[1];
        this.boundLayout1.setTag(null);
        // Registers the included binding as a child of this one, so it is rebound along with it.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        // Must run after every field is assigned, because it touches resultFunctionLayout and
        // schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) falls inside every mask executeBindings tests (0x1a, 0x12, 0x18),
                // so the next pass recomputes every view; plain assignment is enough because this
                // bit already covers every other input.
                mDirtyFlags = 0x10L;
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
        // Bindings are still pending while the included layout has unapplied changes, even if this
        // object's own flags are clear.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts unbox the value, so passing null for any of the three known ids throws
        // NullPointerException; an unknown id leaves everything untouched and returns false.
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
        this.mTestResult = TestResult;
        synchronized(this) {
            // Bit 0x2 marks testResult, which makes the 0x1a and 0x12 blocks in executeBindings
            // run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 exists, the included binding; any other id reports no change.
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a change to the whole included binding sets bit 0x1; a change to one of its single
        // properties returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a setter that runs during this pass
        // marks a new bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int testResult = mTestResult;
        boolean isLeftTesting = mIsLeftTesting;
        int diagnosisViewVISIBLEDiagnosisViewGONE = 0;
        java.lang.String diagnosisGuideTextViewAndroidStringLEFTEarbudPinchJavalangStringR = null;
        int helpViLeftVISIBLEHelpViLeftGONE = 0;
        boolean testResultSuccess2 = false;
        boolean testResultSuccess3 = false;
        int helpViRightVISIBLEHelpViRightGONE = 0;

        // Mask 0x1a is testResult, isLeftTesting or a full invalidate, because each of these
        // affects the help visuals.
        if ((dirtyFlags & 0x1aL) != 0) {



                    // read testResult == 0
                    testResultSuccess2 = (testResult) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(testResultSuccess2) {
                            // Bit 0x4000 records that testResult is 0 and is what lets the later
                            // block compute !isLeftTesting.
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4100L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2080L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(testResultSuccess2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // For example, testResult 0 gives VISIBLE and testResult 3 gives GONE for
                // diagnosisView.
                if((dirtyFlags & 0x12L) != 0) {
                    // read testResult == 0 ? VISIBLE : GONE
                    diagnosisViewVISIBLEDiagnosisViewGONE = ((testResult) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // The guide text is chosen here from isLeftTesting before the later block
                // overwrites that local, so the text still follows the caller's value.
                if (isLeftTesting) {
                        dirtyFlags |= 0x1000L;
                        diagnosisGuideTextViewAndroidStringLEFTEarbudPinchJavalangStringR = diagnosisGuideTextView.getResources().getString(2131953082);
                }
                else {
                        dirtyFlags |= 0x800L;
                        diagnosisGuideTextViewAndroidStringLEFTEarbudPinchJavalangStringR = diagnosisGuideTextView.getResources().getString(2131953083);
                }
        }
        // The 0x4000 bit is set only in the 0x1a block when testResult is 0, so otherwise
        // testResultSuccess3 stays false.
        if ((dirtyFlags & 0x4100L) != 0) {
                if ((dirtyFlags & 0x4000L) != 0) {
                    // read !isLeftTesting
                    testResultSuccess3 = !isLeftTesting;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // the help visuals are only shown while testResult == 0
                if (!testResultSuccess2) {
                    // Overwrites the local copy only, never mIsLeftTesting.
                    isLeftTesting = false;
                    testResultSuccess3 = false;
                }
                if (isLeftTesting) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if (testResultSuccess3) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // Trace: testResult 0 with isLeftTesting true gives left VISIBLE and right GONE;
                // with false, left GONE and right VISIBLE; any nonzero testResult hides both.
                helpViLeftVISIBLEHelpViLeftGONE = (isLeftTesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                helpViRightVISIBLEHelpViRightGONE = (testResultSuccess3) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.b(this.diagnosisGuideTextView, diagnosisGuideTextViewAndroidStringLEFTEarbudPinchJavalangStringR);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.diagnosisView.setVisibility(diagnosisViewVISIBLEDiagnosisViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.helpViLeft.setVisibility(helpViLeftVISIBLEHelpViLeftGONE);
            this.helpViRight.setVisibility(helpViRightVISIBLEHelpViRightGONE);
        }
        // Runs on every pass, whatever flags were set, so the included layout applies its own
        // pending changes.
        executeBindingsOn(resultFunctionLayout);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x10 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResult
        flag 3 (0x8L): isLeftTesting
        flag 4 (0x10L): null
    flag mapping end*/
}
