/*
 * Binds a ConstraintLayout root that holds four copies of the single news-and-tips item layout,
 * included at binding slots 1 to 4. The constructor maps the view tree once, hands the four child
 * bindings to the base class as article1 to article4, registers each as contained and forces a
 * first rebind. invalidateAll, setLifecycleOwner and executeBindings all pass through to the four
 * children in article order. onFieldChange records in the dirty bits which child reported a
 * change. The parent type is only stored here, and nothing in this class passes it on to the
 * children.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

public class CarditemDiscoverNewsAndTips4ItemsLayoutBindingSw520dpImpl extends CarditemDiscoverNewsAndTips4ItemsLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: slot 0 is the root, and slots 1 to 4 are the included item layouts,
        // each inflated from the same layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_discover_news_and_tips_item", "carditem_discover_news_and_tips_item", "carditem_discover_news_and_tips_item", "carditem_discover_news_and_tips_item"},
            new int[] {1, 2, 3, 4},
            new int[] {com.samsung.android.voc.R.layout.carditem_discover_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_discover_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_discover_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_discover_news_and_tips_item});
        // No views outside the includes are looked up by id, so there is no id table.
        sViewsWithIds = null;
    }
    /**
     * Root view taken from slot 0 of the mapped bindings.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarditemDiscoverNewsAndTips4ItemsLayoutBindingSw520dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a five-element array in the slot order
        // declared in sIncludes, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsAndTips4ItemsLayoutBindingSw520dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per child binding, which matches the
        // ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[2]
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[3]
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) bindings[4]
            );
        // Registering each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.article1);
        setContainedBinding(this.article2);
        setContainedBinding(this.article3);
        setContainedBinding(this.article4);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been mapped, so it no longer carries a binding
        // marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with the single full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, so hasPendingBindings stays true until executeBindings
                // clears it; the child bits 0x1 to 0x8 are not needed because each child is
                // invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        article1.invalidateAll();
        article2.invalidateAll();
        article3.invalidateAll();
        article4.invalidateAll();
        // Requested after the children are invalidated, so one pass picks up all five.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in order, and stops at the
            // first one with pending work; the result is false only when all five are clean.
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
        if (article3.hasPendingBindings()) {
            return true;
        }
        if (article4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 122 is the only variable this layout accepts; any other id returns false, so the
        // caller knows the value was not applied.
        if (122 == variableId) {
            setParentType((com.samsung.android.voc.home.constant.ArticleHelperParentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentType(com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        // Stores the value without setting a dirty bit or requesting a rebind, and the children
        // keep whatever parent type they were given directly.
        this.mParentType = ParentType;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so all four observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        article1.setLifecycleOwner(lifecycleOwner);
        article2.setLifecycleOwner(lifecycleOwner);
        article3.setLifecycleOwner(lifecycleOwner);
        article4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order 4, 2, 3, 1 rather than article order; for example, a
        // change reported on id 1 comes from article2 and sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeArticle4((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
            case 1 :
                return onChangeArticle2((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
            case 2 :
                return onChangeArticle3((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
            case 3 :
                return onChangeArticle1((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle4(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article4, int fieldId) {
        // Only fieldId 0 marks the child dirty and returns true; any other field id is reported as
        // no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle2(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle3(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle1(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsItemBinding Article1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without reading it, because this layout has no views of its own to
            // update.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of every child in article order, whichever bit was set.
        executeBindingsOn(article1);
        executeBindingsOn(article2);
        executeBindingsOn(article3);
        executeBindingsOn(article4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Article4
        flag 1 (0x2L): Article2
        flag 2 (0x4L): Article3
        flag 3 (0x8L): Article1
        flag 5 (0x20L): null
    flag mapping end*/
}
