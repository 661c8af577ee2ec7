/*
 * Holds fifteen final, non-null view references for the board_fragment layout, one per view the
 * implementation maps. They range from text and image views and several LinearLayouts to a swipe
 * refresh container, the app's BoardRecyclerView, a floating action button and a progress bar. A
 * subclass fills every field once through the constructor, and the static inflate methods create
 * an instance by inflating board_fragment through the data binding runtime.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.board.BoardRecyclerView;

public abstract class BoardFragmentBinding extends ViewDataBinding {
    /**
     * Each reference is final and annotated non-null, and is set only by the constructor, so
     * callers use them without null checks as long as the layout contains every view.
     */
    @NonNull
    public final TextView addForumsTV;
    @NonNull
    public final ImageView fadeOutIV;
    @NonNull
    public final LinearLayout favoriteForumLayout;
    @NonNull
    public final ConstraintLayout favoriteForumParentLayout;
    @NonNull
    public final HorizontalScrollView favoriteForumScrollView;
    @NonNull
    public final LinearLayout forumLabelLayoutWrapper;
    @NonNull
    public final LinearLayout labelLayout;
    /**
     * The layout's root view, which takes slot 0 in the implementation.
     */
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final ImageView moreButtonIV;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final TextView noContentTV;
    /**
     * Typed as the app's own recycler view subclass, so the layout must declare that class for the
     * implementation's cast to succeed.
     */
    @NonNull
    public final BoardRecyclerView postRecyclerView;
    @NonNull
    public final SwipeRefreshLayout postRefreshLayout;
    @NonNull
    public final FloatingActionButton postingFAB;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * _localFieldCount tells the base class how many observable fields to track; the
     * implementation passes 0.
     */
    protected BoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addForumsTV, ImageView fadeOutIV,
        LinearLayout favoriteForumLayout, ConstraintLayout favoriteForumParentLayout,
        HorizontalScrollView favoriteForumScrollView, LinearLayout forumLabelLayoutWrapper,
        LinearLayout labelLayout, RelativeLayout layoutContainer, ImageView moreButtonIV,
        LinearLayout moreLayout, TextView noContentTV, BoardRecyclerView postRecyclerView,
        SwipeRefreshLayout postRefreshLayout, FloatingActionButton postingFAB, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addForumsTV = addForumsTV;
        this.fadeOutIV = fadeOutIV;
        this.favoriteForumLayout = favoriteForumLayout;
        this.favoriteForumParentLayout = favoriteForumParentLayout;
        this.favoriteForumScrollView = favoriteForumScrollView;
        this.forumLabelLayoutWrapper = forumLabelLayoutWrapper;
        this.labelLayout = labelLayout;
        this.layoutContainer = layoutContainer;
        this.moreButtonIV = moreButtonIV;
        this.moreLayout = moreLayout;
        this.noContentTV = noContentTV;
        this.postRecyclerView = postRecyclerView;
        this.postRefreshLayout = postRefreshLayout;
        this.postingFAB = postingFAB;
        this.progressBar = progressBar;
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal casts the result to this type, so the board_fragment resource must produce
     * this binding.
     */
    @NonNull
    @Deprecated
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BoardFragmentBinding>inflateInternal(inflater, R.layout.board_fragment, root, attachToRoot, component);
    }
}
