/*
 * Models one issued coupon with its display, barcode, validity and usage data, mostly as Strings.
 * getStatus turns the one-letter status code into the STATUS_ constants, and toString renders all
 * 27 fields for debugging. Because the class is Serializable, whole instances can be written and
 * read with Java serialization.
 */
package com.samsung.android.loyalty.network.model.benefit.coupon;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.ToStringEndText;

@Keep
public class UserCouponVO implements Serializable {
    /**
     * These are the return values of getStatus; STATUS_UNDEFINED covers any code it does not
     * recognise.
     */
    public static final int STATUS_AVAILABLE = 0;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_UNDEFINED = -1;
    public static final int STATUS_USED = 1;
    /**
     * Changing this value stops instances serialized under the current value from being read back,
     * since Java serialization rejects a mismatched serialVersionUID.
     */
    private static final long serialVersionUID = 5400657278765152648L;
    public String applicableDeviceDescription;
    public String applicableStoreUrl;
    public String barcode;
    public String barcodeType;
    public String buttonType;
    public boolean calendarUseYn;
    public String certiNo;
    public String confirmCodeType;
    public String couponId;
    public String createTime;
    public String description;
    public String detailImageUrl;
    public String detailUsageDescription;
    public String deviceId;
    public String effectiveDate;
    public String expirationDate;
    public String imageUrl;
    public String issuedCouponId;
    /**
     * This is an int, unlike the boolean calendarUseYn and sso.
     */
    public int readCheckYn;
    public boolean sso;
    public String status;
    public String subtype;
    public String title;
    public String type;
    public String usedTime;
    public String userValidityTermEnd;
    public String userValidityTermStart;

    /**
     * Maps the raw status code: "V" gives 0, "U" gives 1, "E" gives 2, and anything else gives -1,
     * including null or a lowercase letter. Calling equals on the literal means a null status
     * returns -1 without throwing.
     */
    public int getStatus() {
        if ("V".equals(this.status)) {
            return 0;
        }
        if ("U".equals(this.status)) {
            return 1;
        }
        return "E".equals(this.status) ? 2 : -1;
    }

    public String toString() {
        // Prints the raw status letter, not the number from getStatus, and quotes every value,
        // including the int and boolean ones. The builder, expirationDate and the closing text are
        // handed to ToStringEndText.finish for the result.
        return ToStringEndText.finish(new StringBuilder("UserCouponVO{applicableDeviceDescription='").append(this.applicableDeviceDescription)
                .append("', applicableStoreUrl='").append(this.applicableStoreUrl).append("', barcode='").append(this.barcode)
                .append("', barcodeType='").append(this.barcodeType).append("', couponId='").append(this.couponId)
                .append("', createTime='").append(this.createTime).append("', description='").append(this.description)
                .append("', detailImageUrl='").append(this.detailImageUrl).append("', detailUsageDescription='")
                .append(this.detailUsageDescription).append("', deviceId='").append(this.deviceId).append("', imageUrl='")
                .append(this.imageUrl).append("', issuedCouponId='").append(this.issuedCouponId).append("', readCheckYn='")
                .append(this.readCheckYn).append("', status='").append(this.status).append("', subtype='").append(this.subtype)
                .append("', title='").append(this.title).append("', type='").append(this.type).append("', usedTime='")
                .append(this.usedTime).append("', userValidityTermEnd='").append(this.userValidityTermEnd)
                .append("', userValidityTermStart='").append(this.userValidityTermStart).append("', confirmCodeType='")
                .append(this.confirmCodeType).append("', certiNo='").append(this.certiNo).append("', calendarUseYn='")
                .append(this.calendarUseYn).append("', buttonType='").append(this.buttonType).append("', sso='").append(this.sso)
                .append("', effectiveDate='").append(this.effectiveDate).append("', expirationDate='"), this.expirationDate, "'}");
    }
}
