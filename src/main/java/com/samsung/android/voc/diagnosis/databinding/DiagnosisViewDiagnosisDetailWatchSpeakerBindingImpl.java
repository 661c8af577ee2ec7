/*
 * Binds an integer test result onto a speaker diagnosis detail layout. Setting the result sets a
 * dirty bit and schedules a rebind. executeBindings later reads those bits, works out two
 * visibilities and a retry-button top margin, and writes them to the views. An included
 * common-function binding is watched as observed field 0, and its invalidation, pending state,
 * lifecycle owner and bind pass are forwarded along with this layout's own. mDirtyFlags is shared
 * between the setters and the bind pass under the object's lock, and the pass copies and clears it
 * before reading it.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchSpeakerBindingImpl extends DiagnosisViewDiagnosisDetailWatchSpeakerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eight binding slots cover every view this class touches; the include at root slot 0
        // places the common-function layout's binding in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Views that have ids but no expressions take slots 5 to 7, which must match the indexes
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DiagnosisViewDiagnosisDetailWatchSpeakerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array by index; slots 0 to 3, which are
        // not listed in sViewsWithIds, are found through the binding tags on those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchSpeakerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for resultFunctionLayout, which
        // onFieldChange handles as case 0; the casts must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as this binding's child, so its changes reach
        // onFieldChange.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Forces the first bind pass so the views show the default test result of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means "everything". It sits inside the 0x6 mask that executeBindings
                // checks, so a full invalidation recomputes every value derived from the test
                // result.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so it is rebound in the same pass.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this layout or the include counts.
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
        // Only testResult is recognised; any other id returns false. The (int) cast unboxes an
        // Integer, so null throws NullPointerException and another type throws ClassCastException.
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
        // The field is stored before the dirty bit is set, so the pass scheduled below reads the
        // new value.
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so both layouts follow one lifecycle.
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
        // Only a whole-object change (BR._all) sets bit 0x1. That bit is outside the 0x6 mask, so
        // it does not recompute this layout's views; the include is still rebound by
        // executeBindingsOn.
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
        // The bits are copied and cleared under the lock, so a setter called during the pass sets
        // fresh bits for the next pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float retyrMarginTop = 0.0f;
        int testResult = mTestResult;
        boolean testResultIsSuccess3 = false;
        boolean testResultIsFail1 = false;
        int viewVisibility = 0;
        int viewVisibility1 = 0;
        boolean testResultIsSuccess1 = false;

        // 0x6 is the testResult bit 0x2 together with the invalidate-all bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                // Example: testResult 0 shows mboundView1, hides failNotice and picks the short
                // margin. 2 shows failNotice, hides mboundView1, short margin. 1 hides both and
                // picks the long margin. Any other value hides both, short margin.
                if (testResult == 0) {
                    testResultIsSuccess1 = true;
                } else {
                    testResultIsSuccess1 = false;
                }
                if (testResult == 2) {
                    testResultIsSuccess3 = true;
                } else {
                    testResultIsSuccess3 = false;
                }
                if (testResult == 1) {
                    testResultIsFail1 = true;
                } else {
                    testResultIsFail1 = false;
                }
            // These bits go only into the local copy and record which branch was taken, following
            // the flag mapping at the end of the class.
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultIsSuccess1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultIsSuccess3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultIsFail1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // 0 and 8 are View.VISIBLE and View.GONE, as the flag mapping lists.
                viewVisibility = (testResultIsSuccess1) ? (0) : (8);
                viewVisibility1 = (testResultIsSuccess3) ? (0) : (8);
                // getDimension returns the dimension resource converted to pixels as a float.
                retyrMarginTop = (testResultIsFail1) ? (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long)) : (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short));
        }
        // The views are written only when the result or everything changed, so a change to the
        // include alone leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.failNotice.setVisibility(viewVisibility1);
            this.mboundView1.setVisibility(viewVisibility);
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retyrMarginTop);
        }
        // The include's pending bindings run on every pass of this layout.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResult
        flag 2 (0x4L): null
        flag 3 (0x8L): testResult == 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): testResult == 0 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): testResult == 1 ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 6 (0x40L): testResult == 1 ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 7 (0x80L): testResult == 2 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): testResult == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
