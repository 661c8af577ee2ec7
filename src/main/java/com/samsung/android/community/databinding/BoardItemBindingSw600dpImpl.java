/*
 * Binds a community board post, plus its like, bookmark and ownership state, onto the views of a
 * board list item. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind, and invalidateAll sets one bit that stands for every input. executeBindings takes and
 * clears the bits under the object lock. It derives texts, plural content descriptions and
 * visibilities from the Post and its UserInfo, then writes only the view groups whose input bits
 * are set. The constructor fills the view fields from a mapped bindings array and schedules a
 * first full bind.
 */
package com.samsung.android.community.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class BoardItemBindingSw600dpImpl extends BoardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are reached only by id are stored at the given slots, 19 to 24, of the
        // 25-slot bindings array built in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postItemView, 19);
        sViewsWithIds.put(R.id.postListDivider, 20);
        sViewsWithIds.put(R.id.attachedFileThumbnailIV, 21);
        sViewsWithIds.put(R.id.videoIconIV, 22);
        sViewsWithIds.put(R.id.moreImageIconIV, 23);
        sViewsWithIds.put(R.id.attachedFileMargin, 24);
    }
    /**
     * Bits 0x1 isMyPost, 0x2 myLikeFlag, 0x4 post, 0x8 favoriteFlag, 0x10 likeCount and 0x20 full
     * refresh; higher bits are only set on the local copy inside executeBindings. Starting at -1
     * sets every bit before the first bind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Every setter follows the same order: store the value, set its bit under the lock so
     * executeBindings cannot miss it, notify observers of the property, then schedule a rebind.
     */
    @Override
    public void setIsMyPost(boolean IsMyPost) {
        this.mIsMyPost = IsMyPost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMyPost);
        super.requestRebind();
    }
    @Override
    public void setMyLikeFlag(boolean MyLikeFlag) {
        this.mMyLikeFlag = MyLikeFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myLikeFlag);
        super.requestRebind();
    }
    @Override
    public void setPost(Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    @Override
    public void setFavoriteFlag(boolean FavoriteFlag) {
        this.mFavoriteFlag = FavoriteFlag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.favoriteFlag);
        super.requestRebind();
    }
    @Override
    public void setLikeCount(int LikeCount) {
        this.mLikeCount = LikeCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.likeCount);
        super.requestRebind();
    }

    /**
     * Views that the base class does not hold are kept here and are filled from slots 0, 14, 16
     * and 17 in the private constructor.
     */
    private final LinearLayout rootLayout;
    private final TextView commentCountTV;
    private final ImageView likeIV;
    private final TextView likeCountTV;

    public BoardItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view into an array of 25 slots, which the private constructor
        // then casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BoardItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (View) bindings[24]
            , (ImageView) bindings[21]
            , (TextView) bindings[12]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[4]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[23]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[19]
            , (View) bindings[20]
            , (RoundImageView) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (ImageView) bindings[22]
            );
        // Clearing the tags removes the markers that were used to find these views, so they can
        // carry other tags later.
        this.acceptedIV.setTag(null);
        this.bodyTV.setTag(null);
        this.bookmarkIV.setTag(null);
        this.commentLayout.setTag(null);
        this.createdTimeTV.setTag(null);
        this.featuredIV.setTag(null);
        this.forumTV.setTag(null);
        this.likeLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentCountTV = (TextView) bindings[14];
        this.commentCountTV.setTag(null);
        this.likeIV = (ImageView) bindings[16];
        this.likeIV.setTag(null);
        this.likeCountTV = (TextView) bindings[17];
        this.likeCountTV.setTag(null);
        this.newIV.setTag(null);
        this.nickNameTV.setTag(null);
        this.pinnedIV.setTag(null);
        this.profileThumbNailIV.setTag(null);
        this.readCountIV.setTag(null);
        this.readCountTV.setTag(null);
        this.titleTV.setTag(null);
        setRootTag(root);
        // Schedules the first bind with every group marked, so all views get values even before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, because 0x20 alone already matches
                // every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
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
        // Routes a variable id to its setter and returns false for an id this layout does not
        // declare. Passing null for likeCount throws a NullPointerException when the value is
        // unboxed to int, and null for a boolean id fails the same way.
        boolean variableSet = true;
        if (BR.isMyPost == variableId) {
            setIsMyPost((boolean) variable);
        }
        else if (BR.myLikeFlag == variableId) {
            setMyLikeFlag((boolean) variable);
        }
        else if (BR.post == variableId) {
            setPost((Post) variable);
        }
        else if (BR.favoriteFlag == variableId) {
            setFavoriteFlag((boolean) variable);
        }
        else if (BR.likeCount == variableId) {
            setLikeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter called while this
        // pass is running marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMyPost = mIsMyPost;
        boolean myLikeFlag = mMyLikeFlag;
        Post post = mPost;
        boolean favoriteFlag = mFavoriteFlag;
        int likeCount = mLikeCount;
        // These defaults are what the views receive when post or userInfo is null: null texts,
        // false flags, zero counts and GONE badges.
        boolean notIsMyPost = false;
        java.lang.String postSubject = null;
        boolean postFeaturedFlag = false;
        java.lang.String postBody = null;
        boolean postHasAcceptedSolution = false;
        java.lang.String postCreated = null;
        int postReadCount = 0;
        int postCommentCount = 0;
        boolean postPinnedFlag = false;
        java.lang.String postBoardId = null;
        UserInfo postUserInfo = null;
        java.lang.String postUserInfoNickname = null;
        boolean postUserInfoModeratorFlag = false;
        java.lang.String postUserInfoAvatarUrl = null;
        boolean postBodyNotNull = false;
        int postFeaturedFlagVISIBLEGONE = 0;
        int postHasAcceptedSolutionVISIBLEGONE = 0;
        int postPinnedFlagVISIBLEGONE = 0;
        java.lang.String simpleDisplayTime = null;
        java.lang.String readCountText = null;
        java.lang.String readCountIVContentDescription = null;
        java.lang.String commentLayoutContentDescription = null;
        java.lang.String commentCountText = null;
        java.lang.String bookmarkIVContentDescription = null;
        java.lang.String likeLayoutContentDescription = null;
        java.lang.String likeCountText = null;
        Spanned postBodyHtml = null;
        Spanned bodyText = null;


        if ((dirtyFlags & 0x21L) != 0) {
                // read !isMyPost
                notIsMyPost = !isMyPost;
        }
        // Example: after only setPost, the flags are 0x4. 0x4 & 0x24 is non-zero, so this block
        // runs; 0x4 & 0x28 and 0x4 & 0x30 are zero, so the bookmark and like views are left
        // untouched.
        if ((dirtyFlags & 0x24L) != 0) {


            if (post != null) {
                postSubject = post.subject;
                postFeaturedFlag = post.featuredFlag;
                postBody = post.body;
                postHasAcceptedSolution = post.hasAcceptedSolution;
                postCreated = post.created;
                postReadCount = post.readCount;
                postCommentCount = post.commentCount;
                postPinnedFlag = post.pinnedFlag;
                postBoardId = post.boardId;
                postUserInfo = post.userInfo;
            }


            // These branch bits record which side of each flag was taken. Of them, 0x80 is later
            // tested to decide whether the body is parsed as HTML.
            if((dirtyFlags & 0x24L) != 0) {
                if(postFeaturedFlag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(postHasAcceptedSolution) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(postPinnedFlag) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // GONE rather than INVISIBLE collapses an unused badge, so it takes no space in the
            // row.
            postFeaturedFlagVISIBLEGONE = ((postFeaturedFlag) ? (View.VISIBLE) : (View.GONE));
            postBodyNotNull = postBody != null;
            postHasAcceptedSolutionVISIBLEGONE = ((postHasAcceptedSolution) ? (View.VISIBLE) : (View.GONE));
            // The creation time is turned into milliseconds here and formatted into
            // simpleDisplayTime at the end of this block. The raw string postCreated is also
            // passed on to the new-badge check.
            long createdMillis = DateUtil.getMilliSecFromLithiumDate(postCreated);
            readCountText = NumberDisplayUtil.convertNumberAsLocale(getRoot().getContext(), postReadCount);
            // getQuantityString picks the plural form for the count and also formats the count
            // into it; for example, 1 and 5 may select different wordings.
            readCountIVContentDescription = readCountIV.getResources().getQuantityString(R.plurals.count_view, postReadCount, postReadCount);
            commentLayoutContentDescription = commentLayout.getResources().getQuantityString(R.plurals.count_comment, postCommentCount, postCommentCount);
            commentCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), postCommentCount);
            postPinnedFlagVISIBLEGONE = ((postPinnedFlag) ? (View.VISIBLE) : (View.GONE));
            // 0x80 marks that the body text is present and rendered as HTML
            if((dirtyFlags & 0x24L) != 0) {
                if(postBodyNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Nickname, moderator flag and avatar stay at their null or false defaults when the
            // post has no user info.
            if (postUserInfo != null) {
                postUserInfoNickname = postUserInfo.nickname;
                postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
                postUserInfoAvatarUrl = postUserInfo.avatarUrl;
            }
            simpleDisplayTime = DateUtil.getSimpleDisplayTime(createdMillis, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {


            // The bookmark description names the action a tap would perform: remove when already
            // bookmarked, add otherwise.
            if(favoriteFlag) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
                bookmarkIVContentDescription = ((favoriteFlag) ? (bookmarkIV.getResources().getString(R.string.remove_from_bookmarks)) : (bookmarkIV.getResources().getString(R.string.add_to_bookmarks)));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Like descriptions and texts depend only on likeCount, not on the post, so a like
                // change refreshes just these views.
                likeLayoutContentDescription = likeLayout.getResources().getQuantityString(R.plurals.count_like, likeCount, likeCount);
                likeCountText = CountDisplayUtil.getBoardViewCountLimitText(getRoot().getContext(), likeCount);
        }
        // The body is parsed only when bit 0x80 was set, so Html.fromHtml never receives a null
        // body.
        if ((dirtyFlags & 0x80L) != 0) {
                postBodyHtml = Html.fromHtml(postBody);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // A null body leaves bodyTV with null text instead of a parsed empty value.
                bodyText = ((postBodyNotNull) ? (postBodyHtml) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // Every view fed by the post is written in one group, so a new post refreshes all its
            // badges, texts and avatar together.
            this.acceptedIV.setVisibility(postHasAcceptedSolutionVISIBLEGONE);
            TextViewBindingAdapter.setText(this.bodyTV, bodyText);
            TextViewBindingAdapter.setText(this.createdTimeTV, simpleDisplayTime);
            this.featuredIV.setVisibility(postFeaturedFlagVISIBLEGONE);
            Category.setCategory(this.forumTV, postBoardId);
            TextViewBindingAdapter.setText(this.commentCountTV, commentCountText);
            BoardViewHolder.setNewBadgeVisibility(this.newIV, postCreated);
            TextViewBindingAdapter.setText(this.nickNameTV, postUserInfoNickname);
            this.pinnedIV.setVisibility(postPinnedFlagVISIBLEGONE);
            DataBindingUtil.loadAvatarImg(this.profileThumbNailIV, postUserInfoAvatarUrl, postUserInfoModeratorFlag);
            TextViewBindingAdapter.setText(this.readCountTV, readCountText);
            TextViewBindingAdapter.setText(this.titleTV, postSubject);
            // View.setContentDescription exists only from API level 4, so older builds skip it.
            if(getBuildSdkInt() >= 4) {
                this.commentLayout.setContentDescription(commentLayoutContentDescription);
                this.readCountIV.setContentDescription(readCountIVContentDescription);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.bookmarkIV.setContentDescription(bookmarkIVContentDescription);
            }
            // The selected state drives the bookmark icon's look, and the content description
            // above stays in step with it.
            this.bookmarkIV.setSelected(favoriteFlag);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.likeLayout.setContentDescription(likeLayoutContentDescription);
            }
            TextViewBindingAdapter.setText(this.likeCountTV, likeCountText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The like controls are disabled on the user's own post, because notIsMyPost is false
            // there.
            DataBindingUtil.setViewEnabled(this.likeLayout, notIsMyPost);
            DataBindingUtil.setViewEnabled(this.likeIV, notIsMyPost);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The selected state of the like icon shows whether the user has already liked the
            // post.
            this.likeIV.setSelected(myLikeFlag);
        }
    }
}
