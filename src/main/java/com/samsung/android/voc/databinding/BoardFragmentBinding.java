/*
 * Declares the view handles of the board screen layout as public final fields that a subclass
 * fills once through the constructor. They cover an app bar with a collapsing toolbar and label
 * area, a sort/filter control, a pull-to-refresh post list with an empty-state text, a progress
 * bar and a posting button. The static inflate methods create a binding from the board_fragment
 * layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.community.ui.board.BoardRecyclerView;

public abstract class BoardFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appbarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FlexboxLayout labelContents;
    /**
     * The coordinator that wraps the whole screen; the subclass fills it from the root slot.
     */
    public final CoordinatorLayout layoutContainer;
    public final TextView noContentTV;
    public final BoardRecyclerView postRecyclerView;
    public final SwipeRefreshLayout postRefreshLayout;
    public final FloatingActionButton postingFAB;
    public final MembersProgressBar progressBar;
    /**
     * The sort/filter control is held at three levels: the outer RelativeLayout, the inner
     * LinearLayout and its label TextView.
     */
    public final LinearLayout sortFilterButton;
    public final RelativeLayout sortFilterButtonLayout;
    public final TextView sortFilterText;

    /**
     * Each argument is stored unchanged in the field of the same name; the base class receives the
     * component, root and observed-field count.
     */
    protected BoardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbar, FlexboxLayout labelContents, CoordinatorLayout layoutContainer, TextView noContentTV, BoardRecyclerView postRecyclerView, SwipeRefreshLayout postRefreshLayout, FloatingActionButton postingFAB, MembersProgressBar progressBar, LinearLayout sortFilterButton, RelativeLayout sortFilterButtonLayout, TextView sortFilterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.labelContents = labelContents;
        this.layoutContainer = layoutContainer;
        this.noContentTV = noContentTV;
        this.postRecyclerView = postRecyclerView;
        this.postRefreshLayout = postRefreshLayout;
        this.postingFAB = postingFAB;
        this.progressBar = progressBar;
        this.sortFilterButton = sortFilterButton;
        this.sortFilterButtonLayout = sortFilterButtonLayout;
        this.sortFilterText = sortFilterText;
    }

    @NonNull
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates board_fragment, attaching it to root only when attachToRoot is true, and casts
        // the result to this type.
        return (BoardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.board_fragment, root, attachToRoot, component);
    }
}
