package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Holds the views of R.layout.listitem_inbox_notice. divider is typed as a plain View, so only
 * View methods can be called on it without a cast.
 */
public abstract class ListitemInboxNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView newTextView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  protected ListitemInboxNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, View divider, TextView newTextView, TextView notice, TextView summary,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.divider = divider;
    this.newTextView = newTextView;
    this.notice = notice;
    this.summary = summary;
    this.title = title;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  @NonNull
  public static ListitemInboxNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight through to inflateInternal, which creates the implementation
   * for this layout id.
   */
  @NonNull
  @Deprecated
  public static ListitemInboxNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListitemInboxNoticeBinding)ViewDataBinding.<ListitemInboxNoticeBinding>inflateInternal(inflater, R.layout.listitem_inbox_notice, root, attachToRoot, component);
  }
}
