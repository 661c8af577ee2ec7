/*
 * Binds one article card: an image, a title line and a type line inside a clickable
 * ConstraintLayout. setArticle and setParentType store their values, set a dirty bit and request a
 * rebind. executeBindings then copies the article's thumbnail, title and type name into the views,
 * and on the full-refresh pass it attaches the click listener. A tap goes through the click
 * callback, which hands the current article and parent type to clickArticle. The dirty bits are
 * guarded by synchronizing on this binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

public class CarditemDiscoverNewsAndTipsItemBindingImpl extends CarditemDiscoverNewsAndTipsItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The one click listener, with callback id 1; it forwards to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback24;

    public CarditemDiscoverNewsAndTipsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsAndTipsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so onFieldChange has nothing to do. Slots 3 and 2 are swapped
        // against the parameter order: slot 3 becomes subject and slot 2 becomes type.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsAndTipsImage.setTag(null);
        this.subject.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, which carries bit 0x4, has a listener
        // to attach.
        mCallback24 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction the mask is 0x4; a later setArticle makes it 0x5, and the
                // next pass then both attaches the listener and fills the views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 122 are routed to the two setters; other ids are left unset and return false.
        if (10 == variableId) {
            setArticle((com.samsung.android.voc.home.model.ArticleModel) variable);
        }
        else if (122 == variableId) {
            setParentType((com.samsung.android.voc.home.constant.ArticleHelperParentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(com.samsung.android.voc.home.model.ArticleModel Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Bit 0x1 is one of the two bits in the 0x5 mask that executeBindings tests before it
            // updates the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setParentType(com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x4 nor the 0x5 mask, so a parent-type change alone
            // leaves the views as they are; the value is read only when the card is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(122);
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
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // the pass sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleThumbnail = null;
        java.lang.String articleTitle = null;
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        java.lang.String articleTypeDisplayName = null;
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;

        // For example, a null article with bit 0x1 set leaves all three strings null, and those
        // nulls are still pushed to the views below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (article != null) {
                    // read Article.thumbnail
                    articleThumbnail = article.thumbnail;
                    // read Article.title
                    articleTitle = article.title;
                    // read Article.typeDisplayName
                    articleTypeDisplayName = article.typeDisplayName;
                }
        }
        // Only the full-refresh bit attaches the listener, so it is set once per invalidateAll and
        // not on every article change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The thumbnail string goes to the home image-URL adapter; the title and type name go
            // to the two text views.
            com.samsung.android.voc.home.HomeBindingAdapterKt.setImageUrl(this.newsAndTipsImage, articleThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, articleTypeDisplayName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parentType
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        // Article
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;
        // Article != null
        boolean articleJavaLangObjectNull = false;



        // The fields are copied to locals first, so a setter on another thread cannot swap them
        // between the null check and the call. With no article the tap does nothing, and sourceId
        // is not checked because this layout has only one callback.
        articleJavaLangObjectNull = (article) != (null);
        if (articleJavaLangObjectNull) {
            article.clickArticle(getRoot().getContext(), parentType);
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Article
        flag 1 (0x2L): ParentType
        flag 2 (0x4L): null
    flag mapping end*/
}
