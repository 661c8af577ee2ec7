/*
 * Binds a two-item news-and-tips layout and forwards one ArticleHelperParentType to both included
 * items. setParentType and the child change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, pushes the type to both
 * items when the type changed or everything was invalidated, and then runs each item's pending
 * bindings. Changes reported by the items set bits 0x1 and 0x2, which lead to the child passes but
 * send no new value.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemDiscoverNewsAndTips2ItemsLayoutBindingImpl extends CarditemDiscoverNewsAndTips2ItemsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at 0 and the two included items at 1 and 2, in the same
        // order as the layout names and IDs below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"carditem_discover_news_and_tips_item", "carditem_discover_news_and_tips_item"},
            new int[] {1, 2},
            new int[] {R.layout.carditem_discover_news_and_tips_item, R.layout.carditem_discover_news_and_tips_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarditemDiscoverNewsAndTips2ItemsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsAndTips2ItemsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched, one per included item; onFieldChange maps them in reverse
        // of the slot order.
        super(bindingComponent, root, 2
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[2]
            );
        setContainedBinding(this.article1);
        setContainedBinding(this.article2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass forwards the parent type to both items even when it was
        // never set; in that case they receive null.
        invalidateAll();
    }

    /**
     * Resets the flags to 0x8, invalidates both items, and then requests a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        article1.invalidateAll();
        article2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (article1.hasPendingBindings()) {
            return true;
        }
        if (article2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only id 122, which it routes to setParentType; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (122 == variableId) {
            setParentType((com.samsung.android.voc.home.constant.ArticleHelperParentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 and notifies id 122. Views change only on the next executeBindings, and a null
     * type is passed on unchanged.
     */
    @Override
    public void setParentType(@Nullable com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        article1.setLifecycleOwner(lifecycleOwner);
        article2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is article2 and local field 1 is article1. Each maps to its own bit (0x1 and
     * 0x2), so a change in either item is recorded separately.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle2((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
            case 1 :
                return onChangeArticle1((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks its bit only for field id 0 and reports the change as handled; other field ids are
     * ignored. The same holds for onChangeArticle1.
     */
    private boolean onChangeArticle2(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle1(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so changes made during the pass are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;

        // The mask 0xc covers a parentType change (0x4) and a full invalidation (0x8). If only
        // article2 changed (0x1), neither item gets the type again, but both still run their own
        // work below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.article1.setParentType(parentType);
            this.article2.setParentType(parentType);
        }
        // Runs the pending work of both items on every pass, article1 first and then article2.
        executeBindingsOn(article1);
        executeBindingsOn(article2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article2
        flag 1 (0x2L): article1
        flag 2 (0x4L): parentType
        flag 3 (0x8L): null
    flag mapping end*/
}
