/*
 * Compares community posts for list diffing: the same id means the same item, and full equality of
 * the Post decides whether it must be rebound.
 */
package com.samsung.android.voc.search.community

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class DiffItemCallback : DiffUtil.ItemCallback<Post>() {
    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
        return oldItem == newItem
    }
}
