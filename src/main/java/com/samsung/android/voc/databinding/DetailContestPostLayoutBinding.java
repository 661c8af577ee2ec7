/*
 * Declares the binding contract for the contest post layout. It exposes the image view and the
 * included thumb-up binding and keeps the binder, active flag and post as bindable fields, leaving
 * their setters to a concrete subclass. Both inflate methods inflate detail_contest_post_layout
 * through the library's internal inflate, and the shorter one uses the default binding component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailContestPostLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ContestThumbUpLayoutBinding thumbUpLayout;

  @Bindable
  protected DetailRecyclerViewBinder mBinder;

  @Bindable
  protected boolean mIsActive;

  @Bindable
  protected Post mPost;

  /**
   * Receives views already mapped by a subclass constructor; _localFieldCount is the number of
   * observed fields that subclass tracks.
   */
  protected DetailContestPostLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ContestThumbUpLayoutBinding thumbUpLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.thumbUpLayout = thumbUpLayout;
  }

  public abstract void setBinder(@Nullable DetailRecyclerViewBinder binder);

  public abstract void setIsActive(boolean isActive);

  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static DetailContestPostLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailContestPostLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailContestPostLayoutBinding>inflateInternal(inflater, R.layout.detail_contest_post_layout, root, attachToRoot, component);
  }
}
