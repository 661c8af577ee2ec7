/*
 * Holds the title, image and type views of a news-and-tips search result and inflates that layout.
 * Both inflate overloads end in inflateInternal with R.layout.search_result_newsandtips. The
 * three-argument overload fills in DataBindingUtil.getDefaultComponent as the component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Binding for R.layout.search_result_newsandtips.
 */
public abstract class SearchResultNewsandtipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView type;

  /**
   * The fields are final and set once, from the views the subclass found by id.
   */
  protected SearchResultNewsandtipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView image, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.type = type;
  }

  @NonNull
  public static SearchResultNewsandtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultNewsandtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding matched to it, typed as this
    // class.
    return ViewDataBinding.<SearchResultNewsandtipsBinding>inflateInternal(inflater, R.layout.search_result_newsandtips, root, attachToRoot, component);
  }
}
