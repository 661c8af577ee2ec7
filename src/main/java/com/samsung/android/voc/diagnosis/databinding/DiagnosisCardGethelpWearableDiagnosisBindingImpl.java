/*
 * Binds the wearable diagnosis card layout to a GetHelpWearableDiagnosisViewModel. It watches six
 * LiveData fields of the model and records each change as a bit in a dirty mask. On each rebind it
 * writes only the affected text, visibility and model values into the views. It owns the binding
 * of the included result layout: that binding gets the same view model, lifecycle owner and
 * invalidation, and is run at the end of every pass. Clicks on the fake button go through a
 * numbered callback to the model's changeStatus, and the setters only mark bits and request a
 * rebind while executeBindings does the view work.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.entry.GetHelpWearableDiagnosisViewModel;
import com.samsung.android.voc.diagnosis.generated.callback.OnClickListener;

import kotlin.Pair;

/**
 * Implements OnClickListener.Listener so the numbered callback created in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class DiagnosisCardGethelpWearableDiagnosisBindingImpl extends DiagnosisCardGethelpWearableDiagnosisBinding implements OnClickListener.Listener {

    /**
     * Filled in the static block; tells mapBindings that slot 0 includes the result layout, whose
     * binding is placed in slot 6.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that are found by id rather than by binding tag to their slots
     * 7 to 14 in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The only click listener, for the fake button; it is created once in the constructor with
     * source id 1 and attached only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Pending-work bits: 1, 2, 4, 8 and 32 for LiveData fields 0, 1, 2, 3 and 5, 16 for the result
     * binding, 64 for a new view model and 128 for a full invalidate. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 128.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisCardGethelpWearableDiagnosisBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and collects 15 views into an array whose slots the private
        // constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DiagnosisCardGethelpWearableDiagnosisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching ids 0 to 5 in onFieldChange.
        super(
            bindingComponent,
            root,
            6,
            (androidx.constraintlayout.widget.Barrier) bindings[14],
            (androidx.constraintlayout.widget.Barrier) bindings[11],
            (android.widget.Button) bindings[3],
            (android.widget.Button) bindings[5],
            (android.widget.LinearLayout) bindings[12],
            (android.widget.Button) bindings[4],
            (android.widget.LinearLayout) bindings[13],
            (androidx.appcompat.widget.AppCompatTextView) bindings[1],
            (androidx.appcompat.widget.AppCompatTextView) bindings[2],
            (com.samsung.android.voc.common.widget.NonScrollListView) bindings[10],
            (androidx.constraintlayout.widget.Guideline) bindings[8],
            (androidx.constraintlayout.widget.Guideline) bindings[7],
            (androidx.appcompat.widget.AppCompatTextView) bindings[9],
            (com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpWearableDiagnosisResultBinding) bindings[6],
            (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0]);
        // Views with binding expressions were tagged so mapBindings could find them; those tags
        // are cleared now that the views are held in fields.
        this.button.setTag(null);
        this.buttonFake.setTag(null);
        this.buttonResult.setTag(null);
        this.description.setTag(null);
        this.descriptionResult.setTag(null);
        // Links the included result binding to this one as its container binding.
        this.setContainedBinding(this.resultContainer);
        this.roundedConstraintLayout.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the first executeBindings, which sees bit 128, attaches
        // a non-null listener.
        this.mCallback3 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Forces a complete rebind. 128 is part of every mask checked in executeBindings, so
     * overwriting any earlier bits loses nothing, and the child is invalidated as well.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        this.resultContainer.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or the included result binding has any;
     * the lock covers only the read of this binding's own mask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.resultContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the viewModel variable is recognized; any other id returns false so the caller knows it
     * was not applied, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((GetHelpWearableDiagnosisViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 64 is in every section's mask, so all LiveData are fetched again from the new model and
     * re-registered, and the child gets the model in the same pass. With null, both texts clear
     * and the fake button and result description are hidden.
     */
    public void setViewModel(@Nullable GetHelpWearableDiagnosisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so its LiveData observers follow the same
     * lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.resultContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field reports a change; the local id picks the handler, and a true
     * result asks the runtime to schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelButtonState((LiveData)_object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelDescriptionResultDescription((LiveData)_object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelEnableFakeRepository((LiveData)_object, fieldId);
                break;
            case 3:
                changed = this.onChangeViewModelDescription((LiveData)_object, fieldId);
                break;
            case 4:
                changed = this.onChangeResultContainer((DiagnosisCardGethelpWearableDiagnosisResultBinding)_object, fieldId);
                break;
            case 5:
                changed = this.onChangeViewModelDisplayResult((LiveData)_object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Only a whole-object change (BR._all), which is what a LiveData update reports, sets bit 1.
     * The handlers below do the same with bits 2, 4, 8, 16 and 32.
     */
    private boolean onChangeViewModelButtonState(LiveData<Pair<Integer, Boolean>> ViewModelButtonState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDescriptionResultDescription(LiveData<SpannableStringBuilder> ViewModelDescriptionResultDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelEnableFakeRepository(LiveData<Boolean> ViewModelEnableFakeRepository, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeResultContainer(DiagnosisCardGethelpWearableDiagnosisResultBinding ResultContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDisplayResult(LiveData<Boolean> ViewModelDisplayResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the dirty mask and clears it under the lock, so a change that arrives while views are
     * being written sets a fresh bit for the next pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so every section below works from the same model reference.
        GetHelpWearableDiagnosisViewModel viewModel = this.mViewModel;
        // Defaults used when a section is skipped or a value is missing: null text, visibility 0
        // (View.VISIBLE) and text resource id 0.
        String valueViewModelDescription = null;
        int buttonResultVisibility = 0;
        int buttonFakeVisibility = 0;
        int descriptionResultVisibility = 0;
        int buttonTextId = 0;
        SpannableStringBuilder valueViewModelDescriptionResultDescription = null;
        // 239 is every bit except 16, so a change reported only by the result binding skips all
        // value reading here.
        if ((dirtyFlags & 239L) != 0L) {
            // 193 = 128 + 64 + 1: full invalidate, new model, or button state change.
            if ((dirtyFlags & 193L) != 0L) {
                LiveData<Pair<Integer, Boolean>> viewModelButtonState = null;
                if (viewModel != null) {
                    viewModelButtonState = viewModel.getButtonState();
                }

                // Re-registering at id 0 moves the observer to the current model's LiveData, or
                // drops it when there is none, so later updates arrive as onFieldChange case 0.
                this.updateLiveDataRegistration(0, viewModelButtonState);
                // Example: Pair(id, true) gives buttonTextId = id and hides the result button (8,
                // View.GONE). A null LiveData or value gives id 0 and false through safeUnbox, so
                // the result button stays visible.
                Pair<Integer, Boolean> buttonStateValue = viewModelButtonState != null ? viewModelButtonState.getValue() : null;
                Boolean buttonStateSecond = buttonStateValue != null ? buttonStateValue.getSecond() : null;
                Integer buttonStateFirst = buttonStateValue != null ? buttonStateValue.getFirst() : null;
                boolean buttonStateSecondUnboxed = ViewDataBinding.safeUnbox(buttonStateSecond);
                buttonTextId = ViewDataBinding.safeUnbox(buttonStateFirst);
                boolean notButtonStateSecond = !buttonStateSecondUnboxed;
                if ((dirtyFlags & 193L) != 0L) {
                    if (notButtonStateSecond) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // the result button is shown while the second value of the button state is false
                if (notButtonStateSecond) {
                    buttonResultVisibility = 0;
                } else {
                    buttonResultVisibility = 8;
                }
            }

            // 194 = 128 + 64 + 2: the result description text.
            if ((dirtyFlags & 194L) != 0L) {
                LiveData<SpannableStringBuilder> viewModelDescriptionResultDescription = null;
                if (viewModel != null) {
                    viewModelDescriptionResultDescription = viewModel.getDescriptionResultDescription();
                }

                this.updateLiveDataRegistration(1, viewModelDescriptionResultDescription);
                if (viewModelDescriptionResultDescription != null) {
                    valueViewModelDescriptionResultDescription = viewModelDescriptionResultDescription.getValue();
                }
            }

            // 196 = 128 + 64 + 4.
            if ((dirtyFlags & 196L) != 0L) {
                LiveData<Boolean> viewModelEnableFakeRepository = null;
                if (viewModel != null) {
                    viewModelEnableFakeRepository = viewModel.getEnableFakeRepository();
                }

                this.updateLiveDataRegistration(2, viewModelEnableFakeRepository);
                // A null LiveData or value unboxes to false, so the fake button is shown only when
                // the model holds true.
                boolean enableFakeRepository = ViewDataBinding.safeUnbox(viewModelEnableFakeRepository != null ? viewModelEnableFakeRepository.getValue() : null);
                if ((dirtyFlags & 196L) != 0L) {
                    if (enableFakeRepository) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                if (enableFakeRepository) {
                    buttonFakeVisibility = 0;
                } else {
                    buttonFakeVisibility = 8;
                }
            }

            // 200 = 128 + 64 + 8: the main description text.
            if ((dirtyFlags & 200L) != 0L) {
                LiveData<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }

                this.updateLiveDataRegistration(3, viewModelDescription);
                if (viewModelDescription != null) {
                    valueViewModelDescription = viewModelDescription.getValue();
                }
            }

            // 224 = 128 + 64 + 32. As with the fake button, the result description is shown only
            // when the value is true.
            if ((dirtyFlags & 224L) != 0L) {
                LiveData<Boolean> viewModelDisplayResult = null;
                if (viewModel != null) {
                    viewModelDisplayResult = viewModel.getDisplayResult();
                }

                this.updateLiveDataRegistration(5, viewModelDisplayResult);
                boolean displayResult = ViewDataBinding.safeUnbox(viewModelDisplayResult != null ? viewModelDisplayResult.getValue() : null);
                if ((dirtyFlags & 224L) != 0L) {
                    if (displayResult) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                if (displayResult) {
                    descriptionResultVisibility = 0;
                } else {
                    descriptionResultVisibility = 8;
                }
            }
        }

        // Both buttons take the same text resource id; only the result button's visibility depends
        // on the second value of the state.
        if ((dirtyFlags & 193L) != 0L) {
            DataBindingUtils.convertTextViewSetText(this.button, buttonTextId);
            DataBindingUtils.convertTextViewSetText(this.buttonResult, buttonTextId);
            this.buttonResult.setVisibility(buttonResultVisibility);
        }

        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 128L) != 0L) {
            this.buttonFake.setOnClickListener(this.mCallback3);
        }

        if ((dirtyFlags & 196L) != 0L) {
            this.buttonFake.setVisibility(buttonFakeVisibility);
        }

        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.description, valueViewModelDescription);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionResult, valueViewModelDescriptionResultDescription);
        }

        if ((dirtyFlags & 224L) != 0L) {
            this.descriptionResult.setVisibility(descriptionResultVisibility);
        }

        // 192: the child receives the model only when the model itself changed or on a full
        // invalidation, not on every field change.
        if ((dirtyFlags & 192L) != 0L) {
            this.resultContainer.setViewModel(viewModel);
        }

        // Runs the child's pending bindings now, so the included result views are updated in the
        // same pass as this card.
        ViewDataBinding.executeBindingsOn(this.resultContainer);
    }

    /**
     * Target of mCallback3. sourceId is not checked because only one callback exists, and a click
     * while no view model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GetHelpWearableDiagnosisViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull;
        if (viewModel != null) {
            viewModelNotNull = true;
        } else {
            viewModelNotNull = false;
        }

        if (viewModelNotNull) {
            viewModel.changeStatus();
        }

    }

    static {
        // 15 slots in total; slot 0, the root, includes the result layout, whose binding goes into
        // slot 6.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"diagnosis_card_gethelp_wearable_diagnosis_result"}, new int[]{6}, new int[]{R.layout.diagnosis_card_gethelp_wearable_diagnosis_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.device_list_view, 10);
        sViewsWithIds.put(R.id.barrier_end, 11);
        sViewsWithIds.put(R.id.button_layout, 12);
        sViewsWithIds.put(R.id.button_result_layout, 13);
        sViewsWithIds.put(R.id.barrier_button_bottom, 14);
    }

}
