/*
 * Declares the typed view references and the bindable presenter for the club_fragment_hybird_web
 * layout, plus static factories that inflate or bind that layout. Each factory without a component
 * argument delegates to its overload with the default data binding component. The view fields are
 * set once through the constructor, which a concrete subclass calls with views it has mapped from
 * the layout. setViewModel is left abstract so the subclass decides how a new presenter is
 * applied.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentPresenter;

public abstract class ClubFragmentHybirdWebBinding extends ViewDataBinding {
    @NonNull
    public final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final android.widget.ImageView clubTitleIvLeft;
    @NonNull
    public final android.widget.LinearLayout clubTitleLeft;
    @NonNull
    public final android.widget.TextView clubTitleTvLeft;
    @NonNull
    public final android.widget.FrameLayout clubWebContainer;
    @NonNull
    public final android.widget.RelativeLayout clubWebEmpty;
    @NonNull
    public final android.widget.LinearLayout clubWebLlHeader;
    @NonNull
    public final ImageView goToTop;
    /**
     * Holds the presenter last passed to setViewModel; getViewModel returns it as stored and it
     * may be null.
     */
    @Bindable
    protected HybirdWebBaseFragmentPresenter mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields it may register listeners
     * on.
     */
    protected ClubFragmentHybirdWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh
        , android.widget.ImageView clubTitleIvLeft
        , android.widget.LinearLayout clubTitleLeft
        , android.widget.TextView clubTitleTvLeft
        , android.widget.FrameLayout clubWebContainer
        , android.widget.RelativeLayout clubWebEmpty
        , android.widget.LinearLayout clubWebLlHeader
        , ImageView goToTop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubPtrRefresh = clubPtrRefresh;
        this.clubTitleIvLeft = clubTitleIvLeft;
        this.clubTitleLeft = clubTitleLeft;
        this.clubTitleTvLeft = clubTitleTvLeft;
        this.clubWebContainer = clubWebContainer;
        this.clubWebEmpty = clubWebEmpty;
        this.clubWebLlHeader = clubWebLlHeader;
        this.goToTop = goToTop;
    }
    /**
     * Declared abstract so each concrete binding decides whether storing a presenter also
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HybirdWebBaseFragmentPresenter viewModel);
    @Nullable
    public HybirdWebBaseFragmentPresenter getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubFragmentHybirdWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentHybirdWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource, optionally attaching it to root, and casts the
        // result to this binding type.
        return (ClubFragmentHybirdWebBinding)inflateInternal(inflater, R.layout.club_fragment_hybird_web, root, attachToRoot, component);
    }
    @NonNull
    public static ClubFragmentHybirdWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubFragmentHybirdWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a hierarchy.
        return (ClubFragmentHybirdWebBinding)inflateInternal(inflater, R.layout.club_fragment_hybird_web, null, false, component);
    }
    public static ClubFragmentHybirdWebBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubFragmentHybirdWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against this layout id; the cast assumes the view was inflated from
        // club_fragment_hybird_web.
        return (ClubFragmentHybirdWebBinding)bind(component, view, R.layout.club_fragment_hybird_web);
    }
}
