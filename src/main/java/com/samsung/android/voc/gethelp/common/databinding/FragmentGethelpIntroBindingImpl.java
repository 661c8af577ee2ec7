/*
 * Binds the Get Help intro disclaimer layout to a disclaimer view model. The layout has two
 * mandatory-term checkboxes, an agree-all checkbox, agree and skip buttons, two term-detail texts
 * and a progress bar. Setters and LiveData observers only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose masks match. User input flows back two ways: two inverse listeners copy each
 * mandatory checkbox's checked state into the view model's LiveData, and four numbered click
 * callbacks route through _internalCallbackOnClick to the view model's agree, disagree and
 * term-detail methods. Every path reads the view model into a local once and skips its work when
 * it is null.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.gethelp.common.BR;
import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.CommonDisclaimerViewModel;
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpTerm;

/**
 * Implements the generated OnClickListener.Listener so that each numbered click listener created
 * in the constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentGethelpIntroBindingImpl extends FragmentGethelpIntroBinding implements com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts; views that have an ID but no binding expression are listed in
     * sViewsWithIds so mapBindings can still place them at slots 9 to 13 of the 14-slot bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.text_pdc, 11);
        sViewsWithIds.put(R.id.text_pd, 12);
        sViewsWithIds.put(R.id.bottomLayout, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener chkTextPdandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when chkTextPd's checked state changes from the UI, after it is registered through
        // CompoundButtonBindingAdapter.setListeners in executeBindings; it writes the new state
        // into the LiveData that the view model returns for the personal data transfer term.
        @Override
        public void onChange() {
            // Inverse of introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm()).getValue()
            boolean callbackArg_0 = chkTextPd.isChecked();
            // mIntroViewModel is read into a local once so a concurrent setIntroViewModel cannot
            // swap it between the null check and the call; with no view model, or with a null
            // LiveData, the toggle is not stored anywhere.
            CommonDisclaimerViewModel introViewModel = mIntroViewModel;
            if (introViewModel != null) {
                GetHelpTerm getHelpTerm = GetHelpTerm.PERSONAL_DATA_TRANSFER;
                if (getHelpTerm != null) {
                    MutableLiveData<Boolean> checkedState = introViewModel.onMandatoryCheckboxChanged(getHelpTerm.getTerm());
                    if (checkedState != null) {
                        // Setting the value comes back as bit 0x2 through onFieldChange, and the
                        // next pass calls setChecked with the same value, which
                        // CompoundButtonBindingAdapter ignores when the box already matches, so
                        // the round trip stops there.
                        checkedState.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same as the transfer listener, but for chkTextPdc and the personal data collect term, whose
     * LiveData is observed in slot 2 and marks bit 0x4.
     */
    private InverseBindingListener chkTextPdcandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm()).getValue()
            boolean callbackArg_0 = chkTextPdc.isChecked();
            CommonDisclaimerViewModel introViewModel = mIntroViewModel;
            if (introViewModel != null) {
                GetHelpTerm getHelpTerm = GetHelpTerm.PERSONAL_DATA_COLLECT;
                if (getHelpTerm != null) {
                    MutableLiveData<Boolean> checkedState = introViewModel.onMandatoryCheckboxChanged(getHelpTerm.getTerm());
                    if (checkedState != null) {
                        checkedState.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root view into a 14-slot array, placing tagged
     * views at their binding index and the ID-only views at 9 to 13.
     */
    public FragmentGethelpIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGethelpIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the base class is the number of observed local fields, matching LiveData
        // slots 0 to 4 used by updateLiveDataRegistration and onFieldChange; the array casts must
        // match the layout's view types and indices or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Bound views carry layout-assigned tags that mapBindings used to find them; these are
        // cleared here, and setRootTag then tags the root with this binding.
        this.btnAgree.setTag(null);
        this.btnSkip.setTag(null);
        this.chkAll.setTag(null);
        this.chkTextPd.setTag(null);
        this.chkTextPdc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textPdDetail.setTag(null);
        this.textPdcDetail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener(this, 4);
        // Each listener carries its source id, which _internalCallbackOnClick receives: 1 is the
        // collect detail text, 2 the transfer detail text, 3 the skip button and 4 the agree
        // button, as wired in executeBindings.
        mCallback2 = new com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.samsung.android.voc.gethelp.common.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts with every bit set, but invalidateAll narrows it to 0x100; since
        // every mask in executeBindings includes 0x100, the first pass refreshes every view and
        // registers all five LiveData sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits already pending are dropped; 0x100 alone still
                // selects every block in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those set by setters or observers since the last pass, means
            // a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; unknown ids return false so the caller can tell that the variable
        // does not belong to this layout, while a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.agreeAllClickedListener == variableId) {
            setAgreeAllClickedListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.introViewModel == variableId) {
            setIntroViewModel((com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpDisclaimerViewModel) variable);
        }
        else if (BR.term == variableId) {
            setTerm((com.samsung.android.voc.gethelp.common.initialize.disclaimer.Term) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreeAllClickedListener(@Nullable android.view.View.OnClickListener AgreeAllClickedListener) {
        this.mAgreeAllClickedListener = AgreeAllClickedListener;
        synchronized(this) {
            // Bit 0x20 is matched only by mask 0x120, so setting this listener re-attaches it to
            // chkAll and refreshes nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.agreeAllClickedListener);
        super.requestRebind();
    }
    @Override
    public void setIntroViewModel(@Nullable com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpDisclaimerViewModel IntroViewModel) {
        this.mIntroViewModel = IntroViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view-model mask (0x141 through 0x150), so a new view model
            // re-reads all five LiveData values and re-registers the observers on its instances,
            // releasing the old ones.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.introViewModel);
        super.requestRebind();
    }
    @Override
    public void setTerm(@Nullable com.samsung.android.voc.gethelp.common.initialize.disclaimer.Term Term) {
        // Stores the term only: no dirty bit is set, no rebind is requested and executeBindings
        // never reads mTerm, so calling this changes no view.
        this.mTerm = Term;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case maps a slot
        // to its dirty bit; for example slot 3 (agree-all state) maps to 0x8. Unknown slots return
        // false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIntroViewModelLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIntroViewModelAgreeAllCheckState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIntroViewModelAgreeButtonEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntroViewModelLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelLoadingState, int fieldId) {
        // LiveData changes arrive with BR._all, so any value change marks bit 0x1 and returns
        // true, which tells the base class to schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm, int fieldId) {
        // Same pattern for the transfer checkbox LiveData, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm, int fieldId) {
        // Same pattern for the collect checkbox LiveData, marking bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroViewModelAgreeAllCheckState(androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelAgreeAllCheckState, int fieldId) {
        // Same pattern for the agree-all state, marking bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroViewModelAgreeButtonEnable(androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelAgreeButtonEnable, int fieldId) {
        // Same pattern for the agree button enable state, marking bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean introViewModelLoadingStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelLoadingStateGetValue = false;
        // Fields are read once into locals so the whole pass uses one view model and one listener,
        // even if a setter runs concurrently.
        android.view.View.OnClickListener agreeAllClickedListener = mAgreeAllClickedListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelLoadingState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm = null;
        com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpDisclaimerViewModel introViewModel = mIntroViewModel;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue = null;
        java.lang.Boolean introViewModelAgreeAllCheckStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeAllCheckStateGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelAgreeAllCheckState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue1 = false;
        java.lang.Boolean introViewModelAgreeButtonEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeButtonEnableGetValue = false;
        java.lang.Boolean IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> IntroViewModelAgreeButtonEnable = null;
        com.samsung.android.voc.gethelp.common.initialize.disclaimer.Term getHelpTermPERSONALDATATRANSFERTerm = null;
        com.samsung.android.voc.gethelp.common.initialize.disclaimer.Term getHelpTermPERSONALDATACOLLECTTerm = null;

        // Mask 0x141 is loading state (0x1), new view model (0x40) or full invalidation (0x100);
        // for example, after only setIntroViewModel, dirtyFlags is 0x40, 0x40 & 0x141 is non-zero,
        // and this block runs.
        if ((dirtyFlags & 0x141L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(introViewModel.loadingState.getValue)
                    if (introViewModel != null) {
                        // read introViewModel.loadingState
                        IntroViewModelLoadingState = introViewModel.getLoadingState();
                    }
                    // Registering even a null LiveData matters: it releases the slot 0 observer on
                    // a previous view model's LiveData.
                    updateLiveDataRegistration(0, IntroViewModelLoadingState);


                    if (IntroViewModelLoadingState != null) {
                        // read introViewModel.loadingState.getValue
                        introViewModelLoadingStateGetValue = IntroViewModelLoadingState.getValue();
                    }

                    // safeUnbox turns a null or unset value into false, so the progress bar gets
                    // false when there is no view model or no value.
                    androidxDatabindingViewDataBindingSafeUnboxIntroViewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(introViewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {



                    // read GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm()
                    getHelpTermPERSONALDATATRANSFERTerm = com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm();


                    if (introViewModel != null) {
                        // read introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm())
                        IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm = introViewModel.onMandatoryCheckboxChanged(getHelpTermPERSONALDATATRANSFERTerm);
                    }
                    // Slot 1 observes whatever LiveData the view model returns for the transfer
                    // term, and its changes come back as bit 0x2.
                    updateLiveDataRegistration(1, IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm()).getValue)
                    if (IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm != null) {
                        // read introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm()).getValue
                        androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue = IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTerm.getValue();
                    }

                    // A null value unboxes to false, which leaves chkTextPd unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue);
        }
        // Same as the transfer block, but for the collect term, using slot 2 and bit 0x4.
        if ((dirtyFlags & 0x144L) != 0) {



                    // read GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm()
                    getHelpTermPERSONALDATACOLLECTTerm = com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm();


                    if (introViewModel != null) {
                        // read introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm())
                        IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm = introViewModel.onMandatoryCheckboxChanged(getHelpTermPERSONALDATACOLLECTTerm);
                    }
                    updateLiveDataRegistration(2, IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm()).getValue)
                    if (IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm != null) {
                        // read introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm()).getValue
                        IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue = IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTerm.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(IntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue);
        }
        // Agree-all state is in slot 3; its unboxed value drives chkAll one way only, because
        // chkAll has a click listener but no inverse listener.
        if ((dirtyFlags & 0x148L) != 0) {



                    // read introViewModel.agreeAllCheckState
                    if (introViewModel != null) {
                        // read introViewModel.agreeAllCheckState
                        IntroViewModelAgreeAllCheckState = introViewModel.getAgreeAllCheckState();
                    }
                    updateLiveDataRegistration(3, IntroViewModelAgreeAllCheckState);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(introViewModel.agreeAllCheckState.getValue)
                    if (IntroViewModelAgreeAllCheckState != null) {
                        // read introViewModel.agreeAllCheckState.getValue
                        introViewModelAgreeAllCheckStateGetValue = IntroViewModelAgreeAllCheckState.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeAllCheckStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(introViewModelAgreeAllCheckStateGetValue);
        }
        // Agree button enable state is in slot 4; null unboxes to false, so the agree button stays
        // disabled until the view model supplies true.
        if ((dirtyFlags & 0x150L) != 0) {



                    // read introViewModel.agreeButtonEnable
                    if (introViewModel != null) {
                        // read introViewModel.agreeButtonEnable
                        IntroViewModelAgreeButtonEnable = introViewModel.getAgreeButtonEnable();
                    }
                    updateLiveDataRegistration(4, IntroViewModelAgreeButtonEnable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(introViewModel.agreeButtonEnable.getValue)
                    if (IntroViewModelAgreeButtonEnable != null) {
                        // read introViewModel.agreeButtonEnable.getValue
                        introViewModelAgreeButtonEnableGetValue = IntroViewModelAgreeButtonEnable.getValue();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeButtonEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(introViewModelAgreeButtonEnableGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x150L) != 0) {
            // api target 1

            this.btnAgree.setEnabled(androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeButtonEnableGetValue);
        }
        // Only full invalidation (0x100) wires the parts that depend on no variable: click
        // callbacks, inverse checkbox listeners and the detail texts from GetHelpTerm.termUrlDesc.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            this.btnAgree.setOnClickListener(mCallback4);
            this.btnSkip.setOnClickListener(mCallback3);
            // Passing null as the plain OnCheckedChangeListener leaves only the inverse listener,
            // which pushes user toggles back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTextPd, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTextPdandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTextPdc, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTextPdcandroidCheckedAttrChanged);
            this.textPdDetail.setText(com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpTerm.PERSONAL_DATA_TRANSFER.termUrlDesc());
            this.textPdDetail.setOnClickListener(mCallback2);
            this.textPdcDetail.setText(com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpTerm.PERSONAL_DATA_COLLECT.termUrlDesc());
            this.textPdcDetail.setOnClickListener(mCallback1);
        }
        // Mask 0x120 replaces chkAll's click listener whenever agreeAllClickedListener is set; a
        // null listener clears it.
        if ((dirtyFlags & 0x120L) != 0) {
            // api target 1

            this.chkAll.setOnClickListener(agreeAllClickedListener);
        }
        // CompoundButtonBindingAdapter.setChecked changes the box only when its current state
        // differs from the new value.
        if ((dirtyFlags & 0x148L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAll, androidxDatabindingViewDataBindingSafeUnboxIntroViewModelAgreeAllCheckStateGetValue);
        }
        // Reflects the transfer term LiveData (bit 0x2) onto chkTextPd, closing the loop started
        // by its inverse listener.
        if ((dirtyFlags & 0x142L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTextPd, androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATATRANSFERTermGetValue1);
        }
        // Reflects the collect term LiveData (bit 0x4) onto chkTextPdc.
        if ((dirtyFlags & 0x144L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTextPdc, androidxDatabindingViewDataBindingSafeUnboxIntroViewModelOnMandatoryCheckboxChangedGetHelpTermPERSONALDATACOLLECTTermGetValue1);
        }
        // The loading state drives progressBar through DataBindingUtils.booleanToVisibility with
        // the unboxed value.
        if ((dirtyFlags & 0x141L) != 0) {
            // api target 1

            com.samsung.android.voc.common.binding.DataBindingUtils.booleanToVisibility(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxIntroViewModelLoadingStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // introViewModel
        com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpDisclaimerViewModel introViewModel = mIntroViewModel;
        // introViewModel != null (term detail, personal data collect)
        boolean introViewModelJavaLangObjectNull = false;
        // term for the clicked detail text
        GetHelpTerm getHelpTerm = null;
        // introViewModel != null (term detail, personal data transfer)
        boolean introViewModelJavaLangObjectNull4 = false;
        // introViewModel != null (agree)
        boolean introViewModelJavaLangObjectNull6 = false;
        // introViewModel != null (disagree)
        boolean introViewModelJavaLangObjectNull7 = false;



        // sourceId is the id given to each generated OnClickListener: 4 is the agree button, 3 the
        // skip button, 2 the transfer detail text and 1 the collect detail text, and any other id
        // does nothing. Each branch calls the view model only when the local copy is non-null, so
        // clicks before setIntroViewModel are dropped.
        if (sourceId == 4) {
            // introViewModel.agreeClicked()


            // introViewModel != null
            introViewModelJavaLangObjectNull6 = (introViewModel) != (null);
            if (introViewModelJavaLangObjectNull6) {



                // The agree button click maps to agreeClicked.
                introViewModel.agreeClicked();
            }
        }
        else if (sourceId == 2) {
            // introViewModel.termDetailCheckboxClicked(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm())


            // introViewModel != null
            introViewModelJavaLangObjectNull4 = (introViewModel) != (null);
            // A click on the transfer detail text reports the transfer term to
            // termDetailCheckboxClicked; the getHelpTerm null check always passes because an enum
            // constant is never null.
            if (introViewModelJavaLangObjectNull4) {


                // read GetHelpTerm.PERSONAL_DATA_TRANSFER

                getHelpTerm = GetHelpTerm.PERSONAL_DATA_TRANSFER;

                if (getHelpTerm != null) {
                    // read GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm()
                    introViewModel.termDetailCheckboxClicked(getHelpTerm.getTerm());
                }
            }
        }
        else if (sourceId == 3) {
            // introViewModel.disagreeClicked()


            // introViewModel != null
            introViewModelJavaLangObjectNull7 = (introViewModel) != (null);
            if (introViewModelJavaLangObjectNull7) {



                // The skip button click maps to disagreeClicked.
                introViewModel.disagreeClicked();
            }
        }
        else if (sourceId == 1) {
            // introViewModel.termDetailCheckboxClicked(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm())


            // introViewModel != null
            introViewModelJavaLangObjectNull = (introViewModel) != (null);
            // Same as the transfer branch, but for the collect detail text and the personal data
            // collect term.
            if (introViewModelJavaLangObjectNull) {


                // read GetHelpTerm.PERSONAL_DATA_COLLECT

                getHelpTerm = GetHelpTerm.PERSONAL_DATA_COLLECT;

                if (getHelpTerm != null) {
                    // read GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm()
                    introViewModel.termDetailCheckboxClicked(getHelpTerm.getTerm());
                }
            }
        }
    }
/* flag mapping
    flag 0 (0x1L): introViewModel.loadingState
    flag 1 (0x2L): introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_TRANSFER.getTerm())
    flag 2 (0x4L): introViewModel.onMandatoryCheckboxChanged(GetHelpTerm.PERSONAL_DATA_COLLECT.getTerm())
    flag 3 (0x8L): introViewModel.agreeAllCheckState
    flag 4 (0x10L): introViewModel.agreeButtonEnable
    flag 5 (0x20L): agreeAllClickedListener
    flag 6 (0x40L): introViewModel
    flag 8 (0x100L): invalidateAll
flag mapping end*/
}
