/*
 * Typed handle for the carditem_explore_mcs_banner_item layout. It keeps final references to a
 * ConstraintLayout, a background ImageView and two TextViews from the inflated view, and its
 * inflate and bind overloads all end in ViewDataBinding calls for that layout id. Its subclass
 * finds the four views and passes them in; no variables or expressions are declared here.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemExploreMcsBannerItemBinding extends ViewDataBinding {

    /**
     * Each view field is public, final and NonNull, set once in the constructor so that callers
     * can read it without a null check.
     */
    @NonNull
    public final ConstraintLayout MCSLayout;
    @NonNull
    public final android.widget.ImageView bannerBackgroundImage;
    @NonNull
    public final android.widget.TextView bannerDescription;
    @NonNull
    public final android.widget.TextView bannerText;

    /**
     * The four views come in the same order as the fields: layout, background image, description,
     * text.
     */
    protected CarditemExploreMcsBannerItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , ConstraintLayout MCSLayout
            , android.widget.ImageView bannerBackgroundImage
            , android.widget.TextView bannerDescription
            , android.widget.TextView bannerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.MCSLayout = MCSLayout;
        this.bannerBackgroundImage = bannerBackgroundImage;
        this.bannerDescription = bannerDescription;
        this.bannerText = bannerText;
    }

    @NonNull
    public static CarditemExploreMcsBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the deprecated overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreMcsBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root is used only for
        // layout params.
        return ViewDataBinding.<CarditemExploreMcsBannerItemBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_mcs_banner_item, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemExploreMcsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreMcsBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false creates the view with no parent.
        return ViewDataBinding.<CarditemExploreMcsBannerItemBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_mcs_banner_item, null, false, component);
    }

    public static CarditemExploreMcsBannerItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemExploreMcsBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by layout id and casts the result to this type.
        return (CarditemExploreMcsBannerItemBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_explore_mcs_banner_item);
    }
}
