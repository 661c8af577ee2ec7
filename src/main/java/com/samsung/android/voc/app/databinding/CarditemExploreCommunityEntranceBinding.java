/*
 * Typed handle for the carditem_explore_community_entrance layout. It keeps final references to a
 * TextView, an ImageView and a LinearLayout from the inflated view, and its inflate and bind
 * overloads all end in ViewDataBinding calls for that layout id. A subclass finds the views and
 * hands them to the constructor; no variables or expressions are declared here.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CarditemExploreCommunityEntranceBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and marked NonNull, so callers use these
     * views without null checks and rely on the subclass passing real views.
     */
    @NonNull
    public final android.widget.TextView entraceText;
    @NonNull
    public final android.widget.ImageView entranceImage;
    @NonNull
    public final android.widget.LinearLayout eurEntranceLayout;

    /**
     * The view arguments are taken in the order text, image, layout and copied straight into the
     * matching fields.
     */
    protected CarditemExploreCommunityEntranceBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView entraceText
            , android.widget.ImageView entranceImage
            , android.widget.LinearLayout eurEntranceLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.entraceText = entraceText;
        this.entranceImage = entranceImage;
        this.eurEntranceLayout = eurEntranceLayout;
    }

    @NonNull
    public static CarditemExploreCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<CarditemExploreCommunityEntranceBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_community_entrance, root, attachToRoot, component);
    }

    @NonNull
    public static CarditemExploreCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarditemExploreCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false creates the view with no parent.
        return ViewDataBinding.<CarditemExploreCommunityEntranceBinding>inflateInternal(inflater, com.samsung.android.voc.app.R.layout.carditem_explore_community_entrance, null, false, component);
    }

    public static CarditemExploreCommunityEntranceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarditemExploreCommunityEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view by this layout id; the cast expects the binding type for that id.
        return (CarditemExploreCommunityEntranceBinding) ViewDataBinding.bind(component, view, com.samsung.android.voc.app.R.layout.carditem_explore_community_entrance);
    }
}
