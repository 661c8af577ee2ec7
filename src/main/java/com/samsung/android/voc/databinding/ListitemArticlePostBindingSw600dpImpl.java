/*
 * Binds one article post row: category tint and name, title and summary, and a click on the inner
 * constraint layout goes to a view holder. Setters set bits 0x1, 0x2 and 0x4 in mDirtyFlags and
 * request a rebind, and invalidateAll sets 0x8. executeBindings takes and clears those bits under
 * the lock and rewrites only the views whose inputs changed. One view argument passed to the
 * superclass is null, so the matching inherited field is null for this layout.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.R;

public class ListitemArticlePostBindingSw600dpImpl extends ListitemArticlePostBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image, slot 6, is found by id; the other views come from layout tags.
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.support.constraint.ConstraintLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = -1;

    public ListitemArticlePostBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the two layouts in 0 and 1, four tagged views in 2 to 5, and the image in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemArticlePostBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, matching onFieldChange returning false;
        // the null argument leaves that inherited view field empty.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.categoryIcon.setTag(null);
        this.categoryName.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0x9, 0xc and 0x8), forcing a full
                // refresh.
                mDirtyFlags = 0x8L;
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
        // Ids 5, 28 and 3 pick category, view holder and article; other ids return false.
        boolean variableSet = true;
        if (5 == variableId) {
            setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
        }
        else if (28 == variableId) {
            setViewHolder((com.samsung.android.voc.newsandtips.vh.ArticleViewHolder) variable);
        }
        else if (3 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticlePost) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Category bit 0x1 is part of mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewHolder(com.samsung.android.voc.newsandtips.vh.ArticleViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x2 is tested by no mask; the click handler reads mViewHolder at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setArticle(com.samsung.android.voc.newsandtips.vo.ArticlePost Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Article bit 0x4 is part of mask 0xc.
            mDirtyFlags |= 0x4L;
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
        // Stays 0 when the category is null, and that value is still applied to the icon and the
        // text color.
        int articleCategoryTint = 0;
        synchronized(this) {
            // Copy and clear under one lock so updates made during binding are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        java.lang.String categoryName = null;
        java.lang.String articleTitle = null;
        java.lang.String articleSummary = null;
        com.samsung.android.voc.newsandtips.vo.ArticlePost article = mArticle;

        // 0x9 is category 0x1 or 0x8; a null category clears the name and leaves the tint at 0.
        if ((dirtyFlags & 0x9L) != 0) {



                if (category != null) {
                    // read category.getName()
                    categoryName = category.getName();
                    // read category.getTint()
                    articleCategoryTint = category.getTint();
                }
        }
        // 0xc is article 0x4 or 0x8; a null article clears title and summary.
        if ((dirtyFlags & 0xcL) != 0) {



                if (article != null) {
                    // read article.getTitle()
                    articleTitle = article.getTitle();
                    // read article.getSummary()
                    articleSummary = article.getSummary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // The tint colors both the icon and the category name text.
            com.samsung.android.voc.binding.DataBindingUtil.setImageViewTintColor(this.categoryIcon, articleCategoryTint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryName);
            this.categoryName.setTextColor(articleCategoryTint);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, articleSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the inner layout, not the outer root, and is attached only on a
            // full invalidation.
            this.mboundView1.setOnClickListener(mCallback13);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.newsandtips.vh.ArticleViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // The holder is read once into a local before the null check; with no holder the click is
        // ignored.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            viewHolder.onClick();
        }
    }
    private final android.view.View.OnClickListener mCallback13;
}
