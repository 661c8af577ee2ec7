/*
 * Binds one banner article row: a category supplies the category label, an article supplies the
 * title and summary, and a click on the root layout goes to a view holder. Each setter stores its
 * variable, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and rewrites only the views whose inputs changed. Bit 0x8 is
 * set by invalidateAll, which the constructor calls, so the first bind attaches the click listener
 * and fills every view.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.R;

public class ListitemArticleBannerBindingSw600dpImpl extends ListitemArticleBannerBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expressions to slots 4 to 6 of the array built by
     * mapBindings; slots 0 to 3 are found through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(2131886091, 5);
        sViewsWithIds.put(com.samsung.android.loyalty.R.id.divider, 6);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;

    public ListitemArticleBannerBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: the root in slot 0, three tagged text views in 1 to 3, and the
        // three id-mapped views in 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListitemArticleBannerBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.categoryName.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask test in executeBindings (0x9, 0xc and 0x8), so it
                // forces a full rebind.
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
        boolean variableSet = true;
        // Variable ids 5, 28 and 3 pick category, view holder and article; any other id returns
        // false, and a value of the wrong type fails its cast.
        if (5 == variableId) {
            setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
        }
        else if (28 == variableId) {
            setViewHolder((com.samsung.android.voc.newsandtips.vh.ArticleViewHolder) variable);
        }
        else if (3 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticleBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Category bit 0x1 is part of mask 0x9, which refreshes the category label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewHolder(com.samsung.android.voc.newsandtips.vh.ArticleViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings; the holder takes effect because the
            // click handler reads mViewHolder when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setArticle(com.samsung.android.voc.newsandtips.vo.ArticleBanner Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Article bit 0x4 is part of mask 0xc, which refreshes title and summary.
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
        // Copy and clear under one lock, so a setter that runs during binding sets fresh bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        com.samsung.android.voc.newsandtips.vo.ArticleBanner article = mArticle;
        java.lang.String categoryName = null;
        java.lang.String articleTitle = null;
        java.lang.String articleSummary = null;

        // 0x9 is the category bit or the full-invalidation bit; with a null category, categoryName
        // stays null and the label is cleared.
        if ((dirtyFlags & 0x9L) != 0) {



                if (category != null) {
                    // read category.getName()
                    categoryName = category.getName();
                }
        }
        // 0xc is the article bit 0x4 or 0x8; a null article clears both title and summary.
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

            // All values are read before any view is written, so each view gets a value from the
            // same snapshot of variables.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, categoryName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, articleSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, since the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback10);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder
        com.samsung.android.voc.newsandtips.vh.ArticleViewHolder viewHolder = mViewHolder;



        // The holder is read once into a local, so a concurrent setViewHolder cannot swap it
        // between the null check and the call; with no holder the click does nothing.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            viewHolder.onClick();
        }
    }
    private final android.view.View.OnClickListener mCallback10;
}
