/*
 * Loads avatar images into image views with Glide and supplies a center-crop transformation for
 * gallery pictures. loadAvatarImage picks one of three private loaders: moderator first, then a
 * non-empty URL, else a default avatar. Each loader builds its request through the loadGlide
 * overloads, which choose between a URL and a drawable resource. GalleryTransformation keys its
 * equality, hash and disk cache key on its gallery flag, so Glide caches the two modes apart.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.samsung.android.voc.common.R;

public class GlideUtil {

	private static RequestBuilder<Drawable> loadGlide(final RequestManager requestManager, final String url,
	                                                  @DrawableRes int drawableId) {
		// A null or empty URL falls back to the drawable id; the URL-only overload passes 0, but
		// its one caller has already checked that the URL is non-empty.
		if (!TextUtils.isEmpty(url)) {
			return requestManager.load(url);
		} else {
			return requestManager.load(drawableId);
		}
	}

	private static RequestBuilder<Drawable> loadGlide(final RequestManager requestManager, final String url) {
		return loadGlide(requestManager, url, 0);
	}

	private static RequestBuilder<Drawable> loadGlide(final RequestManager requestManager, @DrawableRes int drawableId) {
		return loadGlide(requestManager, null, drawableId);
	}

	private static void loadModeratorImage(final RequestManager requestManager, ImageView view) {
		// The background is cleared so a circle set earlier by loadDefaultImage does not stay
		// behind the moderator image.
		view.setBackground(null);
		loadGlide(requestManager, R.drawable.avatar_samsung).fitCenter().into(view);
	}

	private static void loadUrlImage(final RequestManager requestManager, final String avatarUrl, ImageView view) {
		// DATA caches the downloaded source rather than resized results, and thumbnail(0.1f) shows
		// a tenth-size version of the same image while the full one loads.
		loadGlide(requestManager, avatarUrl).diskCacheStrategy(DiskCacheStrategy.DATA).thumbnail(0.1f)
				.centerCrop().into(view);
	}

	private static void loadDefaultImage(final RequestManager requestManager, final ImageView view) {
		// Clipping to the outline of the oval background makes the default avatar appear round.
		view.setClipToOutline(true);
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		view.setBackground(circle);
		loadGlide(requestManager, R.drawable.comm_avata_00).fitCenter().into(view);
	}

	public static void loadAvatarImage(final String avatarUrl, final ImageView view, boolean isModerator) {

		RequestManager requestManager = Glide.with(view.getContext());
		// The moderator flag is checked before the URL, so a moderator always gets the fixed
		// avatar.
		if (isModerator) {
			loadModeratorImage(requestManager, view);
		} else if (!TextUtils.isEmpty(avatarUrl)) {
			loadUrlImage(requestManager, avatarUrl, view);
		} else {
			loadDefaultImage(requestManager, view);
		}
	}

	/**
	 * A center crop; for a gallery image, the height is first capped at 1.25 times the width and
	 * the result fitted into the screen width by 1.25 times it.
	 */
	public static class GalleryTransformation extends CenterCrop {
		private static final double MAX_WIDTH_HEIGHT_RATIO = 1.25;
		private final boolean isGallery;

		public GalleryTransformation(Context context, boolean isGallery) {
			this.isGallery = isGallery;
		}

		@Override
		protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
			// Without the gallery flag this is a plain center crop to the target size.
			if (!isGallery) {
				return super.transform(pool, toTransform, outWidth, outHeight);
			}
			int cutWidth = toTransform.getWidth();
			// For a 1000x2000 bitmap the cap is 1250, so it is cropped to 1000x1250; a 1000x800
			// bitmap is under the cap and kept as is.
			int cutHeight = (int) (cutWidth * MAX_WIDTH_HEIGHT_RATIO);
			if (cutHeight < toTransform.getHeight()) {
				toTransform = super.transform(pool, toTransform, cutWidth, cutHeight);
			}
			int outputWidth = DeviceUtil.getScreenWidth();
			// On a 1080 pixel wide screen the box is 1080x1350; outWidth and outHeight play no
			// part in this path.
			return TransformationUtils.fitCenter(pool, toTransform, outputWidth, (int) (outputWidth * MAX_WIDTH_HEIGHT_RATIO));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof GalleryTransformation && ((GalleryTransformation) o).isGallery == isGallery;
		}

		@Override
		public int hashCode() {
			return getClass().getName().hashCode() + (isGallery ? 1 : 0);
		}

		@Override
		public void updateDiskCacheKey(@NonNull java.security.MessageDigest messageDigest) {
			// Only the class name and flag feed the key, so every instance with the same flag
			// shares cached results; CHARSET is the charset constant from Glide's Key interface.
			messageDigest.update((getClass().getName() + isGallery).getBytes(CHARSET));
		}
	}
}
