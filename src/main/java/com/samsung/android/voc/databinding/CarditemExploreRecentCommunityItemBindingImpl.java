/*
 * Binds one recent community post card: a CommunityPostModel given through setPost or setVariable
 * drives the card's texts, badges, avatar, thumbnail, visibility and click handling. Every change
 * only marks bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and rewrites just the views whose inputs changed. The post's view, like and comment
 * counts are LiveData watched in local field slots 0, 1 and 2, so a new count value reaches
 * onFieldChange and marks only its own bit. Setting a post or calling invalidateAll marks bits
 * that refresh every view, and that full pass also points the reused OnClickListenerImpl at the
 * current post.
 */
package com.samsung.android.voc.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.R;

public class CarditemExploreRecentCommunityItemBindingImpl extends CarditemExploreRecentCommunityItemBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their fixed slots in the array
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17 to 20 go to these id-only views; slots 0 to 16 hold the root and the views that
        // take bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyLayout, 17);
        sViewsWithIds.put(R.id.commentViewLayout, 18);
        sViewsWithIds.put(R.id.ll_thumbnail_detail, 19);
        sViewsWithIds.put(R.id.thumbnailTransparentCover, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private CarditemExploreRecentCommunityItemBindingImpl.OnClickListenerImpl mPostClickPostAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings gathers 21 views into an array indexed the way the private constructor reads it,
     * with index 0 being the root ConstraintLayout.
     */
    public CarditemExploreRecentCommunityItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 21, sIncludes, sViewsWithIds));
    }
    private CarditemExploreRecentCommunityItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindings1) {
        // 3 is the number of observed local fields, one for each count LiveData, and the array
        // entries are cast and passed in the order the parent constructor's view parameters
        // expect.
        super(bindings, root, 3
            , (android.widget.FrameLayout) bindings1[10]
            , (android.widget.LinearLayout) bindings1[19]
            , (android.widget.TextView) bindings1[7]
            , (android.widget.TextView) bindings1[6]
            , (android.widget.ImageView) bindings1[9]
            , (android.widget.TextView) bindings1[14]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings1[1]
            , (android.widget.TextView) bindings1[3]
            , (android.widget.ImageView) bindings1[8]
            , (android.widget.TextView) bindings1[15]
            , (android.widget.ImageView) bindings1[13]
            , (android.widget.TextView) bindings1[4]
            , (android.widget.TextView) bindings1[5]
            , (android.widget.LinearLayout) bindings1[18]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings1[11]
            , (android.widget.LinearLayout) bindings1[17]
            , (android.widget.TextView) bindings1[2]
            , (android.widget.LinearLayout) bindings1[20]
            , (android.widget.ImageView) bindings1[12]
            , (android.widget.TextView) bindings1[16]
            );
        // Clears each bound view's tag once mapping has located it, so no mapping tag is left on
        // the view.
        this.attachedFileThumbnailLayout.setTag(null);
        this.boardTitle.setTag(null);
        this.body.setTag(null);
        this.checkedIcon.setTag(null);
        this.commentCount.setTag(null);
        this.communityAvatar.setTag(null);
        this.date.setTag(null);
        this.featuredIcon.setTag(null);
        this.likeCount.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings1[0];
        this.mboundView0.setTag(null);
        this.moreImageIconIV.setTag(null);
        this.now.setTag(null);
        this.subject.setTag(null);
        this.thumbnailCommunity.setTag(null);
        this.userName.setTag(null);
        this.videoIconIV.setTag(null);
        this.viewCount.setTag(null);
        setRootTag(root);
        // Requests a full bind at once, so a fresh binding fills its views even before setPost is
        // called.
        invalidateAll();
    }

    /**
     * Sets exactly bit 0x10 and drops any other pending bits; each input mask tested in
     * executeBindings (0x18, 0x19, 0x1a, 0x1c, 0x1f) includes 0x10, so the next pass rewrites all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears all bits at its
     * start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 109, the same id setPost reports through notifyPropertyChanged, and
     * casts the value to CommunityPostModel, so a value of another type throws ClassCastException.
     * Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (109 == variableId) {
            setPost((com.samsung.android.voc.home.model.CommunityPostModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the post (null allowed), marks bit 0x8 so the next pass rereads every post field and
     * re-registers all three count observers, then notifies property 109 before scheduling the
     * rebind.
     */
    @Override
    public void setPost(@Nullable com.samsung.android.voc.home.model.CommunityPostModel Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * Dispatches by observer slot: 0 is the view count, 1 the like count and 2 the comment count,
     * matching the slots passed to updateLiveDataRegistration in executeBindings. An unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostViewCount((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePostLikeCount((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePostCommentCount((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 this marks bit 0x1 and returns true, which makes the binding rebind; any other
     * fieldId returns false and leaves the flags alone. The two methods below follow the same
     * pattern with bits 0x2 and 0x4.
     */
    private boolean onChangePostViewCount(LiveData<java.lang.String> PostViewCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePostLikeCount(LiveData<java.lang.String> PostLikeCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePostCommentCount(LiveData<java.lang.String> PostCommentCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, then works only on the local copy. A
     * change that arrives during the pass sets fresh bits in mDirtyFlags and gets a rebind of its
     * own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postViewCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> postViewCount = null;
        java.lang.String postLikeCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> postLikeCount = null;
        java.lang.String postCommentCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> postCommentCount = null;
        java.lang.String postSubject = null;
        CarditemExploreRecentCommunityItemBindingImpl.OnClickListenerImpl postClickPostAndroidViewViewOnClickListener = null;
        java.lang.String postBoardTitle = null;
        java.lang.String postDate = null;
        com.samsung.android.voc.home.model.CommunityThumbnailModel postThumbnailModel = null;
        java.lang.String postAvatarUrl = null;
        java.lang.String postNickname = null;
        java.lang.String postBody = null;
        boolean postIsFeatured = false;
        boolean postIsPostNew = false;
        boolean postHasAcceptedSolution = false;
        boolean postExisted = false;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;
        boolean postUserInfoModeratorFlag = false;
        boolean postBodyNull = false;
        boolean postThumbnailModelNull = false;
        int postIsFeaturedVISIBLEGONE = 0;
        int postIsPostNewVISIBLEINVISIBLE = 0;
        int postHasAcceptedSolutionVISIBLEGONE = 0;
        int postExistedVISIBLEGONE = 0;
        boolean postThumbnailModelIsVideoAttached = false;
        int postThumbnailModelIsVideoAttachedVISIBLEINVISIBLE = 0;
        boolean postThumbnailModelIsThumbnailExisted = false;
        int postThumbnailModelIsThumbnailExistedVISIBLEGONE = 0;
        java.lang.String postThumbnailModelThumbnailUrl = null;
        boolean postThumbnailModelIsMultiImagesAttached = false;
        int postThumbnailModelIsMultiImagesAttachedVISIBLEINVISIBLE = 0;
        Spanned postBodyFromHtml = null;
        java.lang.String postBodyToString = null;
        java.lang.String postBodyNullPostBodyToStringNull = null;
        int postThumbnailModelNullVideoAttachedVISIBLEINVISIBLE = 0;
        java.lang.String postThumbnailModelNullThumbnailUrlNull = null;
        int postThumbnailModelNullMultiImagesAttachedVISIBLEINVISIBLE = 0;
        int postThumbnailModelNullThumbnailExistedVISIBLEGONE = 0;
        // Read once, so the whole pass uses one post even if setPost runs meanwhile.
        com.samsung.android.voc.home.model.CommunityPostModel post = mPost;

        // Bits of mDirtyFlags: 0x1 is the view count, 0x2 the like count, 0x4 the comment count,
        // 0x8 the post and 0x10 invalidateAll, so 0x1f means any input changed. Each count mask
        // joins its own bit with 0x18; for example, 0x19 is the view count plus the post and
        // invalidate bits.
        if ((dirtyFlags & 0x1fL) != 0) {


                // The view count is re-read when its LiveData fired or when the post changed,
                // because a new post brings a different LiveData object.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (post != null) {
                                // read post.viewCount
                                postViewCount = post.getViewCount();
                        }
                    // Moves the slot 0 observer to the current post's viewCount LiveData, or stops
                    // observing when that is null, so later values reach onFieldChange with
                    // localFieldId 0.
                    updateLiveDataRegistration(0, postViewCount);


                    if (postViewCount != null) {
                        // read post.viewCount.getValue()
                        postViewCountGetValue = postViewCount.getValue();
                    }
                }
                // Same steps for the like count in slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (post != null) {
                                // read post.likeCount
                                postLikeCount = post.getLikeCount();
                        }
                    updateLiveDataRegistration(1, postLikeCount);


                    if (postLikeCount != null) {
                        // read post.likeCount.getValue()
                        postLikeCountGetValue = postLikeCount.getValue();
                    }
                }
                // Same steps for the comment count in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (post != null) {
                                // read post.commentCount
                                postCommentCount = post.getCommentCount();
                        }
                    updateLiveDataRegistration(2, postCommentCount);


                    if (postCommentCount != null) {
                        // read post.commentCount.getValue()
                        postCommentCountGetValue = postCommentCount.getValue();
                    }
                }
                // Plain post fields are read only on a post or full pass. With a null post they
                // keep their defaults of null and false, so the card ends up GONE with empty
                // texts.
                if ((dirtyFlags & 0x18L) != 0) {



                        // The reads below include the click listener, which is created only once
                        // and then reused; each full pass points it at the current post.
                        if (post != null) {
                                // read post.subject
                                postSubject = post.getSubject();
                                // read post.isFeatured
                                postIsFeatured = post.isFeatured();
                                // read post::clickPost
                                postClickPostAndroidViewViewOnClickListener = (((mPostClickPostAndroidViewViewOnClickListener == null) ? (mPostClickPostAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mPostClickPostAndroidViewViewOnClickListener)).setValue(post));
                                // read post.boardTitle
                                postBoardTitle = post.getBoardTitle();
                                // read post.isPostNew
                                postIsPostNew = post.isPostNew();
                                // read post.body
                                postBody = post.getBody();
                                // read post.date
                                postDate = post.getDate();
                                // read post.avatarUrl
                                postAvatarUrl = post.getAvatarUrl();
                                // read post.nickname
                                postNickname = post.getNickname();
                                // read post.hasAcceptedSolution
                                postHasAcceptedSolution = post.getHasAcceptedSolution();
                                // read post.userInfo
                                postUserInfo = post.getUserInfo();
                                // read post.thumbnailModel
                                postThumbnailModel = post.getThumbnailModel();
                                // read post.isPostExisted
                                postExisted = post.isPostExisted();
                        }
                    // For each boolean, one of two branch bits is set in the local copy only; for
                    // example, a featured post adds 0x40 and a non-featured post adds 0x20. These
                    // bits never reach mDirtyFlags, because it was cleared at the start of the
                    // pass.
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postIsFeatured) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postIsPostNew) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postHasAcceptedSolution) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postExisted) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read post.isFeatured ? View.VISIBLE : View.GONE
                        postIsFeaturedVISIBLEGONE = ((postIsFeatured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read post.isPostNew ? View.VISIBLE : View.INVISIBLE
                        postIsPostNewVISIBLEINVISIBLE = ((postIsPostNew) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read post.body != null
                        postBodyNull = (postBody) != (null);
                        // read post.hasAcceptedSolution ? View.VISIBLE : View.GONE
                        postHasAcceptedSolutionVISIBLEGONE = ((postHasAcceptedSolution) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read post.thumbnailModel != null
                        postThumbnailModelNull = (postThumbnailModel) != (null);
                        // read post.isPostExisted ? View.VISIBLE : View.GONE
                        postExistedVISIBLEGONE = ((postExisted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // 0x400000 is set only for a non-null body. It gates the Html.fromHtml call
                    // below, so a null body is never parsed.
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postBodyNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // A non-null thumbnail model adds 0x100, 0x4000, 0x100000 and 0x10000000,
                    // which open the blocks below that read isThumbnailExisted,
                    // isMultiImagesAttached, isVideoAttached and getThumbnailUrl. A null model
                    // adds the other four bits instead, so those reads are skipped and their
                    // defaults stay false and null.
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postThumbnailModelNull) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    // Without user info the moderator flag stays false when it is handed to the
                    // avatar loader.
                    if (postUserInfo != null) {
                        // read post.userInfo.moderatorFlag
                        postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x100000L) != 0) {

                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isVideoAttached()
                    postThumbnailModelIsVideoAttached = postThumbnailModel.isVideoAttached();
                }
            // A video attachment makes the video icon VISIBLE. Otherwise the icon is INVISIBLE, so
            // it still keeps its space in the layout.
            if((dirtyFlags & 0x100000L) != 0) {
                if(postThumbnailModelIsVideoAttached) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read post.thumbnailModel.isVideoAttached() ? View.VISIBLE : View.INVISIBLE
                postThumbnailModelIsVideoAttachedVISIBLEINVISIBLE = ((postThumbnailModelIsVideoAttached) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The thumbnail layout is VISIBLE only if the model reports a thumbnail; otherwise it is
        // GONE and takes no space.
        if ((dirtyFlags & 0x100L) != 0) {

                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isThumbnailExisted()
                    postThumbnailModelIsThumbnailExisted = postThumbnailModel.isThumbnailExisted();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(postThumbnailModelIsThumbnailExisted) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // read post.thumbnailModel.isThumbnailExisted() ? View.VISIBLE : View.GONE
                postThumbnailModelIsThumbnailExistedVISIBLEGONE = ((postThumbnailModelIsThumbnailExisted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The thumbnail url is read only for a non-null model. Otherwise it stays null for the
        // image loader.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.getThumbnailUrl()
                    postThumbnailModelThumbnailUrl = postThumbnailModel.getThumbnailUrl();
                }
        }
        // The multi-image icon, like the video icon, falls back to INVISIBLE rather than GONE.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isMultiImagesAttached()
                    postThumbnailModelIsMultiImagesAttached = postThumbnailModel.isMultiImagesAttached();
                }
            if((dirtyFlags & 0x4000L) != 0) {
                if(postThumbnailModelIsMultiImagesAttached) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read post.thumbnailModel.isMultiImagesAttached() ? View.VISIBLE : View.INVISIBLE
                postThumbnailModelIsMultiImagesAttachedVISIBLEINVISIBLE = ((postThumbnailModelIsMultiImagesAttached) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The body view gets the plain string of the parsed HTML, so styling is dropped and
        // entities are decoded. For example, "<b>Hi</b> &amp; bye" becomes "Hi & bye".
        if ((dirtyFlags & 0x400000L) != 0) {

                // read Html.fromHtml(post.body)
                postBodyFromHtml = Html.fromHtml(postBody);
                if (postBodyFromHtml != null) {
                    // read Html.fromHtml(post.body).toString()
                    postBodyToString = postBodyFromHtml.toString();
                }
        }

        // Joins the null checks with the values read above. With no thumbnail model, the thumbnail
        // layout becomes GONE, the video and multi-image icons INVISIBLE and the image url null.
        // With no body, the body text is null rather than parsed text.
        if ((dirtyFlags & 0x18L) != 0) {

                // read post.body != null ? Html.fromHtml(post.body).toString() : null
                postBodyNullPostBodyToStringNull = ((postBodyNull) ? (postBodyToString) : (null));
                // read post.thumbnailModel != null ? (post.thumbnailModel.isVideoAttached() ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE
                postThumbnailModelNullVideoAttachedVISIBLEINVISIBLE = ((postThumbnailModelNull) ? (postThumbnailModelIsVideoAttachedVISIBLEINVISIBLE) : (android.view.View.INVISIBLE));
                // read post.thumbnailModel != null ? post.thumbnailModel.getThumbnailUrl() : null
                postThumbnailModelNullThumbnailUrlNull = ((postThumbnailModelNull) ? (postThumbnailModelThumbnailUrl) : (null));
                // read post.thumbnailModel != null ? (post.thumbnailModel.isMultiImagesAttached() ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE
                postThumbnailModelNullMultiImagesAttachedVISIBLEINVISIBLE = ((postThumbnailModelNull) ? (postThumbnailModelIsMultiImagesAttachedVISIBLEINVISIBLE) : (android.view.View.INVISIBLE));
                // read post.thumbnailModel != null ? (post.thumbnailModel.isThumbnailExisted() ? View.VISIBLE : View.GONE) : View.GONE
                postThumbnailModelNullThumbnailExistedVISIBLEGONE = ((postThumbnailModelNull) ? (postThumbnailModelIsThumbnailExistedVISIBLEGONE) : (android.view.View.GONE));
        }

        // View writes here happen only on a post or full pass (0x18). A pass marked only by a
        // count bit skips them, so listeners, visibilities and images are not rebuilt.
        if ((dirtyFlags & 0x18L) != 0) {

            this.attachedFileThumbnailLayout.setVisibility(postThumbnailModelNullThumbnailExistedVISIBLEGONE);
            TextViewBindingAdapter.setText(this.boardTitle, postBoardTitle);
            TextViewBindingAdapter.setText(this.body, postBodyNullPostBodyToStringNull);
            this.checkedIcon.setVisibility(postHasAcceptedSolutionVISIBLEGONE);
            // The moderator flag read from the post's user info goes to the avatar loader together
            // with the url.
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.communityAvatar, postAvatarUrl, postUserInfoModeratorFlag);
            TextViewBindingAdapter.setText(this.date, postDate);
            this.featuredIcon.setVisibility(postIsFeaturedVISIBLEGONE);
            // With a null post the listener variable stays null, so the root is left with no click
            // listener from this binding.
            this.mboundView0.setOnClickListener(postClickPostAndroidViewViewOnClickListener);
            // The whole card is GONE unless the post reports that it exists, and that includes the
            // case of a null post.
            this.mboundView0.setVisibility(postExistedVISIBLEGONE);
            this.moreImageIconIV.setVisibility(postThumbnailModelNullMultiImagesAttachedVISIBLEINVISIBLE);
            // The new-post badge uses INVISIBLE rather than GONE, so the row layout keeps its
            // space whether or not the post is new.
            this.now.setVisibility(postIsPostNewVISIBLEINVISIBLE);
            TextViewBindingAdapter.setText(this.subject, postSubject);
            com.samsung.android.voc.common.util.DataBindingUtil.loadRoundImageUrl(this.thumbnailCommunity, postThumbnailModelNullThumbnailUrlNull);
            TextViewBindingAdapter.setText(this.userName, postNickname);
            this.videoIconIV.setVisibility(postThumbnailModelNullVideoAttachedVISIBLEINVISIBLE);
        }
        // Each count text is rewritten when its own bit, the post bit or the invalidate bit is
        // set. For example, a new comment count marks 0x4: 0x4 & 0x1c is nonzero while 0x4 & 0x18
        // is zero, so only commentCount changes.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.commentCount, postCommentCountGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.likeCount, postLikeCountGetValue);
        }
        // The view count text follows the same rule with its mask 0x19.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.viewCount, postViewCountGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The post that clicks are forwarded to; it is replaced on every full pass.
         */
        private com.samsung.android.voc.home.model.CommunityPostModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.CommunityPostModel value) {
            this.value = value;
            // Returns null for a null post, so a caller using the result attaches no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the post's clickPost.
            this.value.clickPost(arg0);
        }
    }
}
