/*
 * Declares the abstract data binding for the scan screen layout, with one public final field for
 * each view in it: the toolbar and buttons, the preview frame, hint text, overlay images and two
 * animation views. A subclass passes the views in through the constructor. inflate hands the
 * layout resource to the data binding runtime, which creates the concrete binding for it.
 */
package com.samsung.android.qrcodescankit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.qrcodescankit.R;

public abstract class QrCodeScanViewLayoutBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout controlContainer;

    @NonNull
    public final ConstraintLayout scanContainer;

    @NonNull
    public final ImageButton flashButton;

    @NonNull
    public final ImageButton galleryButton;

    @NonNull
    public final ImageView borderImage;

    @NonNull
    public final ImageView cornerImage;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final FrameLayout previewFrame;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LottieAnimationView scanAnimation;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View scanLine;

    /**
     * Each argument is assigned by position to the field of the same name, and the order here
     * differs from the order the fields are declared in, so a subclass must pass views in exactly
     * this order.
     */
    public QrCodeScanViewLayoutBinding(Object _bindingComponent, View _root, View overlayView, ImageView cornerImage,
                                          View scanLine, ConstraintLayout scanContainer, LottieAnimationView scanAnimation,
                                          ImageButton flashButton, ImageButton galleryButton, ImageButton closeButton,
                                          ConstraintLayout controlContainer, RelativeLayout toolbar, FrameLayout previewFrame,
                                          TextView hintText, ImageView iconImage, ImageView frameImage, ImageView borderImage,
                                          LottieAnimationView loadingAnimation) {
        // The third argument is the number of observable fields this binding watches; zero means
        // no model objects are observed, so no change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.overlayView = overlayView;
        this.cornerImage = cornerImage;
        this.scanLine = scanLine;
        this.scanContainer = scanContainer;
        this.scanAnimation = scanAnimation;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
        this.closeButton = closeButton;
        this.controlContainer = controlContainer;
        this.toolbar = toolbar;
        this.previewFrame = previewFrame;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.frameImage = frameImage;
        this.borderImage = borderImage;
        this.loadingAnimation = loadingAnimation;
    }

    @NonNull
    public static QrCodeScanViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it; root may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.qr_code_scan_view_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
