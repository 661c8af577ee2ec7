package com.samsung.android.loyalty.network.model.benefit.billing;

import androidx.annotation.Keep;

/**
 * A PaymentPayload's JSON, encrypted.
 */
@Keep
public class EncPaymentPayload {
    public String encPayload;
}
