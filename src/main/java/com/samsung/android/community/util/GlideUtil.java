/*
 * Wraps a Glide request manager to load community avatar images and defines a crop transformation
 * for post images. loadAvatarImage chooses one of three loaders: a fixed moderator drawable, a URL
 * image, or a default drawable. The URL and default loaders clip the view to an oval background so
 * the avatar shows as a circle. GalleryTransformation either behaves as a plain center crop or
 * limits tall images and scales them to the screen width.
 */
package com.samsung.android.community.util;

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
import com.samsung.android.community.R;
import com.samsung.android.voc.common.util.DeviceUtil;

public class GlideUtil {
    RequestManager glide;

    public GlideUtil(Context context) {
        glide = Glide.with(context);
    }

    public GlideUtil(RequestManager requestManager) {
        glide = requestManager;
    }

    public void loadModeratorImage(ImageView view) {
        // Every loader does nothing while glide is null, so the view keeps its current image.
        if (glide != null) {
            // Clearing the background drops any oval that an earlier URL or default load set on a
            // reused view.
            view.setBackground(null);
            glide.load(R.drawable.avatar_samsung).fitCenter().into(view);
        }
    }

    public void loadUrlImage(String imageUrl, ImageView view) {
        if (glide != null) {
            view.setClipToOutline(true);
            view.setBackground(new ShapeDrawable(new OvalShape()));
            glide.load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(view);
        }
    }

    public void loadDefaultImage(ImageView view) {
        if (glide != null) {
            view.setClipToOutline(true);
            view.setBackground(new ShapeDrawable(new OvalShape()));
            glide.load(R.drawable.comm_avata_00).fitCenter().into(view);
        }
    }

    public void loadAvatarImage(String imageUrl, ImageView view, boolean from_moderator) {
        if (from_moderator) {
            loadModeratorImage(view);
        } else if(!TextUtils.isEmpty(imageUrl)) {
            loadUrlImage(imageUrl, view);
        } else {
            loadDefaultImage(view);
        }
    }

    public static class GalleryTransformation extends CenterCrop {
        private static double MAX_WIDTH_HEIGHT_RATIO = 1.25;
        private boolean isGallery;
        public GalleryTransformation(Context context, boolean isGallery){
            super(context);
            this.isGallery = isGallery;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap;
            if(!isGallery) {
                bitmap = super.transform(pool, toTransform, outWidth, outHeight);
            } else {
                // In gallery mode the size Glide asked for is ignored. For a 1000x2000 source, the
                // limit is 1000 by 1250 and 1250 < 2000, so the image is center cropped to
                // 1000x1250. For a 1000x800 source, 1250 is not less than 800, so the bitmap is
                // kept as it is.
                outWidth = toTransform.getWidth();
                outHeight = (int) (outWidth * MAX_WIDTH_HEIGHT_RATIO);
                if (outHeight < toTransform.getHeight()) {
                    bitmap = super.transform(pool, toTransform, outWidth, outHeight);
                } else {
                    bitmap = toTransform;
                }
                // The result from either branch is then fitted into a box as wide as the screen
                // and 1.25 times as tall.
                outWidth = DeviceUtil.getScreenWidth();
                outHeight = (int) (outWidth * MAX_WIDTH_HEIGHT_RATIO);
                bitmap = TransformationUtils.fitCenter(bitmap, pool, outWidth, outHeight);
            }

            return bitmap;
        }


        /**
         * The id is the class name plus isGallery, so the two modes get different ids.
         */
        @Override
        public String getId() {
            return getClass().getName() + ".isGallery=" + isGallery;
        }
    }
}
