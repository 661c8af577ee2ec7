/*
 * Holds the result of getting an order code, with each field mapped by Gson to the JSON key in its
 * annotation, and passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because the parcel stores the five strings in
 * sequence without keys. equals and hashCode both read the same five fields through their getters,
 * so two beans with matching values compare equal and hash alike.
 */
package com.samsung.android.voc.club.bean.fanszone.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GetOrderCodeResultBean implements Parcelable {
    @Expose
    @SerializedName("orderno")
    String orderNo;
    @Expose
    @SerializedName("code")
    String orderCode;
    @Expose
    @SerializedName("productname")
    String productName;
    @Expose
    @SerializedName("quantity")
    String productCount;
    @Expose
    @SerializedName("credits")
    String productCredits;
    /**
     * Rebuilds beans through the protected Parcel constructor; newArray only allocates an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<GetOrderCodeResultBean> CREATOR = new Creator<GetOrderCodeResultBean>() {
        @Override
        public GetOrderCodeResultBean createFromParcel(Parcel parcel) {
            return new GetOrderCodeResultBean(parcel);
        }

        @Override
        public GetOrderCodeResultBean[] newArray(int size) {
            return new GetOrderCodeResultBean[size];
        }
    };

    public GetOrderCodeResultBean(){}

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, so swapping any two reads
     * would put, for example, the product name into orderCode.
     */
    protected GetOrderCodeResultBean(Parcel parcel) {
        this.orderNo = parcel.readString();
        this.orderCode = parcel.readString();
        this.productName = parcel.readString();
        this.productCount = parcel.readString();
        this.productCredits = parcel.readString();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductCredits() {
        return productCredits;
    }

    public void setProductCredits(String productCredits) {
        this.productCredits = productCredits;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, so fields that were never set come back as null after
        // unparceling.
        parcel.writeString(this.orderNo);
        parcel.writeString(this.orderCode);
        parcel.writeString(this.productName);
        parcel.writeString(this.productCount);
        parcel.writeString(this.productCredits);
    }

    @Override
    public String toString() {
        return "GetOrderCodeResultBean{" +
                "orderNo='" + orderNo + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productCount='" + productCount + '\'' +
                ", productCredits='" + productCredits + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null and true for subclasses, so a subclass instance with the
        // same five values compares equal.
        if (!(o instanceof GetOrderCodeResultBean)) return false;
        GetOrderCodeResultBean that = (GetOrderCodeResultBean) o;
        return Objects.equals(getOrderNo(), that.getOrderNo()) &&
                Objects.equals(getOrderCode(), that.getOrderCode()) &&
                Objects.equals(getProductName(), that.getProductName()) &&
                Objects.equals(getProductCount(), that.getProductCount()) &&
                Objects.equals(getProductCredits(), that.getProductCredits());
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal beans always get equal hash
        // codes; Objects.hash also accepts null fields.
        return Objects.hash(getOrderNo(), getOrderCode(), getProductName(), getProductCount(), getProductCredits());
    }
}
