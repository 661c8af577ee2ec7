/*
 * Property forms of the DIApp getters, so Kotlin code reads configDataManager; each read calls the
 * getter again.
 */
package com.samsung.android.voc.common.di.extension

import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.myproduct.common.ProductDataManager

val configDataManager: ConfigurationDataManager
    get() = getConfigDataManager()

val productDataManager: ProductDataManager
    get() = getProductDataManager()
