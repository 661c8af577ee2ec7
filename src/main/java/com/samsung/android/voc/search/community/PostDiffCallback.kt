/*
 * Lets DiffUtil treat two posts as the same item when their ids match, and as unchanged only when
 * they compare equal.
 */
package com.samsung.android.voc.search.community

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class PostDiffCallback : DiffUtil.ItemCallback<Post>() {
    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean =
        oldItem == newItem
}
