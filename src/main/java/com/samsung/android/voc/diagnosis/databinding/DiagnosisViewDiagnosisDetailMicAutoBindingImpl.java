/*
 * Binds the automatic microphone diagnosis layout to values pushed in through its setters or
 * setVariable; of the five variables setVariable accepts, three drive the views: whether the
 * device has several microphones, the diagnosis state and whether the test passed. Each of those
 * three setters stores its value, sets a bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears the bits in one locked step and updates only the
 * views whose inputs changed: the first and second microphone groups and the failure notice. The
 * included common-function binding is invalidated, executed and given the lifecycle owner together
 * with this one.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailMicAutoBindingImpl extends DiagnosisViewDiagnosisDetailMicAutoBinding  {

    /**
     * Sized to the same 19 binding slots that mapBindings fills in the public constructor; the
     * included common-function layout ends up in slot 5, which the private constructor casts to
     * resultFunctionLayout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 6 to 18, used for views that executeBindings never updates;
     * slots 0 to 4 are the views whose tags the constructor clears, and slot 5 holds the included
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.a(1, new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {5}, new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365226, 6);
        sViewsWithIds.put(2131363769, 7);
        sViewsWithIds.put(2131365236, 8);
        sViewsWithIds.put(2131362296, 9);
        sViewsWithIds.put(2131362297, 10);
        sViewsWithIds.put(2131362293, 11);
        sViewsWithIds.put(2131362295, 12);
        sViewsWithIds.put(2131363059, 13);
        sViewsWithIds.put(2131364069, 14);
        sViewsWithIds.put(2131364071, 15);
        sViewsWithIds.put(2131364185, 16);
        sViewsWithIds.put(2131362193, 17);
        sViewsWithIds.put(2131364620, 18);
    }
    /**
     * Bit set of pending changes: 0x2 comes from setHasMultiMic, 0x8 from setStateType, 0x20 from
     * setTestResultSuccess, 0x1 from the included layout and 0x40 from invalidateAll. It starts
     * with every bit set, and the constructor's call to invalidateAll replaces that with 0x40, a
     * bit that each view mask in executeBindings (0x4a, 0x68, 0x48) contains, so the first pass
     * updates every bound view.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root view tree and fills a 19-slot array from the include and id
     * tables above; the private constructor then unpacks that array.
     */
    public DiagnosisViewDiagnosisDetailMicAutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailMicAutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base class constructor's parameter order rather than slot order, so
        // each slot number here must agree with sIncludes and sViewsWithIds; the 1 is the count of
        // observed local fields, which is the included binding handled as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[5]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the views in slots 0 to 4, the ones whose properties executeBindings
        // sets, after mapBindings has used the tags to find them.
        this.failNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mic1Group.setTag(null);
        this.mic2Group.setTag(null);
        // Registers the included layout's binding as a child of this binding.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 instead of adding to them, since 0x40 already matches every
     * mask in executeBindings; the included binding is invalidated as well before the rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists while any local bit is set or while the included binding still has
     * pending bindings of its own; the lock covers only the read of mDirtyFlags.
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
     * Dispatches by BR id to the typed setters and returns false for any id this layout does not
     * declare. The hasMultiMic and testResultSuccess branches unbox into boolean, so a null value
     * for either throws NullPointerException, while the other three accept null; a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hasMultiMic == variableId) {
            setHasMultiMic((java.lang.Boolean) variable);
        }
        else if (BR.mic1Success == variableId) {
            setMic1Success((java.lang.Boolean) variable);
        }
        else if (BR.stateType == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType) variable);
        }
        else if (BR.mic2Success == variableId) {
            setMic2Success((java.lang.Boolean) variable);
        }
        else if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 under the lock, notifies property observers and schedules a rebind;
     * setStateType and setTestResultSuccess repeat these steps with bits 0x8 and 0x20.
     */
    @Override
    public void setHasMultiMic(boolean HasMultiMic) {
        this.mHasMultiMic = HasMultiMic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasMultiMic);
        super.requestRebind();
    }
    @Override
    public void setMic1Success(@Nullable Boolean Mic1Success) {
        this.mMic1Success = Mic1Success;
    }
    @Override
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType StateType) {
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stateType);
        super.requestRebind();
    }
    @Override
    public void setMic2Success(@Nullable Boolean Mic2Success) {
        this.mMic2Success = Mic2Success;
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding so both layouts follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included resultFunctionLayout; any other local field id reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1, and that bit is in none of the view masks
     * of executeBindings, so it only makes hasPendingBindings true and leads to the
     * executeBindingsOn call at the end of the pass.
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
     * Takes and clears the flags in one locked step, so a setter that runs during the pass leaves
     * its bit set for the next pass; the field values are read after that.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasMultiMic = mHasMultiMic;
        com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType stateType = mStateType;
        com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType stateTypeRESULT = null;
        boolean isUseMic2 = false;
        int mic2GroupGetVisibility = 0;
        boolean stateTypeRESULTMicAutoLottieIsUseMic2 = false;
        boolean testResultSuccess = mTestResultSuccess;
        boolean failNoticeGetVisibility = false;
        int failNoticeVisibility = 0;

        // Mask 0x4a (hasMultiMic, stateType or all) covers the second microphone group; a true
        // hasMultiMic adds bit 0x400 so that the state comparison below runs even when only
        // hasMultiMic changed.
        if ((dirtyFlags & 0x4aL) != 0) {



                if (hasMultiMic) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        // Mask 0x68 (stateType, testResultSuccess or all) compares the state with RESULT using ==,
        // so a null state counts as not RESULT; bit 0x1000 records the RESULT case for the fail
        // notice check.
        if ((dirtyFlags & 0x68L) != 0) {


                stateTypeRESULT = com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType.RESULT;

                stateTypeRESULTMicAutoLottieIsUseMic2 = (stateType) == (stateTypeRESULT);
                if((dirtyFlags & 0x68L) != 0) {
                        if(stateTypeRESULTMicAutoLottieIsUseMic2) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }
        }
        // Repeats the comparison for the case where only hasMultiMic changed and is true: the 0x68
        // block above was skipped then, and the flag would otherwise stay false.
        if ((dirtyFlags & 0x400L) != 0) {

                stateTypeRESULT = com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis.StateType.RESULT;

                stateTypeRESULTMicAutoLottieIsUseMic2 = (stateType) == (stateTypeRESULT);
                if((dirtyFlags & 0x68L) != 0) {
                        if(stateTypeRESULTMicAutoLottieIsUseMic2) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }
        }
        // isUseMic2 is true only when hasMultiMic is true and the state is RESULT; for example
        // hasMultiMic true with state RESULT gives VISIBLE for mic2Group, and a false for either
        // gives GONE.
        if ((dirtyFlags & 0x4aL) != 0) {
                if(hasMultiMic) {
                        isUseMic2 = stateTypeRESULTMicAutoLottieIsUseMic2;
                }
                else {
                        isUseMic2 = false;
                }
                if((dirtyFlags & 0x4aL) != 0) {
                        if(isUseMic2) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
            mic2GroupGetVisibility = ((isUseMic2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x1000 is set only when the state is RESULT, so the notice is requested only for a
        // failed test in that state.
        if ((dirtyFlags & 0x1000L) != 0) {
            if(!testResultSuccess) {
                failNoticeGetVisibility = true;
            }
        }
        // Worked values: RESULT with testResultSuccess false gives VISIBLE; RESULT with
        // testResultSuccess true, or any other state, gives GONE.
        if ((dirtyFlags & 0x68L) != 0) {
            // The fail notice is only shown on the result screen
            if (!stateTypeRESULTMicAutoLottieIsUseMic2) {
                failNoticeGetVisibility = false;
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(failNoticeGetVisibility) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            failNoticeVisibility = ((failNoticeGetVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A view is written only when its mask is dirty, so an unchanged input leaves that view's
        // visibility as it was.
        if ((dirtyFlags & 0x4aL) != 0) {
            this.mic2Group.setVisibility(mic2GroupGetVisibility);
        }
        // mic1Group uses mask 0x48 because it depends on the state alone: VISIBLE for RESULT, GONE
        // for any other state or null.
        if ((dirtyFlags & 0x48L) != 0) {
            this.mic1Group.setVisibility(stateTypeRESULTMicAutoLottieIsUseMic2 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
        }
        // Runs on every pass, whatever bits were set here, so the included binding can execute its
        // own pending bindings.
        executeBindingsOn(resultFunctionLayout);
    }
}
