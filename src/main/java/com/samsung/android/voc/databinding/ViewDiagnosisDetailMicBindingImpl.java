/*
 * Drives the mic diagnosis screen's views from three inputs: whether the test succeeded, whether
 * the device has more than one mic, and the current MicDiagnosis.StateType. Each of these setters
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock, works out visibilities and texts, and writes only the view
 * groups whose input bits are set. The included failLayout binding is registered as observed field
 * 0. It is invalidated together with this binding, and its own pending bindings run at the end of
 * every pass.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.MicDiagnosis;

public class ViewDiagnosisDetailMicBindingImpl extends ViewDiagnosisDetailMicBinding {
    /**
     * Says that the view in slot 0 includes view_diagnosis_common_function, whose binding fills
     * slot 12 of the 28-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 27 for the views that mapBindings finds by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means failLayout changed, 2 testResultSuccess, 4 hasMultiMic, 16 stateType, and 64
     * full invalidation. Larger bits are only added to the local copy during executeBindings. The
     * field is read and written under synchronized(this).
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(28);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_diagnosis_common_function"}, new int[]{12}, new int[]{R.layout.view_diagnosis_common_function});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.line_icon, 13);
        sparseIntArray.put(R.id.titleTextView, 14);
        sparseIntArray.put(R.id.diagnosisGuideTextView, 15);
        sparseIntArray.put(R.id.timerCountDown, 16);
        sparseIntArray.put(R.id.skip_btn, 17);
        sparseIntArray.put(R.id.confirmCheckTextView, 18);
        sparseIntArray.put(R.id.positiveButton, 19);
        sparseIntArray.put(R.id.negativeButton, 20);
        sparseIntArray.put(R.id.checkingAnimation, 21);
        sparseIntArray.put(R.id.elementStatusText, 22);
        sparseIntArray.put(R.id.mic1Name, 23);
        sparseIntArray.put(R.id.mic2Name, 24);
        sparseIntArray.put(R.id.notice_barrier, 25);
        sparseIntArray.put(R.id.retry_btn, 26);
        sparseIntArray.put(R.id.action_faq, 27);
    }

    public ViewDiagnosisDetailMicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills 28 slots. The private constructor casts each
        // slot to the type the base class expects, so slot numbers must stay in step with
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ViewDiagnosisDetailMicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[9], (MembersProgressBar) bindings[21], (AppCompatTextView) bindings[18], (Group) bindings[4], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[22], (ViewDiagnosisCommonFunctionBinding) bindings[12], (AppCompatTextView) bindings[10], (LottieAnimationView) bindings[13], (Group) bindings[7], (AppCompatTextView) bindings[23], (Group) bindings[8], (AppCompatTextView) bindings[24], (LottieAnimationView) bindings[1], (AppCompatTextView) bindings[20], (Barrier) bindings[25], (Group) bindings[6], (AppCompatTextView) bindings[19], (Group) bindings[3], (AppCompatTextView) bindings[5], (AppCompatButton) bindings[2], (Button) bindings[26], (AppCompatButton) bindings[17], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[14]);
        // All bits are set until invalidateAll below narrows the value to 64.
        this.mDirtyFlags = -1;
        // Tags on the mapped views are reset to null once mapBindings has found them.
        this.actionStatus.setTag((Object) null);
        this.confirmGroup.setTag((Object) null);
        // Makes failLayout observed local field 0, so its change notices reach onFieldChange.
        setContainedBinding(this.failLayout);
        this.failNotice.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.mic1Group.setTag((Object) null);
        this.mic2Group.setTag((Object) null);
        this.micHelpVi.setTag((Object) null);
        this.playGroup.setTag((Object) null);
        this.prepareGroup.setTag((Object) null);
        this.recordAndPlay.setTag((Object) null);
        this.recordAndPlayButton.setTag((Object) null);
        this.successNotice.setTag((Object) null);
        setRootTag(root);
        // Makes the first executeBindings pass write every view group.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is part of every mask tested in executeBindings (66, 80, 82 and 84), so every
            // group is recomputed. failLayout keeps its own flags and is invalidated separately.
            this.mDirtyFlags = 64;
        }
        this.failLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A rebind is pending if either this binding or the contained failLayout has dirty
            // bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id and returns false for an unknown id. A null value for ids 159 or
        // 57 throws NullPointerException, because it is unboxed into a primitive boolean
        // parameter.
        if (159 == variableId) {
            setTestResultSuccess((Boolean) variable);
        } else if (57 == variableId) {
            setHasMultiMic((Boolean) variable);
        } else if (106 == variableId) {
            setMic1Success((Boolean) variable);
        } else if (148 == variableId) {
            setStateType((MicDiagnosis.StateType) variable);
        } else if (107 != variableId) {
            return false;
        } else {
            setMic2Success((Boolean) variable);
        }
        return true;
    }

    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized (this) {
            // Sets bit 2, which falls inside masks 66 and 82. So the action status text and the
            // two notices get recomputed.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    public void setHasMultiMic(boolean HasMultiMic) {
        this.mHasMultiMic = HasMultiMic;
        synchronized (this) {
            // Bit 4 is only inside mask 84, which drives the mic2 group.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setMic1Success(Boolean Mic1Success) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so this call on
        // its own refreshes no view.
        this.mMic1Success = Mic1Success;
    }

    public void setStateType(MicDiagnosis.StateType StateType) {
        this.mStateType = StateType;
        synchronized (this) {
            // Bit 16 is inside masks 80, 82 and 84. So a state change recomputes every
            // state-driven group.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    public void setMic2Success(Boolean Mic2Success) {
        this.mMic2Success = Mic2Success;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.failLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // failLayout is the only observed field (index 0); any other index is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFailLayout((ViewDiagnosisCommonFunctionBinding) object, fieldId);
    }

    private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding failLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in none of the masks tested in executeBindings. Its only effect is to make
            // a rebind pending; the rebind then reaches failLayout through executeBindingsOn.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock. A setter that runs during the pass therefore
        // marks a new bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean testResultSuccess = this.mTestResultSuccess;
        boolean hasMultiMic = this.mHasMultiMic;
        MicDiagnosis.StateType stateType = this.mStateType;

        String actionStatusText = null;
        // 66 = 64|2. The text puts the mic string into either the success or the fail status
        // format.
        if ((dirtyFlags & 66) != 0) {
            if (testResultSuccess) {
                dirtyFlags |= 17179869184L;
            } else {
                dirtyFlags |= 8589934592L;
            }
            actionStatusText = String.format(this.actionStatus.getResources().getString(testResultSuccess ? R.string.diagnosis_action_status_success : R.string.diagnosis_action_status_fail), this.actionStatus.getResources().getString(R.string.mic));
        }

        // 84 = 64|16|4. It covers the inputs of the mic2 group.
        if ((dirtyFlags & 84) != 0) {
            if (hasMultiMic) {
                dirtyFlags |= 4294967296L;
            } else {
                dirtyFlags |= 2147483648L;
            }
        }

        boolean isResultState;
        boolean isPrepareState;
        boolean isRecordState;
        int actionStatusVisibility;
        int confirmGroupVisibility;
        int micHelpVisibility;
        String recordAndPlayButtonText;
        String recordAndPlayText;
        // 82 = 64|16|2. The notices need isResultState, and it is computed here. The inner mask 80
        // = 64|16 guards the values that depend on state only.
        if ((dirtyFlags & 82) != 0) {
            isResultState = stateType == MicDiagnosis.StateType.RESULT;
            if (isResultState) {
                dirtyFlags |= 256 | 65536;
            } else {
                dirtyFlags |= 128 | 32768;
            }
            if ((dirtyFlags & 80) != 0) {
                if (isResultState) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The action status shows only in RESULT.
            actionStatusVisibility = (dirtyFlags & 80) != 0 && !isResultState ? 8 : 0;
            if ((dirtyFlags & 80) != 0) {
                boolean isConfirmState = stateType == MicDiagnosis.StateType.CONFIRM;
                isPrepareState = stateType == MicDiagnosis.StateType.PREPARE;
                isRecordState = stateType == MicDiagnosis.StateType.RECORD;
                if (isConfirmState) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
                if (isPrepareState) {
                    dirtyFlags |= 4096 | 16777216 | 1073741824;
                } else {
                    dirtyFlags |= 2048 | 8388608 | 536870912;
                }
                if (isRecordState) {
                    dirtyFlags |= 67108864 | 268435456;
                } else {
                    dirtyFlags |= 33554432 | 134217728;
                }
                confirmGroupVisibility = isConfirmState ? 0 : 8;
                micHelpVisibility = isPrepareState ? 0 : 8;
                // The button reads record in PREPARE and play otherwise. The label reads recording
                // in RECORD and playing otherwise.
                recordAndPlayButtonText = isPrepareState ? this.recordAndPlayButton.getResources().getString(R.string.record) : this.recordAndPlayButton.getResources().getString(R.string.play);
                recordAndPlayText = this.recordAndPlay.getResources().getString(isRecordState ? R.string.recording : R.string.playing);
            } else {
                // This is reached when only bit 2 is dirty. These defaults are never written to
                // views, because the write at the end requires mask 80.
                confirmGroupVisibility = 0;
                isPrepareState = false;
                micHelpVisibility = 0;
                isRecordState = false;
                recordAndPlayButtonText = null;
                recordAndPlayText = null;
            }
        } else {
            confirmGroupVisibility = 0;
            isPrepareState = false;
            isResultState = false;
            micHelpVisibility = 0;
            isRecordState = false;
            actionStatusVisibility = 0;
            recordAndPlayButtonText = null;
            recordAndPlayText = null;
        }

        boolean recordAndPlayEnabled;
        boolean isPlayState;
        // The mask is 4294967296|134217728|2048, the bits added above for hasMultiMic, not-RECORD
        // and not-PREPARE.
        if ((dirtyFlags & 4429187072L) != 0) {
            // READY_TO_PLAY is tested only when the state is not PREPARE (bit 2048). Further down,
            // PREPARE forces the value to true, so the button is enabled in exactly PREPARE or
            // READY_TO_PLAY.
            recordAndPlayEnabled = (dirtyFlags & 2048) != 0 && stateType == MicDiagnosis.StateType.READY_TO_PLAY;
            isPlayState = (dirtyFlags & 134217728) != 0 && stateType == MicDiagnosis.StateType.PLAY;
            // If only hasMultiMic changed, the branch at mask 82 was skipped and isResultState is
            // still false. Recomputing it here gives the mic2 group the real state.
            if ((dirtyFlags & 4294967296L) != 0) {
                isResultState = stateType == MicDiagnosis.StateType.RESULT;
                if ((dirtyFlags & 82) != 0) {
                    if (isResultState) {
                        dirtyFlags |= 256 | 65536;
                    } else {
                        dirtyFlags |= 128 | 32768;
                    }
                }
                if ((dirtyFlags & 80) != 0) {
                    if (isResultState) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
            }
        } else {
            isPlayState = false;
            recordAndPlayEnabled = false;
        }

        int prepareGroupVisibility;
        int playGroupVisibility;
        // Example for RECORD: isPlayState becomes true, so playGroup is 0. recordAndPlayEnabled
        // stays false, so prepareGroup is 8 and the button is disabled.
        if ((dirtyFlags & 80) != 0) {
            if (isPrepareState) {
                recordAndPlayEnabled = true;
            }
            if (isRecordState) {
                isPlayState = true;
            }
            if (recordAndPlayEnabled) {
                dirtyFlags |= 1048576;
            } else {
                dirtyFlags |= 524288;
            }
            if (isPlayState) {
                dirtyFlags |= 68719476736L;
            } else {
                dirtyFlags |= 34359738368L;
            }
            prepareGroupVisibility = recordAndPlayEnabled ? 0 : 8;
            playGroupVisibility = isPlayState ? 0 : 8;
        } else {
            prepareGroupVisibility = 0;
            playGroupVisibility = 0;
            recordAndPlayEnabled = false;
        }

        int mic2GroupVisibility;
        if ((dirtyFlags & 84) != 0) {
            // The second mic's group shows only when the device has several mics and the state is
            // RESULT.
            boolean showMic2Group = hasMultiMic && isResultState;
            if (showMic2Group) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
            mic2GroupVisibility = showMic2Group ? 0 : 8;
        } else {
            mic2GroupVisibility = 0;
        }

        boolean showFailNotice;
        // 65792 = 65536|256. Both bits are added when the state is RESULT, and 65536 then permits
        // the fail notice whenever the test did not succeed.
        if ((dirtyFlags & 65792) != 0) {
            if ((dirtyFlags & 66) != 0) {
                if (testResultSuccess) {
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }
            showFailNotice = (dirtyFlags & 65536) != 0 && !testResultSuccess;
        } else {
            showFailNotice = false;
        }

        int failNoticeVisibility;
        int successNoticeVisibility;
        if ((dirtyFlags & 82) != 0) {
            // notices are only shown in the result state
            boolean showSuccessNotice = isResultState && testResultSuccess;
            if (!isResultState) {
                showFailNotice = false;
            }
            if (showSuccessNotice) {
                dirtyFlags |= 274877906944L;
            } else {
                dirtyFlags |= 137438953472L;
            }
            if (showFailNotice) {
                dirtyFlags |= 262144;
            } else {
                dirtyFlags |= 131072;
            }
            // RESULT with success gives success 0 and fail 8. RESULT without success gives the
            // reverse. Any other state hides both.
            successNoticeVisibility = showSuccessNotice ? 0 : 8;
            failNoticeVisibility = showFailNotice ? 0 : 8;
        } else {
            failNoticeVisibility = 0;
            successNoticeVisibility = 0;
        }

        // Each write uses the same mask as its computation, so a group whose inputs were skipped
        // keeps its current view state and never receives the defaults.
        if ((dirtyFlags & 66) != 0) {
            TextViewBindingAdapter.setText(this.actionStatus, actionStatusText);
        }
        if ((dirtyFlags & 80) != 0) {
            this.actionStatus.setVisibility(actionStatusVisibility);
            this.confirmGroup.setVisibility(confirmGroupVisibility);
            ButtonDiagnosis.booleanToVisibility(this.mic1Group, isResultState);
            this.micHelpVi.setVisibility(micHelpVisibility);
            this.playGroup.setVisibility(playGroupVisibility);
            this.prepareGroup.setVisibility(prepareGroupVisibility);
            TextViewBindingAdapter.setText(this.recordAndPlay, recordAndPlayText);
            this.recordAndPlayButton.setEnabled(recordAndPlayEnabled);
            TextViewBindingAdapter.setText(this.recordAndPlayButton, recordAndPlayButtonText);
        }
        if ((dirtyFlags & 82) != 0) {
            this.failNotice.setVisibility(failNoticeVisibility);
            this.successNotice.setVisibility(successNoticeVisibility);
        }
        if ((dirtyFlags & 84) != 0) {
            this.mic2Group.setVisibility(mic2GroupVisibility);
        }
        // Runs failLayout's pending bindings on every pass, whatever this binding's own bits are.
        executeBindingsOn(this.failLayout);
    }
}
