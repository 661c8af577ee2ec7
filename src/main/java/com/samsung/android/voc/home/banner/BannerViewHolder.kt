/*
 * Holds one banner row of a RecyclerView: it inflates the item layout, binds it through data
 * binding and hands a `Banner` to the layout on each `bindTo` call.
 */
package com.samsung.android.voc.home.banner

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.DiscoverBannerItemBinding

class BannerViewHolder(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val idlingResource: UriIdlingResource?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.discover_banner_item, parent, false)
) {
    /**
     * Giving the binding a lifecycle owner lets LiveData used in the layout expressions refresh
     * the views.
     */
    private val binding = DiscoverBannerItemBinding.bind(itemView).apply {
        lifecycleOwner = this@BannerViewHolder.lifecycleOwner
    }

    fun bindTo(banner: Banner) {
        if (Logger.ENABLED) Log.d(Logger.buildTag("Exo-ViewHolder"), "bind to - ${banner.bannerId}")
        // The tags are set before the banner is assigned, so they are in place when the binding
        // runs.
        binding.topLineTextView.setTag(R.id.idling_resource, idlingResource)
        binding.bottomLineTextView.setTag(R.id.idling_resource, idlingResource)
        binding.banner = banner
        // This applies the bindings at once rather than on the next frame, so a recycled holder
        // does not briefly show the previous banner.
        binding.executePendingBindings()
    }
}
