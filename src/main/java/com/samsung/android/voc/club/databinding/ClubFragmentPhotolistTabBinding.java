/*
 * Typed holder for the club_fragment_photolist_tab layout. It exposes the root RelativeLayout, a
 * pull-to-refresh container and a RecyclerView, and holds one bound variable, a
 * PhotoListTabFragmentPresenter passed to setViewModel. The static inflate and bind factories all
 * resolve to the data binding library with this layout resource. A subclass implements
 * setViewModel and wires the presenter's list and commands into the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoListTabFragmentPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public abstract class ClubFragmentPhotolistTabBinding extends ViewDataBinding {
  @NonNull
  public final PtrClassicFrameLayout RefreshLayout;

  @NonNull
  public final RecyclerView clubPhotoRl;

  @NonNull
  public final RelativeLayout rvClubActivityPhotoList;

  /**
   * Read back by getViewModel; null until setViewModel is called.
   */
  @Bindable
  protected PhotoListTabFragmentPresenter mViewModel;

  /**
   * The views arrive in the order the subclass takes them from its three-slot bindings array.
   */
  protected ClubFragmentPhotolistTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PtrClassicFrameLayout RefreshLayout, RecyclerView clubPhotoRl,
      RelativeLayout rvClubActivityPhotoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RefreshLayout = RefreshLayout;
    this.clubPhotoRl = clubPhotoRl;
    this.rvClubActivityPhotoList = rvClubActivityPhotoList;
  }

  public abstract void setViewModel(@Nullable PhotoListTabFragmentPresenter viewModel);

  @Nullable
  public PhotoListTabFragmentPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ClubFragmentPhotolistTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentPhotolistTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return (ClubFragmentPhotolistTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_photolist_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentPhotolistTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentPhotolistTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached.
    return (ClubFragmentPhotolistTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_photolist_tab, null, false, component);
  }

  /**
   * The view must be inflated from club_fragment_photolist_tab, since the lookup is keyed by that
   * layout id.
   */
  public static ClubFragmentPhotolistTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubFragmentPhotolistTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ClubFragmentPhotolistTabBinding)bind(component, view, R.layout.club_fragment_photolist_tab);
  }
}
