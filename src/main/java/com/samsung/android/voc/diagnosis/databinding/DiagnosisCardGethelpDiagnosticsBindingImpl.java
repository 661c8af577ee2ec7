/*
 * Keeps the views of a diagnostics card in step with a GetHelpDiagnosticViewModel and its
 * LiveData. setViewmodel and invalidateAll set bits in mDirtyFlags, and each observed LiveData
 * change reaches onFieldChange and sets one bit for its field. executeBindings takes and clears
 * those bits under a lock, re-reads only the affected values, and writes text, images, click
 * listeners and visibility into the views. An included result binding gets the same viewmodel and
 * lifecycle owner and is run at the end of every pass. Clicks on the card and on the fake button
 * reach _internalCallbackOnClick by id and are passed to the viewmodel when one is set.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

/**
 * Implements the click wrapper's Listener so that both click listeners call back into
 * _internalCallbackOnClick. All mutable state here is mDirtyFlags plus the inherited mViewmodel.
 */
public class DiagnosisCardGethelpDiagnosticsBindingImpl extends DiagnosisCardGethelpDiagnosticsBinding implements com.samsung.android.voc.diagnosis.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout. Slot 0, the root, contains the result layout, and its
     * binding lands in slot 10 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count. Indexes 0 to 9 hold the tagged views, 10 holds the include,
        // and 11 to 16 hold the id-only views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_card_gethelp_diagnostics_result"},
            new int[] {10},
            new int[] {R.layout.diagnosis_card_gethelp_diagnostics_result});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no bound expressions, so they are given fixed slots 11 to 16.
        // That lets the superclass fields hold them even though executeBindings never touches
        // them.
        sViewsWithIds.put(R.id.guideline_start, 11);
        sViewsWithIds.put(R.id.guideline_end, 12);
        sViewsWithIds.put(R.id.barrier_end, 13);
        sViewsWithIds.put(R.id.button_layout, 14);
        sViewsWithIds.put(R.id.button_result_layout, 15);
        sViewsWithIds.put(R.id.barrier_button_bottom, 16);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener for clicks on the card root, created once with source id 1. mCallback2 is the fake
     * button's listener with id 2.
     */
    private final android.view.View.OnClickListener mCallback1;

    public DiagnosisCardGethelpDiagnosticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 17-slot array using sIncludes and
        // sViewsWithIds. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DiagnosisCardGethelpDiagnosticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, ids 0 to 8. These match the cases in
        // onFieldChange and the dirty bits 0x1 through 0x100. Each cast reads a slot fixed by
        // mapBindings, so the index and type of every argument must line up with the layout.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsResultBinding) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find each bound view, so the views carry no
        // binding markers after mapping.
        this.button.setTag(null);
        this.buttonFake.setTag(null);
        this.buttonResult.setTag(null);
        this.description.setTag(null);
        this.descriptionImage.setTag(null);
        this.descriptionLastChecked.setTag(null);
        this.descriptionResult.setTag(null);
        this.header.setTag(null);
        this.overSevenDaysDescription.setTag(null);
        // Makes this binding the container of the included result binding, so rebind requests on
        // the child are scheduled through this one.
        setContainedBinding(this.resultContainer);
        this.roundedConstraintLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.voc.diagnosis.generated.callback.OnClickListener(this, 2);
        // The id given to each wrapper, 1 here and 2 for mCallback2, is the sourceId that
        // _internalCallbackOnClick switches on.
        mCallback1 = new com.samsung.android.voc.diagnosis.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is bit 10, and every mask tested in executeBindings includes it (0x601,
                // 0x602 and so on up to 0x680, plus 0x600 and 0x400 itself). This single bit
                // therefore forces a full re-read, including the header text and click listeners
                // that only the 0x400 block sets. Plain assignment is enough here because a full
                // pass covers any bits that were pending.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        resultContainer.invalidateAll();
        // Only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the snapshot in executeBindings, so this check cannot see flags
        // that are half cleared.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (resultContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewmodel, so a caller that sets variables by id
        // can tell this layout has no such variable. A value of the wrong type for BR.viewmodel
        // fails in the cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. In that case every LiveData read in executeBindings sees null, registrations
     * for ids 0 to 7 are dropped, and views fall back to safeUnbox defaults (false, 0) or null
     * text.
     */
    public void setViewmodel(@Nullable com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 is part of every block mask, so a new viewmodel re-reads all eight
            // LiveData values and moves the observers to the new instances. For example, starting
            // from 0x0 this leaves 0x200, and 0x200 & 0x601 is nonzero, so the displayResult block
            // runs.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of the bindable viewmodel property that it changed.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData values are only observed once a lifecycle owner is set. Forwarding the owner
        // lets the included binding observe its own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        resultContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings (0 to 7),
        // or 8 for the included binding. Each case sets the dirty bit 1 shifted left by that id.
        // Returning true asks for a rebind; any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDisplayResult((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelOverSevenDaysDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelDescriptionImg((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelDescriptionLastChecked((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelButtonState((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.Boolean>>) object, fieldId);
            case 6 :
                return onChangeViewmodelDescriptionResultDescription((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeViewmodelEnableFakeRepository((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeResultContainer((com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the whole-value change that a LiveData update reports, marks bit 0x1. Any
     * other field id returns false, so no rebind follows. The other onChange methods below follow
     * the same pattern, each with its own bit.
     */
    private boolean onChangeViewmodelDisplayResult(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDisplayResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOverSevenDaysDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelOverSevenDaysDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDescriptionImg(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDescriptionImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDescriptionLastChecked(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDescriptionLastChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelButtonState(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.Boolean>> ViewmodelButtonState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDescriptionResultDescription(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewmodelDescriptionResultDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEnableFakeRepository(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelEnableFakeRepository, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which is part of no block mask in executeBindings. The included binding is
     * instead refreshed by the executeBindingsOn call that ends every pass.
     */
    private boolean onChangeResultContainer(com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsResultBinding ResultContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock. A change that arrives during the pass sets a
        // fresh bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one viewmodel even if setViewmodel runs
        // in the meantime.
        com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel viewmodel = mViewmodel;
        // Each write to a view below is guarded by the same mask as the block that computes its
        // value. The defaults here (null, false, 0) are therefore never written from a block that
        // did not run.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDisplayResult = null;
        boolean viewmodelDisplayResultGetValue = false;
        int resultContainerVisibility = 0;
        int descriptionResultVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelOverSevenDaysDescription = null;
        java.lang.String viewmodelOverSevenDaysDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDescriptionImg = null;
        java.lang.Integer viewmodelDescriptionImgGetValue = null;
        int viewmodelDescriptionImgSafeUnbox = 0;
        int descriptionImageVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDescription = null;
        java.lang.String viewmodelDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDescriptionLastChecked = null;
        java.lang.String viewmodelDescriptionLastCheckedGetValue = null;
        int descriptionLastCheckedVisibility = 0;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.Boolean>> viewmodelButtonState = null;
        kotlin.Pair<java.lang.Integer, java.lang.Boolean> viewmodelButtonStateGetValue = null;
        java.lang.Integer viewmodelButtonStateGetFirst = null;
        java.lang.Boolean viewmodelButtonStateGetSecond = null;
        int viewmodelButtonStateGetFirstSafeUnbox = 0;
        boolean viewmodelButtonStateGetSecondSafeUnbox = false;
        int buttonVisibility = 0;
        int buttonResultVisibility = 0;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewmodelDescriptionResultDescription = null;
        android.text.SpannableStringBuilder viewmodelDescriptionResultDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEnableFakeRepository = null;
        boolean viewmodelEnableFakeRepositoryGetValue = false;
        int buttonFakeVisibility = 0;

        if ((dirtyFlags & 0x400L) != 0) {
            if (SecUtilityWrapper.isTabletDevice()) {
                    dirtyFlags |= 0x10000L;
            } else {
                    dirtyFlags |= 0x8000L;
            }
        }

        // 0x6ff is the union of bits 0 to 7, 9 and 10. Any observed LiveData change, a new
        // viewmodel or a full refresh enters this section, while bit 8 alone does not.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Mask 0x601 is this block's own bit 0x1 plus 0x200 (new viewmodel) and 0x400 (full
            // refresh). Each following block uses the same pattern with its own bit.
            if ((dirtyFlags & 0x601L) != 0) {
                // With no viewmodel the LiveData stays null. Registering null then removes any
                // earlier observer for this id.
                if (viewmodel != null) {
                    // read viewmodel.displayResult
                    viewmodelDisplayResult = viewmodel.getDisplayResult();
                }
                // Observes displayResult under local id 0, so its updates come back as
                // onFieldChange case 0. Reusing id 0 on every pass moves the observer to a new
                // LiveData instead of adding a second one.
                updateLiveDataRegistration(0, viewmodelDisplayResult);

                // read viewmodel.displayResult.getValue()
                viewmodelDisplayResultGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelDisplayResult != null) ? viewmodelDisplayResult.getValue() : null);
                if (viewmodelDisplayResultGetValue) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }

                // read viewmodel.displayResult.getValue() ? View.VISIBLE : View.GONE
                resultContainerVisibility = viewmodelDisplayResultGetValue ? View.VISIBLE : View.GONE;
                descriptionResultVisibility = View.GONE;
            }

            // Reads only the overSevenDaysDescription text. Its visibility comes from the
            // descriptionLastChecked block.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.overSevenDaysDescription
                    viewmodelOverSevenDaysDescription = viewmodel.getOverSevenDaysDescription();
                }
                // Local id 1, matching onFieldChange case 1 and dirty bit 0x2.
                updateLiveDataRegistration(1, viewmodelOverSevenDaysDescription);

                // read viewmodel.overSevenDaysDescription.getValue()
                viewmodelOverSevenDaysDescriptionGetValue = ((viewmodelOverSevenDaysDescription != null) ? viewmodelOverSevenDaysDescription.getValue() : null);
            }

            if ((dirtyFlags & 0x604L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.descriptionImg
                    viewmodelDescriptionImg = viewmodel.getDescriptionImg();
                }
                // Local id 2, matching onFieldChange case 2 and dirty bit 0x4.
                updateLiveDataRegistration(2, viewmodelDescriptionImg);

                // read viewmodel.descriptionImg.getValue()
                viewmodelDescriptionImgGetValue = ((viewmodelDescriptionImg != null) ? viewmodelDescriptionImg.getValue() : null);
                // safeUnbox turns a null image id into 0. For example, a null value gives id 0 and
                // View.GONE, while a resource id gives that id and View.VISIBLE.
                viewmodelDescriptionImgSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDescriptionImgGetValue);
                if (viewmodelDescriptionImgGetValue != null) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }

                // read viewmodel.descriptionImg.getValue() != null ? View.VISIBLE : View.GONE
                descriptionImageVisibility = (viewmodelDescriptionImgGetValue != null) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.description
                    viewmodelDescription = viewmodel.getDescription();
                }
                // Local id 3, matching onFieldChange case 3 and dirty bit 0x8.
                updateLiveDataRegistration(3, viewmodelDescription);

                // read viewmodel.description.getValue()
                viewmodelDescriptionGetValue = ((viewmodelDescription != null) ? viewmodelDescription.getValue() : null);
            }

            if ((dirtyFlags & 0x610L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.descriptionLastChecked
                    viewmodelDescriptionLastChecked = viewmodel.getDescriptionLastChecked();
                }
                // Local id 4, matching onFieldChange case 4 and dirty bit 0x10. The text is still
                // written to descriptionLastChecked below.
                updateLiveDataRegistration(4, viewmodelDescriptionLastChecked);

                // read viewmodel.descriptionLastChecked.getValue()
                viewmodelDescriptionLastCheckedGetValue = ((viewmodelDescriptionLastChecked != null) ? viewmodelDescriptionLastChecked.getValue() : null);
                if (viewmodelDescriptionLastCheckedGetValue != null) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }

                // last-checked and over-seven-days texts are hidden either way
                descriptionLastCheckedVisibility = View.GONE;
            }

            if ((dirtyFlags & 0x620L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.buttonState
                    viewmodelButtonState = viewmodel.getButtonState();
                }
                // Local id 5, matching onFieldChange case 5 and dirty bit 0x20.
                updateLiveDataRegistration(5, viewmodelButtonState);

                // read viewmodel.buttonState.getValue()
                viewmodelButtonStateGetValue = ((viewmodelButtonState != null) ? viewmodelButtonState.getValue() : null);
                // A null pair leaves both parts null, and safeUnbox then turns them into 0 and
                // false: text id 0 and the button GONE. For example, a pair of some string id and
                // true gives that id as the label and the button VISIBLE.
                if (viewmodelButtonStateGetValue != null) {
                    // read viewmodel.buttonState.getValue().getFirst()
                    viewmodelButtonStateGetFirst = viewmodelButtonStateGetValue.getFirst();
                    // read viewmodel.buttonState.getValue().getSecond()
                    viewmodelButtonStateGetSecond = viewmodelButtonStateGetValue.getSecond();
                }
                viewmodelButtonStateGetFirstSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelButtonStateGetFirst);
                viewmodelButtonStateGetSecondSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelButtonStateGetSecond);
                if (!viewmodelButtonStateGetSecondSafeUnbox) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
                if (viewmodelButtonStateGetSecondSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }

                // read viewmodel.buttonState.getValue().getSecond() ? View.VISIBLE : View.GONE
                buttonVisibility = viewmodelButtonStateGetSecondSafeUnbox ? View.VISIBLE : View.GONE;
                buttonResultVisibility = View.GONE;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.descriptionResultDescription
                    viewmodelDescriptionResultDescription = viewmodel.getDescriptionResultDescription();
                }
                // Local id 6, matching onFieldChange case 6 and dirty bit 0x40.
                updateLiveDataRegistration(6, viewmodelDescriptionResultDescription);

                // read viewmodel.descriptionResultDescription.getValue()
                viewmodelDescriptionResultDescriptionGetValue = ((viewmodelDescriptionResultDescription != null) ? viewmodelDescriptionResultDescription.getValue() : null);
            }

            if ((dirtyFlags & 0x680L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.enableFakeRepository
                    viewmodelEnableFakeRepository = viewmodel.getEnableFakeRepository();
                }
                // Local id 7, matching onFieldChange case 7 and dirty bit 0x80. A null value
                // unboxes to false, which hides the fake button.
                updateLiveDataRegistration(7, viewmodelEnableFakeRepository);

                // read viewmodel.enableFakeRepository.getValue()
                viewmodelEnableFakeRepositoryGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelEnableFakeRepository != null) ? viewmodelEnableFakeRepository.getValue() : null);
                if (viewmodelEnableFakeRepositoryGetValue) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }

                // read viewmodel.enableFakeRepository.getValue() ? View.VISIBLE : View.GONE
                buttonFakeVisibility = viewmodelEnableFakeRepositoryGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // The first value of the pair labels both button and buttonResult. The GONE set in the
        // buttonState block hides buttonResult.
        if ((dirtyFlags & 0x620L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.convertTextViewSetText(this.button, viewmodelButtonStateGetFirstSafeUnbox);
            this.button.setVisibility(buttonVisibility);
            com.samsung.android.voc.common.binding.DataBindingUtils.convertTextViewSetText(this.buttonResult, viewmodelButtonStateGetFirstSafeUnbox);
            this.buttonResult.setVisibility(buttonResultVisibility);
        }
        // Runs only on a full refresh. Neither the click listeners nor the header text depend on
        // LiveData, so they are set once per invalidateAll, and the header string follows
        // isTabletDevice at that moment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.buttonFake.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, this.header.getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_tablet_diagnostics : R.string.diagnosis_phone_diagnostics));
            this.roundedConstraintLayout.setOnClickListener(mCallback1);
        }
        // Fake button visibility tracks enableFakeRepository through bit 0x80.
        if ((dirtyFlags & 0x680L) != 0) {
            this.buttonFake.setVisibility(buttonFakeVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewmodelDescriptionGetValue);
        }
        // The image id and its visibility come from one read of descriptionImg, so they always
        // change together.
        if ((dirtyFlags & 0x604L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.convertImageViewId(this.descriptionImage, viewmodelDescriptionImgSafeUnbox);
            this.descriptionImage.setVisibility(descriptionImageVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionLastChecked, viewmodelDescriptionLastCheckedGetValue);
            this.descriptionLastChecked.setVisibility(descriptionLastCheckedVisibility);
            // overSevenDaysDescription shares descriptionLastChecked's visibility. That visibility
            // is only updated when bit 0x10, 0x200 or 0x400 is set, while its text follows bit 0x2
            // at the block near the end.
            this.overSevenDaysDescription.setVisibility(descriptionLastCheckedVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionResult, viewmodelDescriptionResultDescriptionGetValue);
        }
        // Both visibilities are updated together whenever displayResult changes. The result
        // container is shown or hidden through the included binding's root view.
        if ((dirtyFlags & 0x601L) != 0) {
            this.descriptionResult.setVisibility(descriptionResultVisibility);
            this.resultContainer.getRoot().setVisibility(resultContainerVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overSevenDaysDescription, viewmodelOverSevenDaysDescriptionGetValue);
        }
        // Mask 0x600 means only a new viewmodel or a full refresh pushes the viewmodel into the
        // included binding; LiveData changes here do not.
        if ((dirtyFlags & 0x600L) != 0) {
            this.resultContainer.setViewmodel(viewmodel);
        }
        // Runs the included binding's pending work inside this pass, after its viewmodel may have
        // been replaced just above.
        executeBindingsOn(resultContainer);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor: 2 for buttonFake
        // and 1 for the card root.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewmodel
                com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // mViewmodel was read once into a local, so a concurrent setViewmodel cannot null
                // it between this check and the call. With no viewmodel the click is ignored.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // changeStatus takes no argument, so the clicked view is not passed on.
                    viewmodel.changeStatus();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // Same null guard as case 2: without a viewmodel the click on the card does
                // nothing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Passes the clicked view, the card root, on to buttonClick.
                    viewmodel.buttonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.displayResult
        flag 1 (0x2L): viewmodel.overSevenDaysDescription
        flag 2 (0x4L): viewmodel.descriptionImg
        flag 3 (0x8L): viewmodel.description
        flag 4 (0x10L): viewmodel.descriptionLastChecked
        flag 5 (0x20L): viewmodel.buttonState
        flag 6 (0x40L): viewmodel.descriptionResultDescription
        flag 7 (0x80L): viewmodel.enableFakeRepository
        flag 8 (0x100L): resultContainer
        flag 9 (0x200L): viewmodel
        flag 10 (0x400L): SecUtilityWrapper.isTabletDevice()
        flag 11 (0x800L): viewmodel.buttonState.getValue().getSecond() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewmodel.buttonState.getValue().getSecond() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewmodel.descriptionLastChecked.getValue() != null
        flag 14 (0x4000L): viewmodel.descriptionLastChecked.getValue() != null
        flag 15 (0x8000L): SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_tablet_diagnostics : R.string.diagnosis_phone_diagnostics
        flag 16 (0x10000L): SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_tablet_diagnostics : R.string.diagnosis_phone_diagnostics
        flag 17 (0x20000L): viewmodel.enableFakeRepository.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewmodel.enableFakeRepository.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): !viewmodel.buttonState.getValue().getSecond()
        flag 20 (0x100000L): !viewmodel.buttonState.getValue().getSecond()
        flag 21 (0x200000L): viewmodel.descriptionImg.getValue() != null ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewmodel.descriptionImg.getValue() != null ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewmodel.displayResult.getValue() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewmodel.displayResult.getValue() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewmodel.displayResult.getValue() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewmodel.displayResult.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
