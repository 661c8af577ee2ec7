/*
 * Declares the view handles of the community search header and its single bindable variable, a
 * SearchCommunityViewModel. A subclass stores the model through setViewModel and binds the model's
 * selected board name into these views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.search.community.SearchCommunityViewModel;

public abstract class SearchResultCommunityHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryChooserButton;

  @NonNull
  public final TextView forum;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Spinner searchFilter;

  /**
   * This can be null; the implementation then shows the fallback forum label.
   */
  @Bindable
  protected SearchCommunityViewModel mViewModel;

  /**
   * The views arrive already resolved from the subclass's binding array and are only stored here.
   */
  protected SearchResultCommunityHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryChooserButton, TextView forum, Guideline guideline,
      ImageView icon, Spinner searchFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryChooserButton = categoryChooserButton;
    this.forum = forum;
    this.guideline = guideline;
    this.icon = icon;
    this.searchFilter = searchFilter;
  }

  public abstract void setViewModel(@Nullable SearchCommunityViewModel ViewModel);
}
