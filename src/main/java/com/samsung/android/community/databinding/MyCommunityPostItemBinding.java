/*
 * Declares the abstract binding for a post row in the user's community list. It holds the row's
 * views: title, contents, thumbnails, author details, board name and the view, comment and
 * favorite counters. It also holds the post last bound. A subclass maps the inflated views and
 * hands them to the constructor. The constructor then looks up three extra views by id on the
 * root: a normal row, a deleted row and its date.
 */
package com.samsung.android.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

/**
 * Callers reach every view through these public final fields. The fields are fixed once the
 * constructor returns.
 */
public abstract class MyCommunityPostItemBinding extends ViewDataBinding {

    /**
     * Post last passed to the concrete binding. It is null until one is set.
     */
    @Bindable
    protected Post mPost;

    /**
     * From here to wishlist, each NonNull field receives the matching constructor parameter, which
     * the subclass takes from its bindings array. For example, avatarImage comes from slot 12.
     */
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView boardName;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView comments;
    @NonNull
    public final ConstraintLayout contentInfoLayout;
    @NonNull
    public final TextView contents;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final LinearLayout favoriteLayout;
    @NonNull
    public final TextView favorites;
    @NonNull
    public final TextView level;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final Group notDraftViews;
    @NonNull
    public final ImageView now;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView thumbnailGallery;
    @NonNull
    public final ImageView thumbnailGalleryTypeImage;
    @NonNull
    public final ImageView thumbnailGalleryTypeVideo;
    @NonNull
    public final ImageView thumbnailTypeImage;
    @NonNull
    public final ImageView thumbnailTypeVideo;
    @NonNull
    public final TextView timeAgo;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView userDivider;
    @NonNull
    public final ImageView viewerIcon;
    @NonNull
    public final ConstraintLayout viewerLayout;
    /** The row of a post in place, and the row of a post an administrator deleted, with its date. */
    public final View normalLayout;
    public final View deletedLayout;
    public final TextView deletedDate;
    @NonNull
    public final TextView views;
    @NonNull
    public final ImageView wishlist;

    /**
     * Takes the 29 mapped views, but not the three found by id. Each parameter is assigned to the
     * field of the same name, so a subclass must pass the views in exactly this order or fields
     * get swapped views.
     */
    protected MyCommunityPostItemBinding(Object bindingComponent, View view, int localFieldCount,
                                  ImageView avatarImage,
                                  TextView boardName,
                                  ImageView commentIcon,
                                  LinearLayout commentLayout,
                                  TextView comments,
                                  ConstraintLayout contentInfoLayout,
                                  TextView contents,
                                  View divider,
                                  ImageView favoriteIcon,
                                  LinearLayout favoriteLayout,
                                  TextView favorites,
                                  TextView level,
                                  TextView nickname,
                                  Group notDraftViews,
                                  ImageView now,
                                  ConstraintLayout rootLayout,
                                  ImageView thumbnail,
                                  ImageView thumbnailGallery,
                                  ImageView thumbnailGalleryTypeImage,
                                  ImageView thumbnailGalleryTypeVideo,
                                  ImageView thumbnailTypeImage,
                                  ImageView thumbnailTypeVideo,
                                  TextView timeAgo,
                                  TextView title,
                                  ImageView userDivider,
                                  ImageView viewerIcon,
                                  ConstraintLayout viewerLayout,
                                  TextView views,
                                  ImageView wishlist) {
        // Registers the root view and the count of observable fields with the base binding before
        // the fields are set.
        super(bindingComponent, view, localFieldCount);
        this.avatarImage = avatarImage;
        this.boardName = boardName;
        this.commentIcon = commentIcon;
        this.commentLayout = commentLayout;
        this.comments = comments;
        this.contentInfoLayout = contentInfoLayout;
        this.contents = contents;
        this.divider = divider;
        this.favoriteIcon = favoriteIcon;
        this.favoriteLayout = favoriteLayout;
        this.favorites = favorites;
        this.level = level;
        this.nickname = nickname;
        this.notDraftViews = notDraftViews;
        this.now = now;
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.thumbnailGallery = thumbnailGallery;
        this.thumbnailGalleryTypeImage = thumbnailGalleryTypeImage;
        this.thumbnailGalleryTypeVideo = thumbnailGalleryTypeVideo;
        this.thumbnailTypeImage = thumbnailTypeImage;
        this.thumbnailTypeVideo = thumbnailTypeVideo;
        this.timeAgo = timeAgo;
        this.title = title;
        this.userDivider = userDivider;
        this.viewerIcon = viewerIcon;
        this.viewerLayout = viewerLayout;
        this.views = views;
        this.wishlist = wishlist;
        // These three lookups search the root view and its descendants by id. findViewById returns
        // null when the id is absent from the inflated row, which is why these fields carry no
        // NonNull mark.
        this.normalLayout = view.findViewById(com.samsung.android.community.R.id.normal_layout);
        this.deletedLayout = view.findViewById(com.samsung.android.community.R.id.deleted_layout);
        // The date is searched from the root, not from deletedLayout. The first view in the whole
        // row with that id is used.
        this.deletedDate = view.findViewById(com.samsung.android.community.R.id.deleted_date);
    }
}
