/*
 * Declares the binding contract for an initialization screen: a splash area positioned by three
 * guidelines and a permission container, controlled by four nullable Boolean flags. The concrete
 * subclass implements the setters and decides which flags affect the views. Only isPermission has
 * a getter; the other flags are write-only from outside.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInitializeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView splash;

  /**
   * The container for the splash image; the subclass hides or shows it as a whole.
   */
  @NonNull
  public final ConstraintLayout splashView;

  /**
   * The container for the permission content; its visibility is the inverse of splashView's.
   */
  @NonNull
  public final FrameLayout viewPermission;

  /**
   * A nullable Boolean, so "unset" (null) is distinct from false until it is unboxed.
   */
  @Bindable
  protected Boolean mIsNightMode;

  @Bindable
  protected Boolean mIsPermission;

  @Bindable
  protected Boolean mIsJPCountry;

  @Bindable
  protected Boolean mIsPOver;

  protected ActivityInitializeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop, ImageView splash,
      ConstraintLayout splashView, FrameLayout viewPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.splash = splash;
    this.splashView = splashView;
    this.viewPermission = viewPermission;
  }

  /**
   * The subclass only stores this value; it sets no dirty bit and requests no rebind.
   */
  public abstract void setIsNightMode(@Nullable Boolean isNightMode);

  public abstract void setIsPermission(@Nullable Boolean isPermission);

  /**
   * Returns the last value set, or null before setIsPermission has been called.
   */
  public Boolean getIsPermission() {
    return mIsPermission;
  }

  public abstract void setIsJPCountry(@Nullable Boolean isJPCountry);

  public abstract void setIsPOver(@Nullable Boolean isPOver);
}
