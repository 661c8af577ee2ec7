/*
 * Shows or hides the FAQ card container from one boolean. setIsShowFaqCard, or setVariable with
 * the matching id, stores the flag, sets bit 0x1 and requests a rebind. executeBindings then takes
 * the bits and sets the container to VISIBLE when the flag is true and to GONE when it is false.
 * No observable fields are watched, so only these setters and invalidateAll lead to a rebind.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpFaqBindingImpl extends CardGethelpFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header and button are looked up by id into slots 1 and 2, and the card container
        // takes slot 0.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.faq_btn, 2);
    }

    public CardGethelpFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because this binding observes no LiveData or observable fields.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (Button) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.contentsCard.setTag(null);
        setRootTag(root);
        // Unless the flag is set before the first pass, that pass reads the default false and
        // hides the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (89 == variableId) {
            // A null value fails at unboxing, since the setter takes a primitive boolean.
            setIsShowFaqCard((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowFaqCard(boolean IsShowFaqCard) {
        this.mIsShowFaqCard = IsShowFaqCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field change reports false, which matches the zero local
        // field slots.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowFaqCard = mIsShowFaqCard;
        int isShowFaqCardViewVISIBLEViewGONE = 0;

        // Mask 0x3 is the flag bit plus the invalidate bit, and either one makes the visibility be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                if((dirtyFlags & 0x3L) != 0) {
                    if(isShowFaqCard) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read isShowFaqCard ? View.VISIBLE : View.GONE
                isShowFaqCardViewVISIBLEViewGONE = ((isShowFaqCard) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // true gives View.VISIBLE, and false gives View.GONE, which also takes the card out of
            // layout.
            this.contentsCard.setVisibility(isShowFaqCardViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowFaqCard
        flag 1 (0x2L): null
        flag 2 (0x4L): isShowFaqCard ? View.VISIBLE : View.GONE, GONE
        flag 3 (0x8L): isShowFaqCard ? View.VISIBLE : View.GONE, VISIBLE
    flag mapping end*/
}
