/*
 * Holds typed references to the six views of the view_overlay_icon_line layout: an icon, its text,
 * and two pairs of help dots and lines. An instance is obtained either by inflating that layout or
 * by binding a view that already exists. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which call ViewDataBinding
 * with the layout id.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class ViewOverlayIconLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView overlayHelpDot;

  @NonNull
  public final ImageView overlayHelpDotUp;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView overlayIconText;

  @NonNull
  public final ImageView overlayLine;

  @NonNull
  public final ImageView overlayLineUp;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass will
   * register; the six views are stored as given.
   */
  protected ViewOverlayIconLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView overlayHelpDot, ImageView overlayHelpDotUp, ImageView overlayIcon,
      TextView overlayIconText, ImageView overlayLine, ImageView overlayLineUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayHelpDot = overlayHelpDot;
    this.overlayHelpDotUp = overlayHelpDotUp;
    this.overlayIcon = overlayIcon;
    this.overlayIconText = overlayIconText;
    this.overlayLine = overlayLine;
    this.overlayLineUp = overlayLineUp;
  }

  @NonNull
  public static ViewOverlayIconLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOverlayIconLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null.
    return ViewDataBinding.<ViewOverlayIconLineBinding>inflateInternal(inflater, R.layout.view_overlay_icon_line, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOverlayIconLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOverlayIconLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewOverlayIconLineBinding>inflateInternal(inflater, R.layout.view_overlay_icon_line, null, false, component);
  }

  public static ViewOverlayIconLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOverlayIconLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to have been inflated from view_overlay_icon_line; the result is cast
    // to this type.
    return (ViewOverlayIconLineBinding)bind(component, view, R.layout.view_overlay_icon_line);
  }
}
