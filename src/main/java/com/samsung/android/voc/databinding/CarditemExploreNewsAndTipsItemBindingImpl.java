/*
 * Fills one news-and-tips item from an ArticleModel: executeBindings copies the article's
 * thumbnail into the image through HomeActivity.setImageUrl and its title into the text view. A
 * tap on the root layout calls the article's clickArticle with the root's context and the current
 * parent type. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings takes and clears the bits in one locked step and acts on them. The single click
 * listener is built in the constructor and attached on the first bind, and it reads the fields
 * when tapped, not when bound.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemExploreNewsAndTipsItemBindingImpl extends CarditemExploreNewsAndTipsItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public CarditemExploreNewsAndTipsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: the root at slot 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemExploreNewsAndTipsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the article is never observed, so edits made inside an
        // ArticleModel only show after setArticle is called again.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsAndTipsImage.setTag(null);
        this.subject.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate keeps only 0x4, yet the 0x5 test in executeBindings still
                // passes for it, so image and title are refreshed along with the listener.
                mDirtyFlags = 0x4L;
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
        if (10 == variableId) {
            setArticle((com.samsung.android.voc.home.model.ArticleModel) variable);
        }
        else if (107 == variableId) {
            setParentType((com.samsung.android.voc.home.constant.ArticleHelperParentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.samsung.android.voc.home.model.ArticleModel Article) {
        this.mArticle = Article;
        // Setting the bit under the lock that executeBindings uses to take and clear the mask
        // means a change made during a bind is either read by that pass or kept for the next.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setParentType(@Nullable com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleThumbnail = null;
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        java.lang.String articleTitle = null;
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;

        // 0x5 is article changed (0x1) or full invalidate (0x4). A change to parentType alone
        // (0x2) fails both tests here, since the parent type is only read on tap.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null article both strings stay null and are still handed to the setters
                // below, so the setters receive null instead of being skipped.
                if (article != null) {
                    // read article.thumbnail
                    articleThumbnail = article.thumbnail;
                    // read article.title
                    articleTitle = article.title;
                }
        }
        // Only a full invalidate attaches the listener; article changes reuse it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.samsung.android.voc.home.HomeActivity.setImageUrl(this.newsAndTipsImage, articleThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, articleTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        // article != null
        boolean articleJavaLangObjectNull = false;

        articleJavaLangObjectNull = (article) != (null);
        // A tap with no article does nothing; parentType may be null and is passed through as is.
        if (articleJavaLangObjectNull) {
            article.clickArticle(getRoot().getContext(), parentType);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): parentType
        flag 2 (0x4L): null
    flag mapping end*/
}
