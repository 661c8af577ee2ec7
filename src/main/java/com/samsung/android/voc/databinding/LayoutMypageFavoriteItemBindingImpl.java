/*
 * Binds one ArticlePost to a favorite-item row: its title goes into a TextView and its thumbnail
 * string into a RoundImageView through HomeBindingAdapterKt.setImageUrl. setArticle stores the
 * article and sets dirty bit 0x1, while invalidateAll sets bit 0x2; both then request a rebind so
 * executeBindings runs afterwards. executeBindings takes and clears the bits under the object lock
 * and rewrites both views if either bit was set. Nothing inside the article is observed, so later
 * changes to it appear only after it is set again.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;

public class LayoutMypageFavoriteItemBindingImpl extends LayoutMypageFavoriteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutMypageFavoriteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // mapBindings fills a three-slot array from the tagged views: slot 0 is the root, 1 the
        // thumbnail and 2 the title text. There are no included layouts or id-only views, hence
        // the two null tables.
        this(bindings, root, mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMypageFavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones start value with bit 0x2 alone, which executeBindings still
            // accepts through its 0x3 mask.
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
        // Any id other than the article's returns false and changes nothing, which tells the
        // caller the variable was not applied.
        if (10 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticlePost) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable com.samsung.android.voc.newsandtips.vo.ArticlePost Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        java.lang.String articleThumbnail = null;
        com.samsung.android.voc.newsandtips.vo.ArticlePost article = mArticle;
        java.lang.String articleTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null article both strings stay null, so the title text is cleared and
                // setImageUrl receives null. This is also what the first pass does when no article
                // has been set.
                if (article != null) {
                    // read article.thumbnail()
                    articleThumbnail = article.thumbnail();
                    // read article.title()
                    articleTitle = article.title();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleTitle);
            com.samsung.android.voc.home.HomeBindingAdapterKt.setImageUrl(this.thumbnail, articleThumbnail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
