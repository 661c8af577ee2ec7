/*
 * Abstract binding for a product pop view that only exposes nine non-null view references:
 * layouts, two buttons, a rounded image, a progress bar and the root ConstraintLayout. A concrete
 * subclass finds the views and passes them to the constructor. No bound variables are declared, so
 * callers use it only to reach these views directly.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class ViewProductPopBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final MembersProgressBar loadingProgress;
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
     * Parameters arrive in alphabetical field order, not slot order, so a subclass must match each
     * view to its parameter position. Swapping two same-typed views, such as the LinearLayouts,
     * would still compile but bind the wrong view.
     */
    protected ViewProductPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutContent
        , MembersProgressBar loadingProgress
        , Button popDateButton
        , LinearLayout popDateLayout
        , Button popImageButton
        , LinearLayout popImageLayout
        , RoundImageView popImageView
        , ConstraintLayout popLayout
        , FrameLayout popPreviewLayout
    ) {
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

}
