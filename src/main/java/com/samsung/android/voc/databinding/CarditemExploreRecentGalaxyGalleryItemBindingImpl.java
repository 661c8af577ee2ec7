/*
 * Binds a recent gallery post card from a CommunityPostModel: the thumbnail, the avatar with its
 * moderator flag, the nickname, the subject, the featured icon, the card's visibility and its
 * click handling. setPost marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and
 * clears both, and when either is set it rereads every post field and rewrites all views. Nothing
 * here is observed, so the local field count is 0 and onFieldChange always returns false.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;

public class CarditemExploreRecentGalaxyGalleryItemBindingImpl extends CarditemExploreRecentGalaxyGalleryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only authorLayout sits at a fixed slot, 6, because it has an id but takes no bound
        // value.
        sViewsWithIds.put(R.id.authorLayout, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private CarditemExploreRecentGalaxyGalleryItemBindingImpl.OnClickListenerImpl mPostClickPostAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarditemExploreRecentGalaxyGalleryItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings gathers 7 views, with index 0 being the root ConstraintLayout and indexes 1
        // to 5 the bound views.
        this(bindings, root, mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
    }
    private CarditemExploreRecentGalaxyGalleryItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindings1) {
        // 0 observed local fields, because no value of this card is LiveData.
        super(bindings, root, 0
            , (android.widget.LinearLayout) bindings1[6]
            , (android.widget.ImageView) bindings1[2]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings1[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings1[1]
            , (android.widget.TextView) bindings1[4]
            , (android.widget.TextView) bindings1[5]
            );
        // Clears the tags of the mapped bound views so that no mapping tag stays on them.
        this.featuredIcon.setTag(null);
        this.galleryAvatar.setTag(null);
        this.galleryImage.setTag(null);
        this.galleryName.setTag(null);
        this.gallerySubject.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings1[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind straight away.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2; the single input mask 0x3 includes it, so every view
     * gets rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Accepts only variable id 109 and casts it to CommunityPostModel. Any other id returns false.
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
     * Stores the post, marks 0x1 and reports property 109 before scheduling the rebind.
     */
    @Override
    public void setPost(@Nullable com.samsung.android.voc.home.model.CommunityPostModel Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * The switch has no cases, because no observed field ever registers here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, so a setPost that arrives during the pass
     * gets a rebind of its own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postAvatarUrl = null;
        boolean postExisted = false;
        com.samsung.android.voc.home.model.CommunityThumbnailModel postThumbnailModel = null;
        java.lang.String postNickname = null;
        boolean postIsFeatured = false;
        java.lang.String postThumbnailModelThumbnailUrl = null;
        java.lang.String postThumbnailModelNullThumbnailUrlNull = null;
        java.lang.String postSubject = null;
        int postIsFeaturedVISIBLEINVISIBLE = 0;
        CarditemExploreRecentGalaxyGalleryItemBindingImpl.OnClickListenerImpl postClickPostAndroidViewViewOnClickListener = null;
        boolean postThumbnailModelNull = false;
        int postExistedVISIBLEGONE = 0;
        boolean postUserInfoModeratorFlag = false;
        com.samsung.android.voc.data.lithium.userinfo.UserInfo postUserInfo = null;
        // Read once, so the pass uses a single post throughout.
        com.samsung.android.voc.home.model.CommunityPostModel post = mPost;

        // Either bit (post 0x1 or invalidate 0x2) leads to a full reread. With a null post every
        // value keeps its default, so the card becomes GONE and gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // The click listener is created once and reused, pointed at the current post on
                // each pass.
                if (post != null) {
                        // read post.avatarUrl
                        postAvatarUrl = post.getAvatarUrl();
                        // read post.nickname
                        postNickname = post.getNickname();
                        // read post.isFeatured
                        postIsFeatured = post.isFeatured();
                        // read post.subject
                        postSubject = post.getSubject();
                        // read post::clickPost
                        postClickPostAndroidViewViewOnClickListener = (((mPostClickPostAndroidViewViewOnClickListener == null) ? (mPostClickPostAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mPostClickPostAndroidViewViewOnClickListener)).setValue(post));
                        // read post.userInfo
                        postUserInfo = post.getUserInfo();
                        // read post.isPostExisted
                        postExisted = post.isPostExisted();
                        // read post.thumbnailModel
                        postThumbnailModel = post.getThumbnailModel();
                }
            // Branch bits such as 0x8 or 0x4 are set only in the local copy and are dropped when
            // the pass ends.
            if((dirtyFlags & 0x3L) != 0) {
                if(postIsFeatured) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(postExisted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read post.isFeatured ? View.VISIBLE : View.INVISIBLE
                postIsFeaturedVISIBLEINVISIBLE = ((postIsFeatured) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read post.thumbnailModel != null
                postThumbnailModelNull = (postThumbnailModel) != (null);
                // read post.isPostExisted ? View.VISIBLE : View.GONE
                postExistedVISIBLEGONE = ((postExisted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A non-null thumbnail model sets 0x80, and that bit gates the url read below. A null
            // model sets 0x40, so the url stays null.
            if((dirtyFlags & 0x3L) != 0) {
                if(postThumbnailModelNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Without user info the moderator flag passed to the avatar loader stays false.
                if (postUserInfo != null) {
                        // read post.userInfo.moderatorFlag
                        postUserInfoModeratorFlag = postUserInfo.moderatorFlag;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

                if (postThumbnailModel != null) {
                        // read post.thumbnailModel.getThumbnailUrl()
                        postThumbnailModelThumbnailUrl = postThumbnailModel.getThumbnailUrl();
                }
        }

        // With no thumbnail model the image loader receives a null url.
        if ((dirtyFlags & 0x3L) != 0) {

                // read post.thumbnailModel != null ? post.thumbnailModel.getThumbnailUrl() : null
                postThumbnailModelNullThumbnailUrlNull = ((postThumbnailModelNull) ? (postThumbnailModelThumbnailUrl) : (null));
        }
        // All view writes share the single mask 0x3, so any change refreshes the whole card.
        if ((dirtyFlags & 0x3L) != 0) {

            this.featuredIcon.setVisibility(postIsFeaturedVISIBLEINVISIBLE);
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.galleryAvatar, postAvatarUrl, postUserInfoModeratorFlag);
            com.samsung.android.voc.common.util.DataBindingUtil.loadRoundImageUrl(this.galleryImage, postThumbnailModelNullThumbnailUrlNull);
            TextViewBindingAdapter.setText(this.galleryName, postNickname);
            TextViewBindingAdapter.setText(this.gallerySubject, postSubject);
            // With a null post the listener variable is null, so no click listener is attached.
            this.mboundView0.setOnClickListener(postClickPostAndroidViewViewOnClickListener);
            // The card is GONE unless the post reports that it exists.
            this.mboundView0.setVisibility(postExistedVISIBLEGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The post that clicks are forwarded to; it is set again on every pass with a non-null
         * post.
         */
        private com.samsung.android.voc.home.model.CommunityPostModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.CommunityPostModel value) {
            this.value = value;
            // A null post yields null, so no listener gets attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the post's clickPost.
            this.value.clickPost(arg0);
        }
    }
}
