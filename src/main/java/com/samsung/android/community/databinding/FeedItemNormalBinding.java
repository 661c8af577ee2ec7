/*
 * Declares the view references and the post variable for the feed_item_normal layout, and provides
 * the factory methods that inflate that layout into a binding. A concrete subclass fills every
 * field through the protected constructor and implements setPost. Callers get an instance from
 * inflate and then hand it a Post. The view fields are final and assigned once, so each keeps
 * pointing at the same view for the binding's lifetime.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class FeedItemNormalBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView acceptedIV;
    @NonNull
    public final android.view.View attachedFileMargin;
    @NonNull
    public final android.widget.ImageView attachedFileThumbnailIV;
    @NonNull
    public final android.widget.TextView bodyTV;
    @NonNull
    public final android.widget.ImageView bookmarkIV;
    @NonNull
    public final android.widget.TextView commentCountTV;
    @NonNull
    public final android.widget.ImageView commentIconIV;
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final android.widget.TextView createdTimeTV;
    @NonNull
    public final android.widget.ImageView featuredIV;
    @NonNull
    public final android.widget.TextView forumTV;
    @NonNull
    public final android.widget.TextView likeCountTV;
    @NonNull
    public final android.widget.ImageView likeIconIV;
    @NonNull
    public final android.widget.LinearLayout likeLayout;
    @NonNull
    public final android.widget.ImageView moreImageIconIV;
    @NonNull
    public final android.widget.TextView newIV;
    @NonNull
    public final android.widget.TextView nickNameTV;
    @NonNull
    public final android.widget.ImageView pinnedIV;
    @NonNull
    public final android.view.View postListDivider;
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView profileThumbNailIV;
    @NonNull
    public final android.widget.ImageView readCountIV;
    @NonNull
    public final android.widget.TextView readCountTV;
    @NonNull
    public final android.widget.TextView titleTV;
    @NonNull
    public final android.widget.ImageView videoIconIV;

    /**
     * The post last passed to setPost; it is null until then. This class never reads it; the
     * subclass reads it while binding.
     */
    protected Post mPost;

    /**
     * Views arrive already located by the subclass, so the parameter order is the contract its
     * super call must follow. Several parameters share a type, so a swapped argument would still
     * compile but bind the wrong view. _localFieldCount tells the base class how many observable
     * fields it must track.
     */
    protected FeedItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView acceptedIV
            , android.view.View attachedFileMargin
            , android.widget.ImageView attachedFileThumbnailIV
            , android.widget.TextView bodyTV
            , android.widget.ImageView bookmarkIV
            , android.widget.TextView commentCountTV
            , android.widget.ImageView commentIconIV
            , android.widget.LinearLayout commentLayout
            , android.widget.TextView createdTimeTV
            , android.widget.ImageView featuredIV
            , android.widget.TextView forumTV
            , android.widget.TextView likeCountTV
            , android.widget.ImageView likeIconIV
            , android.widget.LinearLayout likeLayout
            , android.widget.ImageView moreImageIconIV
            , android.widget.TextView newIV
            , android.widget.TextView nickNameTV
            , android.widget.ImageView pinnedIV
            , android.view.View postListDivider
            , com.samsung.android.voc.common.widget.RoundImageView profileThumbNailIV
            , android.widget.ImageView readCountIV
            , android.widget.TextView readCountTV
            , android.widget.TextView titleTV
            , android.widget.ImageView videoIconIV
    ) {
        // The base class must be set up before any view field is assigned, as Java requires the
        // super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptedIV = acceptedIV;
        this.attachedFileMargin = attachedFileMargin;
        this.attachedFileThumbnailIV = attachedFileThumbnailIV;
        this.bodyTV = bodyTV;
        this.bookmarkIV = bookmarkIV;
        this.commentCountTV = commentCountTV;
        this.commentIconIV = commentIconIV;
        this.commentLayout = commentLayout;
        this.createdTimeTV = createdTimeTV;
        this.featuredIV = featuredIV;
        this.forumTV = forumTV;
        this.likeCountTV = likeCountTV;
        this.likeIconIV = likeIconIV;
        this.likeLayout = likeLayout;
        this.moreImageIconIV = moreImageIconIV;
        this.newIV = newIV;
        this.nickNameTV = nickNameTV;
        this.pinnedIV = pinnedIV;
        this.postListDivider = postListDivider;
        this.profileThumbNailIV = profileThumbNailIV;
        this.readCountIV = readCountIV;
        this.readCountTV = readCountTV;
        this.titleTV = titleTV;
        this.videoIconIV = videoIconIV;
    }

    /**
     * Implementations store the post and schedule a rebind; passing null clears the content of the
     * bound views.
     */
    public abstract void setPost(@Nullable Post Post);

    /**
     * Uses the app-wide default binding component from the library's DataBindingUtil, so callers
     * do not have to supply one.
     */
    public static FeedItemNormalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates feed_item_normal through the base class and casts the result. root and attachToRoot
     * have the same meaning as in LayoutInflater.inflate. The cast holds only when that layout is
     * bound to this binding class; otherwise it throws ClassCastException.
     */
    @Deprecated
    public static FeedItemNormalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        return (FeedItemNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.feed_item_normal,
                root, attachToRoot, bindingComponent);
    }
}
