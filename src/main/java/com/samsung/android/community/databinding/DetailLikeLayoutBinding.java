/*
 * Holds references to the views of the detail_like_layout layout and declares the five variables
 * its bindings read: the adapter, whether the post is active, whether it is the viewer's own post,
 * the post type and the post. Each view field is final and is set once in the constructor. Callers
 * assign the variables through the abstract setters and create instances with the inflate
 * overloads, which load the layout resource.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.common.database.model.PostType;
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
   * Adapter made available to the like layout's bindings; it is null until setAdapter is called.
   */
  @Bindable
  protected DetailRecyclerViewAdapter mAdapter;

  /**
   * Primitive flag that defaults to false until setIsActive is called.
   */
  @Bindable
  protected boolean mIsActive;

  /**
   * Primitive flag, false by default, telling the bindings whether the shown post belongs to the
   * current user.
   */
  @Bindable
  protected boolean mIsMyPost;

  /**
   * Post type made available to the like area's bindings; it may be null.
   */
  @Bindable
  protected PostType mPostType;

  /**
   * Post whose data the like area shows; it may be null.
   */
  @Bindable
  protected Post mPost;

  /**
   * Stores each view as given; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected DetailLikeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countThumbup, ImageView iconThumbup, LinearLayout likeAvatarArea,
      TextView likeCountNum, ImageView likeIcon, LinearLayout likeLayout, TextView likeTitle,
      ConstraintLayout likeTitleArea, ConstraintLayout thumbUp) {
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
   * Setter for the adapter variable; the views reflect the new value only after the bindings run
   * again.
   */
  public abstract void setAdapter(@Nullable DetailRecyclerViewAdapter adapter);

  public abstract void setIsActive(boolean isActive);

  public abstract void setIsMyPost(boolean isMyPost);

  public abstract void setPostType(@Nullable PostType postType);

  public abstract void setPost(@Nullable Post post);

  /**
   * Uses the default binding component from DataBindingUtil, so binding adapters registered
   * through setDefaultComponent also apply.
   */
  @NonNull
  public static DetailLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.detail_like_layout through inflateInternal; with attachToRoot false, root
   * only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static DetailLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailLikeLayoutBinding>inflateInternal(inflater, R.layout.detail_like_layout, root, attachToRoot, component);
  }
}
