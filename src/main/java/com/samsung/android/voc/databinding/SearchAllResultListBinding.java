/*
 * Base type for a search result section: a title row, holding the title text and a view-more icon,
 * placed above a rounded list. The four views are public final fields set once by the constructor
 * from what the subclass resolved.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class SearchAllResultListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatImageView viewMore;

  /**
   * The argument order differs from the slot order, so each subclass must cast the right slot to
   * each parameter.
   */
  protected SearchAllResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRecyclerView list, TextView title, LinearLayout titleLayout,
      AppCompatImageView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewMore = viewMore;
  }
}
