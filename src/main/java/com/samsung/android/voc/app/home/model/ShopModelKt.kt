@file:JvmName("ShopModelKt")

package com.samsung.android.voc.app.home.model

import com.samsung.android.voc.club.bean.home.ShopCardItem

fun ShopModel?.toShopCardItem(): ShopCardItem? {
    // No card without a model, an item and an image link.
    return if (this == null || shopItem == null || shopItem?.adImage?.linkUrl == null) {
        null
    } else {
        // shopItem is a val checked non-null above, so the !! does not throw; missing texts become
        // "".
        ShopCardItem(shopItem?.bannerId!!, shopItem?.adImage?.linkUrl!!, shopItem?.adImage?.imageUrl!!,
            shopItem?.adImage?.voiceAssistance, shopItem?.adText?.top?.text ?: "",
            shopItem?.adText?.bottom?.text ?: "")
    }
}
