/*
 * Declares the view references and bindable Banner for an explore banner item. It holds seven
 * non-null views, among them a Group named exceptImages, plus an abstract setBanner that a
 * concrete binding implements. Instances are created by binding an existing view rather than by
 * inflating one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.api.care.home.Banner;

public abstract class ExploreBannerItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView bannerGradient;

    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final AppCompatTextView bottomLineTextView;

    @NonNull
    public final Group exceptImages;
    /**
     * Holds the banner last passed to setBanner. What it changes in the views is up to the
     * concrete binding.
     */
    @Bindable
    protected Banner mBanner;

    @NonNull
    public final AppCompatTextView topLineTextView;

    protected ExploreBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backgroundImage, AppCompatImageView bannerGradient, AppCompatImageView bannerImage, ConstraintLayout bannerLayout, AppCompatTextView bottomLineTextView, Group exceptImages, AppCompatTextView topLineTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.bannerGradient = bannerGradient;
        this.bannerImage = bannerImage;
        this.bannerLayout = bannerLayout;
        this.bottomLineTextView = bottomLineTextView;
        this.exceptImages = exceptImages;
        this.topLineTextView = topLineTextView;
    }

    /**
     * Binds with the default component. The view must be the root of the layout this binding
     * expects.
     */
    public static ExploreBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view against the fixed layout resource and casts the result to this type.
        // component is the binding component passed through for adapters.
        return (ExploreBannerItemBinding) bind(component, view, 2131558612);
    }

    public abstract void setBanner(Banner banner);
}
