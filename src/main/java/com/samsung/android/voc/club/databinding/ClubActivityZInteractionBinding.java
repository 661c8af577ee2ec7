/*
 * Exposes the views of the club_activity_z_interaction layout as final fields and holds the
 * presenter that drives them. The static inflate and bind methods all end in ViewDataBinding,
 * which builds the concrete binding registered for that layout and returns it cast to this type.
 * The overloads without a component argument pass DataBindingUtil's default component. After
 * creating the binding, callers hand a ZInteractionPresenter to setPresenter, whose implementation
 * stores it in mPresenter and schedules a rebind; getPresenter reads it back.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter;
import com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionTabLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public abstract class ClubActivityZInteractionBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only in the constructor, so each keeps pointing at the
     * same view for the life of the binding.
     */
    @NonNull
    public final ImageView clanGoToTop;
    @NonNull
    public final RecyclerView clubCommmonforumRv;
    @NonNull
    public final AppBarLayout clubCommonforumAppbar;
    @NonNull
    public final ImageView clubCommonforumCollect;
    @NonNull
    public final RelativeLayout clubCommonforumContainer;
    @NonNull
    public final CoordinatorLayout clubCommonforumCoordina;
    @NonNull
    public final LinearLayout clubCommonforumHeadbar;
    @NonNull
    public final TextView clubCommonforumPagetitle;
    @NonNull
    public final RelativeLayout clubCommonforumPtrlistcontainer;
    @NonNull
    public final TabLayout clubCommonforumTabForumtopic;
    @NonNull
    public final TabLayout clubCommonforumTabOrdertype;
    @NonNull
    public final ZInteractionTabLayout clubCommonforumTabProduct;
    @NonNull
    public final LinearLayout clubCommonforumTabgroup;
    @NonNull
    public final LinearLayout clubCommonforumTitlecollect;
    @NonNull
    public final PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final LinearLayout clubTabLayout;
    @NonNull
    public final LinearLayout clubTabLayout2;
    @NonNull
    public final LinearLayout clubTabLayout3;
    @NonNull
    public final ImageView ivPublish;
    @Bindable
    protected ZInteractionPresenter mPresenter;

    /**
     * Receives views that the subclass has already located in the inflated hierarchy, in a fixed
     * parameter order, plus the number of observable fields the subclass tracks, which is passed
     * on to ViewDataBinding.
     */
    protected ClubActivityZInteractionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView clanGoToTop, RecyclerView clubCommmonforumRv, AppBarLayout clubCommonforumAppbar,
        ImageView clubCommonforumCollect, RelativeLayout clubCommonforumContainer,
        CoordinatorLayout clubCommonforumCoordina, LinearLayout clubCommonforumHeadbar,
        TextView clubCommonforumPagetitle, RelativeLayout clubCommonforumPtrlistcontainer,
        TabLayout clubCommonforumTabForumtopic, TabLayout clubCommonforumTabOrdertype,
        ZInteractionTabLayout clubCommonforumTabProduct, LinearLayout clubCommonforumTabgroup,
        LinearLayout clubCommonforumTitlecollect, PtrClassicFrameLayout clubPtrRefresh,
        LinearLayout clubTabLayout, LinearLayout clubTabLayout2, LinearLayout clubTabLayout3,
        ImageView ivPublish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clanGoToTop = clanGoToTop;
        this.clubCommmonforumRv = clubCommmonforumRv;
        this.clubCommonforumAppbar = clubCommonforumAppbar;
        this.clubCommonforumCollect = clubCommonforumCollect;
        this.clubCommonforumContainer = clubCommonforumContainer;
        this.clubCommonforumCoordina = clubCommonforumCoordina;
        this.clubCommonforumHeadbar = clubCommonforumHeadbar;
        this.clubCommonforumPagetitle = clubCommonforumPagetitle;
        this.clubCommonforumPtrlistcontainer = clubCommonforumPtrlistcontainer;
        this.clubCommonforumTabForumtopic = clubCommonforumTabForumtopic;
        this.clubCommonforumTabOrdertype = clubCommonforumTabOrdertype;
        this.clubCommonforumTabProduct = clubCommonforumTabProduct;
        this.clubCommonforumTabgroup = clubCommonforumTabgroup;
        this.clubCommonforumTitlecollect = clubCommonforumTitlecollect;
        this.clubPtrRefresh = clubPtrRefresh;
        this.clubTabLayout = clubTabLayout;
        this.clubTabLayout2 = clubTabLayout2;
        this.clubTabLayout3 = clubTabLayout3;
        this.ivPublish = ivPublish;
    }

    /**
     * The implementation must both store the presenter and mark the presenter-dependent views
     * dirty, otherwise the views would keep showing the previous presenter's values.
     */
    public abstract void setPresenter(@Nullable ZInteractionPresenter presenter);

    @Nullable
    public ZInteractionPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Follows LayoutInflater rules: root supplies layout parameters, and the inflated view is
     * added to root only when attachToRoot is true.
     */
    @NonNull
    public static ClubActivityZInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityZInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for
        // R.layout.club_activity_z_interaction.
        return (ClubActivityZInteractionBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.club_activity_z_interaction, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is detached and gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ClubActivityZInteractionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityZInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClubActivityZInteractionBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.club_activity_z_interaction, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from club_activity_z_interaction instead of inflating
     * a new one.
     */
    @NonNull
    public static ClubActivityZInteractionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ClubActivityZInteractionBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind, which resolves the binding class from the layout id;
        // the method is marked @Nullable, so callers should not assume a result.
        return (ClubActivityZInteractionBinding)bind(component, view, R.layout.club_activity_z_interaction);
    }
}
