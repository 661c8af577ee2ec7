package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;

/**
 * Binding for fragment_contest_post_list. It exposes only the list view and declares no binding
 * variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentContestPostListBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; callers attach the adapter and layout manager to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static FragmentContestPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so adapters registered globally are applied during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater: The LayoutInflater object that can be used to inflate any views in the layout
   * @param root: The optional parent to be used for the inflated views' layout parameters
   * @param attachToRoot: True to attach the inflated views to the root ViewGroup, false otherwise
   * @param component: The DataBindingComponent that should be across all the data binding pieces
   * @return The FragmentContestPostListBinding for the inflated views
   */
  @Deprecated
  @NonNull
  public static FragmentContestPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_contest_post_list. Passing attachToRoot true adds the view to
    // root immediately.
    return ViewDataBinding.<FragmentContestPostListBinding>inflateInternal(inflater, R.layout.fragment_contest_post_list, root, attachToRoot, component);
  }

  protected FragmentContestPostListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
