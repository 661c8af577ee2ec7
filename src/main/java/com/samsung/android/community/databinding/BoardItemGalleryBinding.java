/*
 * Declares the typed holder for a gallery-style post item. It has a field for each view in the
 * layout, the included header and footer bindings, and two bindable inputs, isMyPost and post,
 * whose setters a concrete subclass supplies. The inflate helpers inflate
 * R.layout.board_item_gallery through ViewDataBinding and cast the result to this type.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

abstract public class BoardItemGalleryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView attachedFileThumbnailIV;
    @NonNull
    public final CardView contents;
    @NonNull
    public final BoardItemFooterBinding footer;
    @NonNull
    public final BoardItemHeaderBinding header;
    @NonNull
    public final ImageView moreImageIconIV;
    @NonNull
    public final ImageView pinnedIV;
    @NonNull
    public final ConstraintLayout postItemView;
    @NonNull
    public final View thumbNailMargin;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final ImageView videoIconIV;
    @Bindable
    protected boolean mIsMyPost;
    @Bindable
    protected Post mPost;

    /**
     * The subclass passes in views it has already resolved. Header and footer are registered with
     * setContainedBinding, so rebind requests from those included bindings are routed through this
     * parent.
     */
    protected BoardItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView attachedFileThumbnailIV
        , CardView contents
        , BoardItemFooterBinding footer
        , BoardItemHeaderBinding header
        , ImageView moreImageIconIV
        , ImageView pinnedIV
        , ConstraintLayout postItemView
        , View thumbNailMargin
        , TextView titleTV
        , ImageView videoIconIV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedFileThumbnailIV = attachedFileThumbnailIV;
        this.contents = contents;
        this.footer = footer;
        setContainedBinding(this.footer);
        this.header = header;
        setContainedBinding(this.header);
        this.moreImageIconIV = moreImageIconIV;
        this.pinnedIV = pinnedIV;
        this.postItemView = postItemView;
        this.thumbNailMargin = thumbNailMargin;
        this.titleTV = titleTV;
        this.videoIconIV = videoIconIV;
    }
    public abstract void setIsMyPost(boolean IsMyPost);

    /**
     * Returns the last value given to setPost, which may be null.
     */
    @Nullable
    public Post getPost() {
        return mPost;
    }
    public abstract void setPost(@Nullable Post Post);

    @NonNull
    public static BoardItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with DataBindingUtil's default component, which
        // is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BoardItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The cast throws
        // ClassCastException if that layout maps to a different binding class.
        return (BoardItemGalleryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.board_item_gallery, root, attachToRoot, component);
    }

}
