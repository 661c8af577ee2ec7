/*
 * Binds a vibrator diagnosis detail layout to four inputs and to an included common-function
 * layout. The inputs are an int test result and three booleans: success notice, fail notice and
 * one-stop mode. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, recomputes only the outputs whose inputs
 * changed, and writes them to the views. The included binding is invalidated, checked for pending
 * work and rebound together with this one, and it gets the same lifecycle owner.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DiagnosisViewDiagnosisDetailVibratorBindingImpl extends DiagnosisViewDiagnosisDetailVibratorBinding {

    /**
     * The root, slot 0, holds one include: the common-function layout, stored in slot 4 of the
     * bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids map to slots 5 through 24. Slots 0 to 3 are the root and the views whose tags the
     * constructor clears, and slot 4 is the include.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {4},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.checkingLayout, 7);
        sViewsWithIds.put(R.id.checkingAnimation, 8);
        sViewsWithIds.put(R.id.checkedAnimation, 9);
        sViewsWithIds.put(R.id.vibratingStatus, 10);
        sViewsWithIds.put(R.id.checkingTextLayout, 11);
        sViewsWithIds.put(R.id.element_status_text, 12);
        sViewsWithIds.put(R.id.call, 13);
        sViewsWithIds.put(R.id.notification, 14);
        sViewsWithIds.put(R.id.checkLinearLayout, 15);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 16);
        sViewsWithIds.put(R.id.timer_count_down, 17);
        sViewsWithIds.put(R.id.playButton, 18);
        sViewsWithIds.put(R.id.confirmLinearLayout, 19);
        sViewsWithIds.put(R.id.positiveButton, 20);
        sViewsWithIds.put(R.id.negativeButton, 21);
        sViewsWithIds.put(R.id.skip_btn, 22);
        sViewsWithIds.put(R.id.vibration_history_guide, 23);
        sViewsWithIds.put(R.id.retry_btn, 24);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * mapBindings resolves all 25 slots of the inflated hierarchy in one pass before the private
     * constructor casts them.
     */
    public DiagnosisViewDiagnosisDetailVibratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 matches the single case handled in onFieldChange. The
     * setTag(null) calls clear the markers mapBindings used to find these views.
     * setContainedBinding links the include to this binding. The final invalidateAll makes the
     * first pass fill every view.
     */
    private DiagnosisViewDiagnosisDetailVibratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.Button) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[20]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[4]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            );
        this.diagnosisView.setTag(null);
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.successNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the bits with 0x20, the full-refresh bit that every setter mask
     * in executeBindings contains. One pass then recomputes every visibility and also resets the
     * fail notice text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work means any dirty bit here, or pending bindings in the include. The bits are
     * checked under the same lock the setters use.
     */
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

    /**
     * Unboxing casts mean a null variable throws NullPointerException and a wrong boxed type
     * throws ClassCastException. An id this layout does not declare returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResult == variableId) {
            setTestResult((int) variable);
        }
        else if (BR.showSuccessNotice == variableId) {
            setShowSuccessNotice((boolean) variable);
        }
        else if (BR.showFailNotice == variableId) {
            setShowFailNotice((boolean) variable);
        }
        else if (BR.oneStopDiagnosis == variableId) {
            setOneStopDiagnosis((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow the same order: store, set their own bit under the lock (result 0x2,
     * success notice 0x4, fail notice 0x8, one-stop 0x10), notify, rebind. An unchanged value
     * still triggers a rebind.
     */
    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }
    @Override
    public void setShowSuccessNotice(boolean ShowSuccessNotice) {
        this.mShowSuccessNotice = ShowSuccessNotice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showSuccessNotice);
        super.requestRebind();
    }
    @Override
    public void setShowFailNotice(boolean ShowFailNotice) {
        this.mShowFailNotice = ShowFailNotice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showFailNotice);
        super.requestRebind();
    }
    @Override
    public void setOneStopDiagnosis(boolean OneStopDiagnosis) {
        this.mOneStopDiagnosis = OneStopDiagnosis;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.oneStopDiagnosis);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Only a BR._all change in the include sets 0x1. No mask in executeBindings tests that bit, so
     * the include is refreshed only by executeBindingsOn.
     */
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing the bits under the lock means a setter that runs mid-pass leaves a
     * fresh bit and starts another pass instead of being lost. Bits above 0x20 are set only on the
     * local copy, to record which branch was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int testResult = mTestResult;
        boolean showSuccessNotice = mShowSuccessNotice;
        boolean showFailNotice = mShowFailNotice;
        boolean oneStopDiagnosis = mOneStopDiagnosis;
        boolean testResultEqualsVibrator_ok = false;
        boolean testResultEqualsVibrator_generalError = false;
        boolean testResultEqualsVibrator_high = false;
        int diagnosisViewVisibility = 0;
        boolean notOneStopDiagnosis = false;
        int successNoticeVisibility = 0;
        int failNoticeVisibility = 0;

        if ((dirtyFlags & 0x20L) != 0) {
                if(SecUtilityWrapper.isTabletDevice()) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        // 0x3e covers every setter bit plus full refresh. Inside it, each result comparison runs
        // only when an output that depends on it must be rebuilt.
        if ((dirtyFlags & 0x3eL) != 0) {

                // 0x36 is set when the test result, success notice, one-stop flag or full refresh
                // changed; it gates the success notice.
                if ((dirtyFlags & 0x36L) != 0) {
                        if(testResult == 1) {
                            testResultEqualsVibrator_ok = true;
                        } else {
                            testResultEqualsVibrator_ok = false;
                        }
                    if((dirtyFlags & 0x36L) != 0) {
                        if(testResultEqualsVibrator_ok) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // 0x22 covers the test result or full refresh. diagnosisView is VISIBLE only for
                // testResult 0 and GONE for any other value, including values outside 0 to 2.
                if ((dirtyFlags & 0x22L) != 0) {
        
                        if(testResult == 0) {
                            testResultEqualsVibrator_generalError = true;
                        } else {
                            testResultEqualsVibrator_generalError = false;
                        }
                    if((dirtyFlags & 0x22L) != 0) {
                        if(testResultEqualsVibrator_generalError) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if(testResultEqualsVibrator_generalError) {
                            diagnosisViewVisibility = 0  /* VISIBLE */;
                    }
                    else {
                            diagnosisViewVisibility = 8  /* GONE */;
                    }
                }
                // 0x3a mirrors 0x36 for the fail notice, with the fail notice bit in place of the
                // success notice bit; testResult 2 is the value that forces it on.
                if ((dirtyFlags & 0x3aL) != 0) {
                        if(testResult == 2) {
                            testResultEqualsVibrator_high = true;
                        } else {
                            testResultEqualsVibrator_high = false;
                        }
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(testResultEqualsVibrator_high) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
        }
        // a notice is shown when requested or when the test result implies it
        if ((dirtyFlags & 0x36L) != 0) {
                // A matching result can only turn the notice on; otherwise the caller's value
                // stands. Bit 0x800 records that the notice ended up on, 0x400 that it ended up
                // off.
                if (testResultEqualsVibrator_ok) {
                        showSuccessNotice = true;
                }
            if((dirtyFlags & 0x36L) != 0) {
                if(showSuccessNotice) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
                // The local is not read in this case, since the success visibility block uses the
                // same mask.
                showSuccessNotice = false;
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                if (testResultEqualsVibrator_high) {
                        showFailNotice = true;
                }
            if((dirtyFlags & 0x3aL) != 0) {
                if(showFailNotice) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
                showFailNotice = false;
        }
        // notOneStopDiagnosis is computed only when a notice resolved to on (0x800 or 0x2000).
        // Otherwise it stays false, and it is read only when a notice is on.
        if ((dirtyFlags & 0x2800L) != 0) {
                notOneStopDiagnosis = !oneStopDiagnosis;
        }
        // notices stay hidden during one-stop diagnosis
        if ((dirtyFlags & 0x36L) != 0) {
                // Example: testResult 1, showSuccessNotice false and oneStopDiagnosis false force
                // the notice on and give VISIBLE (0). The same inputs with oneStopDiagnosis true
                // give GONE (8).
                boolean showSuccessNoticeNotOneStopDiagnosis = showSuccessNotice ? notOneStopDiagnosis : false;
            if((dirtyFlags & 0x36L) != 0) {
                if(showSuccessNoticeNotOneStopDiagnosis) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if(showSuccessNoticeNotOneStopDiagnosis) {
                    successNoticeVisibility = 0  /* VISIBLE */;
            }
            else {
                    successNoticeVisibility = 8  /* GONE */;
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
                // Example: testResult 2 with oneStopDiagnosis false makes the fail notice VISIBLE.
                // testResult 0 with showFailNotice false leaves it GONE while diagnosisView turns
                // VISIBLE.
                boolean showFailNoticeNotOneStopDiagnosis = showFailNotice ? notOneStopDiagnosis : false;
            if((dirtyFlags & 0x3aL) != 0) {
                if(showFailNoticeNotOneStopDiagnosis) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if(showFailNoticeNotOneStopDiagnosis) {
                    failNoticeVisibility = 0  /* VISIBLE */;
            }
            else {
                    failNoticeVisibility = 8  /* GONE */;
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.diagnosisView.setVisibility(diagnosisViewVisibility);
        }
        // The text depends only on the device type, so it is set only on a full refresh. The
        // tablet string is used when SecUtilityWrapper.isTabletDevice() is true, the general
        // string otherwise.
        if ((dirtyFlags & 0x20L) != 0) {
            Resources failNoticeResources = this.failNotice.getResources();
            int failNoticeTextId;
            if (SecUtilityWrapper.isTabletDevice()) {
                    failNoticeTextId = R.string.diagnosis_vibration_fail_tablet;
            }
            else {
                    failNoticeTextId = R.string.diagnosis_vibration_fail;
            }
            TextViewBindingAdapter.setText(this.failNotice, failNoticeResources.getString(failNoticeTextId));
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.successNotice.setVisibility(successNoticeVisibility);
        }
        // The include's bindings run on every pass, whatever bits were dirty here.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
