/*
 * Declares the binding for the club_activity_my_theme layout, with public final references to its
 * refresh frame, content area, title bar and three text views. It also holds a bindable
 * MyThemeActivityPresenter in mViewModel. Every inflate and bind factory funnels into
 * ViewDataBinding with this one layout resource. The non-deprecated overloads supply
 * DataBindingUtil's default component. Setting the presenter is left to the concrete subclass.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.MyThemeActivityPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class ClubActivityMyThemeBinding extends ViewDataBinding {
  @NonNull
  public final PtrClassicFrameLayout clubPtrRefresh;

  @NonNull
  public final RelativeLayout rlActivityMythemeContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivityMythemeMyPost;

  @NonNull
  public final TextView tvActivityMythemeMyReply;

  @NonNull
  public final TextView tvActivityMythemeNumber;

  @Bindable
  protected MyThemeActivityPresenter mViewModel;

  /**
   * Views are handed in already resolved and stored once. _localFieldCount tells the base class
   * how many observables the subclass will track.
   */
  protected ClubActivityMyThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrClassicFrameLayout clubPtrRefresh, RelativeLayout rlActivityMythemeContent,
      TitleBar titleBar, TextView tvActivityMythemeMyPost, TextView tvActivityMythemeMyReply,
      TextView tvActivityMythemeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubPtrRefresh = clubPtrRefresh;
    this.rlActivityMythemeContent = rlActivityMythemeContent;
    this.titleBar = titleBar;
    this.tvActivityMythemeMyPost = tvActivityMythemeMyPost;
    this.tvActivityMythemeMyReply = tvActivityMythemeMyReply;
    this.tvActivityMythemeNumber = tvActivityMythemeNumber;
  }

  /**
   * Left to the subclass, which stores the presenter into mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MyThemeActivityPresenter viewModel);

  @Nullable
  public MyThemeActivityPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding inflates. root and attachToRoot work as in a
    // plain LayoutInflater call.
    return ViewDataBinding.<ClubActivityMyThemeBinding>inflateInternal(inflater, R.layout.club_activity_my_theme, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the resulting root
    // view to a hierarchy.
    return ViewDataBinding.<ClubActivityMyThemeBinding>inflateInternal(inflater, R.layout.club_activity_my_theme, null, false, component);
  }

  @NonNull
  public static ClubActivityMyThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityMyThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. The cast assumes the view came from
    // club_activity_my_theme.
    return (ClubActivityMyThemeBinding)bind(component, view, R.layout.club_activity_my_theme);
  }
}
