/*
 * Each registration input field carries two message resources, one for when the input is left
 * empty and one for when it is invalid.
 */
package com.samsung.android.voc.myproduct.data;

import com.samsung.android.voc.gethelp.common.R;

public enum RegistrationInputDataType {

    PRODUCT_CATEGORY(R.string.product_register_select_product_category),
    SERIAL_NUMBER(R.string.product_register_enter_serial_number, R.string.product_register_check_serial_number),
    IMEI(R.string.product_register_enter_imei, R.string.product_register_check_imei),
    MODEL_NUMBER(R.string.product_register_enter_model_number, R.string.product_register_check_model_number);

    public final int mEmptyErrorMessage;
    public final int mInvalidErrorMessage;

    /**
     * Uses the same message for both cases, which is how PRODUCT_CATEGORY gets its single message.
     */
    RegistrationInputDataType(int emptyMessage){
        this(emptyMessage, emptyMessage);
    }

    RegistrationInputDataType(int emptyMessage, int invalidMessage){
        mEmptyErrorMessage = emptyMessage;
        mInvalidErrorMessage = invalidMessage;
    }
}
