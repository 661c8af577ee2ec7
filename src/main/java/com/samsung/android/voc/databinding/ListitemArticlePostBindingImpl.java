/*
 * Binds one article post row: category name, title, summary, like count, like toggle and the
 * layout that wraps it, with accessibility and tooltip text that follow the like state. Each
 * setter stores its variable, sets its own bit in mDirtyFlags (0x1 category, 0x2 article, 0x4 view
 * holder) and requests a rebind. executeBindings takes and clears the bits under the lock and
 * refreshes only the views those bits cover. Clicks on the row and on the like layout come back
 * through two numbered listeners and are forwarded to the current view holder.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.generated.callback.OnClickListener;

public class ListitemArticlePostBindingImpl extends ListitemArticlePostBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image has no binding expression, so it is found by id and placed in slot 7; slots 0
     * to 6 hold the expression-bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    // status bit's
    private long mDirtyFlags = -1L;

    public ListitemArticlePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects eight views into an array whose indices the private constructor relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemArticlePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base class parameters: 1 is the category name, 3 the
        // description, 7 the image, 5 the toggle, 4 the like layout and 2 the title. Slot 0 is the
        // root and slot 6 the like count text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ToggleButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Resets the tag of each expression-bound view once the array is built, then marks the
        // root as belonging to this binding.
        this.categoryName.setTag(null);
        this.description.setTag(null);
        this.like.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // The first bind uses bit 0x8, which attaches the listeners and also runs the category and
        // article blocks, since 0x8 falls inside both 0x9 and 0xa.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone already refreshes every bound
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any setter call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by id: 23 goes to setCategory, 10 to setArticle and 170 to setViewHolder. Any other
     * id returns false. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
        }
        else if (10 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticlePost) variable);
        }
        else if (170 == variableId) {
            setViewHolder((com.samsung.android.voc.newsandtips.ui.ArticleViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which refreshes only the category name.
     */
    public void setCategory(@Nullable com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which refreshes every article-derived view but not the category name.
     */
    public void setArticle(@Nullable com.samsung.android.voc.newsandtips.vo.ArticlePost Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested by no update branch; the holder is used only when a click arrives.
     */
    public void setViewHolder(@Nullable com.samsung.android.voc.newsandtips.ui.ArticleViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every field change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters called during this pass mark bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        com.samsung.android.voc.newsandtips.vo.ArticlePost article = mArticle;
        com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
        java.lang.String CAttributeValueTextCategoryName = null;
        java.lang.String likeCountString = null;
        java.lang.String contentDescription = null;
        java.lang.Long likeCountLong = null;
        long likeCountVal = 0;
        java.lang.String likeDescription = null;
        java.lang.String articleTitle = null;
        java.lang.Boolean articleLike = null;
        java.lang.String articleSummary = null;
        boolean like_externalLikeGet = false;
        java.lang.String articleTitleLikeStateString = null;
        java.lang.String articleTitleUnlikeStateString = null;
        java.lang.String articleOfChoiceString = null;

        // Runs for a category change (0x1) or a full invalidation (0x8), since 0x9 covers both. A
        // null category gives null text.
        if ((dirtyFlags & 0x9L) != 0) {


                // read (category != null) ? category.name : null
                CAttributeValueTextCategoryName = ((category) != (null)) ? category.getName() : null;
        }
        // Runs for an article change or a full invalidation. A null article leaves the title and
        // summary null, and safeUnbox turns the missing count and like state into 0 and false, so
        // the row shows 0 and an unchecked toggle.
        if ((dirtyFlags & 0xaL) != 0) {
            if(article != null) {
                // read article.title()
                articleTitle = article.title();
                // read article.likeCount()
                likeCountLong = article.likeCount();
                // read article.summary()
                articleSummary = article.summary();
                // read article.like()
                articleLike = article.like();
            }


                // read ViewDataBinding.safeUnbox(article.likeCount())
                likeCountVal = ViewDataBinding.safeUnbox(likeCountLong);
                // read String.valueOf(likeCountVal)
                likeCountString = java.lang.String.valueOf(likeCountVal);
                // read ViewDataBinding.safeUnbox(article.like())
                like_externalLikeGet = ViewDataBinding.safeUnbox(articleLike);

            // Liked sets 0x80, so only the unlike title string is built. Not liked sets 0x40, so
            // only the like title string is built.
            if((dirtyFlags & 0xaL) != 0) {
                if(like_externalLikeGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }


                // content description of the like toggle
                contentDescription = like_externalLikeGet
                    ? like.getResources().getString(R.string.unlike)
                    : like.getResources().getString(R.string.like);
                // tooltip text of likeLayout
                likeDescription = like_externalLikeGet
                    ? likeLayout.getResources().getString(R.string.unlike)
                    : likeLayout.getResources().getString(R.string.like);
        }

            // Built only when liked: the title followed by the unlike string becomes the like
            // layout's description.
            if ((dirtyFlags & 0x80L) != 0) {



                    // read (articleTitle + likeLayout.resources.getString(R.string.unlike))
                    articleTitleUnlikeStateString = articleTitle + likeLayout.getResources().getString(R.string.unlike);
            }
            // Built only when not liked, with the like string appended instead.
            if ((dirtyFlags & 0x40L) != 0) {



                    // read (articleTitle + likeLayout.resources.getString(R.string.like))
                    articleTitleLikeStateString = articleTitle + likeLayout.getResources().getString(R.string.like);
            }
        // Example: an article with likeCount 3 and like false shows 3 and an unchecked toggle. The
        // like string becomes the toggle's description and tooltip, and the title plus the like
        // string becomes the layout's description.
        if ((dirtyFlags & 0xaL) != 0) {

                // content description of likeLayout, chosen by the like state
                articleOfChoiceString = like_externalLikeGet ? articleTitleUnlikeStateString : articleTitleLikeStateString;


                // read TextViewBindingAdapter.setText(description, articleSummary)
                TextViewBindingAdapter.setText(this.description, articleSummary);
                // read CompoundButtonBindingAdapter.setChecked(like, ViewDataBinding.safeUnbox(article.like()))
                CompoundButtonBindingAdapter.setChecked(this.like, like_externalLikeGet);
                // read DatabindingKt.bindTooltipText(likeLayout, likeDescription)
                DatabindingKt.bindTooltipText(this.likeLayout, likeDescription);
                // read TextViewBindingAdapter.setText(mboundView6, likeCountString)
                TextViewBindingAdapter.setText(this.mboundView6, likeCountString);
                // read TextViewBindingAdapter.setText(title, articleTitle)
                TextViewBindingAdapter.setText(this.title, articleTitle);
            // Content descriptions are applied only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                // read like.setContentDescription(contentDescription)
                    this.like.setContentDescription(contentDescription);
                // read likeLayout.setContentDescription(articleOfChoiceString)
                    this.likeLayout.setContentDescription(articleOfChoiceString);
            }
        }
        // Listeners are attached only on a full invalidation, because the listener objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.likeLayout.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Tested separately from the article block, so a category-only change (flags 0x1) updates
        // this view alone.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.categoryName, CAttributeValueTextCategoryName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // The holder is read once into a local, so it cannot change between the null check and the
        // call. With no holder, the click is dropped.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            // Source 2 hands the clicked view to onLikeClicked, source 1 calls onClick, and any
            // other id does nothing.
            switch(sourceId) {
                case 2: {
                    viewHolder.onLikeClicked(callbackArg_0);
                    break;
                }
                case 1: {
                    viewHolder.onClick();
                    break;
                }
            }
        }
    }
}
