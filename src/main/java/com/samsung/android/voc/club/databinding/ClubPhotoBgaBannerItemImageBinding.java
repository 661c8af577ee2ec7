/*
 * Declares the binding for a single banner image item, holding only a PhotoBannerItemViewModel
 * slot and no view fields. The inflate and bind overloads funnel into ViewDataBinding's
 * inflateInternal and bind for the banner item layout, with the short forms supplying
 * DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBannerItemViewModel;

public abstract class ClubPhotoBgaBannerItemImageBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null until then.
   */
  protected PhotoBannerItemViewModel mViewModel;

  protected ClubPhotoBgaBannerItemImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are passed up, so subclasses reach the image through the root.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(PhotoBannerItemViewModel viewModel);

  public PhotoBannerItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubPhotoBgaBannerItemImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPhotoBgaBannerItemImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Keeps the caller's parent and attach flag; with attachToRoot false the parent only supplies
    // layout parameters.
    return ViewDataBinding.<ClubPhotoBgaBannerItemImageBinding>inflateInternal(inflater, R.layout.club_photo_bga_banner_item_image, root, attachToRoot, component);
  }

  public static ClubPhotoBgaBannerItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPhotoBgaBannerItemImageBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ClubPhotoBgaBannerItemImageBinding>inflateInternal(inflater, R.layout.club_photo_bga_banner_item_image, null, false, component);
  }

  public static ClubPhotoBgaBannerItemImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPhotoBgaBannerItemImageBinding bind(View view,
      Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ClubPhotoBgaBannerItemImageBinding)bind(component, view, R.layout.club_photo_bga_banner_item_image);
  }
}
