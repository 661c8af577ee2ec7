/*
 * Immutable product record holding name, image path and modified date as non-null strings.
 */
package com.samsung.android.voc.myproduct.common

import androidx.annotation.Keep

@Keep
data class ScpmProduct(
    val modifiedDate: String,
    val productName: String,
    val imagePath: String
)
