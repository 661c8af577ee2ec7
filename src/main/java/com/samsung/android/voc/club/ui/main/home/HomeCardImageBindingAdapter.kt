/*
 * Works out the big-screen home card dimensions by converting dp to pixels. It also loads a card's
 * picture into an ImageView with Glide, building one set of request options from the caller's
 * flags.
 */
package com.samsung.android.voc.club.ui.main.home

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * The home feed's card images on big screens: the cards stand at one fixed height and their texts
 * shift by one offset; setHomeCardImage loads a card's picture into it.
 */
object HomeCardImageBindingAdapter {

    /**
     * Uses the system display metrics rather than an activity's and truncates toward zero, so at
     * density 2.625, 16 dp gives 42 px and 200 dp gives 525 px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

    /**
     * Recomputed on every read, because the getter calls dp each time.
     */
    val textOffsetX: Int
        get() = dp(16f)

    val cardFixedHeight: Int
        get() = dp(200f)

    fun setHomeCardImage(
        view: ImageView,
        imageUrl: String?,
        listener: RequestListener<Bitmap>?,
        placeholder: Drawable?,
        error: Drawable?,
        transformation: Transformation<Bitmap>?,
        circleCrop: Boolean,
        skipCache: Boolean
    ) {
        // Each RequestOptions call returns the options to keep, so every optional step reassigns
        // the variable.
        var options = RequestOptions().placeholder(placeholder).error(error)
        if (transformation != null) options = options.transform(transformation)
        if (circleCrop) options = options.circleCrop()
        // Skipping the cache bypasses both Glide's memory cache and its disk cache.
        if (skipCache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        // The request is bound to the view through Glide.with(view), and asBitmap matches the
        // Bitmap type of the listener and transformation.
        Glide.with(view).asBitmap().load(imageUrl).apply(options).listener(listener).into(view)
    }
}
