/*
 * Declares the thumb-up control of a contest post: the like-count text, the thumb icon and the
 * container holding them. It also declares two bindable inputs, the Post and whether the control
 * is active. Concrete subclasses implement the two setters, which store the value and schedule a
 * rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class ContestThumbUpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countThumbup;

  @NonNull
  public final ImageView iconThumbup;

  @NonNull
  public final ConstraintLayout thumbUp;

  @Bindable
  protected boolean mIsActive;

  @Bindable
  protected Post mPost;

  protected ContestThumbUpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countThumbup, ImageView iconThumbup, ConstraintLayout thumbUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countThumbup = countThumbup;
    this.iconThumbup = iconThumbup;
    this.thumbUp = thumbUp;
  }

  public abstract void setIsActive(boolean isActive);

  public abstract void setPost(@Nullable Post post);
}
