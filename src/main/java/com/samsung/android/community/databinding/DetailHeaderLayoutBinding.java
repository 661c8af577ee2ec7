/*
 * Holds references to the views of the detail_header_layout layout and to the two variables its
 * bindings read: a post type and a post. Each view field is final and is set once in the
 * constructor, so callers reach the header's views without looking them up by id. The setters are
 * abstract; DetailHeaderLayoutBindingImpl implements them by storing the value, marking a dirty
 * flag and requesting a rebind. The inflate overloads build an instance straight from the layout
 * resource.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accepted;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView featured;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  /**
   * Post type that decides whether the category, read count and read icon are shown; the bindings
   * treat null as a non-contest post.
   */
  @Bindable
  protected PostType mPostType;

  /**
   * Post that supplies the subject, read count, creation time, featured and accepted flags, labels
   * and author info; when null, the bindings use false flags, a zero count and null strings.
   */
  @Bindable
  protected Post mPost;

  /**
   * Takes the views in the order the subclass maps them from the layout and stores each one
   * unchanged; _localFieldCount goes straight to ViewDataBinding.
   */
  protected DetailHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accepted, RoundImageView avatar, TextView category, ImageView featured,
      Guideline guideline, Guideline guideline2, Guideline guideline3, TextView level,
      TextView nickname, TextView readCount, ImageView readIcon, TextView subject, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accepted = accepted;
    this.avatar = avatar;
    this.category = category;
    this.featured = featured;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.level = level;
    this.nickname = nickname;
    this.readCount = readCount;
    this.readIcon = readIcon;
    this.subject = subject;
    this.time = time;
  }

  /**
   * Replaces the post type and should schedule a rebind; the view fields are not updated until the
   * pending bindings run.
   */
  public abstract void setPostType(@Nullable PostType postType);

  public abstract void setPost(@Nullable Post post);

  /**
   * Uses the default binding component from DataBindingUtil, so binding adapters registered
   * through setDefaultComponent also apply here.
   */
  @NonNull
  public static DetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.detail_header_layout through inflateInternal; with attachToRoot false, root
   * only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static DetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailHeaderLayoutBinding>inflateInternal(inflater, R.layout.detail_header_layout, root, attachToRoot, component);
  }
}
