/*
 * Binds the FAQ card by watching three Integer LiveData visibility values on the view model, one
 * for the whole card and one for each nested view, and pushing them onto the CardView and the
 * roots of the two included bindings. Changes arrive as bits in mDirtyFlags, set by setVm,
 * invalidateAll or the onChange handlers. executeBindings takes and clears those bits, re-reads
 * only the values they select, and then runs the nested bindings. The nested bindings receive the
 * same view model and lifecycle owner as this card.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.BR;
import com.samsung.android.voc.faq.R;

public class CardGethelpFaqBindingImpl extends CardGethelpFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: index 0 is the root CardView, and the two layouts
        // included inside view 0 land in slots 1 and 2, which the private constructor casts to the
        // default and symptom bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"card_gethelp_faq_default_view", "card_gethelp_faq_symptom_view"},
            new int[] {1, 2},
            new int[] {R.layout.card_gethelp_faq_default_view,
                R.layout.card_gethelp_faq_symptom_view});
        sViewsWithIds = null;
    }

    public CardGethelpFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the three slots described by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field ids match the onFieldChange switch: ids 0 to 2 are the visibility
        // LiveData, and ids 3 and 4 are the nested bindings.
        super(bindingComponent, root, 5
            , (com.samsung.android.voc.faq.databinding.CardGethelpFaqDefaultViewBinding) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomViewBinding) bindings[2]
            );
        // Registering each nested binding as contained routes a rebind requested by that binding
        // through this one.
        setContainedBinding(this.faqDefaultView);
        this.faqLayout.setTag(null);
        setContainedBinding(this.faqSymptomView);
        setRootTag(root);
        // Starts with everything dirty, so the first pass reads all values and passes the view
        // model down.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit, and every mask tested in executeBindings includes it,
                // so each step runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated as well, since their own flags decide what they redo
        // when this binding runs them.
        faqDefaultView.invalidateAll();
        faqSymptomView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the card, because this
        // binding is the one that runs them.
        if (faqDefaultView.hasPendingBindings()) {
            return true;
        }
        if (faqSymptomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel) variable);
        }
        else {
            // Any id other than vm is reported as not set, meaning the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 marks the model itself. Because it is part of masks 0x61, 0x62 and 0x64, a
            // new model makes the next pass re-read and re-register all three LiveData and hand
            // the model to both nested bindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is observed only while a lifecycle owner is set, so the owner is forwarded to
        // both nested bindings too.
        super.setLifecycleOwner(lifecycleOwner);
        faqDefaultView.setLifecycleOwner(lifecycleOwner);
        faqSymptomView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFaqVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmFaqCardVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmFaqSymptomVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFaqSymptomView((com.samsung.android.voc.faq.databinding.CardGethelpFaqSymptomViewBinding) object, fieldId);
            case 4 :
                return onChangeFaqDefaultView((com.samsung.android.voc.faq.databinding.CardGethelpFaqDefaultViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFaqVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmFaqVisibility, int fieldId) {
        // Only a whole-object change (BR._all) counts. Returning true makes the base class
        // schedule a rebind, and bit 0x1 means only the faqVisibility step reruns.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFaqCardVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmFaqCardVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFaqSymptomVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmFaqSymptomVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x8 and 0x10 fall outside every mask in executeBindings; the nested bindings are run on
     * each pass regardless.
     */
    private boolean onChangeFaqSymptomView(CardGethelpFaqSymptomViewBinding FaqSymptomView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqDefaultView(CardGethelpFaqDefaultViewBinding FaqDefaultView, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmFaqVisibility = null;
        java.lang.Integer vmFaqVisibilityGetValue = null;
        com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Integer> vmFaqSymptomVisibility = null;
        java.lang.Integer vmFaqSymptomVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmFaqVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmFaqSymptomVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmFaqCardVisibility = null;
        java.lang.Integer vmFaqCardVisibilityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmFaqCardVisibilityGetValue = 0;

        // 0x67 covers the catch-all, model and three LiveData bits. For example, if only
        // faqCardVisibility emits, dirtyFlags is 0x2, so only the 0x62 block below reads a value
        // and only the card's visibility is reapplied.
        if ((dirtyFlags & 0x67L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.faqVisibility
                        vmFaqVisibility = vm.getFaqVisibility();
                    }
                    // Registration runs even when vm is null; in that case slot 0 is cleared and
                    // the previous LiveData is no longer observed.
                    updateLiveDataRegistration(0, vmFaqVisibility);


                    // safeUnbox turns a null model, a null LiveData or an unset value into 0.
                    if (vmFaqVisibility != null) {
                        // read vm.faqVisibility.getValue()
                        vmFaqVisibilityGetValue = vmFaqVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.faqVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmFaqVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFaqVisibilityGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (vm != null) {
                        // read vm.faqCardVisibility
                        vmFaqCardVisibility = vm.getFaqCardVisibility();
                    }
                    updateLiveDataRegistration(1, vmFaqCardVisibility);


                    if (vmFaqCardVisibility != null) {
                        // read vm.faqCardVisibility.getValue()
                        vmFaqCardVisibilityGetValue = vmFaqCardVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.faqCardVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmFaqCardVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFaqCardVisibilityGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.faqSymptomVisibility
                        vmFaqSymptomVisibility = vm.getFaqSymptomVisibility();
                    }
                    updateLiveDataRegistration(2, vmFaqSymptomVisibility);


                    if (vmFaqSymptomVisibility != null) {
                        // read vm.faqSymptomVisibility.getValue()
                        vmFaqSymptomVisibilityGetValue = vmFaqSymptomVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.faqSymptomVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmFaqSymptomVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFaqSymptomVisibilityGetValue);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.viewVisibility(this.faqDefaultView.getRoot(), androidxDatabindingViewDataBindingSafeUnboxVmFaqVisibilityGetValue);
        }
        // 0x60 means a new model or a full invalidation; the visibility bits on their own do not
        // resend the model.
        if ((dirtyFlags & 0x60L) != 0) {

            this.faqDefaultView.setVm(vm);
            this.faqSymptomView.setVm(vm);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The whole card's visibility goes through setGethelpCardVisibility, not the
            // viewVisibility helper used for the two nested roots.
            com.samsung.android.voc.common.binding.DataBindingUtils.setGethelpCardVisibility(this.faqLayout, androidxDatabindingViewDataBindingSafeUnboxVmFaqCardVisibilityGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.viewVisibility(this.faqSymptomView.getRoot(), androidxDatabindingViewDataBindingSafeUnboxVmFaqSymptomVisibilityGetValue);
        }
        // Runs after the setVm calls above, so the nested bindings bind against the current model
        // in this same pass.
        executeBindingsOn(faqDefaultView);
        executeBindingsOn(faqSymptomView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.faqVisibility
        flag 1 (0x2L): vm.faqCardVisibility
        flag 2 (0x4L): vm.faqSymptomVisibility
        flag 3 (0x8L): faqSymptomView
        flag 4 (0x10L): faqDefaultView
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
