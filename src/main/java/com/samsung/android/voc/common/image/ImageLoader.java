/*
 * Loads images from a URL into an ImageView through Glide, bound to the given Activity's
 * lifecycle, and reports start and finish to an optional callback. GIF URLs take a separate path
 * that caches the source data and skips resizing, while other images are scaled to the requested
 * size. Callers get the shared instance from get(), which is held in a lazily initialized holder
 * class.
 */
package com.samsung.android.voc.common.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.common.util.FileUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ImageLoader {
    private static class Holder{
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader get() {
        return ImageLoader.Holder.instance;
    }


    public void loadImage(Activity activity, ImageView imageView, int width, int height, String url, final ILoadCallback callback) {
        // The extension match is exact and case-sensitive, so "gif" goes to loadGif while "GIF"
        // takes the resize path; width and height are not used for GIFs. Objects.equals tolerates
        // a null extension.
        if ((Objects.equals(FileUtil.getFileExtension(url),"gif"))) {
           loadGif(activity,imageView,url,callback);
        } else {
            WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
            // The caller still holds imageView, so img is null only when imageView is null; then
            // nothing loads and neither callback fires.
            final ImageView img = weakReference.get();
            if (img != null) {
                if (callback != null) {
                    // onStarted fires before the request is queued, so it always comes before any
                    // onFinished.
                    callback.onStarted();
                }
                Glide.with(activity)
                        .load(url)
                        .apply(
                                new RequestOptions()
                                        .override(width, height)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new DrawableImageViewTarget(img){
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // The super call sets the drawable on the view. No failure
                                // callback is overridden, so onFinished follows only a successful
                                // load, and a failed load ends after onStarted alone.
                                super.onResourceReady(resource, transition);
                                if (callback != null) {
                                    callback.onFinished();
                                }
                            }
                            });
            }
        }
    }

    public void loadGif(Activity activity, ImageView imageView, String url, final ILoadCallback callback) {
        WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        final ImageView img = weakReference.get();
        if (img != null) {
            if (callback != null) {
                callback.onStarted();
            }
            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(new DrawableImageViewTarget(img){
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }
                    });
        }

    }

    public interface ILoadCallback {
        void onFinished();
        void onStarted();
    }
}
