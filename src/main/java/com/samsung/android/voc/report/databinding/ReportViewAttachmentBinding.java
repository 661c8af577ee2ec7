/*
 * Wraps the report_view_attachment layout with four typed view references, two text views and two
 * linear layouts, plus static inflate and bind factories. Overloads without a component argument
 * substitute DataBindingUtil's default component and forward to the deprecated versions, which
 * call ViewDataBinding with this layout's id. Callers get an instance from a factory and then work
 * with the public fields directly.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportViewAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachCountAndSize;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final LinearLayout attachThumbnailList;

  @NonNull
  public final TextView tvAttach;

  /**
   * The views are passed in the order shown and stored in final fields, so a subclass building the
   * instance must supply them in exactly this order.
   */
  protected ReportViewAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachCountAndSize, LinearLayout attachLayout, LinearLayout attachThumbnailList,
      TextView tvAttach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachCountAndSize = attachCountAndSize;
    this.attachLayout = attachLayout;
    this.attachThumbnailList = attachThumbnailList;
    this.tvAttach = tvAttach;
  }

  @NonNull
  public static ReportViewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportViewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; when it is false, root still
    // supplies the layout parameters.
    return ViewDataBinding.<ReportViewAttachmentBinding>inflateInternal(inflater, R.layout.report_view_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportViewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportViewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the layout's root parameters are not applied until the view is
    // placed in a container.
    return ViewDataBinding.<ReportViewAttachmentBinding>inflateInternal(inflater, R.layout.report_view_attachment, null, false, component);
  }

  public static ReportViewAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportViewAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The id lets the library pick the binding for this view, and the cast assumes the view came
    // from report_view_attachment.
    return (ReportViewAttachmentBinding)bind(component, view, R.layout.report_view_attachment);
  }
}
