/*
 * Holds typed references to the views of the feed_fragment layout and declares two bindable
 * inputs, a refreshing flag and a list of posts, which a concrete subclass turns into view state.
 * Callers get an instance from inflate, which hands R.layout.feed_fragment to
 * ViewDataBinding.inflateInternal. They then push data in through setIsRefreshing and setFeeds,
 * and each call leads to a later rebind of the affected views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

public abstract class FeedFragmentBinding extends ViewDataBinding {
  public final RoundedRecyclerView feedRecyclerView;

  public final TextView noContents;

  public final TextView noContentsDescription;

  public final MembersProgressBar progress;

  public final Spinner sortSpinner;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Last value given to setIsRefreshing. A null here reads as false when the subclass unboxes it
   * with safeUnbox.
   */
  @Bindable
  protected Boolean mIsRefreshing;

  /**
   * Last list given to setFeeds. The subclass treats null and an empty list alike as having no
   * posts.
   */
  @Bindable
  protected List<Post> mFeeds;

  protected FeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRecyclerView feedRecyclerView, TextView noContents, TextView noContentsDescription,
      MembersProgressBar progress, Spinner sortSpinner, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedRecyclerView = feedRecyclerView;
    this.noContents = noContents;
    this.noContentsDescription = noContentsDescription;
    this.progress = progress;
    this.sortSpinner = sortSpinner;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setIsRefreshing(@Nullable Boolean IsRefreshing);

  public abstract void setFeeds(@Nullable List<Post> Feeds);

  /**
   * Uses the default binding component, so a component registered through
   * DataBindingUtil.setDefaultComponent also applies to this inflation.
   */
  @NonNull
  public static FeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  @Deprecated
  @NonNull
  public static FeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFragmentBinding>inflateInternal(inflater, R.layout.feed_fragment, root, attachToRoot, component);
  }
}
