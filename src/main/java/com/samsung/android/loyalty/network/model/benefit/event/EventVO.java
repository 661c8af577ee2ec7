/*
 * Models one offer or event entry, with its texts, images, video, a linked coupon and optional
 * morphing coupons, mostly as Strings with a few int flags. EventVO and its nested MorphingCoupon
 * are both Serializable, so the whole object graph, lists included, can be written with Java
 * serialization, and each class pins its own serialVersionUID. Neither class has logic beyond
 * toString, which renders the fields for debugging.
 */
package com.samsung.android.loyalty.network.model.benefit.event;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ToStringEndInt;

@Keep
public class EventVO implements Serializable {
    /**
     * This must stay unchanged for previously serialized EventVO data to deserialize; a different
     * value causes an InvalidClassException on read.
     */
    private static final long serialVersionUID = -6960445307903237782L;
    /**
     * Package-private, unlike the other fields, so only code in this package can reach it
     * directly; toString still prints it.
     */
    ArrayList<String> applicableModelNameList;
    public String couponAutoGenerationYn;
    public int couponCount;
    public String couponDescription;
    public String couponId;
    public String couponTitle;
    public int couponUserDownloadedYn;
    public String detailContentType;
    public String detailContentUrl;
    public String eventPageUrl;
    public String issuedCouponId;
    public String listImageUrl;
    public String mainContentType;
    public String mainImageUrl;
    public String mainText;
    public String mainVideoDescription;
    public String mainVideoThumbnailUrl;
    public String mainVideoUrl;
    /**
     * Serializing an EventVO also serializes this list, so every element must be Serializable,
     * which MorphingCoupon is.
     */
    public ArrayList<MorphingCoupon> morphingCouponList;
    public String offerId;
    public String offerType;
    public String openPeriodStart;
    public int recommendationYn;
    public String summary;
    public String title;

    @Keep
    public static class MorphingCoupon implements Serializable {
        private static final long serialVersionUID = -2271216742985983202L;
        public String couponAutoGenerationYn;
        public String couponDescription;
        public String couponId;
        public String couponTitle;
        public int couponUserDownloadedYn;
        public String issuedCouponId;

        public String toString() {
            // Quotes the String fields but not the int flag, which goes with the closing brace to
            // ToStringEndInt.finish.
            StringBuilder sb = new StringBuilder("MorphingCoupon{couponId='");
            sb.append(this.couponId);
            sb.append("', couponTitle='");
            sb.append(this.couponTitle);
            sb.append("', couponDescription='");
            sb.append(this.couponDescription);
            sb.append("', couponAutoGenerationYn='");
            sb.append(this.couponAutoGenerationYn);
            sb.append("', issuedCouponId='");
            sb.append(this.issuedCouponId);
            sb.append("', couponUserDownloadedYn=");
            return ToStringEndInt.finish(sb, this.couponUserDownloadedYn, '}');
        }
    }

    public String toString() {
        // Fields are written in an order unrelated to their declaration, and null Strings or lists
        // print as null. The nested coupons print through MorphingCoupon.toString, because
        // appending the list uses ArrayList's string form, which calls each element's toString.
        StringBuilder sb = new StringBuilder("EventVO{couponCount=");
        sb.append(this.couponCount);
        sb.append(", morphingCouponList=");
        sb.append(this.morphingCouponList);
        sb.append(", offerId='");
        sb.append(this.offerId);
        sb.append("', summary='");
        sb.append(this.summary);
        sb.append("', recommendationYn=");
        sb.append(this.recommendationYn);
        sb.append(", listImageUrl='");
        sb.append(this.listImageUrl);
        sb.append("', title='");
        sb.append(this.title);
        sb.append("', mainContentType='");
        sb.append(this.mainContentType);
        sb.append("', mainText='");
        sb.append(this.mainText);
        sb.append("', mainImageUrl='");
        sb.append(this.mainImageUrl);
        sb.append("', detailContentType='");
        sb.append(this.detailContentType);
        sb.append("', detailContentUrl='");
        sb.append(this.detailContentUrl);
        sb.append("', couponUserDownloadedYn=");
        sb.append(this.couponUserDownloadedYn);
        sb.append(", couponId='");
        sb.append(this.couponId);
        sb.append("', issuedCouponId='");
        sb.append(this.issuedCouponId);
        sb.append("', mainVideoThumbnailUrl='");
        sb.append(this.mainVideoThumbnailUrl);
        sb.append("', mainVideoUrl='");
        sb.append(this.mainVideoUrl);
        sb.append("', mainVideoDescription='");
        sb.append(this.mainVideoDescription);
        sb.append("', offerType='");
        sb.append(this.offerType);
        sb.append("', eventPageUrl='");
        sb.append(this.eventPageUrl);
        sb.append("', couponAutoGenerationYn='");
        sb.append(this.couponAutoGenerationYn);
        sb.append("', couponDescription='");
        sb.append(this.couponDescription);
        sb.append("', couponTitle='");
        sb.append(this.couponTitle);
        sb.append("', openPeriodStart='");
        sb.append(this.openPeriodStart);
        // Unlike the other toString methods here, this one ends with a plain append of '}' instead
        // of a helper.
        sb.append("', applicableModelNameList=");
        sb.append(this.applicableModelNameList);
        sb.append('}');
        return sb.toString();
    }
}
