/*
 * Declares the binding for layout myproduct_view_product_pop, exposing nine of its views as final
 * public fields: progress bar, date and image buttons with their layouts, a preview frame with a
 * RoundImageView, the content layout and the root. It declares no bindable variables, so a
 * concrete subclass only has to find the views and hand them to the constructor. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout
 * id. Where no component is passed, the overloads use DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.myproduct.R;

public abstract class MyproductViewProductPopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final Button popDateButton;
    @NonNull
    public final LinearLayout popDateLayout;
    @NonNull
    public final Button popImageButton;
    @NonNull
    public final LinearLayout popImageLayout;
    @NonNull
    public final RoundImageView popImageView;
    @NonNull
    public final ConstraintLayout popLayout;
    @NonNull
    public final FrameLayout popPreviewLayout;
    /**
     * The views arrive already resolved by the subclass. _localFieldCount is the number of
     * observable fields tracked, which is 0 for this layout.
     */
    protected MyproductViewProductPopBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContent, ProgressBar loadingProgress, Button popDateButton, LinearLayout popDateLayout, Button popImageButton, LinearLayout popImageLayout, RoundImageView popImageView, ConstraintLayout popLayout, FrameLayout popPreviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.loadingProgress = loadingProgress;
        this.popDateButton = popDateButton;
        this.popDateLayout = popDateLayout;
        this.popImageButton = popImageButton;
        this.popImageLayout = popImageLayout;
        this.popImageView = popImageView;
        this.popLayout = popLayout;
        this.popPreviewLayout = popPreviewLayout;
    }
    @NonNull
    public static MyproductViewProductPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, a true attachToRoot adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyproductViewProductPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding registered for this layout
        // id.
        return ((MyproductViewProductPopBinding)ViewDataBinding.<MyproductViewProductPopBinding>inflateInternal(inflater, R.layout.myproduct_view_product_pop, root, attachToRoot, component));
    }
    @NonNull
    public static MyproductViewProductPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyproductViewProductPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the inflated root gets no layout params from a parent,
        // and the caller must add it somewhere.
        return ((MyproductViewProductPopBinding)ViewDataBinding.<MyproductViewProductPopBinding>inflateInternal(inflater, R.layout.myproduct_view_product_pop, null, false, component));
    }
    public static MyproductViewProductPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyproductViewProductPopBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an already inflated myproduct_view_product_pop. The
        // existing views are wrapped without inflating again.
        return (MyproductViewProductPopBinding)bind(component, view, R.layout.myproduct_view_product_pop);
    }
}
