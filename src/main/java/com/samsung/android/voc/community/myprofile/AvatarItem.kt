/*
 * Defines the two kinds of avatar list entries: a selectable avatar and a More tile.
 */
package com.samsung.android.voc.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

sealed class AvatarItem {
    data class NetworkAvatar(val item: Avatar) : AvatarItem()
    data class More(val item: Avatar) : AvatarItem()
}
