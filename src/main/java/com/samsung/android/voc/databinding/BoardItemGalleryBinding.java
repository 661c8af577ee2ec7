/*
 * Base binding for a gallery-style post item. It holds the thumbnail, video and more-images icons,
 * the item's root constraint layout, and the header and footer bindings of the included layouts,
 * together with the isMyPost and post variables. Subclasses implement the setters that store those
 * variables and schedule a rebind, and getPost returns the stored post. The inflate overloads
 * build the board_item_gallery layout and return its binding; the three-argument overload uses the
 * default binding component.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class BoardItemGalleryBinding extends ViewDataBinding {
    public final android.widget.ImageView attachedFileThumbnailIV;
    public final BoardItemFooterBinding footer;
    public final BoardItemHeaderBinding header;
    public final android.widget.ImageView moreImageIconIV;
    public final androidx.constraintlayout.widget.ConstraintLayout postItemView;
    public final android.widget.ImageView videoIconIV;
    /**
     * These variable fields are written by the subclass setters and read when bindings run.
     */
    protected boolean mIsMyPost;
    protected com.samsung.android.voc.libnetwork.network.lithium.data.common.Post mPost;

    protected BoardItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView attachedFileThumbnailIV
        , BoardItemFooterBinding footer
        , BoardItemHeaderBinding header
        , android.widget.ImageView moreImageIconIV
        , androidx.constraintlayout.widget.ConstraintLayout postItemView
        , android.widget.ImageView videoIconIV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedFileThumbnailIV = attachedFileThumbnailIV;
        this.footer = footer;
        this.header = header;
        this.moreImageIconIV = moreImageIconIV;
        this.postItemView = postItemView;
        this.videoIconIV = videoIconIV;
    }
    public abstract void setIsMyPost(boolean IsMyPost);
    public abstract void setPost(com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post);

    public com.samsung.android.voc.libnetwork.network.lithium.data.common.Post getPost() {
        return mPost;
    }

    /**
     * Takes an explicit binding component; the overload below supplies the default one.
     */
    @Deprecated
    public static BoardItemGalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<BoardItemGalleryBinding>inflateInternal(inflater, R.layout.board_item_gallery, root, attachToRoot, component);
    }

    public static BoardItemGalleryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
