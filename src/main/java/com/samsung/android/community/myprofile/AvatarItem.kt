/*
 * Two variants wrap the same Avatar data, letting the list adapter tell a selectable avatar entry
 * from the entry that asks for more avatars.
 */
package com.samsung.android.community.myprofile

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar

sealed class AvatarItem {
    data class NetworkAvatar(val item: Avatar) : AvatarItem()

    data class More(val item: Avatar) : AvatarItem()
}
