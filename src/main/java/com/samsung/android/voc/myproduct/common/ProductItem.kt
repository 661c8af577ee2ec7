/*
 * A mutable product record: a required model name, plus an optional product name, image path and
 * modified value.
 */
package com.samsung.android.voc.myproduct.common

import androidx.annotation.Keep

@Keep
data class ProductItem(
    var modelName: String,
    var productName: String? = null,
    var imagePath: String? = null,
    var modifiedData: String? = null
)
