/*
 * Binds a layout that wraps one included news-and-tips item and forwards a single
 * ArticleHelperParentType to it. setParentType records the value and sets a dirty bit.
 * executeBindings later takes and clears the bits under the lock and passes the type to article1
 * if the type changed or everything was invalidated. It then runs article1's own pending bindings.
 * A change reported by article1 only sets bit 0x1, which leads to that child pass but sends no new
 * value.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemDiscoverNewsAndTips1ItemLayoutBindingImpl extends CarditemDiscoverNewsAndTips1ItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two binding slots, the root at 0 and the included item at 1, matching the count passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"carditem_discover_news_and_tips_one_item"},
            new int[] {1},
            new int[] {R.layout.carditem_discover_news_and_tips_one_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarditemDiscoverNewsAndTips1ItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsAndTips1ItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the included article1, which onFieldChange knows as id 0.
        super(bindingComponent, root, 1
            , (com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsOneItemBinding) bindings[1]
            );
        setContainedBinding(this.article1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass forwards the parent type even if it was never set; in
        // that case article1 receives null.
        invalidateAll();
    }

    /**
     * Resets the flags to 0x4 alone, invalidates article1 as well, and then requests one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        article1.invalidateAll();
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
        return false;
    }

    /**
     * Accepts only id 122, which it sends to setParentType; any other id returns false and changes
     * nothing.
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
     * Sets bit 0x2 and notifies id 122. A null type is accepted and is passed on to article1
     * unchanged.
     */
    @Override
    public void setParentType(@Nullable com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        article1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle1((com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsOneItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for field id 0 and reports the change as handled; other field ids are
     * ignored.
     */
    private boolean onChangeArticle1(com.samsung.android.voc.databinding.CarditemDiscoverNewsAndTipsOneItemBinding Article1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so a setter that runs during the
        // pass marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;

        // The mask 0x6 covers a parentType change (0x2) and a full invalidation (0x4); a child
        // change (0x1) on its own skips the setter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.article1.setParentType(parentType);
        }
        // Lets article1 apply its own pending work on every pass, even when nothing was forwarded
        // to it.
        executeBindingsOn(article1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article1
        flag 1 (0x2L): parentType
        flag 2 (0x4L): null
    flag mapping end*/
}
