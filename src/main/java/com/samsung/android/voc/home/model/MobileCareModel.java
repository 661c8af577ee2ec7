/*
 * Plain data holder that Gson fills from or writes to JSON, with each field bound to the exact key
 * in its annotation, so the Java name can differ in case from the key, as HwmemSize and MNC show.
 * toString concatenates every field into one line, and null fields print as "null".
 */
package com.samsung.android.voc.home.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MobileCareModel {
    @SerializedName("model")
    public String model;
    @SerializedName("uid")
    public String uid;
    @SerializedName("tel")
    public String tel;
    @SerializedName("sn")
    public String sn;
    @SerializedName("fct")
    public String fct;
    @SerializedName("imei")
    public String imei;
    @SerializedName("serialno")
    public String serialno;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("HwmemSize")
    public String HwmemSize;
    @SerializedName("carrierId")
    public String carrierId;
    @SerializedName("MNC")
    public String MNC;
    @SerializedName("CSC")
    public String CSC;
    /**
     * The JSON key is matched exactly as spelled here, so the incoming data must use "contry".
     */
    @SerializedName("contry")
    public String contry;

    @Override
    public String toString() {
        return "PaymentPayload{"+
                "model='"+model+'\''+
                ", uid="+uid+
                ", tel='"+tel+'\''+
                ", sn='"+sn+'\''+
                ", fct='"+fct+'\''+
                ", imei='"+imei+'\''+
                ", serialno='"+serialno+'\''+
                ", name='"+name+'\''+
                ", email='"+email+'\''+
                ", HwmemSize='"+HwmemSize+'\''+
                ", carrierId='"+carrierId+'\''+
                ", MNC='"+MNC+'\''+
                ", CSC='"+CSC+'\''+
                ", contry='"+contry+'\''+
                '}';
    }
}
