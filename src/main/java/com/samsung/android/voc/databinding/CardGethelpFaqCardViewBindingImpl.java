/*
 * Binds the FAQ card layout and forwards clicks on its root row to the view model's clickFaqCard.
 * Setting a view model marks bit 0x1 and asks for a rebind. invalidateAll marks bit 0x2.
 * executeBindings takes and clears the flags under the lock, then attaches the click listener only
 * when bit 0x2 is set. A click reads mVm at that moment, so a later setVm takes effect without
 * rebinding the listener.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpFaqCardViewBindingImpl extends CardGethelpFaqCardViewBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views carrying these ids are placed into fixed slots: header into slot 1 and faq_btn
        // into slot 2; the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.faq_btn, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public CardGethelpFaqCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are gathered from the view tree: root, header and button, matching the array
        // indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tag removes the binding marker from the root LinearLayout once it has been
        // collected.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        // Sets the initial dirty state, so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending 0x1 bit is replaced, which is harmless because
                // executeBindings acts only on 0x2.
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
        // 178 is the id this binding accepts for its view model; any other id returns false so the
        // caller knows nothing was set.
        if (178 == variableId) {
            setVm((com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a view-model change. executeBindings checks only 0x2, so this bit
            // alone changes no view; it only makes hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered for id 178 learn that the view model changed.
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set by another thread during the
        // binding pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel vm = mVm;

        // The listener is set on the root row, not on faqBtn. It is set only on a full
        // invalidation because the callback looks up mVm when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.samsung.android.voc.home.gethelp.faq.FaqSymptomCardViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // With no view model set, a click is silently dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.clickFaqCard(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
