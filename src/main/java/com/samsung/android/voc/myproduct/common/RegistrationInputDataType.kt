/*
 * Lists the product registration input fields, each carrying a string resource for an empty value
 * and one for an invalid value.
 */
package com.samsung.android.voc.myproduct.common

import androidx.annotation.StringRes

import com.samsung.android.voc.R

enum class RegistrationInputDataType(
    @StringRes val emptyErrorMessage: Int,
    @StringRes val invalidErrorMessage: Int = emptyErrorMessage
) {
    PRODUCT_CATEGORY(R.string.product_register_select_product_category),

    SERIAL_NUMBER(
        R.string.product_register_enter_serial_number,
        R.string.product_register_check_serial_number
    ),

    IMEI(
        R.string.product_register_enter_imei,
        R.string.product_register_check_imei
    ),

    MODEL_NUMBER(
        R.string.product_register_enter_model_number,
        R.string.product_register_check_model_number
    )
}
