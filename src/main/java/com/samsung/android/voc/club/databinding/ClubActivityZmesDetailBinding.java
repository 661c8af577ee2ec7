/*
 * Exposes the views of the club_activity_zmes_detail layout as final fields and offers static
 * inflate and bind methods that create the concrete binding through ViewDataBinding. The layout
 * declares no variables, so the binding only gives typed access to views that callers wire up
 * themselves. The overloads without a component argument pass DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public abstract class ClubActivityZmesDetailBinding extends ViewDataBinding {
    /**
     * The fields are final and assigned only in the constructor, so each refers to one view for
     * the binding's whole life.
     */
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final AvatarView ivZmeAvatar;
    @NonNull
    public final LinearLayout llCommentRoot;
    @NonNull
    public final RelativeLayout rlZemDetailBottom;
    @NonNull
    public final TextView tvFollows;
    @NonNull
    public final TextView tvZmesSign;

    /**
     * Receives views already located by the subclass in a fixed parameter order; the field count
     * passed to ViewDataBinding is the number of observables the subclass tracks.
     */
    protected ClubActivityZmesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, ImageView ivBack, ImageView ivMenu, ImageView ivShare, AvatarView ivZmeAvatar,
        LinearLayout llCommentRoot, RelativeLayout rlZemDetailBottom, TextView tvFollows, TextView tvZmesSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.ivShare = ivShare;
        this.ivZmeAvatar = ivZmeAvatar;
        this.llCommentRoot = llCommentRoot;
        this.rlZemDetailBottom = rlZemDetailBottom;
        this.tvFollows = tvFollows;
        this.tvZmesSign = tvZmesSign;
    }

    /**
     * Follows LayoutInflater rules: root supplies layout parameters, and the view is added to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static ClubActivityZmesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityZmesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for
        // R.layout.club_activity_zmes_detail.
        return (ClubActivityZmesDetailBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.club_activity_zmes_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no container layout
     * parameters.
     */
    @NonNull
    public static ClubActivityZmesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubActivityZmesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClubActivityZmesDetailBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.club_activity_zmes_detail, null, false, component);
    }

    /**
     * Wraps an already inflated club_activity_zmes_detail view instead of inflating a new one.
     */
    @NonNull
    public static ClubActivityZmesDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ClubActivityZmesDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind, which resolves the binding class from the layout id;
        // the result is marked @Nullable.
        return (ClubActivityZmesDetailBinding)bind(component, view, R.layout.club_activity_zmes_detail);
    }
}
