/*
 * Declares the typed base binding for one community post item. It holds final references to the
 * item's text views, icon views and round image views, and a bindable CommunityPostModel set
 * through an abstract setPost. Its static inflate methods create the binding from
 * R.layout.carditem_discover_community_card_item.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.CommunityPostModel;

public abstract class CarditemDiscoverCommunityCardItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView body;
    @NonNull
    public final AppCompatTextView commentCount;
    @NonNull
    public final AppCompatImageView commentCountIndicator;
    @NonNull
    public final RoundImageView communityAvatar;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final AppCompatTextView likeCount;
    @NonNull
    public final AppCompatImageView likeCountIndicator;
    @NonNull
    public final AppCompatImageView moreImageIconIV;
    @NonNull
    public final AppCompatTextView splitter;
    @NonNull
    public final AppCompatTextView subject;
    @NonNull
    public final RoundImageView thumbnailCommunity;
    @NonNull
    public final AppCompatTextView userName;
    @NonNull
    public final AppCompatImageView videoIconIV;
    @NonNull
    public final AppCompatTextView viewCount;
    /**
     * This is the only bindable variable declared here, and it is set through the abstract setPost
     * below.
     */
    @Bindable
    protected CommunityPostModel mPost;

    /**
     * Each view comes from the subclass's view lookup and is stored once; because the fields are
     * final, each one refers to the same view for the binding's whole lifetime.
     */
    protected CarditemDiscoverCommunityCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView body
        , AppCompatTextView commentCount
        , AppCompatImageView commentCountIndicator
        , RoundImageView communityAvatar
        , AppCompatTextView date
        , AppCompatTextView likeCount
        , AppCompatImageView likeCountIndicator
        , AppCompatImageView moreImageIconIV
        , AppCompatTextView splitter
        , AppCompatTextView subject
        , RoundImageView thumbnailCommunity
        , AppCompatTextView userName
        , AppCompatImageView videoIconIV
        , AppCompatTextView viewCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.commentCount = commentCount;
        this.commentCountIndicator = commentCountIndicator;
        this.communityAvatar = communityAvatar;
        this.date = date;
        this.likeCount = likeCount;
        this.likeCountIndicator = likeCountIndicator;
        this.moreImageIconIV = moreImageIconIV;
        this.splitter = splitter;
        this.subject = subject;
        this.thumbnailCommunity = thumbnailCommunity;
        this.userName = userName;
        this.videoIconIV = videoIconIV;
        this.viewCount = viewCount;
    }
    public abstract void setPost(@Nullable CommunityPostModel Post);

    @NonNull
    public static CarditemDiscoverCommunityCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CarditemDiscoverCommunityCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CarditemDiscoverCommunityCardItemBinding>inflateInternal(inflater, R.layout.carditem_discover_community_card_item, root, attachToRoot, component);
    }
}
