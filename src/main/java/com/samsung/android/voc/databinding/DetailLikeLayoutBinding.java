/*
 * Declares the views and bindable state of the post-detail like layout. There are nine non-null
 * view references fixed at construction, and five bindable values: binder, active flag, own-post
 * flag, post and post type. A concrete binding implements the abstract setters to store those
 * values and refresh the views. Instances come from inflating the layout through the static
 * inflate methods.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailLikeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView countThumbup;

    @NonNull
    public final ImageView iconThumbup;

    @NonNull
    public final LinearLayout likeAvatarArea;

    @NonNull
    public final TextView likeCountNum;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextView likeTitle;

    @NonNull
    public final ConstraintLayout likeTitleArea;

    @NonNull
    public final ConstraintLayout thumbUp;

    /**
     * The concrete binding reads this handler when the like area is tapped.
     */
    @Bindable
    protected DetailRecyclerViewBinder mBinder;

    @Bindable
    protected boolean mIsActive;

    /**
     * Combined with mIsActive, this decides in the concrete binding whether the thumb-up control
     * is enabled.
     */
    @Bindable
    protected boolean mIsMyPost;

    @Bindable
    protected Post mPost;

    @Bindable
    protected PostType mPostType;

    /**
     * Stores views already found in the inflated hierarchy. _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected DetailLikeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countThumbup, ImageView iconThumbup, LinearLayout likeAvatarArea, TextView likeCountNum, ImageView likeIcon, LinearLayout likeLayout, TextView likeTitle, ConstraintLayout likeTitleArea, ConstraintLayout thumbUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countThumbup = countThumbup;
        this.iconThumbup = iconThumbup;
        this.likeAvatarArea = likeAvatarArea;
        this.likeCountNum = likeCountNum;
        this.likeIcon = likeIcon;
        this.likeLayout = likeLayout;
        this.likeTitle = likeTitle;
        this.likeTitleArea = likeTitleArea;
        this.thumbUp = thumbUp;
    }

    /**
     * Inflates with the default binding component. attachToParent has the usual LayoutInflater
     * meaning.
     */
    public static DetailLikeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailLikeLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // Inflates the fixed layout resource and casts the binding created for it to this type.
        return (DetailLikeLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558571, viewGroup, attachToParent, component);
    }

    /**
     * Each setter is expected to store its value and schedule a rebind.
     */
    public abstract void setBinder(DetailRecyclerViewBinder detailRecyclerViewBinder);

    public abstract void setIsActive(boolean isActive);

    public abstract void setIsMyPost(boolean isMyPost);

    public abstract void setPost(Post post);

    public abstract void setPostType(PostType postType);
}
