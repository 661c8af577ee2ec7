/*
 * Binds the griditem_article_category layout and holds its icon ImageView and name TextView. The
 * protected constructor stores views that a subclass has located. The static inflate and bind
 * overloads obtain that subclass from ViewDataBinding for this layout id, using DataBindingUtil's
 * default component unless one is passed.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class GriditemArticleCategoryBinding extends ViewDataBinding {
  /**
   * Image view for the grid item; nothing in this class sets its content.
   */
  public final ImageView icon;

  public final TextView name;

  /**
   * icon comes before name, and a subclass forwarding the located views must keep that order since
   * both are single views of different types.
   */
  protected GriditemArticleCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }

  public static GriditemArticleCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GriditemArticleCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Every inflate path ends here or in the parentless overload below, both fixed to
    // R.layout.griditem_article_category.
    return ViewDataBinding.<GriditemArticleCategoryBinding>inflateInternal(inflater, R.layout.griditem_article_category, root, attachToRoot, component);
  }

  public static GriditemArticleCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GriditemArticleCategoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<GriditemArticleCategoryBinding>inflateInternal(inflater, R.layout.griditem_article_category, null, false, component);
  }

  public static GriditemArticleCategoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GriditemArticleCategoryBinding bind(View view, Object component) {
    // view should come from an inflated griditem_article_category layout, such as a grid cell
    // created earlier, so the cast to this type holds.
    return (GriditemArticleCategoryBinding)bind(component, view, R.layout.griditem_article_category);
  }
}
