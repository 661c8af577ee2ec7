/*
 * Callbacks the presenter uses to read typed input and to report the results of register, update
 * and delete requests.
 */
package com.samsung.android.voc.myproduct.register;

import com.samsung.android.voc.myproduct.data.RegistrationInputDataType;

interface ProductRegisterView {
    boolean isFinished();

    void deleteSuccess();

    void registrationSuccess(final Long productId, String productStatus);

    void registrationFail(int returnCode);

    String getInputData(RegistrationInputDataType dataType);
}
