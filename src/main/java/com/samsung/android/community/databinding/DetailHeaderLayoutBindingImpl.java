/*
 * Binds a post and its post type onto the detail header views and routes taps on the avatar,
 * nickname and level to the author's profile. Setters mark bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and refreshes only the
 * groups of views that depend on them. Bit 0x4, set only by invalidateAll, stands for "everything"
 * and also reattaches the click listeners. Each of the three click listeners carries a source id
 * that _internalCallbackOnClick maps back to the tapped view.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

/**
 * Implements the Listener interface so that the three OnClickListener objects can call back into
 * _internalCallbackOnClick with their source ids.
 */
public class DetailHeaderLayoutBindingImpl extends DetailHeaderLayoutBinding implements com.samsung.android.community.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, so mapBindings can still place them in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the three guidelines to slots 11 to 13; slots 0 to 10 are filled from the views'
        // binding tags.
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener for the nickname (source id 2).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Listener for the avatar (source id 1); the level uses mCallback6 with source id 3.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public DetailHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 14 slots: root at 0, bound views at 1 to 10 and the guidelines at 11 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DetailHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no bound value is observable, so onFieldChange is never
        // asked about a field. The casts pick slots in the order the base constructor expects, for
        // example accepted at 9, avatar at 1 and subject at 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags now that each view has been found, so the views carry no binding marker
        // tags.
        this.accepted.setTag(null);
        this.avatar.setTag(null);
        this.category.setTag(null);
        this.featured.setTag(null);
        this.level.setTag(null);
        // Keeps the root ConstraintLayout from slot 0, which has no public field in the base
        // class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.readCount.setTag(null);
        this.readIcon.setTag(null);
        this.subject.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.community.generated.callback.OnClickListener(this, 3);
        // Each listener forwards to this binding with its own source id.
        mCallback5 = new com.samsung.android.community.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.samsung.android.community.generated.callback.OnClickListener(this, 1);
        // Runs last, after the views and listeners exist, so the first executeBindings can set
        // every view and attach the listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, yet every group still runs. For example, 0x4 & 0x5 and 0x4 & 0x6 are both
     * non-zero, so the post-type group, the post group and the listener group are all redone.
     */
    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, which drops any bits that were pending; bit 0x4 already covers
        // them.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag set by a setter or by invalidateAll has not yet been consumed by
     * executeBindings.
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
     * Sends a variable by its BR id to the matching typed setter and returns false for ids this
     * layout does not declare; a variable of the wrong type fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.postType == variableId) {
            setPostType((PostType) variable);
        }
        else if (BR.post == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, so the next pass recomputes only the contest-dependent visibility of the
     * category, read count and read icon.
     */
    public void setPostType(@Nullable PostType PostType) {
        this.mPostType = PostType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners before the rebind runs, so they see the new value and
        // the old view state.
        notifyPropertyChanged(BR.postType);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, so only the post-dependent group (mask 0x6) runs; the listeners, under bit
     * 0x4, are left as they are.
     */
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }

    /**
     * Always returns false because this binding observes no fields; changes inside a Post are not
     * picked up until setPost or invalidateAll is called.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty flags inside the lock, so a setter called during this pass marks
     * bits for the next pass instead of being lost. The variables are read once into locals, and
     * every view in a group is set from that same snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postPostSubject = null;
        boolean postTypeIsContestPost = false;
        boolean featured = false;
        boolean hasAcceptedSolution = false;
        com.samsung.android.voc.common.database.model.PostType postType = mPostType;
        java.lang.String postPostMsglabels = null;
        java.lang.String postPostBoardId = null;
        java.lang.String postCreated = null;
        int postReadCount = 0;
        int postTypeIsContestPostViewINVISIBLEViewVISIBLE = 0;
        int featuredViewVISIBLEViewGONE = 0;
        java.lang.String timePostCreatedTimeStamp = null;
        int acceptedViewVISIBLEViewGONE = 0;
        java.lang.String nicknamePostUserInfoNickname = null;
        com.samsung.android.voc.data.lithium.userinfo.LevelInfo postUserInfoLevelInfo = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;
        boolean postUserInfoModeratorFlag = false;
        boolean postUserInfoIsLevelDisplaying = false;
        java.lang.String readCountViewContextPostReadCount = null;
        java.lang.String postUserInfoAvatarUrl = null;
        int levelViewVISIBLEViewGONE = 0;
        long postCreatedTimeStampLong = 0;

        // Runs when postType changed (0x1) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                    // With a null post type, postTypeIsContestPost stays false and the three views
                    // stay visible.
                    if (postType != null) {
                        // read postType.isContestPost
                        postTypeIsContestPost = postType.isContestPost();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(postTypeIsContestPost) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // Contest posts use INVISIBLE rather than GONE, so the hidden views still take up
            // space and the constraints around them do not shift.
            postTypeIsContestPostViewINVISIBLEViewVISIBLE = ((postTypeIsContestPost) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Runs when post changed (0x2) or on a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null post, every field keeps its default: false flags, a read count
                    // of 0 and null strings and user info.
                    if (post != null) {
                        // read post.subject
                        postPostSubject = post.subject;
                        // read post.featuredFlag
                        featured = post.featuredFlag;
                        // read post.hasAcceptedSolution
                        hasAcceptedSolution = post.hasAcceptedSolution;
                        // read post.created
                        postCreated = post.created;
                        // read post.readCount
                        postReadCount = post.readCount;
                        // read post.msglabels
                        postPostMsglabels = post.msglabels;
                        // read post.boardId
                        postPostBoardId = post.boardId;
                        // read post.userInfo
                        postUserInfo = post.userInfo;
                    }


                    // read post.featuredFlag ? View.VISIBLE : View.GONE
                    featuredViewVISIBLEViewGONE = ((featured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x6L) != 0) {
                    if(featured) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read post.hasAcceptedSolution ? View.VISIBLE : GONE
                    acceptedViewVISIBLEViewGONE = ((hasAcceptedSolution) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasAcceptedSolution) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read DateUtil.getMilliSecFromLithiumDate(post.created)
                    postCreatedTimeStampLong = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(postCreated);

                    // read CountDisplayUtil.getGeneralCountText(getRoot().getContext(), post.readCount)
                    readCountViewContextPostReadCount = com.samsung.android.community.util.CountDisplayUtil.getGeneralCountText(getRoot().getContext(), postReadCount);

                    // A missing author leaves the nickname, avatar URL and level info null, the
                    // moderator flag false and the level hidden.
                    if (postUserInfo != null) {
                        // read postUserInfo.nickname
                        nicknamePostUserInfoNickname = postUserInfo.nickname;
                        // read postUserInfo.levelInfo
                        postUserInfoLevelInfo = postUserInfo.levelInfo;
                        // read postUserInfo.moderatorFlag
                        postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
                        // read postUserInfo.isLevelDisplaying()
                        postUserInfoIsLevelDisplaying = postUserInfo.isLevelDisplaying();
                        // read postUserInfo.avatarUrl
                        postUserInfoAvatarUrl = postUserInfo.avatarUrl;
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(postUserInfoIsLevelDisplaying) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read DateUtil.getSimpleDisplayTime(DateUtil.getMilliSecFromLithiumDate(post.created), true)
                    timePostCreatedTimeStamp = com.samsung.android.voc.common.util.DateUtil.getSimpleDisplayTime(postCreatedTimeStampLong, true);

                    // read postUserInfo.isLevelDisplaying() ? View.VISIBLE : View.GONE
            levelViewVISIBLEViewGONE = ((postUserInfoIsLevelDisplaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Pushes the post-derived values to the views using the same mask under which they were
        // computed.
        if ((dirtyFlags & 0x6L) != 0) {

            // The accepted and featured badges use GONE, so their space collapses when the post
            // lacks the flag.
            this.accepted.setVisibility(acceptedViewVISIBLEViewGONE);
            // Loads the author's avatar from the URL and also passes the moderator flag.
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.avatar, postUserInfoAvatarUrl, postUserInfoModeratorFlag);
            // Builds the category text from the board id and the message labels.
            com.samsung.android.community.category.Category.setCategoryLabels(this.category, postPostBoardId, postPostMsglabels);
            this.featured.setVisibility(featuredViewVISIBLEViewGONE);
            // Sets the level content from the level info and then shows it only when the author's
            // level is being displayed.
            com.samsung.android.voc.common.util.DataBindingUtil.setCommunityLevel(this.level, postUserInfoLevelInfo);
            this.level.setVisibility(levelViewVISIBLEViewGONE);
            // Goes through TextViewBindingAdapter so that the text is set only when it differs
            // from the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, nicknamePostUserInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readCount, readCountViewContextPostReadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, postPostSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timePostCreatedTimeStamp);
            // Guards setContentDescription, which exists only from API level 4; the avatar is
            // announced by the author's nickname.
            if (getBuildSdkInt() >= 4) {
                this.avatar.setContentDescription(nicknamePostUserInfoNickname);
            }
        }
        // Attaches the listeners only on a full invalidation, because they do not depend on either
        // variable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatar.setOnClickListener(mCallback4);
            this.level.setOnClickListener(mCallback6);
            this.nickname.setOnClickListener(mCallback5);
        }
        // Applies the contest visibility computed earlier to the category, read count and read
        // icon together.
        if ((dirtyFlags & 0x5L) != 0) {

            this.category.setVisibility(postTypeIsContestPostViewINVISIBLEViewVISIBLE);
            this.readCount.setVisibility(postTypeIsContestPostViewINVISIBLEViewVISIBLE);
            this.readIcon.setVisibility(postTypeIsContestPostViewINVISIBLEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // post
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        // post.userInfo
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;

        // Reads mPost at tap time, so a tap uses the post bound at that moment rather than the one
        // bound when the listener was attached.
        switch(sourceId) {
            // Avatar tap: opens the profile of the post's author by user id, and does nothing if
            // the post or its author is null.
            case 1: {
                if (post != null) {
                    // read post.userInfo
                    postUserInfo = post.userInfo;
                    if (postUserInfo != null) {
                        com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter.openUserProfile(callbackArg_0, postUserInfo.userId);
                    }
                }
                break;
            }
            // Nickname tap: opens the same author profile as an avatar tap.
            case 2: {
                if (post != null) {
                    // read post.userInfo
                    postUserInfo = post.userInfo;
                    if (postUserInfo != null) {
                        com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter.openUserProfile(callbackArg_0, postUserInfo.userId);
                    }
                }
                break;
            }
            // Level tap: opens the same author profile as well.
            case 3: {
                if (post != null) {
                    // read post.userInfo
                    postUserInfo = post.userInfo;
                    if (postUserInfo != null) {
                        com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter.openUserProfile(callbackArg_0, postUserInfo.userId);
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postType
        flag 1 (0x2L): post
        flag 2 (0x4L): null
        flag 3 (0x8L): post.featuredFlag ? View.VISIBLE : View.GONE
        flag 4 (0x10L): post.featuredFlag ? View.VISIBLE : View.GONE
        flag 5 (0x20L): post.hasAcceptedSolution ? View.VISIBLE : View.GONE
        flag 6 (0x40L): post.hasAcceptedSolution ? View.VISIBLE : View.GONE
        flag 7 (0x80L): postType.isContestPost ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): postType.isContestPost ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): post.userInfo.isLevelDisplaying ? View.VISIBLE : View.GONE
        flag 10 (0x400L): post.userInfo.isLevelDisplaying ? View.VISIBLE : View.GONE
    flag mapping end*/
}
