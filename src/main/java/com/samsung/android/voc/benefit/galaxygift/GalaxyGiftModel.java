/*
 * Holds device identifiers, carrier codes, contact email, language, command and version details as
 * plain strings. Gson maps each field to and from the JSON key named in its @SerializedName.
 * toString() renders most of the fields as name='value' pairs for display or logging.
 */
package com.samsung.android.voc.benefit.galaxygift;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.FormatKt;

@Keep
public class GalaxyGiftModel {
    /**
     * Every field defaults to null. By default Gson leaves null fields out when it serializes.
     */
    @SerializedName("MCC")
    public String MCC;
    @SerializedName("MNC")
    public String MNC;
    @SerializedName("CSC")
    public String CSC;
    @SerializedName("model")
    public String model;
    @SerializedName("imei")
    public String imei;
    @SerializedName("serial")
    public String serial;
    @SerializedName("email")
    public String email;
    @SerializedName("lang")
    public String lang;
    @SerializedName("type")
    public String type;
    @SerializedName("guid")
    public String guid;
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("watch_serial")
    public String watch_serial;
    @SerializedName("watch_model")
    public String watch_model;
    @SerializedName("watch_imei")
    public String watch_imei;
    @SerializedName("version_code")
    public String version_code;
    @SerializedName("eula_date")
    public String eula_date;

    @Override
    public String toString() {
        // The prefix is PaymentPayload{ as written, and guid and watch_imei are not included. A
        // null field prints as the text null, because StringBuilder.append writes that for a null
        // string.
        final StringBuilder sb = new StringBuilder("PaymentPayload{");
        sb.append("model='").append(model);
        sb.append("', imei='").append(imei);
        sb.append("', serial='").append(serial);
        sb.append("', email='").append(email);
        sb.append("', MCC='").append(MCC);
        sb.append("', MNC='").append(MNC);
        sb.append("', CSC='").append(CSC);
        sb.append("', lang='").append(lang);
        sb.append("', type='").append(type);
        sb.append("', cmd='").append(cmd);
        sb.append("', watch_serial='").append(watch_serial);
        sb.append("', watch_model='").append(watch_model);
        sb.append("', version_code='").append(version_code);
        sb.append("', eula_date='");
        // The eula_date value and the closing brace are left to FormatKt.appendLast, whose result
        // is returned as the string.
        return FormatKt.appendLast(sb, this.eula_date, '}');
    }
}
