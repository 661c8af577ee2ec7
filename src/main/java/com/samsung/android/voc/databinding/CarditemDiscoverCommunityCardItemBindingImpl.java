/*
 * Binds one community post card: a CommunityPostModel set through setPost fills the subject, body,
 * author, date, avatar, thumbnail, icon visibilities and a click handler on the card root. Its
 * like, view and comment counts are observed as LiveData, so they refresh without a new post being
 * set. Every change, whether a new post, an observed count or invalidateAll, only sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views that the set bits cover, and the three count observers sit in local
 * field slots 0 to 2, which onFieldChange matches.
 */
package com.samsung.android.voc.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.home.model.CommunityPostModel;
import com.samsung.android.voc.home.model.CommunityThumbnailModel;

public class CarditemDiscoverCommunityCardItemBindingImpl extends CarditemDiscoverCommunityCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 12 to 14 in the array
        // mapBindings fills, so the constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splitter, 12);
        sViewsWithIds.put(R.id.commentCountIndicator, 13);
        sViewsWithIds.put(R.id.likeCountIndicator, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener object is reused across rebinds; executeBindings only swaps the post it
     * forwards clicks to.
     */
    @Nullable
    private OnClickListenerImpl mPostClickPostAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CarditemDiscoverCommunityCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array, placing bound views by their
        // layout tags and the three id-only views by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverCommunityCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the observer slots for likeCount, viewCountInt and
        // commentCount.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The lookup tags are cleared now that each view is held in a field.
        this.body.setTag(null);
        this.commentCount.setTag(null);
        this.communityAvatar.setTag(null);
        this.date.setTag(null);
        this.likeCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreImageIconIV.setTag(null);
        this.subject.setTag(null);
        this.thumbnailCommunity.setTag(null);
        this.userName.setTag(null);
        this.videoIconIV.setTag(null);
        this.viewCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even if
        // setPost is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits; 0x10 lies inside every mask executeBindings
                // tests (0x1f, 0x18, 0x19, 0x1a, 0x1c), so one pass rebinds all views.
                mDirtyFlags = 0x10L;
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
        // Only the id that setPost also notifies with is handled; any other id returns false, so
        // the caller learns this layout has no such variable.
        if (124 == variableId) {
            setPost((com.samsung.android.voc.home.model.CommunityPostModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable com.samsung.android.voc.home.model.CommunityPostModel Post) {
        // The field is written before the flag, so the rebind that follows reads the new post. Bit
        // 0x8 falls inside the 0x19, 0x1a and 0x1c masks too, so the counts are re-read from the
        // new model as well.
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one each LiveData was registered under in executeBindings; an
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePostLikeCount((LiveData<String>) object, fieldId);
            case 1 :
                return onChangePostViewCountInt((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangePostCommentCount((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostLikeCount(LiveData<String> PostLikeCount, int fieldId) {
        // Only a whole-value change (BR._all) marks the card dirty; returning true tells the base
        // class to request a rebind.
        if (fieldId == com.samsung.android.voc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostViewCountInt(MutableLiveData<Integer> PostViewCountInt, int fieldId) {
        if (fieldId == com.samsung.android.voc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostCommentCount(LiveData<String> PostCommentCount, int fieldId) {
        if (fieldId == com.samsung.android.voc.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are being written sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityPostModel post = mPost;
        OnClickListenerImpl postClickPostAndroidViewViewOnClickListener = null;
        CommunityThumbnailModel postThumbnailModel = null;
        UserInfo postUserInfo = null;
        boolean postIsPostExisted = false;
        boolean postBodyNotNull = false;
        boolean postThumbnailModelNotNull = false;
        boolean postIsModerator = false;
        boolean isVideoAttached = false;
        boolean isThumbnailExisted = false;
        boolean isMultiImagesAttached = false;
        int postIsPostExistedViewVisibleGone = 0;
        int thumbnailModel_VideoAttachedViewVisibleInvisible = 0;
        int thumbnailModel_ThumbnailExistedViewVisibleGone = 0;
        int thumbnailModel_MultiImagesAttachedViewVisibleInvisible = 0;
        int postThumbnailModelViewVisibleGone = 0;
        int postThumbnailModelMultiImagesViewVisibleInvisible = 0;
        int postThumbnailModelVideoViewVisibleInvisible = 0;
        LiveData<String> postLikeCount = null;
        String postLikeCountLiveData = null;
        MutableLiveData<Integer> postViewCountInt = null;
        Integer postViewCountIntValue = null;
        int postViewCountIntInt = 0;
        String postViewCountText = null;
        LiveData<String> postCommentCount = null;
        String postCommentCountLiveData = null;
        String postSubject = null;
        String postBody = null;
        String postDate = null;
        String postDescription = null;
        String postAvatarUrl = null;
        String postNickname = null;
        String thumbnailModelThumbnailUrl = null;
        String postThumbnailUrl = null;
        String postBodyHtmlFromHtmlToString = null;
        String postBodyText = null;


        // Nothing in this block runs unless a bit from 0x1 to 0x10 is set; the extra bits chosen
        // inside it then act as switches for the optional reads further down in this same pass.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    // With a null post every read is skipped and the defaults stay: null text,
                    // false flags and a null listener. The card root then becomes GONE and loses
                    // its click handler.
                    if (post != null) {
                        // read post.subject
                        postSubject = post.getSubject();
                        // read post.body
                        postBody = post.getBody();
                        // read post.date
                        postDate = post.getDate();
                        // read post.description
                        postDescription = post.getDescription();
                        // read post.avatarUrl
                        postAvatarUrl = post.getAvatarUrl();
                        // read post.nickname
                        postNickname = post.getNickname();
                        // read post.userInfo
                        postUserInfo = post.getUserInfo();
                        // read post.thumbnailModel
                        postThumbnailModel = post.getThumbnailModel();
                        if (mPostClickPostAndroidViewViewOnClickListener == null) {
                            mPostClickPostAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue hands back the listener itself for a non-null post, and that is
                        // what gets attached to the card root.
                        postClickPostAndroidViewViewOnClickListener = mPostClickPostAndroidViewViewOnClickListener.setValue(post);
                        // read post.isPostExisted
                        postIsPostExisted = post.isPostExisted();
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(postIsPostExisted) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // read post.body!=null
                    postBodyNotNull = (postBody) != (null);
                    // read post.thumbnailModel!=null
                    postThumbnailModelNotNull = (postThumbnailModel) != (null);
                    // read post.isPostExisted?View.VISIBLE:View.GONE
                    postIsPostExistedViewVisibleGone = ((postIsPostExisted) ? (View.VISIBLE) : (View.GONE));
                    if((dirtyFlags & 0x18L) != 0) {
                        // A non-null body sets 0x10000, the only bit that lets the Html.fromHtml
                        // step run, so a null body is never parsed.
                        if(postBodyNotNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        // A present thumbnail model sets 0x4000, 0x40, 0x400 and 0x400000, which
                        // enable the video, thumbnail-existence, multi-image and URL reads below;
                        // without it none of those reads happen.
                        if(postThumbnailModelNotNull) {
                                dirtyFlags |= 0x40L
                                    |0x400L
                                    |0x4000L
                                    |0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x20L
                                    |0x200L
                                    |0x2000L
                                    |0x200000L;
                        }
                    }
                    // read post.userInfo.moderatorFlag
                    postIsModerator = postUserInfo != null ? postUserInfo.moderatorFlag : false;
            }
        }

        // Runs when the like count LiveData changed (0x1) or when the post or all views are dirty
        // (0x18).
        if ((dirtyFlags & 0x19L) != 0) {


                if (post != null) {
                    // read post.likeCount
                    postLikeCount = post.getLikeCount();
                }
                // Registration comes before reading the value so later updates reach onFieldChange
                // slot 0; passing null, as with a null post, stops observing any previous like
                // count.
                updateLiveDataRegistration(0, postLikeCount);
                if (postLikeCount != null) {
                    // read post.likeCount.getValue()
                    postLikeCountLiveData = postLikeCount.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (post != null) {
                    // read post.viewCountInt
                    postViewCountInt = post.getViewCountInt();
                }
                updateLiveDataRegistration(1, postViewCountInt);


                // The view count arrives as an Integer, and safeUnbox turns a missing value into
                // 0. For example, a null value still produces CountDisplayUtil's text for 0
                // instead of failing.
                if (postViewCountInt != null) {
                    // read post.viewCountInt.getValue()
                    postViewCountIntValue = postViewCountInt.getValue();
                }


                // read safeUnbox(post.viewCountInt.getValue())
                postViewCountIntInt = androidx.databinding.ViewDataBinding.safeUnbox(postViewCountIntValue);


                // read CountDisplayUtil.getViewCountText(getRoot().getContext(),safeUnbox(post.viewCountInt.getValue()))
                postViewCountText = CountDisplayUtil.getViewCountText(getRoot().getContext(), postViewCountIntInt);
        }
        // Same pattern in slot 2 for the comment count, whose string value is shown as is.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (post != null) {
                    // read post.commentCount
                    postCommentCount = post.getCommentCount();
                }
                updateLiveDataRegistration(2, postCommentCount);
                if (postCommentCount != null) {
                    // read post.commentCount.getValue()
                    postCommentCountLiveData = postCommentCount.getValue();
                }
        }

        // The video and multi-image icons use INVISIBLE rather than GONE, so they keep their space
        // in the layout when hidden.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isVideoAttached
                    isVideoAttached = postThumbnailModel.isVideoAttached();
                }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(isVideoAttached) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (post.thumbnailModel.isVideoAttached)?(View.VISIBLE):(View.INVISIBLE)
                thumbnailModel_VideoAttachedViewVisibleInvisible = ((isVideoAttached) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // The thumbnail image itself uses GONE when the model says no thumbnail exists.
        if ((dirtyFlags & 0x40L) != 0) {
                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isThumbnailExisted
                    isThumbnailExisted = postThumbnailModel.isThumbnailExisted();
                }
                if((dirtyFlags & 0x40L) != 0) {
                    if(isThumbnailExisted) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read (post.thumbnailModel.isThumbnailExisted)?(View.VISIBLE):(View.GONE)
                thumbnailModel_ThumbnailExistedViewVisibleGone = ((isThumbnailExisted) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.thumbnailUrl
                    thumbnailModelThumbnailUrl = postThumbnailModel.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {
                if (postThumbnailModel != null) {
                    // read post.thumbnailModel.isMultiImagesAttached
                    isMultiImagesAttached = postThumbnailModel.isMultiImagesAttached();
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(isMultiImagesAttached) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read (post.thumbnailModel.isMultiImagesAttached)?(View.VISIBLE):(View.INVISIBLE)
                thumbnailModel_MultiImagesAttachedViewVisibleInvisible = ((isMultiImagesAttached) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Strips HTML markup from the body and keeps only the plain string; for example,
        // "<b>Hi</b> there" becomes "Hi there".
        if ((dirtyFlags & 0x10000L) != 0) {
                // read Html.fromHtml(post.body).toString()
                Spanned postBodyHtml = Html.fromHtml(postBody);
                if (postBodyHtml != null) {
                    postBodyHtmlFromHtmlToString = postBodyHtml.toString();
                }
        }
        // Combines the null check with the per-model values. With no thumbnail model, the image is
        // GONE, both icons are INVISIBLE and the URL is null. With a model whose
        // isThumbnailExisted is false and isVideoAttached is true, the image is GONE while the
        // video icon is VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {
                // read (post.thumbnailModel!=null)?(thumbnail visibility):(View.GONE)
                postThumbnailModelViewVisibleGone = ((postThumbnailModelNotNull) ? (thumbnailModel_ThumbnailExistedViewVisibleGone) : (View.GONE));
                // read (post.thumbnailModel!=null)?(multi image icon visibility):(View.INVISIBLE)
                postThumbnailModelMultiImagesViewVisibleInvisible = ((postThumbnailModelNotNull) ? (thumbnailModel_MultiImagesAttachedViewVisibleInvisible) : (View.INVISIBLE));
                // read (post.thumbnailModel!=null)?(video icon visibility):(View.INVISIBLE)
                postThumbnailModelVideoViewVisibleInvisible = ((postThumbnailModelNotNull) ? (thumbnailModel_VideoAttachedViewVisibleInvisible) : (View.INVISIBLE));
                // read (post.thumbnailModel!=null)?(post.thumbnailModel.thumbnailUrl):(null)
                postThumbnailUrl = ((postThumbnailModelNotNull) ? (thumbnailModelThumbnailUrl) : (null));
                // read (post.body!=null)?(Html.fromHtml(post.body).toString()):(null)
                postBodyText = ((postBodyNotNull) ? (postBodyHtmlFromHtmlToString) : (null));
        }
        // Post-derived views are only written when the post changed or everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.body, postBodyText);
            // The moderator flag falls back to false when the post has no userInfo.
            DataBindingUtil.loadAvatarImg(this.communityAvatar, postAvatarUrl, postIsModerator);
            TextViewBindingAdapter.setText(this.date, postDate);
            this.mboundView0.setOnClickListener(postClickPostAndroidViewViewOnClickListener);
            this.mboundView0.setVisibility(postIsPostExistedViewVisibleGone);
            this.moreImageIconIV.setVisibility(postThumbnailModelMultiImagesViewVisibleInvisible);
            TextViewBindingAdapter.setText(this.subject, postSubject);
            this.thumbnailCommunity.setVisibility(postThumbnailModelViewVisibleGone);
            DataBindingUtil.loadRoundImageUrl(this.thumbnailCommunity, postThumbnailUrl);
            TextViewBindingAdapter.setText(this.userName, postNickname);
            this.videoIconIV.setVisibility(postThumbnailModelVideoViewVisibleInvisible);
            // contentDescription is only applied when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {

                this.mboundView0.setContentDescription(postDescription);
            }
        }
        // Each count view is written on its own, so a single LiveData update, for example only
        // 0x4, refreshes one text view without touching the rest of the card.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.commentCount, postCommentCountLiveData);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.likeCount, postLikeCountLiveData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.viewCount, postViewCountText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.CommunityPostModel value;
        /**
         * Returns null for a null post, so the caller attaches no listener; otherwise it returns
         * itself, which means onClick can rely on value being set.
         */
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.CommunityPostModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the post stored by the last setValue
            // call.
            this.value.clickPost(arg0); 
        }
    }
}
