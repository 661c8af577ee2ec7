package com.google.zxing.client.result.pay;

/**
 * Payment schemes a PayParsedResult can be tagged with.
 */
public enum PaymentType {
    UPI,
    PAYTM,
    UPI_PAYTM,
    DANA,
    EMVCo_IND,
    EMVCo_PIX,
    EMVCo_BHARAT,
    EMVCo_OTHER
}
