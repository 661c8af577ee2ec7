/*
 * Declares the typed handles for a search result list section: a rounded recycler list, a title
 * inside its own layout, and a view-more image. It has no bindable variables, so these views are
 * only referenced here, not bound.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class SearchResultListBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatImageView viewMore;

  protected SearchResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRecyclerView list, TextView title, ConstraintLayout titleLayout,
      AppCompatImageView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
    this.titleLayout = titleLayout;
    this.viewMore = viewMore;
  }
}
