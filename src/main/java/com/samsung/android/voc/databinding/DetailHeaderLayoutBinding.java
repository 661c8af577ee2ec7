/*
 * Base class for the detail_header_layout binding that holds sixteen view references and four
 * bindable variables. The protected constructor receives the views that a generated subclass
 * resolves, and the static inflate methods build the concrete binding from the layout. The
 * abstract setters let a subclass store the binder, own-post flag, post and post type into the
 * protected fields and schedule its own rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.database.model.PostType;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public abstract class DetailHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accepted;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView commentCountNum;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView featured;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView likeCountNum;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final View readDash;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView time;

  /**
   * Protected so the subclass setter can write it and its binding pass can read it.
   */
  @Bindable
  protected DetailRecyclerViewBinder mBinder;

  /**
   * A primitive, so it is false until setIsMyPost is called.
   */
  @Bindable
  protected boolean mIsMyPost;

  /**
   * Null until setPost is called; the setter accepts null.
   */
  @Bindable
  protected Post mPost;

  @Bindable
  protected PostType mPostType;

  /**
   * Every view is assigned once here, so all sixteen fields are final and non-null.
   */
  protected DetailHeaderLayoutBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView accepted,
      @NonNull RoundImageView avatar, @NonNull TextView category, @NonNull TextView commentCountNum,
      @NonNull ImageView commentIcon, @NonNull LinearLayout commentLayout,
      @NonNull ImageView featured, @NonNull TextView level, @NonNull TextView likeCountNum,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeLayout, @NonNull TextView nickname,
      @NonNull TextView readCount, @NonNull View readDash, @NonNull TextView subject,
      @NonNull TextView time) {
    // localFieldCount tells the base class how many observable fields the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.accepted = accepted;
    this.avatar = avatar;
    this.category = category;
    this.commentCountNum = commentCountNum;
    this.commentIcon = commentIcon;
    this.commentLayout = commentLayout;
    this.featured = featured;
    this.level = level;
    this.likeCountNum = likeCountNum;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.nickname = nickname;
    this.readCount = readCount;
    this.readDash = readDash;
    this.subject = subject;
    this.time = time;
  }

  @NonNull
  public static DetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.detail_header_layout; attachToRoot has the same meaning as in
    // LayoutInflater, and the result is cast to this type.
    return (DetailHeaderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_header_layout, root, attachToRoot, component);
  }

  /**
   * Implemented by the generated subclass, which stores the value into mBinder.
   */
  public abstract void setBinder(@Nullable DetailRecyclerViewBinder binder);

  public abstract void setIsMyPost(boolean isMyPost);

  public abstract void setPost(@Nullable Post post);

  /**
   * Implemented by the generated subclass; null is allowed.
   */
  public abstract void setPostType(@Nullable PostType postType);
}
