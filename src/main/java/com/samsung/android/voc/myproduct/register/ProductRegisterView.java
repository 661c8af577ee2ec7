package com.samsung.android.voc.myproduct.register;

import com.samsung.android.voc.myproduct.ProductData;

/**
 * Callbacks driven by the presenter. isFinished gates every server response.
 */
interface ProductRegisterView {
    boolean isFinished();

    void deleteSuccess();

    /**
     * productId is -1 when the response carried none.
     */
    void registrationSuccess(final Long productId, String productStatus);

    void registrationFail(int returnCode);

    String getInputData(ProductData.RegistrationInputDataType dataType);
}
