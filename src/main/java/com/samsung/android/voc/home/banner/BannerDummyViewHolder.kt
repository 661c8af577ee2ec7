/*
 * Inflates a placeholder banner row for a RecyclerView and binds a Banner to its data-binding
 * layout.
 */
package com.samsung.android.voc.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.api.care.home.Banner
import com.samsung.android.voc.databinding.DiscoverBannerDummyItemBinding

internal class BannerDummyViewHolder(parent: ViewGroup, private val lifecycleOwner: LifecycleOwner, private val idlingResource: UriIdlingResource?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discover_banner_dummy_item, parent, false)) {
    private val binding: DiscoverBannerDummyItemBinding = DiscoverBannerDummyItemBinding.bind(itemView).apply {
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout update
        // while that owner is active.
        lifecycleOwner = this@BannerDummyViewHolder.lifecycleOwner
    }

    fun bindTo(banner: Banner) {
        binding.banner = banner
        // Executing the bindings immediately fills the row during binding instead of on the next
        // frame, so recycled rows never show stale data.
        binding.executePendingBindings()
    }
}
