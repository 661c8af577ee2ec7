/*
 * Loads an image from a URL string into an ImageView with Glide. Request options are built from
 * placeholder and error resources, an optional corner radius, and circle and center-crop flags. A
 * non-empty URL is wrapped in ClubGlideUrl before loading, while an empty or null one goes to
 * Glide unchanged. The image goes to a custom target which, when a positive height in dp is given,
 * sizes the view to the screen width and a height that keeps the drawable's aspect ratio, capped
 * at that dp height.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.samsung.android.voc.club.utils.ClubGlideUrl;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 图片加载适配器
 */
public final class ViewAdapter {
    /**
     * targetDimen is either a String holding a radius in dp or an Integer dimension resource id;
     * any other type, or null, gives no rounding. nHeight is in dp, and zero or less leaves the
     * view size untouched.
     */
    public static void setImageUriByString(final ImageView imageView,
                                           String url,
                                           final int placeholderRes,
                                           final int errorholderRes,
                                           final Object targetDimen,
                                           final boolean isCircle,
                                           final boolean isCenterCrop,
                                           final float nHeight) {
        Glide.with(imageView.getContext()).load(!TextUtils.isEmpty(url) ? (Object) new ClubGlideUrl(url) : (Object) url).apply(getRequestOptions(imageView.getContext(), placeholderRes, errorholderRes, targetDimen, isCircle, isCenterCrop)).into(getDrawableImageViewTarget(imageView, nHeight));
    }

    private static synchronized RequestOptions getRequestOptions(final Context context, final int placeholderRes, final int errorholderRes, final Object roundRadius, final boolean isCircle, boolean isCenterCrop) {

        final RequestOptions options = new RequestOptions();
        int conerRadius = 0;
        // Example: "8" becomes 8 dp converted to pixels; an empty string gives no radius, and a
        // non-numeric one makes Integer.valueOf throw NumberFormatException.
        if (roundRadius instanceof String) {
            if (!TextUtils.isEmpty((String) roundRadius)) {
                conerRadius = ScreenUtil.dip2px(context, Integer.valueOf((String) roundRadius));
            }
        } else if (roundRadius instanceof Integer) {
            // An Integer is treated as a dimension resource id; getDimension already returns
            // pixels, and the cast truncates the fraction.
            conerRadius = (int) (context.getResources().getDimension((int) roundRadius));
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // A resource id of zero or less means no placeholder or error drawable is set.
        if (placeholderRes > 0) {
            options.placeholder(placeholderRes);
        }
        if (errorholderRes > 0) {
            options.error(errorholderRes);
        }
        // MultiTransformation applies these in list order: center crop first, then rounded
        // corners, then circle crop.
        if (isCenterCrop) {
            transformations.add(new CenterCrop());
        }
        if (conerRadius > 0) {
            transformations.add(new RoundedCorners(conerRadius));
        }
        if (isCircle) {
            transformations.add(new CircleCrop());
        }
        // transform is called only when at least one transformation was added, so with none the
        // request keeps Glide's default transformation.
        if (transformations.size() > 0) {
            options.transform(new MultiTransformation<>(transformations));
        }
        // Memory caching stays enabled for these requests.
        options.skipMemoryCache(false);
        return options;
    }

    private static synchronized DrawableImageViewTarget getDrawableImageViewTarget(final ImageView iv, final float nHeight) {
        DrawableImageViewTarget btarget = new DrawableImageViewTarget(iv) {
            @Override
            protected void setResource(Drawable drawable) {
                // The view is resized only for a non-null drawable with known positive dimensions
                // and a positive nHeight; otherwise the drawable is set as is.
                if (drawable != null && nHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    int targetH = ScreenUtil.dip2px(iv.getContext(), nHeight);
                    float targetW = ScreenUtil.getScreenWidth(iv.getContext());
                    float bitW = drawable.getIntrinsicWidth();
                    // Worked example: a screen width of 1080 px and a 400x300 drawable give
                    // newHeight = 1080 * (300 / 400) = 810; with nHeight 200 dp at density 3,
                    // targetH is 600, so the height is capped at 600.
                    float newHeight = targetW * (drawable.getIntrinsicHeight() / bitW);

                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    params.width = (int) (targetW);
                    params.height = (int) (newHeight);

                    if (params.height > targetH) {
                        params.height = targetH;
                    }

                    iv.setLayoutParams(params);
                    iv.requestLayout();
                }
                // The parent target sets the drawable after any resize, and also when no resize
                // happened.
                super.setResource(drawable);
            }
        };
        return btarget;
    }
}
