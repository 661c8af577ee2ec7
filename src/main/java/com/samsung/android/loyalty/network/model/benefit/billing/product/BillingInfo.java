/*
 * Holds one billing record as 27 public String fields, amounts, dates and flags included, so
 * nothing here parses, validates or computes, and callers convert values themselves. Instances are
 * filled by assigning the fields directly, and any field left unset stays null. The only behaviour
 * is toString, which renders every field in declaration order for logging or debugging.
 */
package com.samsung.android.loyalty.network.model.benefit.billing.product;

import androidx.annotation.Keep;

import unnamed.ToStringEndText;

@Keep
public class BillingInfo {
    public String appServiceId;
    public String cardLastFourDigit;
    public String cardType;
    public String country;
    public String currency;
    public String customerId;
    public String errorCode;
    public String errorMessage;
    public String giftCardAmount;
    public String nextBillingDate;
    public String orderId;
    public String paymentAmount;
    public String paymentDate;
    public String paymentId;
    public String paymentMethod;
    public String periodEnd;
    public String periodStart;
    public String productId;
    public String samsungAcctId;
    public String status;
    public String taxAmount;
    public String taxIncluded;
    public String taxRate;
    public String totalAmount;
    public String totalAmountString;
    public String transactionId;
    public String zipCode;

    public String toString() {
        // Each value is written between single quotes after its name, so a null field shows as
        // 'null'. The builder, zipCode and the closing text are handed to ToStringEndText.finish,
        // which produces the returned string. A new field must be added here as well.
        return ToStringEndText.finish(new StringBuilder("BillingInfo{appServiceId='").append(this.appServiceId)
                .append("', cardLastFourDigit='").append(this.cardLastFourDigit).append("', cardType='").append(this.cardType)
                .append("', country='").append(this.country).append("', currency='").append(this.currency)
                .append("', customerId='").append(this.customerId).append("', errorCode='").append(this.errorCode)
                .append("', errorMessage='").append(this.errorMessage).append("', giftCardAmount='").append(this.giftCardAmount)
                .append("', nextBillingDate='").append(this.nextBillingDate).append("', orderId='").append(this.orderId)
                .append("', paymentAmount='").append(this.paymentAmount).append("', paymentDate='").append(this.paymentDate)
                .append("', paymentId='").append(this.paymentId).append("', paymentMethod='").append(this.paymentMethod)
                .append("', periodEnd='").append(this.periodEnd).append("', periodStart='").append(this.periodStart)
                .append("', productId='").append(this.productId).append("', samsungAcctId='").append(this.samsungAcctId)
                .append("', status='").append(this.status).append("', taxAmount='").append(this.taxAmount)
                .append("', taxIncluded='").append(this.taxIncluded).append("', taxRate='").append(this.taxRate)
                .append("', totalAmount='").append(this.totalAmount).append("', totalAmountString='")
                .append(this.totalAmountString).append("', transactionId='").append(this.transactionId).append("', zipCode='"),
                this.zipCode, "'}");
    }
}
