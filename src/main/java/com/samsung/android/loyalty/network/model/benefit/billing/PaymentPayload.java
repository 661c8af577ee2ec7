/*
 * Holds the purchase request's fields as public strings plus one nested BillingInfo. @Keep stops
 * code shrinking from renaming or removing them, which matters when the JSON keys come from the
 * field names.
 */
package com.samsung.android.loyalty.network.model.benefit.billing;

import androidx.annotation.Keep;

import com.samsung.android.loyalty.network.model.benefit.billing.product.BillingInfo;

/**
 * The care-pack purchase request, sent encrypted as JSON (EncPaymentPayload).
 */
@Keep
public class PaymentPayload {
    public String acknowledgementType;
    /**
     * The one field that is not a String. It is nested as its own object in the payload.
     */
    public BillingInfo billingInfo;
    public String birthDate;
    public String city;
    public String contactEmail;
    public String contactPhoneNumber;
    public String countryCode;
    public String customerSalesCode;
    public String customerUniqueId;
    public String deviceImei;
    public String deviceModelId;
    public String deviceSerialNumber;
    public String directMarketingAgreement;
    public String email;
    public String firstName;
    public String firstServiceDate;
    public String genderTypeCode;
    public String lastName;
    public String originalPhoneNumber;
    public String phoneNumber;
    public String postalCode;
    public String productId;
    public String residenceCountry;
    public String salesChannelId;
    /**
     * Like the other date fields, this is a plain String whose format is set by whoever fills it.
     */
    public String smcRegistrationDatetime;
    public String state;
    public String street;
    public String texId;
    public String userId;
    public String userName;
}
