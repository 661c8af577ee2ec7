/*
 * Binds an article banner card to an ArticleCategory, an ArticleBanner and an ArticleViewHolder.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears the bits, derives texts from the category and article, and writes only
 * the views whose inputs changed. The like toggle's checked state, its tooltip and both content
 * descriptions follow the article's like flag, and the count text follows its like count. Clicks
 * on the card and on the like area come back through _internalCallbackOnClick, which forwards them
 * to whichever view holder is set at that moment.
 */
package com.samsung.android.voc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.newsandtips.ui.ArticleViewHolder;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

public class ListitemArticleBannerBindingImpl extends ListitemArticleBannerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id rather than by tag and take fixed
        // slots in the bindings array: the image at index 6 and the text background at index 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.text_background, 7);
    }

    /**
     * Bits: 0x1 category, 0x2 article, 0x4 view holder, 0x8 full rebind. Bits 0x10 to 0x200 exist
     * only in the local copy inside executeBindings, where they record which like branch applies.
     */
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;
    private final TextView mboundView4;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback63;

    public ListitemArticleBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: indexes 0 to 5 are tagged views, and 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListitemArticleBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, changes inside the category or article reach the views only
        // when the matching setter is called again.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[6], (ToggleButton) bindings[3], (ConstraintLayout) bindings[2], (ImageView) bindings[7], (TextView) bindings[5]);
        this.categoryName.setTag(null);
        this.like.setTag(null);
        this.likeLayout.setTag(null);
        this.mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone is enough for the first bind, because both masks used
                // in executeBindings, 0x9 and 0xa, include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23, 10 and 170 select the category, the article and the view holder; any other id
        // returns false.
        if (23 == variableId) {
            setCategory((ArticleCategory) variable);
        }
        else if (10 == variableId) {
            setArticle((ArticleBanner) variable);
        }
        else if (170 == variableId) {
            setViewHolder((ArticleViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable ArticleCategory category) {
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setArticle(@Nullable ArticleBanner article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewHolder(@Nullable ArticleViewHolder viewHolder) {
        this.mViewHolder = viewHolder;
        synchronized(this) {
            // No view binding in executeBindings checks this bit; the view holder is read only
            // when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleCategoryName = null;
        com.samsung.android.voc.newsandtips.vo.ArticleCategory category = mCategory;
        java.lang.Boolean articleLike = null;
        java.lang.Long articleLikeCount = null;
        java.lang.String articleTitle = null;
        boolean articleLikeUnboxed = false;
        java.lang.String likeCountText = null;
        java.lang.String likeLayoutTooltip = null;
        java.lang.String likeContentDescription = null;
        java.lang.String likeLayoutUnlikeDescription = null;
        java.lang.String likeLayoutLikeDescription = null;
        java.lang.String likeLayoutContentDescription = null;
        com.samsung.android.voc.newsandtips.vo.ArticleBanner article = mArticle;
        com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;

        // 0x9 is the category bit plus the full-rebind bit. With a null category the name stays
        // null, and the category text is set to null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (category != null) {
                    // read category.name
                    articleCategoryName = category.getName();
                }
        }
        // 0xa is the article bit plus the full-rebind bit. With a null article, title, count and
        // like stay null, so the count shows 0 and the toggle is unchecked.
        if ((dirtyFlags & 0xaL) != 0) {



                if (article != null) {
                    // read article.title
                    articleTitle = article.title();
                    // read article.like_count
                    articleLikeCount = article.likeCount();
                    // read article.like
                    articleLike = article.like();
                }

            // missing values are read as 0 and false
            long articleLikeCountUnboxed = ViewDataBinding.safeUnbox(articleLikeCount);
            articleLikeUnboxed = ViewDataBinding.safeUnbox(articleLike);
            // Marks which description is needed. A true like flag sets 0x80, so only the unlike
            // description is built below; false sets 0x40 for the like description.
            if((dirtyFlags & 0xaL) != 0) {
                if(articleLikeUnboxed) {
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
            // For example, a like count of 12 becomes "12", and a missing count becomes "0".
            likeCountText = java.lang.String.valueOf(articleLikeCountUnboxed);


            // read view.like_layout.getResources()
            Resources likeLayoutResources = likeLayout.getResources();
            // The tooltip uses the unlike string when the article is liked and the like string
            // otherwise.
            likeLayoutTooltip = ((articleLikeUnboxed)
                    ? likeLayoutResources.getString(R.string.unlike)
                    : likeLayoutResources.getString(R.string.like));


            // read view.like.getResources()
            Resources likeResources = like.getResources();
            likeContentDescription = ((articleLikeUnboxed)
                    ? likeResources.getString(R.string.unlike)
                    : likeResources.getString(R.string.like));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Puts the article title before the action word; for example, title "Tips" gives
            // "Tips" followed by the unlike string, used as the like area's description.
            likeLayoutUnlikeDescription = articleTitle + likeLayout.getResources().getString(R.string.unlike);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            likeLayoutLikeDescription = articleTitle + likeLayout.getResources().getString(R.string.like);
        }
        // Picks whichever description was built above for the current like state; the other one
        // stays null because its bit was not set.
        if ((dirtyFlags & 0xaL) != 0) {
            likeLayoutContentDescription = ((articleLikeUnboxed) ? likeLayoutUnlikeDescription : likeLayoutLikeDescription);
        }
        if ((dirtyFlags & 0x9L) != 0) {




            TextViewBindingAdapter.setText(this.categoryName, articleCategoryName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.like, articleLikeUnboxed);

            DatabindingKt.bindTooltipText(this.likeLayout, likeLayoutTooltip);
            TextViewBindingAdapter.setText(this.mboundView4, likeCountText);
            TextViewBindingAdapter.setText(this.title, articleTitle);
            // setContentDescription needs API level 4, so builds below that skip these two calls.
            if (getBuildSdkInt() >= 4) {
                this.like.setContentDescription(likeContentDescription);
                this.likeLayout.setContentDescription(likeLayoutContentDescription);
            }
        }
        // The listeners depend on no variable, so they are attached once per full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.likeLayout.setOnClickListener(mCallback64);
            this.mboundView0.setOnClickListener(mCallback63);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null view holder turns either click into a no-op.
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
            // viewHolder != null
            boolean viewHolderJavaLangObjectNull = false;



            viewHolderJavaLangObjectNull = (viewHolder) != (null);
            if (viewHolderJavaLangObjectNull) {










                // Passes the clicked like-area view to the holder.
                viewHolder.onLikeClicked(callbackArg_0);
            }
            break;
        }
        case 1: {
            // localize variables for thread safety
            com.samsung.android.voc.newsandtips.ui.ArticleViewHolder viewHolder = mViewHolder;
            // viewHolder != null
            boolean viewHolderJavaLangObjectNull = false;



            viewHolderJavaLangObjectNull = (viewHolder) != (null);
            if (viewHolderJavaLangObjectNull) {




                // A card click calls the holder's onClick without the view.
                viewHolder.onClick();
            }
            break;
        }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
