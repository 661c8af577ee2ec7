/*
 * Binds one recommended-article card: the title, the like count, a like toggle and the layout that
 * wraps it, plus accessibility and tooltip text that depend on whether the article is liked.
 * Setters store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose bits are set.
 * Clicks on the card and on the like layout arrive through two numbered listeners, which
 * _internalCallbackOnClick routes to the current view holder.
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

public class ListitemArticleForyouBindingImpl extends ListitemArticleForyouBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of the views that carry no binding expression to slots 5 to 7 of the
     * bindings array; slots 0 to 4 hold the expression-bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.text_background, 6);
        sViewsWithIds.put(R.id.pick_for_you, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback38;

    // status bit's
    private long mDirtyFlags = -1L;

    public ListitemArticleForyouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an eight-slot array, found by tag or by the ids in
        // sViewsWithIds, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListitemArticleForyouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base class's parameter order, so these slot indices must match
        // the layout: slot 5 is the image, 3 the like toggle, 2 the like layout and 1 the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ToggleButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Resets the tag of each expression-bound view once the array is built, then marks the
        // root as belonging to this binding.
        this.like.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 1);
        // Schedules the first bind. The 0x8 bit makes executeBindings attach the click listeners,
        // and it also runs the article block, since 0x8 & 0xa is nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone already causes every bound view to
                // be refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any setter that marks a bit, until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter: 23 to setCategory, 10 to setArticle and 170 to
     * setViewHolder. Any other id returns false, so the caller knows it was not accepted. A value
     * of the wrong type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setCategory((com.samsung.android.voc.newsandtips.vo.ArticleCategory) variable);
        }
        else if (10 == variableId) {
            setArticle((com.samsung.android.voc.newsandtips.vo.ArticleForyou) variable);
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
     * Only stores the value. Unlike the other setters it sets no dirty bit and requests no rebind,
     * so calling it alone changes no view.
     */
    public void setCategory(@Nullable com.samsung.android.voc.newsandtips.vo.ArticleCategory Category) {
        this.mCategory = Category;
    }

    /**
     * Marks bit 0x2 under the lock, then notifies observers of property 10 and asks for a rebind.
     * The views change only when executeBindings runs.
     */
    public void setArticle(@Nullable com.samsung.android.voc.newsandtips.vo.ArticleForyou Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which no view-update branch tests. The new holder takes effect at the next
     * click, because the callback reads mViewHolder each time.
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
     * No observable fields are registered (the base class was given a local field count of 0), so
     * every field change is reported as not handled.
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
        // Copying and clearing the flags under the lock means a setter called during this pass
        // marks bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.newsandtips.vo.ArticleForyou article = mArticle;
        com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
        java.lang.String contentDescription = null;
        java.lang.String viewArticleTitle = null;
        java.lang.Long likeCountLong = null;
        java.lang.String likeCount = null;
        long likeCountVal = 0;
        java.lang.String likeDescription = null;
        boolean like_externalLikeGet = false;
        java.lang.String articleTitleLikeStateString = null;
        java.lang.String articleTitleUnlikeStateString = null;
        java.lang.String articleOfChoiceString = null;
        java.lang.Boolean articleLike = null;

        // Runs when the article changed (0x2) or after invalidateAll (0x8). Example: only
        // setArticle was called, so flags are 0x2 and 0x2 & 0xa = 0x2; this block runs, while the
        // listener block tested with 0x8 is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            if(article != null) {
                // read article.title()
                viewArticleTitle = article.title();
                // read article.likeCount()
                likeCountLong = article.likeCount();
                // read article.like()
                articleLike = article.like();
            }


                // read ViewDataBinding.safeUnbox(article.likeCount())
                likeCountVal = ViewDataBinding.safeUnbox(likeCountLong);
                // read ViewDataBinding.safeUnbox(article.like())
                like_externalLikeGet = ViewDataBinding.safeUnbox(articleLike);

            // The like state picks which of the two title strings below is built. Liked sets 0x80,
            // so only the unlike string is built; not liked sets 0x40, so only the like string is
            // built. A null article unboxes to a count of 0 and a false like state, so the card
            // shows 0 and takes the like branch.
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


                // read String.valueOf(ViewDataBinding.safeUnbox(article.likeCount()))
                likeCount = java.lang.String.valueOf(likeCountVal);


                // content description of the like toggle
                contentDescription = like_externalLikeGet
                    ? like.getResources().getString(R.string.unlike)
                    : like.getResources().getString(R.string.like);
                // tooltip text of likeLayout
                likeDescription = like_externalLikeGet
                    ? likeLayout.getResources().getString(R.string.unlike)
                    : likeLayout.getResources().getString(R.string.like);
        }

            // Built only when the article is liked: the title followed by the unlike string
            // becomes the like layout's description.
            if ((dirtyFlags & 0x80L) != 0) {



                    // read (viewArticleTitle + likeLayout.resources.getString(R.string.unlike))
                    articleTitleUnlikeStateString = viewArticleTitle + likeLayout.getResources().getString(R.string.unlike);
            }
            // Built only when the article is not liked, with the like string appended instead.
            if ((dirtyFlags & 0x40L) != 0) {



                    // read (viewArticleTitle + likeLayout.resources.getString(R.string.like))
                    articleTitleLikeStateString = viewArticleTitle + likeLayout.getResources().getString(R.string.like);
            }
        // Pushes every derived value to its view in one pass. Example: an article with likeCount
        // 12 and like true shows 12 and a checked toggle. The unlike string becomes the toggle's
        // description and tooltip, and the title plus the unlike string becomes the layout's
        // description.
        if ((dirtyFlags & 0xaL) != 0) {

                // content description of likeLayout, chosen by the like state
                articleOfChoiceString = like_externalLikeGet ? articleTitleUnlikeStateString : articleTitleLikeStateString;


                // read CompoundButtonBindingAdapter.setChecked(like, ViewDataBinding.safeUnbox(article.like()))
                CompoundButtonBindingAdapter.setChecked(this.like, like_externalLikeGet);
                // read DatabindingKt.bindTooltipText(likeLayout, likeDescription)
                DatabindingKt.bindTooltipText(this.likeLayout, likeDescription);
                // read TextViewBindingAdapter.setText(mboundView4, likeCount)
                TextViewBindingAdapter.setText(this.mboundView4, likeCount);
                // read TextViewBindingAdapter.setText(title, viewArticleTitle)
                TextViewBindingAdapter.setText(this.title, viewArticleTitle);
            // Content descriptions are applied only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                // read like.setContentDescription(contentDescription)
                    this.like.setContentDescription(contentDescription);
                // read likeLayout.setContentDescription(articleOfChoiceString)
                    this.likeLayout.setContentDescription(articleOfChoiceString);
            }
        }
        // Listeners are attached only on a full invalidation, since the listener objects never
        // change: the like layout reports sourceId 2 and the card root reports 1.
        if ((dirtyFlags & 0x8L) != 0) {

            this.likeLayout.setOnClickListener(mCallback39);
            this.mboundView0.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // The holder is read once into a local, so a concurrent setViewHolder cannot swap it
        // between the null check and the call. With no holder, the click is ignored.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {




            // Source 2 passes the clicked view to onLikeClicked, source 1 calls onClick with no
            // arguments, and any other id does nothing.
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
