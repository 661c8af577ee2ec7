/*
 * Abstract, typed handle for the dialog_overlay_help_icons layout. Public final fields expose two
 * LinearLayouts, four nested bindings of an included icon-line layout, four plain spacer views and
 * four text views, all assigned once in the constructor. Static inflate and bind factories pass
 * this layout's id to ViewDataBinding, and the shorter overloads fill in DataBindingUtil's default
 * component. The concrete subclass locates the views and hands them to the constructor; no
 * bindable variables are declared.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class DialogOverlayHelpIconsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutIcons;

  @NonNull
  public final LinearLayout layoutTexts;

  /**
   * Each overlayHelpIconN is the binding of one included view_overlay_icon_line; the subclass
   * attaches all four includes inside layoutIcons.
   */
  @NonNull
  public final ViewOverlayIconLineBinding overlayHelpIcon1;

  @NonNull
  public final ViewOverlayIconLineBinding overlayHelpIcon2;

  @NonNull
  public final ViewOverlayIconLineBinding overlayHelpIcon3;

  @NonNull
  public final ViewOverlayIconLineBinding overlayHelpIcon4;

  /**
   * Plain Views taken by id only; no binding expression touches them.
   */
  @NonNull
  public final View overlayHelpIconWeight1;

  @NonNull
  public final View overlayHelpIconWeight2;

  @NonNull
  public final View overlayHelpIconWeight3;

  @NonNull
  public final View overlayHelpIconWeight4;

  /**
   * Text views located by id inside layoutTexts; no binding sets their content.
   */
  @NonNull
  public final TextView overlayText1;

  @NonNull
  public final TextView overlayText2;

  @NonNull
  public final TextView overlayText3;

  @NonNull
  public final TextView overlayText4;

  /**
   * Receives views already located and cast by the subclass; _localFieldCount is the number of
   * observed fields, which is 4 in the subclass, one per nested binding.
   */
  protected DialogOverlayHelpIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutIcons, LinearLayout layoutTexts, ViewOverlayIconLineBinding overlayHelpIcon1,
      ViewOverlayIconLineBinding overlayHelpIcon2, ViewOverlayIconLineBinding overlayHelpIcon3,
      ViewOverlayIconLineBinding overlayHelpIcon4, View overlayHelpIconWeight1, View overlayHelpIconWeight2,
      View overlayHelpIconWeight3, View overlayHelpIconWeight4, TextView overlayText1, TextView overlayText2,
      TextView overlayText3, TextView overlayText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIcons = layoutIcons;
    this.layoutTexts = layoutTexts;
    this.overlayHelpIcon1 = overlayHelpIcon1;
    this.overlayHelpIcon2 = overlayHelpIcon2;
    this.overlayHelpIcon3 = overlayHelpIcon3;
    this.overlayHelpIcon4 = overlayHelpIcon4;
    this.overlayHelpIconWeight1 = overlayHelpIconWeight1;
    this.overlayHelpIconWeight2 = overlayHelpIconWeight2;
    this.overlayHelpIconWeight3 = overlayHelpIconWeight3;
    this.overlayHelpIconWeight4 = overlayHelpIconWeight4;
    this.overlayText1 = overlayText1;
    this.overlayText2 = overlayText2;
    this.overlayText3 = overlayText3;
    this.overlayText4 = overlayText4;
  }

  @NonNull
  public static DialogOverlayHelpIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOverlayHelpIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOverlayHelpIconsBinding>inflateInternal(inflater, R.layout.dialog_overlay_help_icons, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOverlayHelpIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOverlayHelpIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so LayoutInflater ignores the layout params of
    // the XML root and the caller must place the view itself.
    return ViewDataBinding.<DialogOverlayHelpIconsBinding>inflateInternal(inflater, R.layout.dialog_overlay_help_icons, null, false, component);
  }

  public static DialogOverlayHelpIconsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOverlayHelpIconsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_overlay_help_icons; the cast assumes the view came
    // from this layout.
    return (DialogOverlayHelpIconsBinding)bind(component, view, R.layout.dialog_overlay_help_icons);
  }
}
