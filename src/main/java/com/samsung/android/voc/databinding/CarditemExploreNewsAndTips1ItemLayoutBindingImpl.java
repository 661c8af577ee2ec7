/*
 * Implements the one-article card binding: setParentType stores the value, sets a dirty bit and
 * requests a rebind, and executeBindings pushes the stored parent type into the included article
 * before running the article's own pending work. Change notices from the article only set their
 * own bit, so they cause the article to be flushed without sending the parent type again.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public class CarditemExploreNewsAndTips1ItemLayoutBindingImpl extends CarditemExploreNewsAndTips1ItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 means the article changed, 2 the parent type was set, 4 a full invalidation; -1
     * marks everything pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        // Slot 1 of the two-slot bindings array holds the included article; slot 0 is the root.
        includedLayouts.setIncludes(0, new String[]{"carditem_explore_news_and_tips_one_item"}, new int[]{1}, new int[]{2131558506});

        // No views are looked up by id.
        sViewsWithIds = null;
    }

    public CarditemExploreNewsAndTips1ItemLayoutBindingImpl(@Nullable DataBindingComponent tokenDataBindingComponent, @NonNull View view) {
        this(tokenDataBindingComponent, view, mapBindings(tokenDataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CarditemExploreNewsAndTips1ItemLayoutBindingImpl(@Nullable DataBindingComponent tokenDataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // One observed local field, the article, which matches localFieldId 0 in onFieldChange.
        super(tokenDataBindingComponent, view, 1, (CarditemExploreNewsAndTipsOneItemBinding) bindings[1]);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, and the invalidation is passed on to the
            // article.
            this.mDirtyFlags = 4;
        }
        this.article1.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change made during this pass is
            // kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ArticleHelperParentType articleHelperParentType = this.mParentType;
        // 6 is 2 | 4: after setParentType the flags are 2, 2 & 6 = 2, so the article gets the
        // type; after only an article change they are 1, 1 & 6 = 0, so it is not sent again.
        if ((dirtyFlags & 6) != 0) {
            this.article1.setParentType(articleHelperParentType);
        }
        // The article is flushed on every pass, whatever the flags were.
        executeBindingsOn(this.article1);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.article1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 107 is accepted; any other id returns false.
        if (107 != variableId) {
            return false;
        }
        setParentType((ArticleHelperParentType) variable);
        return true;
    }

    public void setParentType(@Nullable ArticleHelperParentType articleHelperParentType) {
        // The field is written before bit 2 is set, so the pass that sees the bit reads the new
        // value.
        this.mParentType = articleHelperParentType;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.article1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the article, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeArticle1((CarditemExploreNewsAndTipsOneItemBinding) object, fieldId);
    }

    private boolean onChangeArticle1(CarditemExploreNewsAndTipsOneItemBinding carditemExploreNewsAndTipsOneItemBinding, int fieldId) {
        // Only fieldId 0 marks the article dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
