package unnamed

import com.samsung.android.voc.home.model.ShopModel

/**
 * The home answer's first Galaxy shop banner; the shop is supported where the answer carries one
 * with a banner id.
 */
class ShopHolder(val item: ShopModel.ShopItem?) {
    val supportShop: Boolean
        get() = item != null && item.bannerId != -1L
}
