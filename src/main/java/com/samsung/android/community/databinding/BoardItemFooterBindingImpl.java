/*
 * Binds a Post and an isMyPost flag onto a post footer: the like and comment count texts, the
 * selected state of the like and bookmark icons, accessibility descriptions and tooltips, and
 * whether the like controls are enabled. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, recomputes only the
 * values tied to them and writes them into the views. Bit 0x1 stands for isMyPost, 0x2 for post,
 * and 0x4 for a full refresh. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class BoardItemFooterBindingImpl extends BoardItemFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public BoardItemFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 7-slot array, indexes 0 through 6, which the private
        // constructor casts into named fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BoardItemFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. Slot mapping: 6 is the bookmark icon, 1 the
        // comment layout, 4 the like icon, 3 the like layout and 5 the like text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Each captured view has its tag cleared, and setRootTag then ties the root view to this
        // binding.
        this.bookmarkIV.setTag(null);
        this.commentLayout.setTag(null);
        this.likeIV.setTag(null);
        this.likeLayout.setTag(null);
        this.likeTV.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if neither
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh because both masks used in
                // executeBindings include it: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so both blocks
                // run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since the footer has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for any other id so the caller knows the
        // variable was not taken. The (boolean) cast unboxes, so a null value for isMyPost throws
        // NullPointerException.
        if (BR.isMyPost == variableId) {
            setIsMyPost((boolean) variable);
        }
        else if (BR.post == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMyPost(boolean IsMyPost) {
        // The value is stored first, then the dirty bit is set under the lock, observers of
        // BR.isMyPost are notified, and finally a rebind is scheduled to apply it.
        this.mIsMyPost = IsMyPost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMyPost);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable Post Post) {
        // A null post is accepted. executeBindings then keeps its defaults: zero counts and false
        // flags.
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a setter that runs after this point
        // sets a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass works from a single snapshot
        // even if a setter runs at the same time.
        boolean isMyPost = mIsMyPost;
        java.lang.String boardViewCountLimitOfLikeViewTextMPostMLikeCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountLikeMPostMLikeCount = null;
        boolean myLikeFlag = false;
        java.lang.String mBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountMBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountStringJavaLangObjectmPostMCommentCount = null;
        java.lang.String mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCount = null;
        Post post = mPost;
        java.lang.String boardViewCountLimitOfCommentCountViewTextMPostMCommentCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountCommentMPostMCommentCount = null;
        boolean postMFavoriteFlag = false;
        java.lang.String bookmarkIVMContentDescriptionFavoritePostMFavoriteFlagRemoveFromBookmarksBookmarkIVMContentDescriptionAddToBookmarks = null;
        int mPostMCommentCount = 0;
        int mPostMLikeCount = 0;
        boolean likeEnabled = false;

        // Mask 0x5 matches either an isMyPost change or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

                // read !isMyPost
            likeEnabled = !(isMyPost);
        }
        // Mask 0x6 matches either a post change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null post the counts stay 0 and the flags stay false. The footer then
                // shows texts for zero, an unselected like icon, and the add-to-bookmarks
                // description.
                if (post != null) {
                    // read post.commentCount
                    mPostMCommentCount = post.commentCount;
                    // read post.myLikeFlag
                    myLikeFlag = post.myLikeFlag;
                    // read post.likeCount
                    mPostMLikeCount = post.likeCount;
                    // read post.favoriteFlag
                    postMFavoriteFlag = post.favoriteFlag;
                }
            // Bits 0x8 and 0x10 only record which branch of the favorite conditional was taken.
            // Nothing later in this method tests them.
            if((dirtyFlags & 0x6L) != 0) {
                if(postMFavoriteFlag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read commentLayout.resources.getQuantityString(R.plurals.count_comment, post.commentCount)
                mBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountMBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountStringJavaLangObjectmPostMCommentCount = commentLayout.getResources().getQuantityString(R.plurals.count_comment, mPostMCommentCount, mPostMCommentCount);
                // read CountDisplayUtil.getBoardViewCountLimitText(context, post.commentCount)
                boardViewCountLimitOfCommentCountViewTextMPostMCommentCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountCommentMPostMCommentCount = com.samsung.android.community.util.CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), mPostMCommentCount);
                // read CountDisplayUtil.getBoardViewCountLimitText(context, post.likeCount)
                boardViewCountLimitOfLikeViewTextMPostMLikeCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountLikeMPostMLikeCount = com.samsung.android.community.util.CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), mPostMLikeCount);
                // read likeLayout.resources.getQuantityString(R.plurals.count_like, post.likeCount)
                java.lang.String mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCountObjectLikeLayoutGetQuantityStringRPluralsCountLikePostMLikeCountCast0 = likeLayout.getResources().getQuantityString(R.plurals.count_like, mPostMLikeCount, mPostMLikeCount);
                // getQuantityString receives the count twice: once to choose the plural form and
                // once as the format argument. In English, a likeCount of 1 selects the "one" form
                // and 5 selects "other". These plural strings are used only for the description
                // and tooltip; the visible counts come from CountDisplayUtil.
                mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCount = mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCountObjectLikeLayoutGetQuantityStringRPluralsCountLikePostMLikeCountCast0;
            // read post.favoriteFlag ? bookmarkIV.resources.getString(R.string.remove_from_bookmarks) : bookmarkIV.resources.getString(R.string.add_to_bookmarks)
            bookmarkIVMContentDescriptionFavoritePostMFavoriteFlagRemoveFromBookmarksBookmarkIVMContentDescriptionAddToBookmarks = ((postMFavoriteFlag) ? (bookmarkIV.getResources().getString(R.string.remove_from_bookmarks)) : (bookmarkIV.getResources().getString(R.string.add_to_bookmarks)));
        }

        // Uses the same mask as the block above, so views are written only in passes where their
        // values were recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

                // getBuildSdkInt reports the device's API level. Content descriptions need level
                // 4, and tooltips are set only from level 26, where View.setTooltipText exists.
                if(getBuildSdkInt() >= 4) {
                    this.bookmarkIV.setContentDescription(bookmarkIVMContentDescriptionFavoritePostMFavoriteFlagRemoveFromBookmarksBookmarkIVMContentDescriptionAddToBookmarks);
                    this.commentLayout.setContentDescription(mBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountMBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountStringJavaLangObjectmPostMCommentCount);
                    this.likeLayout.setContentDescription(mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCount);
                }
                if(getBuildSdkInt() >= 26) {
                    this.bookmarkIV.setTooltipText(bookmarkIVMContentDescriptionFavoritePostMFavoriteFlagRemoveFromBookmarksBookmarkIVMContentDescriptionAddToBookmarks);
                    this.commentLayout.setTooltipText(mBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountMBindingResourcesQuantityStringCommentLayoutGetQuantityStringRPluralsCountCommentMPostMCommentCountStringJavaLangObjectmPostMCommentCount);
                    this.likeLayout.setTooltipText(mBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeMPostMLikeCountMBindingResourcesQuantityStringLikeCountQuantityStringLikeLayoutGetQuantityStringRPluralsCountLikeStringJavaLangObjectmPostMLikeCount);
                }

            // The bookmark icon's selected state follows post.favoriteFlag, and the like icon's
            // follows post.myLikeFlag.
            this.bookmarkIV.setSelected(postMFavoriteFlag);
            this.likeIV.setSelected(myLikeFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeTV, boardViewCountLimitOfLikeViewTextMPostMLikeCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountLikeMPostMLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, boardViewCountLimitOfCommentCountViewTextMPostMCommentCountMBindingUtilGetStringBoardViewCountLimitViewTextMCountCommentMPostMCommentCount);
        }
        // Runs on an isMyPost change or a full refresh. The icon and its layout get the same
        // enabled value, false when the post is the user's own.
        if ((dirtyFlags & 0x5L) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.setViewEnabled(this.likeIV, likeEnabled);
            com.samsung.android.voc.common.util.DataBindingUtil.setViewEnabled(this.likeLayout, likeEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMyPost
        flag 1 (0x2L): post
        flag 2 (0x4L): null
        flag 3 (0x8L): post.favoriteFlag ? @string/remove_from_bookmarks : @string/add_to_bookmarks
        flag 4 (0x10L): post.favoriteFlag ? @string/remove_from_bookmarks : @string/add_to_bookmarks
    flag mapping end*/
}
