/*
 * Binds the listitem_article_category layout: a bookmark container, a divider, a grid layout, an
 * open-button image and a title. It also carries two observable boolean variables, one for login
 * state and one for open state. The view fields are fixed at construction, while the variables are
 * set later through abstract setters that a concrete subclass implements and are read back through
 * plain getters. Inflate and bind overloads create the subclass through ViewDataBinding for this
 * layout id, defaulting to DataBindingUtil's default component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.samsung.android.voc.app.R;

public abstract class ListitemArticleCategoryBinding extends ViewDataBinding {
  public final LinearLayout bookmark;

  public final View divider;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so code that casts or imports
   * it must use the same class.
   */
  public final GridLayout gridLayout;

  public final ImageView openButton;

  public final TextView title;

  /**
   * Null until setIsSaLogin is called; because the type is observable, its value can change later
   * without another set call.
   */
  protected ObservableBoolean mIsSaLogin;

  protected ObservableBoolean mIsOpened;

  protected ListitemArticleCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bookmark, View divider, GridLayout gridLayout,
      ImageView openButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmark = bookmark;
    this.divider = divider;
    this.gridLayout = gridLayout;
    this.openButton = openButton;
    this.title = title;
  }

  /**
   * Abstract, so storing the value into mIsSaLogin is left to the concrete subclass; getIsSaLogin
   * only returns that field.
   */
  public abstract void setIsSaLogin(ObservableBoolean isSaLogin);

  public ObservableBoolean getIsSaLogin() {
    return mIsSaLogin;
  }

  /**
   * Same contract as setIsSaLogin, for the opened state that getIsOpened reads back.
   */
  public abstract void setIsOpened(ObservableBoolean isOpened);

  /**
   * Returns null if no ObservableBoolean has been set yet.
   */
  public ObservableBoolean getIsOpened() {
    return mIsOpened;
  }

  public static ListitemArticleCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemArticleCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListitemArticleCategoryBinding>inflateInternal(inflater, R.layout.listitem_article_category, root, attachToRoot, component);
  }

  public static ListitemArticleCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemArticleCategoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ListitemArticleCategoryBinding>inflateInternal(inflater, R.layout.listitem_article_category, null, false, component);
  }

  public static ListitemArticleCategoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemArticleCategoryBinding bind(View view, Object component) {
    return (ListitemArticleCategoryBinding)bind(component, view, R.layout.listitem_article_category);
  }
}
