/*
 * Tells the list diff that two user entries are the same person when their userId matches, and
 * that a matched entry needs redrawing when the objects differ.
 */
package com.samsung.android.voc.search.user

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.voc.data.lithium.userinfo.UserInfo

internal class DiffItemCallback : DiffUtil.ItemCallback<UserInfo>() {
    override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
        return oldItem == newItem
    }
}
