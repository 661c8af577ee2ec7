/*
 * Data-binding adapters that copy banner fields onto views: the text with its color and direction,
 * the click handler, the Glide-loaded image, and visibility switches for banner and video views.
 * Clicks are routed through BannerExt.clickBanner. A banner view that changes to visible is faded
 * in through BannerExt.showAlphaAnimation.
 */
@file:JvmName("BannerExtensionKt")

package com.samsung.android.voc.home.banner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.BannerItem
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.data.util.Logger

/**
 * Text is shown only when it is non-empty and isReady is exactly true, so a null isReady hides it.
 * The text is set even when the view is hidden.
 */
@BindingAdapter("textVisibility", "text")
fun setBannerText(textView: AppCompatTextView, bannerText: String?, isReady: Boolean?) {
    textView.visibility = if (!bannerText.isNullOrEmpty() && isReady == true) View.VISIBLE else View.GONE
    textView.text = bannerText
}

@BindingAdapter("textColor")
fun bindBannerTextColor(textView: AppCompatTextView, color: String?) {
    // A null color keeps the current text color. A value such as "#FF0000" is applied, but a
    // string Color.parseColor rejects throws IllegalArgumentException, which is swallowed, so the
    // color stays as it was.
    color?.also {
        try {
            textView.setTextColor(Color.parseColor(it))
        } catch (e: IllegalArgumentException) {
        }
    }
}

@BindingAdapter("textRtl")
fun setBannerTextRtl(textView: AppCompatTextView, isRtl: Boolean) {
    // False selects the locale's direction rather than forcing left-to-right.
    textView.textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LOCALE
}

@BindingAdapter("bannerId", "bannerType", "bannerLinkUrl", "bannerSaSSO")
fun setBannerClickListener(view: View, bannerId: Long, bannerType: String?, linkUrl: String?, saSSO: Boolean?) {
    // A null link replaces any listener from an earlier bind with none. A null saSSO is treated as
    // false, which sends the click down the common link path.
    view.setOnClickListener(
        if (linkUrl == null) null
        else object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                BannerExt.clickBanner(view, bannerId, bannerType, saSSO ?: false, linkUrl)
            }
        }
    )
}

@BindingAdapter("bannerImage")
fun setBannerImage(view: AppCompatImageView, bannerImage: BannerItem?) {
    // With no image URL nothing is loaded, and the view keeps whatever drawable and description it
    // already had.
    if (bannerImage != null && bannerImage.imageUrl != null) {

        Glide.with(view.context).load(bannerImage.imageUrl)
                .placeholder(R.color.sep_background)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on with its own failure handling for the
                    // target.
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // On success the sibling with id exceptImages in the same parent is made
                    // visible. Nothing in this file hides it again.
                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        (view.parent as? ViewGroup)?.findViewById<View>(R.id.exceptImages)?.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(view)

        // Set at once, without waiting for the image to load.
        view.contentDescription = bannerImage.voiceAssistance
    }
}

@BindingAdapter("bannerVisibility")
fun bindPlayerViewVisibility(view: View, visible: Boolean) {
    if (Logger.ENABLED) {
        Log.d(Logger.buildTag("bindPlayerViewVisibility"), "bindPlayerViewVisibility [$visible]")
    }
    // The old visibility is kept so the fade runs only on a change to visible. GONE to VISIBLE
    // animates; VISIBLE to VISIBLE on a rebind does not.
    val preViewVisibility = view.visibility
    view.visibility = if (visible) View.VISIBLE else View.GONE
    if (visible && preViewVisibility != view.visibility) {
        BannerExt.showAlphaAnimation(view)
    }
}

@BindingAdapter("disableVideoFeature")
fun bindDisableVideoFeature(view: View, disableVideoFeature: Boolean) {
    // Only hides. False leaves the visibility set by other bindings untouched.
    if (disableVideoFeature) {
        view.visibility = View.GONE
    }
}
