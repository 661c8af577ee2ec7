/*
 * Declares the TextView and ImageView fields of the listitem_article_error layout, a @Bindable
 * VocHttpException holder, and static factories that inflate or bind that layout. Each shorter
 * factory forwards DataBindingUtil's default component to an overload that calls inflateInternal
 * or bind with R.layout.listitem_article_error. Subclasses supply setError, while getError returns
 * what mError holds.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.gethelp.common.api.VocHttpException;

public abstract class ListitemArticleErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView openWifiConfigTextView;

  @NonNull
  public final TextView title;

  @Bindable
  protected VocHttpException mError;

  protected ListitemArticleErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView image, TextView openWifiConfigTextView, TextView title) {
    // _localFieldCount is how many observables the subclass watches; the view arguments become
    // public final fields for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.openWifiConfigTextView = openWifiConfigTextView;
    this.title = title;
  }

  public abstract void setError(@Nullable VocHttpException error);

  @Nullable
  public VocHttpException getError() {
    return mError;
  }

  @NonNull
  public static ListitemArticleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemArticleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the type argument fixes the
    // returned binding type.
    return ViewDataBinding.<ListitemArticleErrorBinding>inflateInternal(inflater, R.layout.listitem_article_error, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemArticleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemArticleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate a detached view, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<ListitemArticleErrorBinding>inflateInternal(inflater, R.layout.listitem_article_error, null, false, component);
  }

  public static ListitemArticleErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemArticleErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which selects the binding class created for view.
    return (ListitemArticleErrorBinding)bind(component, view, R.layout.listitem_article_error);
  }
}
