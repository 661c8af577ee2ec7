/*
 * Holds typed references to the ten views of the report_listitem_history layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its deprecated twin, which calls into ViewDataBinding with this layout's id. A concrete
 * subclass supplies the view references through the protected constructor, so callers read the
 * public fields once a factory returns.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.report.R;

public abstract class ReportListitemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answeredNewBadge;

  @NonNull
  public final TextView answeredText;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RoundedLinearLayout historyContainer;

  @NonNull
  public final TextView prodCategoryAndModel;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView samsungIcon;

  @NonNull
  public final TextView typeText;

  /**
   * The views arrive in a fixed positional order that a subclass must match, and _localFieldCount
   * is the number of observable fields the base class tracks; each view goes into a final field,
   * so the references never change after construction.
   */
  protected ReportListitemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answeredNewBadge, TextView answeredText, ImageView attachmentImage,
      TextView categoryText, TextView dateText, RoundedLinearLayout historyContainer,
      TextView prodCategoryAndModel, TextView questionText, ImageView samsungIcon,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answeredNewBadge = answeredNewBadge;
    this.answeredText = answeredText;
    this.attachmentImage = attachmentImage;
    this.categoryText = categoryText;
    this.dateText = dateText;
    this.historyContainer = historyContainer;
    this.prodCategoryAndModel = prodCategoryAndModel;
    this.questionText = questionText;
    this.samsungIcon = samsungIcon;
    this.typeText = typeText;
  }

  @NonNull
  public static ReportListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflater uses root only to build layout parameters for the new
    // view and does not add the view to it.
    return ViewDataBinding.<ReportListitemHistoryBinding>inflateInternal(inflater, R.layout.report_listitem_history, root, attachToRoot, component);
  }

  @NonNull
  public static ReportListitemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportListitemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout parameters declared on the layout's root view are not applied
    // until the view is added to a container.
    return ViewDataBinding.<ReportListitemHistoryBinding>inflateInternal(inflater, R.layout.report_listitem_history, null, false, component);
  }

  public static ReportListitemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportListitemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast assumes
    // the view was inflated from report_listitem_history.
    return (ReportListitemHistoryBinding)bind(component, view, R.layout.report_listitem_history);
  }
}
