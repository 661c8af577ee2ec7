/*
 * Declares the binding for a photo tab list item, with final references to fourteen views: an eye
 * icon, three action buttons, like and collected icons, two avatar containers, a cover image, and
 * text views for counts, name and title. A bindable view model field backs getViewModel.
 * setViewModel is left to the concrete binding, which reads the model when it rebinds. The static
 * factories pass this layout's resource id to ViewDataBinding and fall back to DataBindingUtil's
 * default component when none is given.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel;

public abstract class ClubItemPhotoTabListItemBinding extends ViewDataBinding {
  /**
   * clubEye and ivCover are only found by id. The concrete executeBindings never writes to either
   * of them.
   */
  @NonNull
  public final ImageView clubEye;

  @NonNull
  public final ImageButton ibComment;

  @NonNull
  public final ImageButton ibPraise;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView imgClubForumCollected;

  @NonNull
  public final ImageView imgClubForumLike;

  /**
   * The concrete binding wires ivAvatar and ivAvatar2 to the same user-click command.
   */
  @NonNull
  public final RelativeLayout ivAvatar;

  @NonNull
  public final RelativeLayout ivAvatar2;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvClubForumCollected;

  @NonNull
  public final TextView tvClubForumLike;

  @NonNull
  public final TextView tvClubForumScantimes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written through setViewModel. In the concrete binding that setter also sets a dirty bit and
   * requests a rebind, so plain assignment would not refresh the views.
   */
  @Bindable
  protected PhotoTabItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The concrete
   * binding passes 2, for the praise flag and the style value.
   */
  protected ClubItemPhotoTabListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clubEye, ImageButton ibComment, ImageButton ibPraise,
      ImageButton ibShare, ImageView imgClubForumCollected, ImageView imgClubForumLike,
      RelativeLayout ivAvatar, RelativeLayout ivAvatar2, ImageView ivCover,
      TextView tvClubForumCollected, TextView tvClubForumLike, TextView tvClubForumScantimes,
      TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubEye = clubEye;
    this.ibComment = ibComment;
    this.ibPraise = ibPraise;
    this.ibShare = ibShare;
    this.imgClubForumCollected = imgClubForumCollected;
    this.imgClubForumLike = imgClubForumLike;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivCover = ivCover;
    this.tvClubForumCollected = tvClubForumCollected;
    this.tvClubForumLike = tvClubForumLike;
    this.tvClubForumScantimes = tvClubForumScantimes;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so that the concrete binding can mark its dirty state and schedule a rebind along
   * with storing the value.
   */
  public abstract void setViewModel(@Nullable PhotoTabItemViewModel viewModel);

  @Nullable
  public PhotoTabItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubItemPhotoTabListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemPhotoTabListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClubItemPhotoTabListItemBinding>inflateInternal(inflater, R.layout.club_item_photo_tab_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClubItemPhotoTabListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemPhotoTabListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the item root detached, as a list adapter
    // typically needs before the list attaches it.
    return ViewDataBinding.<ClubItemPhotoTabListItemBinding>inflateInternal(inflater, R.layout.club_item_photo_tab_list_item, null, false, component);
  }

  @NonNull
  public static ClubItemPhotoTabListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubItemPhotoTabListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from club_item_photo_tab_list_item. bind looks up the binding
    // for that layout id.
    return (ClubItemPhotoTabListItemBinding)ViewDataBinding.bind(component, view, R.layout.club_item_photo_tab_list_item);
  }
}
