/*
 * Holds direct references to the views of a main layout, so callers can reach them without looking
 * them up by id. The constructor stores each view it is given.
 */
package com.samsung.android.qrcodescankit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.qrcodescankit.view.AutoFitTextureView;
import com.samsung.android.qrcodescankit.view.MainLayout;

public final class QrCodeMainLayoutBinding implements ViewBinding {
    
    @NonNull
    public final MainLayout content;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MainLayout root;

    @NonNull
    public final AutoFitTextureView textureView;

    public QrCodeMainLayoutBinding(@NonNull MainLayout root, @NonNull MainLayout content, @NonNull ImageView imageView,
                                   @NonNull FrameLayout frameLayout, @NonNull AutoFitTextureView textureView) {
        this.root = root;
        this.content = content;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textureView = textureView;
    }

    /**
     * getRoot returns the view passed as root, which is the view callers attach to a window or
     * parent; content is stored separately even though it has the same MainLayout type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
