/*
 * Loads images given by a path string into an ImageView through Glide and reports start and finish
 * to a listener. A single shared instance is handed out by get(). loadImage sends paths whose
 * extension is "gif" to loadGif, which keeps the source size and caches the original data. Other
 * images are resized to the requested width and height, and that resized result is cached.
 */
package com.samsung.android.voc.composer;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.samsung.android.voc.common.util.FileUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ImageLoader {

    /**
     * The JVM initialises this nested class on the first call to get(), so the shared instance is
     * created lazily and exactly once.
     */
    private static class Holder {
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader get() {
        return Holder.instance;
    }

    /**
     * onStarted runs just before the Glide request is issued. onFinished runs from
     * onResourceReady, so it fires only when a drawable has actually been delivered.
     */
    public interface ILoadCallback {
        void onStarted();

        void onFinished();
    }

    /**
     * For non-GIF paths the callback is called without a null check, so it must not be null here.
     */
    public void loadImage(Activity activity, ImageView imageView, int width, int height, String path, ILoadCallback callback) {
        if (Objects.equals(FileUtil.getFileExtension(path), "gif")) {
            loadGif(activity, imageView, path, callback);

            return;
        }
        WeakReference<ImageView> mediaImage = new WeakReference<>(imageView);
        final ImageView tmpImage = mediaImage.get();
        if (tmpImage != null) {
            callback.onStarted();
            // override makes Glide decode to width by height pixels, and RESULT caches that
            // resized output, so a later load at the same size can reuse it.
            Glide.with(activity)
                    .load(path)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(new GlideDrawableImageViewTarget(tmpImage) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            // The super call puts the drawable on the view before the listener is
                            // told that loading has finished.
                            super.onResourceReady(resource, animation);
                            callback.onFinished();
                        }
                    });
        }
    }

    /**
     * GIFs are loaded at their own size, with the source data cached. Unlike loadImage, the
     * callback may be null here.
     */
    public void loadGif(Activity activity, ImageView imageView, String path, ILoadCallback callback) {
        WeakReference<ImageView> mediaImage = new WeakReference<>(imageView);
        final ImageView tmpImage = mediaImage.get();
        if (tmpImage == null)
            return;
        if (callback != null)
            callback.onStarted();
        Glide.with(activity)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(tmpImage) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        if (callback != null)
                            callback.onFinished();
                    }
                });

    }
}
