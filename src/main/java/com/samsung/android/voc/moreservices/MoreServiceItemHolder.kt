/*
 * Binds one more-services item to its layout and loads its icon with Glide into a custom target
 * that sets the icon view directly.
 */
package com.samsung.android.voc.moreservices

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.databinding.FragmentMoreServicesAppItemBinding

class MoreServiceItemHolder(private val viewBinding: FragmentMoreServicesAppItemBinding, doOnItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(viewBinding.root) {
    private var iconTarget: CustomTarget<Drawable>? = null

    init {
        // The position is read when the click happens, so it follows rebinds; it can be -1 after
        // the holder leaves the adapter.
        viewBinding.setClickListener {doOnItemClick(adapterPosition)}
    }

    fun bindViewHolder(item: MoreServicesItem) {
        viewBinding.item = item

        val appIcon = viewBinding.appIcon
        // The icon's current drawable serves as placeholder and error image, so a recycled row
        // keeps its previous icon until the new one loads, or keeps it if loading fails.
        val placeholder = appIcon.drawable
        // Cancels the earlier request for this holder so a late result for a previous item cannot
        // overwrite the new icon.
        Glide.with(viewBinding.root.context).clear(iconTarget)
        iconTarget = Glide.with(viewBinding.root.context)
                .load(item.iconURL)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        viewBinding.appIcon.setImageDrawable(resource)
                    }

                    // Nothing is reset on clear, so the view keeps whatever drawable it last
                    // showed.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        AccessibilityUtil.setAccessibilityElementTypeToButton(viewBinding.root)
        viewBinding.appItem.contentDescription = item.serviceName
        // Applies the bound item now instead of on the next frame, so a rebound row does not
        // briefly show the old item.
        viewBinding.executePendingBindings()
    }
}
