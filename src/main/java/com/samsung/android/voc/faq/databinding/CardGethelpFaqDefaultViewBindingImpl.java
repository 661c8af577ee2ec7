/*
 * Wires the default FAQ view so that taps on the container, the header or the button all reach the
 * view model's clickFaqCard, along with the tapped view. The listeners are built once in the
 * constructor and attached on the first binding pass. Each listener looks up mVm at click time, so
 * changing the model needs no rebind of the listeners.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.BR;

public class CardGethelpFaqDefaultViewBindingImpl extends CardGethelpFaqDefaultViewBinding implements com.samsung.android.voc.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public CardGethelpFaqDefaultViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the container, 1 the header and 2 the button, as the
        // constructor's casts read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqDefaultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.faqBtn.setTag(null);
        this.faqLayout.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.samsung.android.voc.faq.generated.callback.OnClickListener(this, 2);
        // Source ids 2, 3 and 1 belong to the header, button and container listeners; each id
        // comes back as sourceId in _internalCallbackOnClick.
        mCallback4 = new com.samsung.android.voc.faq.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.samsung.android.voc.faq.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so invalidation is what attaches the
                // click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings; storing mVm is enough, because the
            // listeners read it on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.faqBtn.setOnClickListener(mCallback4);
            this.faqLayout.setOnClickListener(mCallback2);
            this.header.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids share one action, so the model learns which view was tapped only
        // through callbackArg_0.
        switch(sourceId) {
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // With no model set, the tap is dropped; the local copy taken above is the value
                // that gets checked and called.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.clickFaqCard(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
