/*
 * Declares typed fields for the post header views and two bindable inputs: a nullable Boolean
 * isGallery and a Post, whose setters a concrete subclass supplies. Unlike the footer and gallery
 * bindings, it has neither getters nor inflate helpers. The gallery binding gets it as an included
 * layout and calls setIsGallery(true) and setPost on it.
 */
package com.samsung.android.community.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

abstract public class BoardItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView acceptedIV;
    @NonNull
    public final TextView createdTimeTV;
    @NonNull
    public final ImageView featuredIV;
    @NonNull
    public final TextView forumTV;
    @NonNull
    public final TextView newIV;
    @NonNull
    public final TextView nickNameTV;
    @NonNull
    public final ConstraintLayout postItemView;
    @NonNull
    public final View postListDivider;
    @NonNull
    public final RoundImageView profileThumbNailIV;
    @NonNull
    public final Button readCountIV;
    @NonNull
    public final TextView readCountTV;
    /**
     * Stored as a boxed Boolean, so unlike the footer's isMyPost it can hold null when never set.
     */
    @Bindable
    protected Boolean mIsGallery;
    @Bindable
    protected Post mPost;

    /**
     * Stores the views the subclass resolved. Unlike the gallery binding, it registers no
     * contained bindings.
     */
    protected BoardItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView acceptedIV
        , TextView createdTimeTV
        , ImageView featuredIV
        , TextView forumTV
        , TextView newIV
        , TextView nickNameTV
        , ConstraintLayout postItemView
        , View postListDivider
        , RoundImageView profileThumbNailIV
        , Button readCountIV
        , TextView readCountTV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptedIV = acceptedIV;
        this.createdTimeTV = createdTimeTV;
        this.featuredIV = featuredIV;
        this.forumTV = forumTV;
        this.newIV = newIV;
        this.nickNameTV = nickNameTV;
        this.postItemView = postItemView;
        this.postListDivider = postListDivider;
        this.profileThumbNailIV = profileThumbNailIV;
        this.readCountIV = readCountIV;
        this.readCountTV = readCountTV;
    }
    /**
     * Accepts null, matching the boxed mIsGallery field.
     */
    public abstract void setIsGallery(@Nullable Boolean IsGallery);

    public abstract void setPost(@Nullable Post Post);

}
