/*
 * Declares the view references and the two bound Boolean inputs for the runtime permission screen
 * layout. A subclass supplies the views to the protected constructor and implements the two
 * setters. Those setters store the flags that decide which title and which permission guide text
 * the layout shows.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentKorPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final FrameLayout layoutButtonNext;

  @NonNull
  public final ConstraintLayout layoutConstraintRoot;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView listRuntimePermission;

  @NonNull
  public final AppBarLayout menuSettings;

  @NonNull
  public final MembersProgressBar permissionProgress;

  @NonNull
  public final NestedScrollView settingScrollview;

  @NonNull
  public final TextView textNeedPermission;

  @Nullable
  public final TextView textWelcome;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewMarginMiddle;

  @Nullable
  public final View viewMarginTop;

  /**
   * A boxed value that may be null; a null is treated as false when the bindings are evaluated.
   */
  @Bindable
  protected Boolean mIsJPCountry;

  /**
   * Selects between the guide text for P and above and the older guide text; null also counts as
   * false.
   */
  @Bindable
  protected Boolean mIsPOver;

  /**
   * Views arrive in field declaration order; textWelcome and viewMarginTop may be null.
   */
  protected FragmentKorPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout layoutButton,
      FrameLayout layoutButtonNext, ConstraintLayout layoutConstraintRoot,
      ConstraintLayout layoutRoot, RecyclerView listRuntimePermission, AppBarLayout menuSettings,
      MembersProgressBar permissionProgress, NestedScrollView settingScrollview,
      TextView textNeedPermission, TextView textWelcome, Toolbar toolbar, View viewMarginMiddle,
      View viewMarginTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutButton = layoutButton;
    this.layoutButtonNext = layoutButtonNext;
    this.layoutConstraintRoot = layoutConstraintRoot;
    this.layoutRoot = layoutRoot;
    this.listRuntimePermission = listRuntimePermission;
    this.menuSettings = menuSettings;
    this.permissionProgress = permissionProgress;
    this.settingScrollview = settingScrollview;
    this.textNeedPermission = textNeedPermission;
    this.textWelcome = textWelcome;
    this.toolbar = toolbar;
    this.viewMarginMiddle = viewMarginMiddle;
    this.viewMarginTop = viewMarginTop;
  }

  /**
   * Implementations store the flag and schedule a rebind, so the titles and the guide text get
   * refreshed.
   */
  public abstract void setIsJPCountry(@Nullable Boolean IsJPCountry);

  public abstract void setIsPOver(@Nullable Boolean IsPOver);
}
