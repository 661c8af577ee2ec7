/*
 * Loads avatar and gallery images with Glide. loadAvatarImage picks one of three private loaders:
 * the bundled moderator drawable when isMod is set, the URL when it is non-empty, or a default
 * drawable clipped to an oval. GalleryTransformation cuts tall images down to a fixed
 * height-to-width ratio, then scales them to the screen width.
 */
package com.samsung.android.voc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.samsung.android.voc.common.R;
import com.samsung.android.voc.data.device.DeviceInfo;

public class GlideUtil {
    private static void loadModeratorImage(RequestManager glide, ImageView imageView) {
        // Clears any oval background that a default load left on a reused view.
        imageView.setBackground(null);
        glide.load(R.drawable.avatar_samsung)
                .fitCenter()
                .into(imageView);
    }

    private static void loadUrlImage(RequestManager glide, String url, ImageView imageView) {
        // SOURCE keeps the downloaded original on disk, and thumbnail(0.1f) shows a tenth-size
        // version while the full image loads.
        glide.load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(0.1f)
                .centerCrop()
                .into(imageView);
    }

    private static void loadDefaultImage(RequestManager glide, ImageView imageView) {
        // Clipping to the outline of the oval background makes the default avatar appear round.
        imageView.setClipToOutline(true);
        imageView.setBackground(new ShapeDrawable(new OvalShape()));
        glide.load(R.drawable.comm_avata_00)
                .fitCenter()
                .into(imageView);
    }

    public static void loadAvatarImage(String url, ImageView imageView, boolean isMod) {
        // Binding the request manager to the application context keeps the load from following the
        // lifecycle of the view's activity.
        RequestManager glide = Glide.with(imageView.getContext().getApplicationContext());
        if (isMod) {
            loadModeratorImage(glide, imageView);
        } else {
            if (!TextUtils.isEmpty(url)) {
                loadUrlImage(glide, url, imageView);
            } else {
                loadDefaultImage(glide, imageView);
            }
        }
    }

    public static class GalleryTransformation extends CenterCrop {

        /**
         * Largest height-to-width ratio kept; taller images are cut down to it.
         */
        private static double MAX_WIDTH_HEIGHT_RATIO = 1.25;

        private boolean isGallery;

        public GalleryTransformation(Context context, boolean isGallery) {
            super(context);
            this.isGallery = isGallery;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Without gallery mode, the plain centre crop to the requested size applies.
            if (!isGallery) {
                return super.transform(pool, toTransform, outWidth, outHeight);
            }

            // A 1000x2000 bitmap gives cutHeight 1250, which is below 2000, so it is
            // centre-cropped to 1000x1250; on a 1080-pixel-wide screen it is then fitted into
            // 1080x1350. A 1000x1000 bitmap is not cropped. outWidth and outHeight are not used in
            // this mode.
            int cutWidth = toTransform.getWidth();
            int cutHeight = (int) (cutWidth * MAX_WIDTH_HEIGHT_RATIO);

            int outputWidth = DeviceInfo.getScreenWidth();
            int outputHeight = (int) (outputWidth * MAX_WIDTH_HEIGHT_RATIO);

            if (cutHeight < toTransform.getHeight()) {
                toTransform = super.transform(pool, toTransform, cutWidth, cutHeight);
            }

            return TransformationUtils.fitCenter(toTransform, pool, outputWidth, outputHeight);
        }

        @Override
        public String getId() {
            return this.getClass().getName();
        }
    }

}
