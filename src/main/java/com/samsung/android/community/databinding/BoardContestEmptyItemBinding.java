package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

/**
 * Binding for board_contest_empty_item. The layout exposes no views or variables, so the class has
 * only the inflate helpers and the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class BoardContestEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public static BoardContestEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so binding adapters registered there
    // also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater: The LayoutInflater object that can be used to inflate any views in the layout
   * @param root: The optional parent to be used for the inflated views' layout parameters
   * @param attachToRoot: True to attach the inflated views to the root ViewGroup, false otherwise
   * @param component: The DataBindingComponent that should be across all the data binding pieces
   * @return The BoardContestEmptyItemBinding for the inflated views
   */
  @Deprecated
  @NonNull
  public static BoardContestEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only when attachToRoot is true is the new view added to root; otherwise root just supplies
    // layout params.
    return ViewDataBinding.<BoardContestEmptyItemBinding>inflateInternal(inflater, R.layout.board_contest_empty_item, root, attachToRoot, component);
  }

  protected BoardContestEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
