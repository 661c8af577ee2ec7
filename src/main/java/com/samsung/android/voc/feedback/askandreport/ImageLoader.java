/*
 * Loads a local image path into an ImageView with Glide and reports start and successful
 * completion through ILoadCallback. loadImage sends paths whose extension is "gif" to loadGif,
 * which loads at source size and caches the original data. Other images are scaled to the
 * requested width and height and get a fresh cache key on every call. One shared instance is
 * reached through get().
 */
package com.samsung.android.voc.feedback.askandreport;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.voc.common.util.FileUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ImageLoader {
    /**
     * Progress hooks: onStarted runs just before the Glide request is built, and onFinished runs
     * only from onResourceReady, so a failed load reports a start with no finish.
     */
    public interface ILoadCallback {
        void onStarted();

        void onFinished();
    }

    /**
     * Holder idiom: the instance is created when get() first touches Holder, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader get() {
        return Holder.instance;
    }

    public void loadImage(final Activity activity, final ImageView view, final int width, final int height, final String imagePath, final ILoadCallback callback) {
        String extension = FileUtil.getFileExtension(imagePath);
        // Objects.equals accepts a null extension, which falls through to the scaled branch.
        if (Objects.equals(extension, "gif")) {
            loadGif(activity, view, imagePath, callback);
        } else {
            final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
            // A null view gives a null referent, so nothing loads and no callback fires.
            if (imageViewWeakReference.get() != null) {
                ImageView imageView = imageViewWeakReference.get();
                callback.onStarted();
                // The timestamp signature makes each request's cache key unique, so an earlier
                // cached result for the same path is never reused and the file is decoded again;
                // RESOURCE stores the resized result.
                Glide.with(activity)
                        .load(imagePath)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its own failure handling
                                // for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                callback.onFinished();
                                // Returning false lets Glide still set the drawable on the view
                                // after the callback.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }
    }

    public void loadGif(final Activity activity, final ImageView view, final String imagePath, final ILoadCallback callback) {
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(view);
        if (imageViewWeakReference.get() == null) {
            return;
        }

        ImageView imageView = imageViewWeakReference.get();
        if (callback != null) {
            callback.onStarted();
        }
        // No override here, so the GIF is decoded at source size; DATA caches the original bytes,
        // and with no signature a cached entry for the path is reused.
        Glide.with(activity)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFinished();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
