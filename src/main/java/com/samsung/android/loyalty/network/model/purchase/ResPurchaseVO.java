/*
 * Summary of a purchased service for a card: device, certificate number, image URL and type.
 */
package com.samsung.android.loyalty.network.model.purchase;

public class ResPurchaseVO {
    public String carrier;
    public String certiNo;
    public String deviceModelName;
    public String purchaseCardImageUrl;
    public String purchaseServiceId;
    public String type;
}
