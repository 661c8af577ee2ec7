/*
 * Binds a single-article card whose root is a clickable LinearLayout holding an image, a title and
 * a type line. Each setter stores its value, sets its dirty bit and requests a rebind. The next
 * executeBindings pass reads the article's thumbnail, title and type name into the views, and on a
 * full refresh it attaches the click listener. On a tap, the callback gives the current article
 * and parent type to clickArticle. The dirty mask is shared state, guarded by a lock on this
 * binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

public class CarditemDiscoverNewsAndTipsOneItemBindingImpl extends CarditemDiscoverNewsAndTipsOneItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only click listener, created with callback id 1, which routes into
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback33;

    public CarditemDiscoverNewsAndTipsOneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsAndTipsOneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 3 maps to subject and slot 2 to type, the reverse of the
        // parameter order.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsAndTipsImage.setTag(null);
        this.subject.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the first pass uses bit 0x4 to attach it.
        mCallback33 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is 0x4 right after construction; setArticle then raises it to 0x5, so
                // the next pass attaches the listener and fills the views in one go.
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
        // Variable id 10 selects the article and 122 selects the parent type; any other id returns
        // false.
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
            // Bit 0x1 falls inside the 0x5 mask, so an article change refreshes the image and both
            // text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setParentType(com.samsung.android.voc.home.constant.ArticleHelperParentType ParentType) {
        this.mParentType = ParentType;
        synchronized(this) {
            // Bit 0x2 is outside both tested masks, so a parent-type change alone does not touch
            // the views; it matters only at click time.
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
            // Reading and clearing the mask together under the lock keeps a concurrent setter's
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleThumbnail = null;
        java.lang.String articleTitle = null;
        com.samsung.android.voc.home.model.ArticleModel article = mArticle;
        com.samsung.android.voc.home.constant.ArticleHelperParentType parentType = mParentType;
        java.lang.String articleTypeDisplayName = null;

        // For example, with bit 0x1 set and a null article, all three strings stay null and are
        // still applied to the views below.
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
        // The listener is attached only on a full refresh, not on each article change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image URL goes through the home binding adapter, and both strings go through the
            // standard text adapter.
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



        // The locals are taken before the null test, so the check and the call see the same
        // article. A null article makes the tap a no-op, and sourceId is ignored because there is
        // only one callback.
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
