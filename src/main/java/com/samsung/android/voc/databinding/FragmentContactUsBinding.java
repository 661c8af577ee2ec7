/*
 * Exposes the views of the contact-us fragment layout as final fields and declares one bindable
 * click listener that the concrete subclass applies to its views. The static inflate methods are
 * the entry point. They inflate R.layout.fragment_contact_us through the data binding machinery
 * and return the resulting binding typed as this class. The protected constructor stores each view
 * handed over by that subclass, and the fields stay fixed afterwards.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.common.widget.RoundedNestedScrollView;

public abstract class FragmentContactUsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout articleContentLayout;

  @NonNull
  public final TextView articleDescription;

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

  @NonNull
  public final Button goToSamsungMembersButton;

  @NonNull
  public final MembersProgressBar progressBar;

  @NonNull
  public final TextView purchaseAndRefundDescription;

  @NonNull
  public final LinearLayout purchaseAndRefundLayout;

  @NonNull
  public final TextView purchaseAndRefundLink;

  @NonNull
  public final RoundedLinearLayout recentImprovement;

  @NonNull
  public final RecyclerView recentImprovementList;

  /**
   * Holds the listener last passed to setButtonClickListener. Only that setter schedules a rebind,
   * so assigning this field directly would not reach the views.
   */
  @Bindable
  protected View.OnClickListener mButtonClickListener;

  /**
   * Fields are assigned by position. The four TextViews, three LinearLayouts and two
   * RoundedLinearLayouts share types, so arguments passed in swapped order would compile but bind
   * the wrong views.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout articleContentLayout, TextView articleDescription, TableLayout buttonLayout,
      RoundedLinearLayout buttonLayoutContainer, RoundedNestedScrollView contentView,
      LinearLayout descriptionLayout, TextView descriptionTextView, Button goToSamsungMembersButton,
      MembersProgressBar progressBar, TextView purchaseAndRefundDescription,
      LinearLayout purchaseAndRefundLayout, TextView purchaseAndRefundLink,
      RoundedLinearLayout recentImprovement, RecyclerView recentImprovementList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContentLayout = articleContentLayout;
    this.articleDescription = articleDescription;
    this.buttonLayout = buttonLayout;
    this.buttonLayoutContainer = buttonLayoutContainer;
    this.contentView = contentView;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTextView = descriptionTextView;
    this.goToSamsungMembersButton = goToSamsungMembersButton;
    this.progressBar = progressBar;
    this.purchaseAndRefundDescription = purchaseAndRefundDescription;
    this.purchaseAndRefundLayout = purchaseAndRefundLayout;
    this.purchaseAndRefundLink = purchaseAndRefundLink;
    this.recentImprovement = recentImprovement;
    this.recentImprovementList = recentImprovementList;
  }

  /**
   * The implementation stores the listener and schedules a rebind. Passing null removes the
   * listener from the bound views on the next pass.
   */
  public abstract void setButtonClickListener(@Nullable View.OnClickListener ButtonClickListener);

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }
}
