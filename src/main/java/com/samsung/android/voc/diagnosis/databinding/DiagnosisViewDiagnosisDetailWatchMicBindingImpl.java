/*
 * Fills in the microphone binding and turns testResult into view state. mapBindings fills an
 * 8-slot array: slot 0 is the root LinearLayout; slots 1–3 are the text, failNotice and retry
 * button found without ids; slot 4 is the include; and slots 5–7 are the id views. setTestResult
 * marks bit 0x2 and asks for a rebind; executeBindings then sets the visibility of two notices and
 * the retry button's top margin from testResult. A dirty-flag word guarded by synchronized(this)
 * links setters, child changes and the rebind pass, and each pass also runs the included binding.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchMicBindingImpl extends DiagnosisViewDiagnosisDetailWatchMicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots: root, three tag-located views, the include and three id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits in root slot 0 and lands in array slot 4, matching the cast of
        // bindings[4].
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Only three views are looked up by id; the views in slots 1–3 are reached through their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // bit 0x1: resultFunctionLayout changed, bit 0x2: testResult changed, bit 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiagnosisViewDiagnosisDetailWatchMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the whole tree before the fields can be assigned, since they are final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become failNotice and retryBtn, which executeBindings updates; the 1
        // reserves the observed slot for the include.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag the mapping step used to find these views, here and for slots 0, 1 and 3
        // below.
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the child so its changes and lifecycle follow this binding.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; since the mask 0x6 covers it, the first pass
                // computes all view state.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or the child has unapplied changes.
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
        // Only testResult is accepted; a null value fails on unboxing with NullPointerException.
        if (BR.testResult == variableId) {
            setTestResult((int) variable);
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
            // Bit 0x2 marks testResult as the reason for the next pass, so the view block runs.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the property changed.
        notifyPropertyChanged(BR.testResult);
        // Rebinding is deferred to the next frame, so several quick sets give one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child's LiveData observation tied to the same owner.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the include; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change of the child sets 0x1; that bit alone skips the view block
        // below but still runs the child.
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
            // Flags are copied and cleared together under the lock, so a set arriving mid-pass
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every derived value in this pass uses the same number.
        int testResult = mTestResult;
        float buttonLayoutTopMargin = 0f;
        boolean testResultFlagFalse = false;
        int mboundView1VISIBLEAndroidViewViewGONE = 0;
        boolean testResultFlagTrue = false;
        int failNoticeVISIBLEAndroidViewViewGONE = 0;
        boolean testResultFlagModsmileResultStatusTest = false;

        // Runs when testResult changed (0x2) or on a full rebind (0x4). Trace: 0 shows the unnamed
        // text and hides failNotice; 2 hides the text and shows failNotice; 1 hides both and uses
        // the long margin; any other value, such as 5, hides both and uses the short margin.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read testResult == 0
                    testResultFlagFalse = (testResult)==(0);
                    // read testResult == 2
                    testResultFlagTrue = (testResult)==(2);
                    // read testResult == 1
                    testResultFlagModsmileResultStatusTest = (testResult)==(1);
            // These branches set extra local bits that are cleared with the local copy when the
            // pass ends.
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultFlagFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultFlagTrue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultFlagModsmileResultStatusTest) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read testResult == 0 ? View.VISIBLE : View.GONE
                    mboundView1VISIBLEAndroidViewViewGONE = ((testResultFlagFalse) ? (View.VISIBLE) : (View.GONE));
                    // read testResult == 2 ? View.VISIBLE : View.GONE
                    failNoticeVISIBLEAndroidViewViewGONE = ((testResultFlagTrue) ? (View.VISIBLE) : (View.GONE));
                    // read testResult == 1 ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
                    buttonLayoutTopMargin = ((testResultFlagModsmileResultStatusTest) ? (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long)) : (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Each value is applied only inside this block, so a pass caused only by the child
            // leaves these views unchanged.
            this.failNotice.setVisibility(failNoticeVISIBLEAndroidViewViewGONE);
            this.mboundView1.setVisibility(mboundView1VISIBLEAndroidViewViewGONE);
            // The margin is a pixel float from Resources.getDimension, passed to
            // DataBindingUtils.setMarginTop for the retry button.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, buttonLayoutTopMargin);
        }
        // Always runs last, so pending changes in the included layout apply in the same pass.
        executeBindingsOn(resultFunctionLayout);
    }
}
