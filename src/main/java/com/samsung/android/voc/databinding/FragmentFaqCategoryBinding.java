/*
 * Holds three views of its layout as final, non-null fields: a RecyclerView, a TextView and a
 * ScrollView.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaqCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryIconArea;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A subclass passes in the views it found plus the local field count, which goes unchanged to
   * ViewDataBinding; the fields are assigned only here.
   */
  protected FragmentFaqCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryIconArea, TextView emptyTextView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIconArea = categoryIconArea;
    this.emptyTextView = emptyTextView;
    this.scrollView = scrollView;
  }
}
