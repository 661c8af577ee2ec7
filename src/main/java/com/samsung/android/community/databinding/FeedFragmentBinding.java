/*
 * Abstract binding for the feed_fragment layout. It holds the feed list, the two empty-state
 * texts, the sort spinner and the swipe-refresh container as fields. It declares a refreshing flag
 * and a post list as bindable variables, whose setters the concrete class implements. The static
 * inflate methods inflate the layout and return the binding typed as this class.
 */
package com.samsung.android.community.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.community.R;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import java.util.List;

public abstract class FeedFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView feedRecyclerView;
    @NonNull
    public final TextView noContents;
    @NonNull
    public final TextView noContentsDescription;
    @NonNull
    public final Spinner sortSpinner;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A boxed Boolean, so it can be null; the implementation unboxes null as false.
     */
    @Bindable
    protected Boolean mIsRefreshing;
    @Bindable
    protected List<Post> mFeeds;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the view arguments come
     * from the mapped layout slots.
     */
    protected FeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView feedRecyclerView, TextView noContents, TextView noContentsDescription, Spinner sortSpinner, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedRecyclerView = feedRecyclerView;
        this.noContents = noContents;
        this.noContentsDescription = noContentsDescription;
        this.sortSpinner = sortSpinner;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setIsRefreshing(@Nullable Boolean isRefreshing);

    public abstract void setFeeds(@Nullable List<Post> feeds);

    /**
     * Uses the default component set globally on androidx DataBindingUtil.
     */
    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.feed_fragment and builds its binding; the cast relies
        // on that layout mapping to this binding type.
        return (FeedFragmentBinding)inflateInternal(inflater, R.layout.feed_fragment, root, attachToRoot, component);
    }
}
