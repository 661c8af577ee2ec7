/*
 * Base binding for a post item's header. It holds the created-time, forum, new-badge, nickname and
 * title text views, the round profile thumbnail, and the root and user-info constraint layouts,
 * plus the post and isGallery variables. Subclasses implement both setters and fill the views from
 * the post when bindings run. The gallery item binding uses one of these as its included header.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BoardItemHeaderBinding extends ViewDataBinding {
    public final android.widget.TextView createdTimeTV;
    public final android.widget.TextView forumTV;
    /**
     * A TextView that serves as the new badge; its visibility is decided from the post's creation
     * time.
     */
    public final android.widget.TextView newIV;
    public final android.widget.TextView nickNameTV;
    public final androidx.constraintlayout.widget.ConstraintLayout postItemView;
    public final android.widget.TextView postTitle;
    public final com.samsung.android.voc.common.widget.RoundImageView profileThumbNailIV;
    public final androidx.constraintlayout.widget.ConstraintLayout userinfo;
    protected com.samsung.android.voc.libnetwork.network.lithium.data.common.Post mPost;
    /**
     * A boxed Boolean, so it is null until a value is set.
     */
    protected Boolean mIsGallery;

    protected BoardItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView createdTimeTV
        , android.widget.TextView forumTV
        , android.widget.TextView newIV
        , android.widget.TextView nickNameTV
        , androidx.constraintlayout.widget.ConstraintLayout postItemView
        , android.widget.TextView postTitle
        , com.samsung.android.voc.common.widget.RoundImageView profileThumbNailIV
        , androidx.constraintlayout.widget.ConstraintLayout userinfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createdTimeTV = createdTimeTV;
        this.forumTV = forumTV;
        this.newIV = newIV;
        this.nickNameTV = nickNameTV;
        this.postItemView = postItemView;
        this.postTitle = postTitle;
        this.profileThumbNailIV = profileThumbNailIV;
        this.userinfo = userinfo;
    }
    public abstract void setPost(com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post);
    public abstract void setIsGallery(Boolean IsGallery);
}
