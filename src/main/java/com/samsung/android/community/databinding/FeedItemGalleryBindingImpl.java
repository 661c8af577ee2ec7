/*
 * Binds one Post to a card-style feed item. Construction finds the card's views once and asks for
 * a first full bind. After that, setPost or invalidateAll mark the binding dirty, and
 * executeBindings copies the post's fields into each view's text, visibility, selected, enabled
 * and content-description state. Dirty state lives in mDirtyFlags and is guarded by
 * synchronized(this): setPost sets bit 0x1, invalidateAll sets 0x2, and executeBindings takes and
 * clears the word before reading mPost. No observable fields are watched, so only a new post or a
 * full invalidation causes any work.
 */
package com.samsung.android.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.ui.board.BoardViewHolder;
import com.samsung.android.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class FeedItemGalleryBindingImpl extends FeedItemGalleryBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has nothing extra
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 15–22 of the bindings array for views that carry no binding
     * expression. mapBindings finds those views by id, while slots 0–14 hold the views it finds by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attachedFileThumbnailIV, 15);
        sViewsWithIds.put(R.id.videoIconIV, 16);
        sViewsWithIds.put(R.id.moreImageIconIV, 17);
        sViewsWithIds.put(R.id.pinnedIV, 18);
        sViewsWithIds.put(R.id.thumbNailMargin, 19);
        sViewsWithIds.put(R.id.profileThumbNailIV, 20);
        sViewsWithIds.put(R.id.readCountIV, 21);
        sViewsWithIds.put(R.id.commentIconIV, 22);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    /**
     * Starts with all bits set, and the constructor's closing invalidateAll replaces it with 0x2.
     * Bit 0x1 means the post changed and 0x2 means a full invalidation. executeBindings ORs
     * further bits only into its local copy, never back into this field.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into a 23-slot array (indices 0–22), which the private
     * constructor then unpacks.
     */
    public FeedItemGalleryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FeedItemGalleryBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Each slot is cast to the view type the superclass expects at that argument position. The
        // leading 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[18]
                , (com.samsung.android.voc.common.widget.RoundImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[16]
        );
        // Clears the binding tags mapBindings used to find these views, which frees each view's
        // tag for other use. Only the tagged slots 0–14 are cleared; the id-mapped slots keep
        // their tags.
        this.acceptedIV.setTag(null);
        this.bookmarkIV.setTag(null);
        this.commentCountTV.setTag(null);
        this.commentLayout.setTag(null);
        this.createdTimeTV.setTag(null);
        this.featuredIV.setTag(null);
        this.forumTV.setTag(null);
        this.likeCountTV.setTag(null);
        this.likeIconIV.setTag(null);
        this.likeLayout.setTag(null);
        // The root card is kept in this class rather than the superclass; it is only stored and
        // untagged, never bound.
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.newIV.setTag(null);
        this.nickNameTV.setTag(null);
        this.readCountTV.setTag(null);
        this.titleTV.setTag(null);
        // Links the root view to this binding. invalidateAll then forces a first full bind, so the
        // views show mPost (still null here) once the rebind runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them, so a pending 0x1 is folded into the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from invalidateAll or setPost until executeBindings takes its snapshot and zeroes
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.post is accepted; any other id returns false so the caller knows this layout has no
     * such variable. A non-Post value passed for BR.post fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.post == variableId) {
            setPost((Post) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the post, sets bit 0x1 under the lock, tells listeners that BR.post changed and
     * requests a rebind. No view is touched here; the views change only in executeBindings.
     */
    @Override
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags inside the lock, so a change that arrives during binding sets
     * them again and schedules another pass. Any post change or invalidation (mask 0x3) recomputes
     * every value from mPost, because there is no per-field tracking.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String postSubject = null;
        boolean postFeaturedFlag = false;
        int postLikeCount = 0;
        boolean postIsMyPost = false;
        boolean postAccepted = false;
        String postCreated = null;
        int postReadCount = 0;
        int commentCount = 0;
        String postBoardId = null;
        UserInfo postUserInfo = null;
        boolean postMyLikeFlag = false;
        boolean postFavoriteFlag = false;
        int featuredVisibility = 0;
        int acceptedVisibility = 0;
        boolean noUsePostMyLikeFlag = false;
        String likeCountText = null;
        String likeLayoutDescription = null;
        String readCountDescription = null;
        String readCountNumberVal = null;
        String commentLayoutDescription = null;
        String commentCountText = null;
        String bookmarkDescription = null;
        String postUserInfoNickname = null;
        String createdTimeText = null;
        // Read once into a local so the whole pass uses the same post. When it is null, every
        // local keeps its default: strings null, counts 0 and flags false.
        Post post = mPost;

        if ((dirtyFlags & 0x3L) != 0) {

            if (post != null) {
                // read post.subject
                postSubject = post.subject;
                // read post.featuredFlag
                postFeaturedFlag = post.featuredFlag;
                // read post.likeCount
                postLikeCount = post.likeCount;
                // read post.isMyPost()
                postIsMyPost = post.isMyPost();
                // read post.hasAcceptedSolution
                postAccepted = post.hasAcceptedSolution;
                // read post.created
                postCreated = post.created;
                // read post.readCount
                postReadCount = post.readCount;
                // read post.commentCount
                commentCount = post.commentCount;
                // read post.boardId
                postBoardId = post.boardId;
                // read post.userInfo
                postUserInfo = post.userInfo;
                // read post.myLikeFlag
                postMyLikeFlag = post.myLikeFlag;
                // read post.favoriteFlag
                postFavoriteFlag = post.favoriteFlag;
            }

            // Records which branch of each boolean was taken in the local flags: 0x4/0x8 for
            // featured, 0x10/0x20 for accepted, 0x40/0x80 for favorite. The view writes below test
            // only the 0x3 mask.
            if ((dirtyFlags & 0x3L) != 0) {
                if (postFeaturedFlag) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (postAccepted) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (postFavoriteFlag) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read postFeaturedFlag ? View.VISIBLE : View.GONE
            featuredVisibility = postFeaturedFlag ? View.VISIBLE : View.GONE;
            // The visible like count goes through the board count-limit formatter. The spoken
            // description uses the count_like plural, with the same number as both quantity and
            // format argument; for example, 3 selects the plural form for 3 and formats 3 into it.
            likeCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), postLikeCount);
            likeLayout.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
            likeLayoutDescription = likeLayout.getResources()
                    .getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
            // own posts cannot be liked
            noUsePostMyLikeFlag = !postIsMyPost;
            // read postAccepted ? View.VISIBLE : View.GONE
            acceptedVisibility = postAccepted ? View.VISIBLE : View.GONE;
            // The created string is converted to milliseconds once and reused for createdTimeText.
            // The raw string still drives the new badge.
            long msLong = DateUtil.getMilliSecFromLithiumDate(postCreated);
            readCountTV.getResources().getQuantityString(R.plurals.count_view, postReadCount, postReadCount);
            readCountDescription = readCountTV.getResources()
                    .getQuantityString(R.plurals.count_view, postReadCount, postReadCount);
            // The visible read count is the number formatted for the locale, while its description
            // uses the count_view plural. Comments use the count-limit formatter, as likes do.
            readCountNumberVal = NumberDisplayUtil.convertNumberAsLocale(getRoot().getContext(), postReadCount);
            commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, commentCount);
            commentLayoutDescription = commentLayout.getResources()
                    .getQuantityString(R.plurals.count_comment, commentCount, commentCount);
            commentCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), commentCount);
            // read post.favoriteFlag ? bookmarkIV.getResources().getString(R.string.remove_from_bookmarks) : bookmarkIV.getResources().getString(R.string.add_to_bookmarks)
            bookmarkDescription = postFavoriteFlag
                    ? bookmarkIV.getResources().getString(R.string.remove_from_bookmarks)
                    : bookmarkIV.getResources().getString(R.string.add_to_bookmarks);
            // A post without user info leaves the nickname null, which clears nickNameTV.
            if (postUserInfo != null) {
                // read post.userInfo.nickname
                postUserInfoNickname = postUserInfo.nickname;
            }
            createdTimeText = DateUtil.getSimpleDisplayTime(msLong, true);
        }

        // Every view is written on each pass, so an item still showing an earlier post is fully
        // overwritten. When mPost is null this means null text and GONE featured and accepted
        // icons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.acceptedIV.setVisibility(acceptedVisibility);
            // The selected state mirrors favoriteFlag, while the description computed above names
            // the opposite action: remove when already bookmarked, add otherwise.
            this.bookmarkIV.setSelected(postFavoriteFlag);
            TextViewBindingAdapter.setText(this.commentCountTV, commentCountText);
            TextViewBindingAdapter.setText(this.createdTimeTV, createdTimeText);
            this.featuredIV.setVisibility(featuredVisibility);
            // Category text and the new badge are handed to static helpers that take the view plus
            // the raw board id or created string.
            Category.setCategory(this.forumTV, postBoardId);
            TextViewBindingAdapter.setText(this.likeCountTV, likeCountText);
            // Selected shows the user's own like. Enabled is the negation of isMyPost, so for
            // example isMyPost true gives enabled false and the icon is disabled on the user's own
            // posts.
            this.likeIconIV.setSelected(postMyLikeFlag);
            DataBindingUtil.setViewEnabled(this.likeIconIV, noUsePostMyLikeFlag);
            BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
            TextViewBindingAdapter.setText(this.nickNameTV, postUserInfoNickname);
            TextViewBindingAdapter.setText(this.readCountTV, readCountNumberVal);
            TextViewBindingAdapter.setText(this.titleTV, postSubject);
            // Content descriptions are applied only when getBuildSdkInt reports level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.bookmarkIV.setContentDescription(bookmarkDescription);
                this.commentLayout.setContentDescription(commentLayoutDescription);
                this.likeLayout.setContentDescription(likeLayoutDescription);
                this.readCountTV.setContentDescription(readCountDescription);
            }
        }
    }
}
