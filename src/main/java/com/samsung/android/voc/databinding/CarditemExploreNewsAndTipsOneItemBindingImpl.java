/*
 * Binds the single-article news-and-tips card under a LinearLayout root: executeBindings writes
 * the article's thumbnail, title and summary into the image and two text views. A tap on the root
 * calls clickArticle on the current article with the root's context and parent type. setArticle
 * and setParentType each mark a dirty bit and request a rebind; executeBindings snapshots and
 * clears the mask under the lock and only touches views whose bits are set. No field inside the
 * article is observed, so new content needs a fresh setArticle.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemExploreNewsAndTipsOneItemBindingImpl extends CarditemExploreNewsAndTipsOneItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    public CarditemExploreNewsAndTipsOneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are root 0, image 1, summary 2 and subject 3, as the constructor's casts show,
        // so the two text views are not in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemExploreNewsAndTipsOneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsAndTipsImage.setTag(null);
        this.subject.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate leaves only 0x4; the 0x5 test in executeBindings includes that
                // bit, so the first bind sets all three views as well as the listener.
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
        // 10 reaches setArticle and 107 setParentType; other ids return false and leave the
        // binding unchanged.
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change under the same id 10 that setVariable
        // accepts.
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
            // Reading and clearing in one locked step means a setter that runs while views are
            // being written sets its bit again for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleThumbnail = null;
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        java.lang.String articleTitle = null;
        java.lang.String articleSummary = null;
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;

        // For bits 0x5 the three strings are read from the article; with a null article they stay
        // null and all three setters below still run with null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (article != null) {
                    // read article.thumbnail
                    articleThumbnail = article.thumbnail;
                    // read article.summary
                    articleSummary = article.summary;
                    // read article.title
                    articleTitle = article.title;
                }
        }
        // Listener attachment needs the full-invalidate bit, so replacing the article does not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.samsung.android.voc.home.HomeActivity.setImageUrl(this.newsAndTipsImage, articleThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, articleSummary);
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
        // Both fields are read at tap time, so a tap after setArticle(null) does nothing, and a
        // later setParentType affects the next tap without a rebind.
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
