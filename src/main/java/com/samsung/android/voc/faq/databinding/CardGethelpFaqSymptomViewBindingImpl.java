/*
 * Binds the symptom card layout to a FaqSymptomCardViewModel. The header's click goes to the
 * model's clickFaqCard, while the recycler view is only looked up. Two dirty bits drive rebinding:
 * 0x1 marks a new view model and 0x2 comes from invalidateAll. executeBindings attaches the click
 * listener only when 0x2 is set. The listener reads mVm at click time, so it uses a model set
 * after binding.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.faq.BR;
import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

/**
 * The generated binding of card_gethelp_faq_symptom_view (written from its binding class and the
 * plain view's binding beside it): the header, tapped, opens the FAQ as the plain card does
 * (vm.clickFaqCard); the list is the fragment's to fill.
 */
public class CardGethelpFaqSymptomViewBindingImpl extends CardGethelpFaqSymptomViewBinding
        implements com.samsung.android.voc.faq.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 2 of the three-slot bindings array. The header at index 1 and the root at index 0
        // are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public CardGethelpFaqSymptomViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardGethelpFaqSymptomViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick. It is ignored there because
        // this is the only callback.
        mCallback1 = new com.samsung.android.voc.faq.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setVm is overwritten. executeBindings
            // has no step for 0x1 alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.vm. Any other id returns false, telling the caller it was not handled.
        if (BR.vm == variableId) {
            setVm((FaqSymptomCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable FaqSymptomCardViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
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
        long dirtyFlags;
        // Copies and resets the flags under the lock, so a setVm during the bind marks a new pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Setting only the view model (0x1) does not reattach the listener. It does not need to,
        // because the listener looks up mVm on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.header.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FaqSymptomCardViewModel vm = mVm;
        // A click before a view model is set, or after it is set to null, does nothing.
        if (vm != null) {
            vm.clickFaqCard(callbackArg_0);
        }
    }
}
