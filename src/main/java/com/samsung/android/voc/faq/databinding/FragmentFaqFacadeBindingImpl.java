/*
 * Wires the facade layout: a NestedScrollView root, a FrameLayout holding an included
 * card_gethelp_faq card, and a progress bar. It has no variables of its own, so its work is
 * keeping the nested faqCard binding in step. That covers invalidating it, reporting its pending
 * state, passing on the lifecycle owner, observing its changes as local field 0 and running its
 * bindings during executeBindings.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.faq.BR;

public class FragmentFaqFacadeBindingImpl extends FragmentFaqFacadeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 view slots are: root 0, FrameLayout 1, included card 2 and progress bar 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The card_gethelp_faq layout is included inside the view in slot 1, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"card_gethelp_faq"},
            new int[] {2},
            new int[] {com.samsung.android.voc.faq.R.layout.card_gethelp_faq});
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar is found by its id and placed in slot 3, matching the cast in the
        // constructor.
        sViewsWithIds.put(com.samsung.android.voc.faq.R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentFaqFacadeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFaqFacadeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the single observed field is faqCard, with field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.faq.databinding.CardGethelpFaqBinding) bindings[2]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Registering faqCard as contained lets this binding observe it as field 0.
        setContainedBinding(this.faqCard);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit the flag mapping below lists as null, meaning everything is dirty.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts rebind on the next pass.
        faqCard.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, even when this binding's own flags are clear.
        if (faqCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing and reports true for every id.
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its observers share this binding's lifecycle.
        faqCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is faqCard; any other id is ignored.
                return onChangeFaqCard((com.samsung.android.voc.faq.databinding.CardGethelpFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqCard(com.samsung.android.voc.faq.databinding.CardGethelpFaqBinding FaqCard, int fieldId) {
        // Only a change reported as BR._all marks this binding dirty, setting bit 0x1. Other field
        // ids return false.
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
        synchronized(this) {
            // Clearing the flags is all this binding does for itself, since it binds no values of
            // its own.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the nested card as part of this pass.
        executeBindingsOn(faqCard);
    }
    /* flag mapping
        flag 0 (0x1L): faqCard
        flag 1 (0x2L): null
    flag mapping end*/
}
