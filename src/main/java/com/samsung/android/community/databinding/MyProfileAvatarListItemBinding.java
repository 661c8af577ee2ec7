package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.widget.RoundImageView;

/**
 * Binding for one avatar cell: the round image, its container and the two icon views named more
 * and selected.
 */
@SuppressWarnings("unchecked")
public abstract class MyProfileAvatarListItemBinding extends ViewDataBinding {
  /**
   * Typed as the app's RoundImageView rather than ImageView, so its own methods need no cast.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView selected;

  @NonNull
  public static MyProfileAvatarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; adapters registered there run for this cell as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater: The LayoutInflater object that can be used to inflate any views in the layout
   * @param root: The optional parent to be used for the inflated views' layout parameters
   * @param attachToRoot: True to attach the inflated views to the root ViewGroup, false otherwise
   * @param component: The DataBindingComponent that should be across all the data binding pieces
   * @return The MyProfileAvatarListItemBinding for the inflated views
   */
  @Deprecated
  @NonNull
  public static MyProfileAvatarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_profile_avatar_list_item. Adapters normally pass false for
    // attachToRoot, since RecyclerView attaches the view itself.
    return ViewDataBinding.<MyProfileAvatarListItemBinding>inflateInternal(inflater, R.layout.my_profile_avatar_list_item, root, attachToRoot, component);
  }

  protected MyProfileAvatarListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView image, FrameLayout imageLayout, ImageView more,
      ImageView selected) {
    // All four views are passed in already inflated and are annotated non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageLayout = imageLayout;
    this.more = more;
    this.selected = selected;
  }
}
