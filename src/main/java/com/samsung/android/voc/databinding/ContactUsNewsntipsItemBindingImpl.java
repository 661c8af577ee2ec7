/*
 * Binds a news-and-tips item card: a category name and an icon tinted with the category colour,
 * plus an article title, with a thumbnail ImageView held but not written here. setCategory and
 * setArticle store their value, set one dirty bit each and request a rebind. executeBindings then
 * reads the stored objects and writes only the views whose bits are set. No observable fields are
 * watched, so a later change inside a stored object shows only after its setter is called again or
 * invalidateAll runs.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.samsung.android.community.R;

public class ContactUsNewsntipsItemBindingImpl extends ContactUsNewsntipsItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // There are no included layouts and five view slots: the thumbnail, found by id, in slot 4
        // and the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.thumbnail, 4);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ContactUsNewsntipsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactUsNewsntipsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.typeIcon.setTag(null);
        this.typeName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x4, which both masks in executeBindings,
        // 0x5 and 0x6, contain, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch(variableId) {
            // Ids 5 and 3 match the ids that setCategory and setArticle pass to
            // notifyPropertyChanged; any other id returns false.
            case 5 :
                setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
                break;
            case 3 :
                setArticle((com.samsung.android.voc.newsandtips.vo.ArticlePost) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setArticle(com.samsung.android.voc.newsandtips.vo.ArticlePost Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Taking and clearing the flags in one locked step keeps a setter call made during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        int categoryTint = 0;
        java.lang.String articleTitle = null;
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        com.samsung.android.voc.newsandtips.vo.ArticlePost article = mArticle;

        // 0x5 means a new category or a full refresh. A call to setArticle alone leaves the flags
        // at 0x2, so only the title is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null category the name stays null and the tint stays 0, and both values
                // are still written to the views.
                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                    // read category.tint
                    categoryTint = category.getTint();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same tint value colours both the icon and the type name text.
            com.samsung.android.voc.binding.DataBindingUtil.setImageViewTintColor(this.typeIcon, categoryTint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeName, categoryName);
            this.typeName.setTextColor(categoryTint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): article
        flag 2 (0x4L): null
    flag mapping end*/
}
