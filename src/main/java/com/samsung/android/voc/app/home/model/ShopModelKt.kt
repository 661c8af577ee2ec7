@file:JvmName("ShopModelKt")

package com.samsung.android.voc.app.home.model

import com.samsung.android.voc.club.bean.home.ShopCardItem

fun ShopModel?.toShopCardItem(): ShopCardItem? {
    // No card without a model, an item, a banner id, an image link and an image URL.
    return if (this == null || shopItem == null || shopItem?.adImage?.linkUrl == null ||
        shopItem?.bannerId == null || shopItem?.adImage?.imageUrl == null) {
        null
    } else {
        // Each value asserted with !! is checked non-null above, so the !! does not throw; missing texts become
        // "".
        ShopCardItem(shopItem?.bannerId!!, shopItem?.adImage?.linkUrl!!, shopItem?.adImage?.imageUrl!!,
            shopItem?.adImage?.voiceAssistance, shopItem?.adText?.top?.text ?: "",
            shopItem?.adText?.bottom?.text ?: "")
    }
}
