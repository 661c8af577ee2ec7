/*
 * Holds direct references to the three views of the ignored-users screen: an empty-state layout, a
 * rounded list and a progress bar. The class declares no bindable variables, so it only exposes
 * these views to whoever inflates it. The three-argument inflate delegates to the four-argument
 * form with the default binding component, which loads the ignore-fragment layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class PrivateMessageIgnoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RoundedRecyclerView ignoredList;

  @NonNull
  public final MembersProgressBar loading;

  /**
   * Each view arrives already resolved and is stored unchanged in its final field.
   */
  protected PrivateMessageIgnoreFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView, RoundedRecyclerView ignoredList,
      MembersProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ignoredList = ignoredList;
    this.loading = loading;
  }

  @NonNull
  public static PrivateMessageIgnoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; the layout resource is fixed.
   */
  @NonNull
  @Deprecated
  public static PrivateMessageIgnoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivateMessageIgnoreFragmentBinding>inflateInternal(inflater, R.layout.private_message_ignore_fragment, root, attachToRoot, component);
  }
}
