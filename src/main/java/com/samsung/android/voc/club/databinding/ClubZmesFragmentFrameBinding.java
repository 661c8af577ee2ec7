/*
 * Holds references to the eight views of the club_zmes_fragment_frame layout and gives the usual
 * inflate and bind entry points. Among those views are a CoordinatorLayout, an AppBarLayout, a
 * CollapsingToolbarLayout, a TabLayout, a NonSwipeableViewPager and an ImageView. No binding
 * variables are declared, so the views are driven entirely by the code that owns the binding. Each
 * inflate path ends in inflateInternal with this layout id, and each overload without a component
 * argument fills in DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

public abstract class ClubZmesFragmentFrameBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout cTlZems;
    @NonNull
    public final CoordinatorLayout clubC;
    @NonNull
    public final AppBarLayout clubTopicAppbar;
    @NonNull
    public final NonSwipeableViewPager clubTopicListPager;
    @NonNull
    public final TabLayout clubTopicListTab;
    @NonNull
    public final ImageView ivZmesPublish;
    /**
     * space and zmesHeaderItem are typed only as View, so callers must cast them to reach anything
     * more specific.
     */
    @NonNull
    public final View space;
    @NonNull
    public final View zmesHeaderItem;

    protected ClubZmesFragmentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CollapsingToolbarLayout cTlZems
        , CoordinatorLayout clubC
        , AppBarLayout clubTopicAppbar
        , NonSwipeableViewPager clubTopicListPager
        , TabLayout clubTopicListTab
        , ImageView ivZmesPublish
        , View space
        , View zmesHeaderItem
    ) {
        // Each view argument is stored unchanged in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.cTlZems = cTlZems;
        this.clubC = clubC;
        this.clubTopicAppbar = clubTopicAppbar;
        this.clubTopicListPager = clubTopicListPager;
        this.clubTopicListTab = clubTopicListTab;
        this.ivZmesPublish = ivZmesPublish;
        this.space = space;
        this.zmesHeaderItem = zmesHeaderItem;
    }

    @NonNull
    public static ClubZmesFragmentFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZmesFragmentFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClubZmesFragmentFrameBinding) inflateInternal(inflater, R.layout.club_zmes_fragment_frame, root, attachToRoot, component);
    }

    @NonNull
    public static ClubZmesFragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZmesFragmentFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClubZmesFragmentFrameBinding) inflateInternal(inflater, R.layout.club_zmes_fragment_frame, null, false, component);
    }

    public static ClubZmesFragmentFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubZmesFragmentFrameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails at runtime if the binding found for view is of another type.
        return (ClubZmesFragmentFrameBinding)bind(component, view, R.layout.club_zmes_fragment_frame);
    }
}
