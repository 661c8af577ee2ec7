/*
 * Binds the SD card diagnosis detail layout to four variables (testResultSuccess, stateType,
 * isSupportStorage, isNocard) by switching views between VISIBLE and GONE. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings later
 * snapshots and clears those bits, works out which views should show from the state and flags, and
 * applies only the visibilities whose inputs changed. The included common-function layout is held
 * as a child binding. Invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to it, and its whole-object changes set dirty bit 0.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SdcardDiagnosis;

public class DiagnosisViewDiagnosisDetailSdCardBindingImpl extends DiagnosisViewDiagnosisDetailSdCardBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root, 1 to 9 are the views whose tags the constructor clears,
        // 10 is the include, and 11 to 18 come from the id table below.
        sIncludes = new IncludedLayouts(19);
        // Puts the common-function include under the root view (parent index 0) at binding slot
        // 10, so mapBindings creates a child binding object there instead of a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {10},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Views that need only a field reference and no binding expression are found by id and
        // placed in slots 11 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.checkingAnimLayout, 13);
        sViewsWithIds.put(R.id.checkingAnimation, 14);
        sViewsWithIds.put(R.id.checkedAnimation, 15);
        sViewsWithIds.put(R.id.element_status_text, 16);
        sViewsWithIds.put(R.id.notice_barrier, 17);
        sViewsWithIds.put(R.id.retry_btn, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: resultFunctionLayout, bits 1-4: variables, bit 5: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and fills the 19-slot array that the private
     * constructor reads.
     */
    public DiagnosisViewDiagnosisDetailSdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type, and 1 is passed as the local field count; the single
     * observed field is the include, which is local id 0 in onFieldChange. Clearing tags,
     * registering the child binding and tagging the root all happen before invalidateAll, which
     * schedules the first full bind.
     */
    private DiagnosisViewDiagnosisDetailSdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[10]
            , (android.widget.Button) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.checking.setTag(null);
        this.confirmCheckTextView.setTag(null);
        this.description.setTag(null);
        this.failNotice.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        // Makes this binding the include's container, so rebinds the include requests are routed
        // through this one.
        setContainedBinding(this.resultFunctionLayout);
        this.successNotice.setTag(null);
        this.totalSpace.setTag(null);
        this.usedSpace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidate-all bit set. Every mask in executeBindings includes
                // 0x20, so the next pass recomputes and applies every view, including the fail
                // notice text that only a full pass writes.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set or the include still has unapplied changes.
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
        // Unknown ids return false, so a caller can tell that the variable was ignored. The
        // boolean casts unbox the value, so null for those ids throws NullPointerException, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.stateType == variableId) {
            setStateType((com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SdcardDiagnosis.StateType) variable);
        }
        else if (BR.isSupportStorage == variableId) {
            setIsSupportStorage((boolean) variable);
        }
        else if (BR.isNocard == variableId) {
            setIsNocard((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock (0x2 here,
     * 0x4, 0x8 and 0x10 for the next three), notify observers, then request a rebind. The bit is
     * set even when the value is unchanged.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    public void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SdcardDiagnosis.StateType StateType) {
        this.mStateType = StateType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.stateType);
        super.requestRebind();
    }
    public void setIsSupportStorage(boolean IsSupportStorage) {
        this.mIsSupportStorage = IsSupportStorage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSupportStorage);
        super.requestRebind();
    }
    public void setIsNocard(boolean IsNocard) {
        this.mIsNocard = IsNocard;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isNocard);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true; any other field id is
        // ignored.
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
        boolean testResultSuccess = false;
        boolean checking = false;
        boolean confirm = false;
        boolean resultView = false;
        boolean currentTestFailed = false;
        boolean resultSuccess = false;
        boolean resultSuccessWithCard = false;
        boolean noCard = false;
        boolean supportStorage = false;
        SdcardDiagnosis.StateType stateType = null;
        // Visibility locals start at 0, which is View.VISIBLE, and are written to views only when
        // their mask matches.
        int checkingVisibility = 0;
        int confirmVisibility = 0;
        int successNoticeVisibility = 0;
        int failNoticeVisibility = 0;
        int descriptionVisibility = 0;
        int spaceVisibility = 0;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters that run during this
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        testResultSuccess = mTestResultSuccess;
        stateType = mStateType;
        supportStorage = mIsSupportStorage;
        noCard = mIsNocard;

        // 0x3e means any of the four variables or invalidate-all. 0x24 means stateType or
        // invalidate-all, 0x26 adds testResultSuccess, and 0x36 adds isNocard as well. Bits from
        // 0x40 upward exist only in the local copy and record which side of each condition was
        // taken.
        if ((dirtyFlags & 0x3eL) != 0) {

                if ((dirtyFlags & 0x24L) != 0) {
                    checking = (stateType) == (SdcardDiagnosis.StateType.CHECKING);
                    confirm = (stateType) == (SdcardDiagnosis.StateType.CONFIRM);
                    if((checking)) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    if((dirtyFlags & 0x24L) != 0) {
                        if((confirm)) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    checkingVisibility = ((checking) ? (View.VISIBLE) : (View.GONE));
                    confirmVisibility = ((confirm) ? (View.VISIBLE) : (View.GONE));
                }
                // resultView is computed whenever any variable changed, because resultSuccess
                // depends on it even when only the storage or card flag changed.
                resultView = (stateType) == (SdcardDiagnosis.StateType.RESULT);
                if((resultView)) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                if((dirtyFlags & 0x26L) != 0) {
                    if((resultView)) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }
        // currentTestFailed is read from testResultSuccess only when bit 0x20000 was set, meaning
        // the state is RESULT and one of its inputs changed; otherwise it stays false.
        if ((dirtyFlags & 0x20080L) != 0 && (dirtyFlags & 0x20000L) != 0) {
            currentTestFailed = !testResultSuccess;
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            resultSuccess = (resultView) && (testResultSuccess);
            if(resultSuccess) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if((dirtyFlags & 0x36L) != 0) {
                if(resultSuccess) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(resultSuccess) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            // The success notice is GONE whenever a relevant input changed and the result is not a
            // success. The VISIBLE fallback arises only in passes where this value is not applied.
            successNoticeVisibility = (((dirtyFlags & 0x26L) != 0 && !resultSuccess) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The fail notice shows only in RESULT state after a failed test; for example,
            // CHECKING gives GONE whatever testResultSuccess holds.
            currentTestFailed = (resultView) && (currentTestFailed);
            if(currentTestFailed) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            failNoticeVisibility = ((currentTestFailed) ? (View.VISIBLE) : (View.GONE));
        }
        // resultSuccessWithCard starts as !isNocard only when the result succeeded (bit 0x200);
        // the next block then ANDs it with resultSuccess.
        if ((dirtyFlags & 0x800200L) != 0 && (dirtyFlags & 0x200L) != 0) {
            resultSuccessWithCard = !noCard;
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            resultSuccessWithCard = (resultSuccess) && (resultSuccessWithCard);
            if(resultSuccessWithCard) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        else {
            // With no variable changed, none of the space views are applied, so this value is
            // unused.
            resultSuccessWithCard = false;
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // noCard is reused to mean "succeeded without a card". For example, RESULT with
            // success true and isNocard true shows the description, while the space views stay
            // GONE.
            noCard = (resultSuccess) && (noCard);
            if(noCard) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            descriptionVisibility = ((noCard) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            // The space views show only after a successful result with a card on a device that
            // supports storage. RESULT with success true, isNocard false and isSupportStorage true
            // gives VISIBLE; flipping any one of these gives GONE.
            supportStorage = (resultSuccessWithCard) && (supportStorage);
            if(supportStorage) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            spaceVisibility = ((supportStorage) ? (View.VISIBLE) : (View.GONE));
        }

        // The confirm prompt and both buttons share one visibility, so they appear together only
        // in CONFIRM state.
        if ((dirtyFlags & 0x24L) != 0) {
            this.checking.setVisibility(checkingVisibility);
            this.confirmCheckTextView.setVisibility(confirmVisibility);
            this.negativeButton.setVisibility(confirmVisibility);
            this.positiveButton.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.description.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The fail notice text is three string resources joined by newlines. It depends on no
            // variable, so it is set only on a full invalidation.
            TextViewBindingAdapter.setText(this.failNotice, failNotice.getResources().getString(R.string.diagnosis_sd_card_notice_required_description) + "\n"+failNotice.getResources().getString(R.string.diagnosis_sd_card_notice_fail)+"\n"+failNotice.getResources().getString(R.string.diagnosis_sd_card_fail_added));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
            this.successNotice.setVisibility(successNoticeVisibility);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            this.totalSpace.setVisibility(spaceVisibility);
            this.usedSpace.setVisibility(spaceVisibility);
        }
            // The include runs its own pending bindings on every pass, after this layout's views
            // are updated.
            executeBindingsOn(resultFunctionLayout);
    }
}
