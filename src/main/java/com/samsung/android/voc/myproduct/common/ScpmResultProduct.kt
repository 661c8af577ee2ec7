/*
 * An immutable product entry whose modified date, product name and image path are all required.
 */
package com.samsung.android.voc.myproduct.common

import androidx.annotation.Keep

@Keep
data class ScpmResultProduct(val modifiedDate: String, val productName: String, val imagePath: String)
