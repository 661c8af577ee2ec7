/*
 * The registration states of a product, each with a string resource for its message. SUPPORT
 * carries -1 instead of a resource.
 */
package com.samsung.android.voc.myproduct.common

import com.samsung.android.voc.R

enum class ProductState(val errorMessageRes: Int) {
    READY(R.string.product_registration_is_being_processed),
    SUPPORT(-1),
    UNSUPPORT(R.string.product_not_supported_country),
    ERROR(R.string.product_check_product_info),
    DUPLICATED(R.string.product_is_already_registered)
}
