/*
 * Data-binding adapters that load images into ImageViews with Glide and set tooltips; each skips
 * its work when the input is unusable.
 */
package com.samsung.android.voc.extension

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

@BindingAdapter("roundImageUrl")
fun bindRoundImageUrl(view: ImageView, imageUrl: String?) {
    // A null or empty URL leaves whatever the view already shows.
    if(imageUrl.isNullOrEmpty())
        return

    Glide.with(view.context).load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .thumbnail(0.1f)
            .centerCrop()
            .into(view)

    // The loaded image is clipped to the view's outline, which by default follows its background
    // shape.
    view.clipToOutline = true
}

@BindingAdapter("imageRes")
fun bindImageRes(view: ImageView, iconRes: Int) {
    // Zero and negative ids are skipped, leaving the current image.
    if(iconRes <= 0)
        return

    Glide.with(view.context).load(iconRes)
            .centerCrop()
            .into(view)
}

@BindingAdapter("tooltipText")
fun bindTooltipText(view: View, tooltip: String) {
    // Tooltip text is only available from Android O, so older versions show no tooltip.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.tooltipText = tooltip
    }
}
