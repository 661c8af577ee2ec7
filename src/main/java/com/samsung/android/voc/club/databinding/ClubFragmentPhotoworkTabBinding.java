/*
 * Typed holder for the club_fragment_photowork_tab layout. It exposes a RecyclerView, a
 * RelativeLayout, a pull-to-refresh container and an ImageView goToTop, with one bound variable of
 * type PhotoWorkTabFragmentPresenter. The inflate and bind factories all resolve to the data
 * binding library with this layout resource. setViewModel is left to a subclass, which decides how
 * the presenter reaches the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.fragment.PhotoWorkTabFragmentPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public abstract class ClubFragmentPhotoworkTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView clubPhotoRl;

  @NonNull
  public final RelativeLayout clubPhotoTabRl;

  @NonNull
  public final PtrClassicFrameLayout clubPtrRefresh;

  @NonNull
  public final ImageView goToTop;

  /**
   * The value last passed to setViewModel; getViewModel returns it, and it is null before the
   * first set.
   */
  @Bindable
  protected PhotoWorkTabFragmentPresenter mViewModel;

  /**
   * The view arguments come in the order a subclass reads them from its bindings array.
   */
  protected ClubFragmentPhotoworkTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView clubPhotoRl, RelativeLayout clubPhotoTabRl,
      PtrClassicFrameLayout clubPtrRefresh, ImageView goToTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubPhotoRl = clubPhotoRl;
    this.clubPhotoTabRl = clubPhotoTabRl;
    this.clubPtrRefresh = clubPtrRefresh;
    this.goToTop = goToTop;
  }

  public abstract void setViewModel(@Nullable PhotoWorkTabFragmentPresenter viewModel);

  @Nullable
  public PhotoWorkTabFragmentPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ClubFragmentPhotoworkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentPhotoworkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates club_fragment_photowork_tab under root, attaching it only when attachToRoot is
    // true.
    return (ClubFragmentPhotoworkTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_photowork_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentPhotoworkTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentPhotoworkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached.
    return (ClubFragmentPhotoworkTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_photowork_tab, null, false, component);
  }

  /**
   * The view must come from club_fragment_photowork_tab, since the lookup is keyed by that layout
   * id.
   */
  public static ClubFragmentPhotoworkTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubFragmentPhotoworkTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ClubFragmentPhotoworkTabBinding)bind(component, view, R.layout.club_fragment_photowork_tab);
  }
}
