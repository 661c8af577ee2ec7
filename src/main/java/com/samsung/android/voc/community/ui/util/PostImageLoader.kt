/*
 * Loads post thumbnails with Glide and sizes the ImageView to the image's shape through its
 * ConstraintLayout dimension ratio, capped at 1.25 for contests and 0.75 otherwise. The resized
 * variants replace every "original" in the URL with "small" or "large" before calling
 * loadThumbnail. A null or empty URL loads the default image.
 */
package com.samsung.android.voc.community.ui.util

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.MLog

fun loadContestThumbnail(iv: ImageView, url: String?) {
    loadThumbnail(iv, url, true)
}

/**
 * The ImageView's layout params must be ConstraintLayout.LayoutParams, or the cast in the listener
 * fails.
 */
fun loadThumbnail(iv: ImageView, url: String?, isContest: Boolean) {
    (if (url.isNullOrEmpty()) {
        Glide.with(iv.context).load(R.drawable.default_image)
    } else {
        Glide.with(iv.context).load(url)
    })
    .fitCenter()
    .placeholder(R.drawable.default_image)
    .thumbnail(0.1f)
    .listener(object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            val maxRatio = if (isContest) 1.25f else 0.75f
            if(resource.intrinsicHeight <= 0 || resource.intrinsicWidth <= 0) {
                (iv.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:$maxRatio"
            } else {
                // The ratio is height over width. A 1000x600 image gives "1:0.6", while a
                // 1000x2000 image gives 2, which is capped to "1:0.75" for non-contest posts.
                // Unknown sizes fall back to the cap.
                val ratio = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth
                (iv.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:" + if (ratio > maxRatio) "$maxRatio" else "$ratio"
            }
            if(resource is Animatable) {
                resource.start()
            }
            MLog.debug("Thumbnail is ready: $url")
            // Returning false lets Glide still place the resource into the view.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

    }).into(iv)
    iv.clipToOutline = true
}

fun loadResizedNormalThumbnail(iv: ImageView, url: String?) {
    loadThumbnail(iv, url?.replace("original", "small"), false)
}

fun loadResizedGalleryThumbnail(iv: ImageView, url: String?) {
    loadThumbnail(iv, url?.replace("original", "large"), false)
}

fun loadResizedContestPostThumbnail(iv: ImageView, url: String?) {
    loadThumbnail(iv, url?.replace("original", "large"), true)
}
