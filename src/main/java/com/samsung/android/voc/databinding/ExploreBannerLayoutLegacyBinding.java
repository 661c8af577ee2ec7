/*
 * Holds the views of a banner layout: a pager, a container, a text view, and a nested banner card
 * binding used as a default item. The constructor stores each reference and registers the nested
 * binding with setContainedBinding, which ties it to this parent binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ExploreBannerLayoutLegacyBinding extends ViewDataBinding {

    @NonNull
    public final CarditemExploreMcsBannerItemBinding bannerDefault;
    @NonNull
    public final ViewPager banner;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final TextView bannerPager;

    protected ExploreBannerLayoutLegacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager banner
        , CarditemExploreMcsBannerItemBinding bannerDefault
        , ConstraintLayout bannerLayout
        , TextView bannerPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bannerDefault = bannerDefault;
        // The field must be assigned before registration, since the assigned reference is the one
        // passed in.
        setContainedBinding(this.bannerDefault);
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
    }
}
