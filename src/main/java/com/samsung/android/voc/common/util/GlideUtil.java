package com.samsung.android.voc.common.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.R;

/**
 * Loads avatar images. Moderator status wins over any URL, and an empty URL falls back to the
 * default avatar.
 */
public class GlideUtil {

	private static RequestBuilder<Drawable> loadGlide(final RequestManager requestManager, final String url,
	                                                  @DrawableRes int drawableId) {
		// An empty URL loads the drawable id instead. The URL-only overload passes 0 for that id.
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
		// Clears any oval background a reused view may still have from loadDefaultImage.
		view.setBackground(null);
		loadGlide(requestManager, R.drawable.avatar_samsung).fitCenter().into(view);
	}

	private static void loadUrlImage(final RequestManager requestManager, final String avatarUrl, ImageView view) {
		// DATA caches the downloaded source, not the resized result. The 0.1 thumbnail shows a
		// tenth-size image first.
		loadGlide(requestManager, avatarUrl).diskCacheStrategy(DiskCacheStrategy.DATA).thumbnail(0.1f)
				.centerCrop().into(view);
	}

	private static void loadDefaultImage(final RequestManager requestManager, final ImageView view) {
		// The oval background plus clipToOutline clips the default avatar to a circle.
		view.setClipToOutline(true);
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		view.setBackground(circle);
		loadGlide(requestManager, R.drawable.comm_avata_00).fitCenter().into(view);
	}

	public static void loadAvatarImage(final String avatarUrl, final ImageView view, boolean isModerator) {

		RequestManager requestManager = Glide.with(view.getContext());
		if (isModerator) {
			loadModeratorImage(requestManager, view);
		} else if (!TextUtils.isEmpty(avatarUrl)) {
			loadUrlImage(requestManager, avatarUrl, view);
		} else {
			loadDefaultImage(requestManager, view);
		}
	}
}
