/*
 * Binds the sw600dp card layout that holds four included copies of the news-and-tips item under
 * one ConstraintLayout root. The static include table makes mapBindings build a child binding for
 * each include in slots 1 to 4 of the bindings array, with the root in slot 0. The constructor
 * passes those children to the superclass as article1 to article4. The class fills no views
 * itself: invalidating, the pending-bindings check, the lifecycle owner and executeBindings are
 * each passed on to all four children, while the dirty mask only records that something is due.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.BR;

public class CarditemExploreNewsAndTips4ItemsLayoutBindingSw600dpImpl extends CarditemExploreNewsAndTips4ItemsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 5 covers the root plus the four includes; setIncludes at index 0 places all
        // four includes directly under the root, each with the same item layout, at binding slots
        // 1, 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"carditem_explore_news_and_tips_item", "carditem_explore_news_and_tips_item", "carditem_explore_news_and_tips_item", "carditem_explore_news_and_tips_item"},
            new int[] {1, 2, 3, 4},
            new int[] {com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item,
                com.samsung.android.voc.R.layout.carditem_explore_news_and_tips_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarditemExploreNewsAndTips4ItemsLayoutBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 5-element array, which the
        // private constructor unpacks by fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarditemExploreNewsAndTips4ItemsLayoutBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves one observer slot per child; onFieldChange maps those
        // slots back to the children.
        super(bindingComponent, root, 4
            , (com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) bindings[1]
            , (com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) bindings[2]
            , (com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) bindings[3]
            , (com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it, and the
        // closing invalidateAll schedules the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: any pending child bits are replaced by the single 0x20 bit,
                // while each child is fully invalidated on its own just below.
                mDirtyFlags = 0x20L;
        }
        article1.invalidateAll();
        article2.invalidateAll();
        article3.invalidateAll();
        article4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are read under the lock first; the children are then asked
            // in order and the first true returns, so work in any of the five bindings counts as
            // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 107 is handled, through setParentType; any other id returns false so the caller
        // knows this layout has no such variable.
        if (107 == variableId) {
            setParentType((com.samsung.android.voc.home.constant.ArticleHelperParentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentType(@Nullable com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so the included items are bound against the card's
        // lifecycle.
        article1.setLifecycleOwner(lifecycleOwner);
        article2.setLifecycleOwner(lifecycleOwner);
        article3.setLifecycleOwner(lifecycleOwner);
        article4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are not in article order: 0 is article4, 1 article2, 2 article3 and 3 article1,
        // matching the bits 0x1, 0x2, 0x4 and 0x8 that the handlers below set.
        switch (localFieldId) {
            case 0 :
                return onChangeArticle4((com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) object, fieldId);
            case 1 :
                return onChangeArticle2((com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) object, fieldId);
            case 2 :
                return onChangeArticle3((com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) object, fieldId);
            case 3 :
                return onChangeArticle1((com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle4(com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding Article4, int fieldId) {
        // Only a whole-object notification (BR._all) marks a child's bit and returns true; any
        // other field id is ignored and returns false, and the three handlers below follow the
        // same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle2(com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding Article2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle3(com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding Article3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticle1(com.samsung.android.voc.databinding.CarditemExploreNewsAndTipsItemBinding Article1, int fieldId) {
        if (fieldId == BR._all) {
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
            // The mask is simply cleared: this layout sets no view properties itself, so
            // executeBindingsOn lets each child run its own pending pass.
            mDirtyFlags = 0;
        }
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
