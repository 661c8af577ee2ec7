/*
 * Binds one Post to a list-style feed item that, unlike the card layout, also shows the post body
 * rendered from HTML. Construction finds the views and forces a full bind. setPost and
 * invalidateAll set bits 0x1 and 0x2 in mDirtyFlags under synchronized(this). executeBindings
 * takes and clears those bits, recomputes every display value from mPost and writes the values to
 * the views. The body is the one value that needs a second step: a presence bit (0x8) chosen in
 * the first phase decides whether Html.fromHtml runs at all.
 */
package com.samsung.android.community.databinding;

import android.text.Html;
import android.text.Spanned;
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

public class FeedItemNormalBindingImpl extends FeedItemNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 16–24 of the bindings array are found by view id. Slots 0–15 hold the views found by
     * binding tags, which the constructor then untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinnedIV, 16);
        sViewsWithIds.put(R.id.profileThumbNailIV, 17);
        sViewsWithIds.put(R.id.postListDivider, 18);
        sViewsWithIds.put(R.id.readCountIV, 19);
        sViewsWithIds.put(R.id.attachedFileThumbnailIV, 20);
        sViewsWithIds.put(R.id.videoIconIV, 21);
        sViewsWithIds.put(R.id.moreImageIconIV, 22);
        sViewsWithIds.put(R.id.attachedFileMargin, 23);
        sViewsWithIds.put(R.id.commentIconIV, 24);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts as all ones and is replaced with 0x2 by the constructor's invalidateAll. This matters
     * here because bit 0x8 in a snapshot would trigger HTML parsing.
     */
    private long mDirtyFlags = -1L;

    /**
     * 25 slots, indices 0–24, cover the 16 tagged views and the 9 id-mapped ones.
     */
    public FeedItemNormalBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FeedItemNormalBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // Arguments follow the parameter order of FeedItemNormalBinding's constructor. For
        // example, slot 23 is attachedFileMargin and slot 18 is postListDivider; both are plain
        // Views, so a misplaced index would still compile.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[23]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[18]
                , (com.samsung.android.voc.common.widget.RoundImageView) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[21]
        );
        // Removes the binding tags that located these views, so each view's tag is free
        // afterwards.
        this.acceptedIV.setTag(null);
        this.bodyTV.setTag(null);
        this.bookmarkIV.setTag(null);
        this.commentCountTV.setTag(null);
        this.commentLayout.setTag(null);
        this.createdTimeTV.setTag(null);
        this.featuredIV.setTag(null);
        this.forumTV.setTag(null);
        this.likeCountTV.setTag(null);
        this.likeIconIV.setTag(null);
        this.likeLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newIV.setTag(null);
        this.nickNameTV.setTag(null);
        this.readCountTV.setTag(null);
        this.titleTV.setTag(null);
        // setRootTag links the root to this binding before invalidateAll asks for the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing, so any pending post bit is covered by the
     * full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from any dirty bit until executeBindings has taken and zeroed the flags.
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
     * Only BR.post is accepted; other ids return false. A value that is not a Post fails the cast.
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
     * Only records the post and requests a rebind; the views change later in executeBindings. Code
     * that needs them updated at once must call executePendingBindings.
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
     * Snapshots and zeroes the flags under the lock, then works on the local copy, so bits ORed
     * into that copy never reach mDirtyFlags.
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
        String body = null;
        boolean postIsMyPost = false;
        boolean postAccepted = false;
        String postCreated = null;
        int readCount = 0;
        int commentCount = 0;
        String boardId = null;
        UserInfo postUserInfo = null;
        boolean postMyLikeFlag = false;
        boolean postFavoriteFlag = false;
        int boolPostFeaturedFlagVISIBLEGONE = 0;
        int boolPostAcceptedFlagVISIBLEGONE = 0;
        boolean postBodyNotNull = false;
        boolean noUsePostMyLikeFlag = false;
        String likeCountJavaLangStringLikeCount = null;
        String likeLayoutDescription = null;
        String readCountTVDescription = null;
        String readCountNumber = null;
        String commentLayoutDescription = null;
        String commentCountText = null;
        String bookmarkStringPostFavoriteFla = null;
        String postUserInfoNickname = null;
        String simpleDisplayTimeCreated = null;
        // With a null post every local keeps its default. The pass then clears the texts, hides
        // the featured and accepted icons and leaves the like icon enabled.
        Post post = mPost;

        if ((dirtyFlags & 0x3L) != 0) {

            if (post != null) {
                // read post.subject
                postSubject = post.subject;
                // read post.featuredFlag
                postFeaturedFlag = post.featuredFlag;
                // read post.likeCount
                postLikeCount = post.likeCount;
                // read post.body
                body = post.body;
                // read post.isMyPost()
                postIsMyPost = post.isMyPost();
                // read post.hasAcceptedSolution
                postAccepted = post.hasAcceptedSolution;
                // read post.created
                postCreated = post.created;
                // read post.readCount
                readCount = post.readCount;
                // read post.commentCount
                commentCount = post.commentCount;
                // read post.boardId
                boardId = post.boardId;
                // read post.userInfo
                postUserInfo = post.userInfo;
                // read post.myLikeFlag
                postMyLikeFlag = post.myLikeFlag;
                // read post.favoriteFlag
                postFavoriteFlag = post.favoriteFlag;
            }

            // Branch bits go into the local flags: 0x10/0x20 for featured, 0x40/0x80 for accepted
            // and 0x100/0x200 for favorite.
            if ((dirtyFlags & 0x3L) != 0) {
                if (postFeaturedFlag) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (postAccepted) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (postFavoriteFlag) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read postFeaturedFlag ? View.VISIBLE : View.GONE
            boolPostFeaturedFlagVISIBLEGONE = postFeaturedFlag ? View.VISIBLE : View.GONE;
            // The visible like count uses the count-limit formatter. The description uses the
            // count_like plural, with the count as both quantity and argument.
            likeCountJavaLangStringLikeCount = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), postLikeCount);
            likeLayout.getResources().getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
            likeLayoutDescription = likeLayout.getResources()
                    .getQuantityString(R.plurals.count_like, postLikeCount, postLikeCount);
            // Only presence is tested, so an empty body still counts as present and is parsed.
            postBodyNotNull = body != null;
            // own posts cannot be liked
            noUsePostMyLikeFlag = !postIsMyPost;
            // read postAccepted ? View.VISIBLE : View.GONE
            boolPostAcceptedFlagVISIBLEGONE = postAccepted ? View.VISIBLE : View.GONE;
            // The created string becomes milliseconds for the display time, while the raw string
            // is passed to the new-badge helper.
            long msLong = DateUtil.getMilliSecFromLithiumDate(postCreated);
            readCountTV.getResources().getQuantityString(R.plurals.count_view, readCount, readCount);
            readCountTVDescription = readCountTV.getResources()
                    .getQuantityString(R.plurals.count_view, readCount, readCount);
            // Reads show the number formatted for the locale; comments use the count-limit
            // formatter, as likes do.
            readCountNumber = NumberDisplayUtil.convertNumberAsLocale(getRoot().getContext(), readCount);
            commentLayout.getResources().getQuantityString(R.plurals.count_comment, commentCount, commentCount);
            commentLayoutDescription = commentLayout.getResources()
                    .getQuantityString(R.plurals.count_comment, commentCount, commentCount);
            commentCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), commentCount);
            // read post.favoriteFlag ? bookmarkIV.getResources().getString(R.string.remove_from_bookmarks) : bookmarkIV.getResources().getString(R.string.add_to_bookmarks)
            bookmarkStringPostFavoriteFla = postFavoriteFlag
                    ? bookmarkIV.getResources().getString(R.string.remove_from_bookmarks)
                    : bookmarkIV.getResources().getString(R.string.add_to_bookmarks);
            // Sets 0x8 when a body exists and 0x4 otherwise. Only 0x8 is read afterwards, by the
            // HTML step below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (postBodyNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Without user info the nickname stays null and nickNameTV is cleared.
            if (postUserInfo != null) {
                // read post.userInfo.nickname
                postUserInfoNickname = postUserInfo.nickname;
            }
            simpleDisplayTimeCreated = DateUtil.getSimpleDisplayTime(msLong, true);
        }

        // the body is only parsed as HTML when it is present
        Spanned htmlBody = (dirtyFlags & 0x8L) != 0 ? Html.fromHtml(body) : null;
        // Stays null unless this pass has a post change or an invalidation. A body such as
        // "<b>Hi</b>" becomes the parsed text "Hi" with a bold span. A null body leaves this null,
        // which clears bodyTV.
        Spanned bodyText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            bodyText = postBodyNotNull ? htmlBody : null;
        }

        // Every view is rewritten on each pass, replacing whatever an earlier post left in this
        // item.
        if ((dirtyFlags & 0x3L) != 0) {
            this.acceptedIV.setVisibility(boolPostAcceptedFlagVISIBLEGONE);
            TextViewBindingAdapter.setText(this.bodyTV, bodyText);
            // Selected mirrors favoriteFlag, while the description names the opposite action:
            // remove when bookmarked, add otherwise.
            this.bookmarkIV.setSelected(postFavoriteFlag);
            TextViewBindingAdapter.setText(this.commentCountTV, commentCountText);
            TextViewBindingAdapter.setText(this.createdTimeTV, simpleDisplayTimeCreated);
            this.featuredIV.setVisibility(boolPostFeaturedFlagVISIBLEGONE);
            Category.setCategory(this.forumTV, boardId);
            TextViewBindingAdapter.setText(this.likeCountTV, likeCountJavaLangStringLikeCount);
            this.likeIconIV.setSelected(postMyLikeFlag);
            // Enabled is the negation of isMyPost, so isMyPost true disables the like icon.
            DataBindingUtil.setViewEnabled(this.likeIconIV, noUsePostMyLikeFlag);
            BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
            TextViewBindingAdapter.setText(this.nickNameTV, postUserInfoNickname);
            TextViewBindingAdapter.setText(this.readCountTV, readCountNumber);
            TextViewBindingAdapter.setText(this.titleTV, postSubject);
            // Content descriptions are set only when getBuildSdkInt reports level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.bookmarkIV.setContentDescription(bookmarkStringPostFavoriteFla);
                this.commentLayout.setContentDescription(commentLayoutDescription);
                this.likeLayout.setContentDescription(likeLayoutDescription);
                this.readCountTV.setContentDescription(readCountTVDescription);
            }
        }
    }
}
