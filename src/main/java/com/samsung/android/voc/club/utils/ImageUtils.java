/*
 * Wraps Glide requests that put a URL or resource image into an ImageView. Most variants set their
 * own placeholder and error drawables and a shape: plain, centre-cropped, rounded corners or
 * circle. The short overloads fill in default drawables and pass them to a longer overload. The
 * Activity overloads skip the request once the activity is destroyed. Some Context overloads log
 * and drop a null context, while others hand it straight to Glide. loadGif alone returns a decoded
 * Bitmap through a callback instead of filling the view.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.log.SCareLog;

public class ImageUtils {

    /**
     * Defaults to club_ic_img_black while loading and club_ic_launcher when the load fails.
     */
    public static void load(Activity activity, String url, ImageView imageView) {
        load(activity, url, R.mipmap.club_ic_img_black, R.mipmap.club_ic_launcher, imageView);
    }

    /**
     * The activity only gates the request. Once isDestroyed() is true, nothing is loaded and the
     * view keeps its current image. The request itself is built on ClubController's context.
     * RESOURCE disk caching stores the decoded result rather than the source data, and
     * dontAnimate() turns off Glide's transition.
     */
    public static void load(Activity activity, String url, int placeHolder, int errorHolder, ImageView imageView) {
        if (!activity.isDestroyed()) {
            Glide.with(ClubController.getContext()).load(url).apply(new RequestOptions().dontAnimate().placeholder(placeHolder).error(errorHolder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        }
    }

    /**
     * Same as the String overload, but Glide treats the int as a drawable resource id.
     */
    public static void load(Activity activity, int url, int placeHolder, int errorHolder, ImageView imageView) {
        if (!activity.isDestroyed()) {
            Glide.with(ClubController.getContext()).load(url).apply(new RequestOptions().dontAnimate().placeholder(placeHolder).error(errorHolder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        }
    }

    /**
     * No placeholder or error drawable is set, so the view shows nothing of its own while loading
     * or after a failure.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
    }

    public static void load(Context context, String url, int placeHolder, int errorHolder, ImageView imageView) {
            Glide.with(context).load(url).apply(new RequestOptions().dontAnimate().placeholder(placeHolder).error(errorHolder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
    }

    /**
     * Uses Glide's default options with the activity itself as the request owner, unlike
     * load(Activity, ...), which goes through ClubController's context.
     */
    public static void loadLocal(Activity activity, String url, ImageView imageView) {
        if (!activity.isDestroyed()) {
            Glide.with(activity).load(url).into(imageView);
        }
    }

    /**
     * A null context is only logged. Otherwise the same no-image drawable serves as both
     * placeholder and error image.
     */
    public static void loadCornersPic(final Context context, String url, final ImageView imageView) {
        if (context != null) {
            loadCornersPic(context, url, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, imageView);
        } else {
            SCareLog.e("Picture loading failed,context is null");
        }
    }

    /**
     * Same null handling as loadCornersPic; the radius comes from the club_dp_replies_10 dimension
     * in the longer overload.
     */
    public static void loadCornersPicReplies(final Context context, String url, final ImageView imageView) {
        if (context != null) {
            loadCornersPicReplies(context, url, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, imageView);
        } else {
            SCareLog.e("Picture loading failed,context is null");
        }
    }

    /**
     * Has no null check, unlike the other short corner loaders. The loading drawable doubles as
     * the error drawable, and corners come out at a fixed 10 dp.
     */
    public static void loadCornersPicForumList(final Context context, String url, final ImageView imageView) {
        int default_loading = R.mipmap.club_forum_list_loading;
        loadCornersPicForum(context, url, default_loading, default_loading, imageView);
    }

    public static void loadCornersPic(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        context.getResources().getDimension(R.dimen.club_dp_24);
        // The corner radius is the literal 24 passed to GlideRoundTransform.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(pic_no_en).error(pic_no_img).transform(new GlideRoundTransform(24))).into(imageView);
    }

    public static void loadCornersPic(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView, int cornersPx) {
        // Corners are rounded after CenterCrop, so they fall on the cropped bounds the view shows.
        // The cornersPx argument is treated as dp and turned into pixels by ScreenUtil.dip2px.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, cornersPx))))).into(imageView);
    }

    public static void loadCornersPicReplies(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        // getDimension returns pixels and px2dp turns them back into a whole number of dp. dip2px
        // then converts that number to pixels again, so the radius follows the dimension resource.
        float fromDpToPx = context.getResources().getDimension(R.dimen.club_dp_replies_10);
        int size = ScreenUtil.px2dp(context, fromDpToPx);
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, size))))).into(imageView);
    }

    public static void loadCornersPicForum(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        // The radius is fixed at 10 dp, regardless of any dimension resource.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 10.0F))))).into(imageView);
    }

    public static void loadCornersPicForLocal(final Context context, int res, final ImageView imageView) {
        // The resource image gets no placeholder or error drawable and is rounded at a fixed 24
        // dp.
        Glide.with(context).load(res).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 24.0F))))).into(imageView);
    }

    public static void loadCornersPic(final Context context,int res, int pic_no_en, int pic_no_img, final ImageView imageView, int cornersPx) {
        // The resource-id version of the cornersPx overload; cornersPx is again treated as dp.
        Glide.with(context).load(res).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, cornersPx))))).into(imageView);
    }

    public static void loadCornersPicReplies(final Context context,int res, int pic_no_en, int pic_no_img, final ImageView imageView) {
        // Unlike the String overload, which reads club_dp_replies_10, this one uses a fixed 10 dp.
        Glide.with(context).load(res).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 10.0F))))).into(imageView);
    }

    public static void loadCirclePic(final Context context, String url, final ImageView imageView) {
        // Uses the same default drawables as load(Activity, String, ImageView).
        loadCirclePic(context, url, R.mipmap.club_ic_img_black, R.mipmap.club_ic_launcher, imageView);
    }

    public static void loadCirclePic(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        if (context != null) {
            // CircleCrop crops the bitmap to the largest centred circle, so non-square images lose
            // their edges.
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new CircleCrop())).into(imageView);
        } else {
            SCareLog.e("Picture loading failed,context is null");
        }
    }

    public static void loadZircleImg(final Context context, String url, final ImageView imageView) {
        // The same club_z_layer_bg drawable covers both loading and failure.
        loadZirclePic(context, url, R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, imageView);
    }

    public static void loadZirclePic(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        if (context != null) {
            // Centre-cropped with no rounding, despite the method's name.
            Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(pic_no_en).error(pic_no_img)).into(imageView);
        } else {
            SCareLog.e("Picture loading failed,context is null");
        }
    }

    public static void loadCornersPicReplies(final Context context, String url, int pic_no_en, int pic_no_img, int user_head_radius, final ImageView imageView) {
        // user_head_radius is treated as dp and converted by dip2px before rounding.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(pic_no_en).error(pic_no_img).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, user_head_radius))))).into(imageView);
    }

    public static void loadPic(final Context context, String url, int pic_no_en, int pic_no_img, final ImageView imageView) {
        // Centre crop only. Unlike loadCirclePic and loadZirclePic, there is no null-context
        // check.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(pic_no_en).error(pic_no_img)).into(imageView);
    }

    /** Receives the decoded picture of a GIF load. */
    public interface AnimationCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Loads the GIF at url for the image view and hands its decoded frame to the callback.
     */
    public static void loadGif(Activity activity, String url, ImageView imageView, final AnimationCallback callback) {
        // Returning here means the callback is never invoked for a null or destroyed activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // asBitmap() decodes a single still Bitmap, so a GIF yields a frame rather than an
        // animation. Glide.with(imageView) scopes the request to the view's host.
        Glide.with(imageView).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Only successful loads reach the callback. Failures fall to CustomTarget's
                // default handling and produce no call.
                callback.onBitmapReady(resource);
            }

            // The target keeps no reference to the bitmap, so clearing needs no cleanup here.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

}
