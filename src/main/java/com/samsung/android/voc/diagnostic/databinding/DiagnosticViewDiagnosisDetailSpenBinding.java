/*
 * Exposes the views of the diagnostic_view_diagnosis_detail_spen layout as public final fields, so
 * callers reach each view without lookups. It also holds a nested binding for the common-function
 * layout that this layout includes. A concrete subclass fills the fields through the protected
 * constructor after mapping the inflated tree. Callers get an instance from the static inflate
 * methods: the three-argument form only adds the default binding component and forwards to the
 * four-argument form, which hands the layout id to ViewDataBinding.inflateInternal.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.view.TouchDisplayView;

public abstract class DiagnosticViewDiagnosisDetailSpenBinding extends ViewDataBinding {
  @NonNull
  public final TextView aTextView;

  @NonNull
  public final TextView bTextView;

  @NonNull
  public final RelativeLayout element1;

  @NonNull
  public final RelativeLayout element2;

  /**
   * Binding object of the included common-function layout rather than a view; it keeps its own
   * pending-binding state, which the constructor ties to this binding.
   */
  @NonNull
  public final DiagnosticViewDiagnosisCommonFunctionBinding failLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout hoverBackgroundLayout;

  @NonNull
  public final TextView hoverCenter;

  @NonNull
  public final RelativeLayout hoverGroupLayout;

  @NonNull
  public final LinearLayout hoverLayout;

  @NonNull
  public final TextView hoverStatusText;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final ImageView ovalImageView;

  @NonNull
  public final TextView spenCenter;

  @NonNull
  public final TextView spenStatusText;

  /**
   * Container into which the common-function layout is included, as the subclass's include table
   * shows.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final View successDim;

  @NonNull
  public final LinearLayout successElement;

  @NonNull
  public final LottieAnimationView successIcon;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView successTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toastGuide;

  @NonNull
  public final TouchDisplayView touchDisplayView;

  /**
   * Each view argument is assigned to the field of the same name, so a subclass must pass them
   * already cast and in exactly this order; _localFieldCount is the number of observed fields and
   * is handed to ViewDataBinding unchanged.
   */
  protected DiagnosticViewDiagnosisDetailSpenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aTextView, TextView bTextView, RelativeLayout element1,
      RelativeLayout element2, DiagnosticViewDiagnosisCommonFunctionBinding failLayout,
      GridLayout gridLayout, LinearLayout hoverBackgroundLayout, TextView hoverCenter,
      RelativeLayout hoverGroupLayout, LinearLayout hoverLayout, TextView hoverStatusText,
      LinearLayout layoutA, LinearLayout layoutB, LottieAnimationView lineIcon,
      ImageView ovalImageView, TextView spenCenter, TextView spenStatusText,
      LinearLayout statusLayout, View successDim, LinearLayout successElement,
      LottieAnimationView successIcon, RelativeLayout successLayout, TextView successTextView,
      TextView titleText, TextView toastGuide, TouchDisplayView touchDisplayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aTextView = aTextView;
    this.bTextView = bTextView;
    this.element1 = element1;
    this.element2 = element2;
    this.failLayout = failLayout;
    // Makes this binding the container of the nested one, so a rebind requested by the included
    // layout goes through this parent instead of being scheduled on its own.
    setContainedBinding(this.failLayout);
    this.gridLayout = gridLayout;
    this.hoverBackgroundLayout = hoverBackgroundLayout;
    this.hoverCenter = hoverCenter;
    this.hoverGroupLayout = hoverGroupLayout;
    this.hoverLayout = hoverLayout;
    this.hoverStatusText = hoverStatusText;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.lineIcon = lineIcon;
    this.ovalImageView = ovalImageView;
    this.spenCenter = spenCenter;
    this.spenStatusText = spenStatusText;
    this.statusLayout = statusLayout;
    this.successDim = successDim;
    this.successElement = successElement;
    this.successIcon = successIcon;
    this.successLayout = successLayout;
    this.successTextView = successTextView;
    this.titleText = titleText;
    this.toastGuide = toastGuide;
    this.touchDisplayView = touchDisplayView;
  }

  @NonNull
  public static DiagnosticViewDiagnosisDetailSpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; with a null root and
    // attachToRoot false the returned tree is detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosticViewDiagnosisDetailSpenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding class the library associates with
    // it; attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<DiagnosticViewDiagnosisDetailSpenBinding>inflateInternal(inflater, R.layout.diagnostic_view_diagnosis_detail_spen, root, attachToRoot, component);
  }
}
