/*
 * Holds the title view of a search solution item and two bindable values, the item content and a
 * row click listener. Subclasses implement the two setters, which store the value and schedule a
 * rebind; the getters return the stored field. inflate works as it does for the other result
 * bindings, through inflateInternal with R.layout.search_solution_item.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent;

/**
 * Binding for R.layout.search_solution_item: a solution's title, and a click listener on the row.
 */
public abstract class SearchSolutionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected SolutionItemViewContent mItemContent;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected SearchSolutionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Implementations must store the value in mItemContent, since getItemContent returns that field.
   */
  public abstract void setItemContent(@Nullable SolutionItemViewContent itemContent);

  @Nullable
  public SolutionItemViewContent getItemContent() {
    return mItemContent;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SearchSolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSolutionItemBinding>inflateInternal(inflater, R.layout.search_solution_item, root, attachToRoot, component);
  }
}
