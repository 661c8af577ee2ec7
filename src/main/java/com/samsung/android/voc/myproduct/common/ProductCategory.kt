/*
 * Maps each product category to a drawable id, a display-name string resource and a product name
 * string. NONE carries -1 where every other entry carries a drawable id. productName is not
 * unique: NONE and ALL both carry "None", so a lookup by that string cannot tell them apart.
 */
package com.samsung.android.voc.myproduct.common

import com.samsung.android.voc.R

enum class ProductCategory(val iconRes: Int, val categoryNameRes: Int, val productName: String?) {
    NONE(-1, R.string.product_display_name_none, "None"),
    ALL(R.drawable.myproduct_ic_alldevices, R.string.product_display_name_all_products, "None"),
    PHONE(R.drawable.myproduct_ic_phone, R.string.product_display_name_Phone, "Phone"),
    TABLET(R.drawable.myproduct_ic_tablet, R.string.product_display_name_Tablet, "Tablet"),
    SMARTWATCH(R.drawable.myproduct_ic_wearable, R.string.product_display_name_Wearable, "Watch"),
    TV(R.drawable.myproduct_ic_tv, R.string.product_display_name_TV, "TV"),
    AIR_CONDITIONER(R.drawable.myproduct_ic_airconditioner, R.string.product_display_name_AirConditioner, "Air conditioner"),
    WASHER(R.drawable.myproduct_ic_washer, R.string.product_display_name_Washer, "Washer"),
    REFRIGERATOR(R.drawable.myproduct_ic_refrigerator, R.string.product_display_name_Refrigerator, "Refrigerator"),
    PC(R.drawable.myproduct_ic_pc, R.string.product_display_name_pc, "PC"),
    MONITOR(R.drawable.myproduct_ic_monitor, R.string.product_display_name_monitor, "MONITOR"),
    OTHER(R.drawable.myproduct_ic_others, R.string.product_display_name_Others, "Other");

    /**
     * Only PHONE and TABLET count as mobile devices. SMARTWATCH and every other entry give false.
     */
    val isMobileDevice: Boolean
        get() = when (this) {
            PHONE, TABLET -> true
            else -> false
        }

    companion object
}
