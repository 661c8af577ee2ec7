/*
 * Holds typed references to the views of a list layout (a linear layout, a recycler view and a
 * submit button) and inflates that layout into a concrete binding. The three-argument inflate
 * delegates to the four-argument one with the default binding component, and the library then
 * inflates the layout resource and builds the binding for it.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSurveyListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;
  @NonNull
  public final RecyclerView queryList;
  @NonNull
  public final Button submit;

  /**
   * The fields are final and set once here; a subclass passes in views it has already found in the
   * inflated hierarchy.
   */
  protected FragmentSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout, RecyclerView queryList, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.queryList = queryList;
    this.submit = submit;
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSurveyListBinding>inflateInternal(inflater, 2131559009, root, attachToRoot, component);
  }
}
