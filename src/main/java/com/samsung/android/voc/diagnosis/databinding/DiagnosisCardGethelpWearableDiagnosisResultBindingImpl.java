/*
 * Binds the wearable diagnosis result views to the same view model as the card. It observes three
 * LiveData fields: the normal count text, the action-required count text and the action-required
 * count. It keeps one dirty bit for each, plus one for a new model and one for a full invalidate.
 * Setters and change handlers only set bits and request a rebind, while executeBindings reads the
 * flagged LiveData, re-registers their observers and writes the two texts and the count-based text
 * color of the required view. It has no included layouts, so its own mask alone decides whether
 * work is pending.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.diagnostics.DiagnosticsExtentionKt;
import com.samsung.android.voc.diagnosis.entry.GetHelpWearableDiagnosisViewModel;

public class DiagnosisCardGethelpWearableDiagnosisResultBindingImpl extends DiagnosisCardGethelpWearableDiagnosisResultBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id: the center guideline and the two titles, in slots 3 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 4 for LiveData fields 0, 1 and 2, 8 for a new view model and 16 for a full
     * invalidate. It starts with every bit set until invalidateAll in the constructor narrows it
     * to 16.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisCardGethelpWearableDiagnosisResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 6 views into an array that the private constructor reads by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DiagnosisCardGethelpWearableDiagnosisResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, matching ids 0 to 2 in onFieldChange.
        super(
            bindingComponent,
            root,
            3,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (androidx.constraintlayout.widget.Guideline) bindings[3],
            (androidx.appcompat.widget.AppCompatTextView) bindings[1],
            (androidx.appcompat.widget.AppCompatTextView) bindings[2],
            (androidx.appcompat.widget.AppCompatTextView) bindings[4],
            (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        // Only the tagged views, in slots 0 to 2, have tags to clear; the guideline and titles
        // were found by id.
        this.container.setTag(null);
        this.normal.setTag(null);
        this.required.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * 16 is part of every mask in executeBindings, so this rebinds all three values.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * There are no child bindings, so only this mask is checked.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recognizes only the viewModel variable and returns false for any other id.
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
     * Bit 8 makes every section fetch its LiveData again from the new model. A null model leaves
     * both texts null and passes a null count to the color helper.
     */
    public void setViewModel(@Nullable GetHelpWearableDiagnosisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps the registration id used in executeBindings to its handler; a true result asks for a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelNormalCountDescription((LiveData)_object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelActionRequiredCountDescription((LiveData)_object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelActionRequiredCount((LiveData)_object, fieldId);
                break;
            default:
                changed = false;
        }
        return changed;
    }

    /**
     * Only BR._all, the id a LiveData change reports, sets bit 1; the next two handlers use bits 2
     * and 4 the same way.
     */
    private boolean onChangeViewModelNormalCountDescription(LiveData<String> ViewModelNormalCountDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelActionRequiredCountDescription(LiveData<String> ViewModelActionRequiredCountDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelActionRequiredCount(LiveData<Integer> ViewModelActionRequiredCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies and clears the mask under the lock, so changes that arrive mid-pass set new bits for
     * the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GetHelpWearableDiagnosisViewModel viewModel = this.mViewModel;
        String viewModelActionRequiredCountDescriptionGet = null;
        String viewModelNormalCountDescriptionGet = null;
        // Stays null when its section is skipped; it is read below only under the same 28 mask,
        // where that section has already run.
        Integer viewModelActionRequiredCountValue = null;
        LiveData<Integer> viewModelActionRequiredCount = null;

        // 31 covers all five bits, so any pending work enters here.
        if ((dirtyFlags & 31L) != 0L) {
            // 25 = 16 + 8 + 1: full invalidate, new model or normal count text change.
            if ((dirtyFlags & 25L) != 0L) {
                LiveData<String> viewModelNormalCountDescription = null;
                if (viewModel != null) {
                    viewModelNormalCountDescription = viewModel.getNormalCountDescription();
                }

                // Moves observer id 0 to the current model's LiveData, or removes it when there is
                // none.
                updateLiveDataRegistration(0, viewModelNormalCountDescription);
                if (viewModelNormalCountDescription != null) {
                    viewModelNormalCountDescriptionGet = viewModelNormalCountDescription.getValue();
                }
            }

            // 26 = 16 + 8 + 2: the action-required text.
            if ((dirtyFlags & 26L) != 0L) {
                LiveData<String> viewModelActionRequiredCountDescription = null;
                if (viewModel != null) {
                    viewModelActionRequiredCountDescription = viewModel.getActionRequiredCountDescription();
                }
                updateLiveDataRegistration(1, viewModelActionRequiredCountDescription);
                if (viewModelActionRequiredCountDescription != null) {
                    viewModelActionRequiredCountDescriptionGet = viewModelActionRequiredCountDescription.getValue();
                }

            }

            // 28 = 16 + 8 + 4; the raw count is read separately from its description text.
            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelActionRequiredCount = viewModel.getActionRequiredCount();
                }

                updateLiveDataRegistration(2, viewModelActionRequiredCount);
                if (viewModelActionRequiredCount != null) {
                    viewModelActionRequiredCountValue = viewModelActionRequiredCount.getValue();
                }
            }
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.normal, viewModelNormalCountDescriptionGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.required, viewModelActionRequiredCountDescriptionGet);
        }

        // The color depends only on the count, so a change to the required text alone (bit 2)
        // leaves it as it is; the Integer is null when the model or value is missing.
        if ((dirtyFlags & 28L) != 0L) {
            DiagnosticsExtentionKt.bindItemTextColor(this.required, viewModelActionRequiredCountValue);
        }
    }

    static {
        // Slots 3 to 5 are the views found by layout id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_button_center, 3);
        sViewsWithIds.put(R.id.title_normal, 4);
        sViewsWithIds.put(R.id.title_required, 5);

    }

}
