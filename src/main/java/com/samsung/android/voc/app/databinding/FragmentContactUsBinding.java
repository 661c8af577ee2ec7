/*
 * Typed handle for the fragment_contact_us layout. It exposes as public final fields the button
 * table and its rounded container, a scrolling content view, the description and purchase/refund
 * sections, a ComposeView, a progress bar and a recent-improvement list. It holds one bindable
 * variable, a click listener: the getter reads the protected field, and the setter is left
 * abstract for the subclass that stores the value and triggers the rebind. Static inflate and bind
 * factories pass this layout's id to ViewDataBinding, with DataBindingUtil's default component
 * filled in by the shorter overloads.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.common.widget.RoundedNestedScrollView;

public abstract class FragmentContactUsBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout buttonLayout;

  @NonNull
  public final RoundedLinearLayout buttonLayoutContainer;

  @NonNull
  public final RoundedNestedScrollView contentView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * A ComposeView, so its content is set from Compose code rather than through XML children.
   */
  @NonNull
  public final ComposeView diagnosisLayout;

  @NonNull
  public final Button goToSamsungMembersButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView purchaseAndRefundDescription;

  @NonNull
  public final LinearLayout purchaseAndRefundLayout;

  @NonNull
  public final TextView purchaseAndRefundLink;

  @NonNull
  public final RoundedLinearLayout recentImprovement;

  /**
   * RecyclerView; an adapter and layout manager must be supplied by the caller before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView recentImprovementList;

  @Bindable
  protected View.OnClickListener mButtonClickListener;

  /**
   * Views arrive from the subclass's mapping; the listener field is not set here and starts as
   * null.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout buttonLayout, RoundedLinearLayout buttonLayoutContainer,
      RoundedNestedScrollView contentView, LinearLayout descriptionLayout,
      TextView descriptionTextView, ComposeView diagnosisLayout, Button goToSamsungMembersButton,
      ProgressBar progressBar, TextView purchaseAndRefundDescription,
      LinearLayout purchaseAndRefundLayout, TextView purchaseAndRefundLink,
      RoundedLinearLayout recentImprovement, RecyclerView recentImprovementList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.buttonLayoutContainer = buttonLayoutContainer;
    this.contentView = contentView;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTextView = descriptionTextView;
    this.diagnosisLayout = diagnosisLayout;
    this.goToSamsungMembersButton = goToSamsungMembersButton;
    this.progressBar = progressBar;
    this.purchaseAndRefundDescription = purchaseAndRefundDescription;
    this.purchaseAndRefundLayout = purchaseAndRefundLayout;
    this.purchaseAndRefundLink = purchaseAndRefundLink;
    this.recentImprovement = recentImprovement;
    this.recentImprovementList = recentImprovementList;
  }

  @Nullable
  public View.OnClickListener getButtonClickListener() {
    // Returns null until setButtonClickListener has been called.
    return mButtonClickListener;
  }

  /**
   * Implemented by the subclass, which stores the listener and schedules the views that use it to
   * rebind.
   */
  public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_contact_us into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the XML root's layout params are ignored until the caller
    // places the view.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, null, false, component);
  }

  public static FragmentContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contact_us.
    return (FragmentContactUsBinding)bind(component, view, R.layout.fragment_contact_us);
  }
}
