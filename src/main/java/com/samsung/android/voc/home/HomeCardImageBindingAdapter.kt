/*
 * Loads home card images with Glide once the view is laid out. On screens at least 520dp wide, or
 * in landscape, the request is sized to the card height and passed through HomeCardImageTransform
 * so the image fills the view's width.
 */
package com.samsung.android.voc.home

import android.content.Context
import android.content.res.Configuration
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.samsung.android.voc.R
import com.samsung.android.voc.data.util.Logger

/**
 * HomeCardImageTransform, in the same package, also logs through this logger.
 */
internal val logger = Logger().also { it.tag = "HomeCardImageTransform" }

@BindingAdapter("homeCardImage")
fun setHomeCardImage(view: ImageView, imageUrl: String?) {
    if(imageUrl != null) {
        // Posting defers the load until after layout, so view.width holds a measured value. A null
        // URL leaves the view untouched.
        view.post(homeCardImageRunnable(view,imageUrl))
    }
}

private fun homeCardImageRunnable(view: ImageView, imageUrl: String): Runnable = object: Runnable {
    override fun run() {
        val context = view.context
        var requestBuilder = Glide.with(context).asBitmap().load(imageUrl)
        if(context.needStretchTransform()) {
            val imageViewWidth = view.width
            val imageViewHeight = context.resources.getDimensionPixelSize(R.dimen.discover_card_image_height)
            // The request width keeps a 1080:379 proportion to the card height; for a height of
            // 200 px it is 1080 × 200 / 379 ≈ 569.
            requestBuilder = requestBuilder.override(applyRatio(1080, 379, imageViewHeight), imageViewHeight)
                    .transform(createHomeCardImageTransform(imageViewWidth, imageViewHeight))
        }
        requestBuilder.into(view)
    }
}

private fun applyRatio(originWidth: Int, originHeight: Int, newHeight: Int): Int = (originWidth * (newHeight.toFloat() / originHeight)).toInt()

private fun Context.needStretchTransform(): Boolean {
    val config = resources.configuration
    return config.equalOrAbove520Dp() || config.isLandscape()
}

private fun Configuration.equalOrAbove520Dp(): Boolean {
    return screenWidthDp >= 520
}

private fun Configuration.isLandscape(): Boolean {
    return orientation == Configuration.ORIENTATION_LANDSCAPE
}


private fun createHomeCardImageTransform(imageViewWidth: Int, imageViewHeight: Int): HomeCardImageTransform = HomeCardImageTransform(imageViewWidth, imageViewHeight)
