/*
 * Data binding adapters that set font weight and load images by URL with Glide.
 */
package com.samsung.android.voc.home

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter("android:textFontWeight")
fun setTypeface(textView: TextView, style: String?) {
    // Only the exact string "bold" gives bold; null and any other value reset to normal.
    when(style) {
        "bold" -> textView.setTypeface(null, Typeface.BOLD)
        else -> textView.setTypeface(null, Typeface.NORMAL)
    }
}

@BindingAdapter("imageUrl")
fun setImageUrl(view: ImageView, url: String?) {
    // A null or empty URL leaves the current image in place.
    if (url.isNullOrEmpty()) {
        return
    }

    Glide.with(view.context).load(url).into(view)
}
