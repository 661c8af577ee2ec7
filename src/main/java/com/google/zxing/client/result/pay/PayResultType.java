/*
 * Each constant holds an EnumSet of the payment types that belong to it, and contains tests
 * membership in that set. Among the constants shown, each payment type is listed under only one of
 * them.
 */
package com.google.zxing.client.result.pay;

import java.util.EnumSet;
import java.util.Set;

/**
 * The payment services a payment type belongs to.
 */
public enum PayResultType {
    SAMSUNG_PAY_INDONESIA(EnumSet.of(PaymentType.DANA)),
    SAMSUNG_PAY_INDIA(EnumSet.of(PaymentType.UPI, PaymentType.PAYTM, PaymentType.UPI_PAYTM,
            PaymentType.EMVCo_IND, PaymentType.EMVCo_BHARAT)),
    PIX(EnumSet.of(PaymentType.EMVCo_PIX)),
    OTHER(EnumSet.of(PaymentType.EMVCo_OTHER));

    private final Set<PaymentType> types;

    PayResultType(Set<PaymentType> types) {
        this.types = types;
    }

    public boolean contains(PaymentType type) {
        // A payment type listed under no constant gives false for every constant.
        return types.contains(type);
    }
}
