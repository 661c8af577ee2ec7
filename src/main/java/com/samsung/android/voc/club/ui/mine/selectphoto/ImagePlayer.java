/*
 * Lazily created singleton that loads images into ImageViews with Glide, building request options
 * from a DisplayParam for placeholder, error image, size, caching and a circle or rounded-corner
 * transform. init(...) must be called first, with an Activity context: before that every display
 * call returns without loading, and displayImage casts the stored context to Activity.
 * displayLocalImage turns bare file paths into file URLs and then uses the same path as remote
 * URLs.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImagePlayer {

    private static ImagePlayer instance;

    private Context context;

    private ImagePlayer() {
    }

    public static ImagePlayer get() {
        if (instance == null) {
            synchronized (ImagePlayer.class) {
                if (instance == null) {
                    instance = new ImagePlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the stored context on every call. The singleton keeps it until the next call.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void displayLocalImage(String filePath, ImageView mPreviewIv, int holder_RID) {
        if(context == null)
            return;

        if(!filePath.startsWith("file:"))
            filePath = "file://"+filePath;

        displayImage(filePath,mPreviewIv,holder_RID);
    }

    public void displayImage(String url, ImageView imageView, int holder_rid) {
        DisplayParam param = new DisplayParam();
        param.setUrl(url);
        param.setImageView(imageView);
        param.setHolder_rid(holder_rid);
        displayImage(param);
    }

    public void displayImage(DisplayParam param) {
        // Locks on the class, so display calls from different threads build and start their
        // requests one at a time.
        synchronized (ImagePlayer.class) {
            // Skips finishing or destroyed activities, because Glide refuses to start a load for a
            // destroyed activity. A context that is not an Activity throws ClassCastException
            // here.
            if(context == null || isDestroy((Activity) context)) return;
            BaseRequestOptions options;
            options = new RequestOptions();
            // Zero or negative resource ids mean no placeholder or error image was set.
            if (param.getHolder_rid() > 0) {
                options = ((RequestOptions) options).placeholder(param.getHolder_rid());
            }

            if (param.getFailed_rid() > 0) {
                options = ((RequestOptions) options).error(param.getFailed_rid());
            }

            // Resizing applies only when both width and height are positive.
            if (param.getWidth() > 0 && param.getHeight() > 0) {
                options = ((RequestOptions) options).override(param.getWidth(), param.getHeight());
            }

            if (!param.isCacheInMemory()) {
                options = ((RequestOptions) options).skipMemoryCache(true);
            }
            // DATA caches the original source bytes on disk. NONE disables disk caching.
            BaseRequestOptions options2 =param.isCacheInDisk()? ((RequestOptions) options).diskCacheStrategy(DiskCacheStrategy.DATA)
                    :((RequestOptions) options).diskCacheStrategy(DiskCacheStrategy.NONE);

            RequestBuilder builder = Glide.with(context).load(param.getUrl());
            if (param.getRequestListener() != null) {
                builder = builder.listener(param.getRequestListener());
            }

            // A circle crop takes precedence, so the corner radius is ignored when isCircle is
            // true.
            if (param.isCircle()) {
                builder = builder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            } else if (param.getRoundCorner() > 0) {
                builder = builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(param.getRoundCorner())));
            }

            int vCode = Build.VERSION.SDK_INT;

            // On API 29 and below, the later RESOURCE strategy replaces the DATA or NONE choice
            // from options2, so the decoded, transformed result is cached on disk.
            if (vCode > Build.VERSION_CODES.Q) {//高于Android 10时,不使用内存和磁盘缓存
                ((RequestBuilder) ((RequestBuilder) builder.apply(options2)
                        .skipMemoryCache(true))
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(param.getImageView());
            } else {
                ((RequestBuilder) builder.apply(options2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(param.getImageView());
            }
        }

    }

    /**
     * A null activity counts as destroyed.
     */
    public boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
