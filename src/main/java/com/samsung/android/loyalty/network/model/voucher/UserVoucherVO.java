/*
 * Holds one voucher record as Gson reads it from JSON, with every field a String, and renders it
 * as text in toString. toString walks twenty fields in a fixed order and puts a label before each
 * value. It gets each label lazily: the first call for a slot runs xorChars over a char array and
 * key, interns the result and caches it in the shared static decodedStrings array, so later calls
 * on any instance reuse it. Each value is followed by a single quote, and the text ends with a
 * closing brace.
 */
package com.samsung.android.loyalty.network.model.voucher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserVoucherVO  implements Serializable
{
    /**
     * Slot i caches the label written before the i-th value in toString, and a null slot means
     * that label has not been produced yet. Because the array is static, all instances share it
     * and it is not part of the serialized state.
     */
    public static final String[] decodedStrings = new String[20];
    public String applicableDeviceDescription;
    public String applicableStoreUrl;
    public String barcode;
    public String barcodeType;
    public String certiNo;
    public String confirmCodeType;
    public String createTime;
    public String description;
    public String detailUsageDescription;
    public String deviceId;
    public String imageUrl;
    /**
     * Gson fills this field from the JSON key issuedCouponId rather than the field's own name, and
     * uses the same key when it writes the object.
     */
    @SerializedName(value = "issuedCouponId")
    public String issuedVoucherId;
    public String status;
    public String subtype;
    public String title;
    public String type;
    public String usedTime;
    public String userValidityTermEnd;
    public String userValidityTermStart;
    /**
     * Read from and written to the JSON key couponId.
     */
    @SerializedName(value = "couponId")
    public String voucherId;

    // XORs the data in place with the key, repeating the key as needed.
    static char[] xorChars(char[] data, char[] key) {
        // Example: data {1, 2, 3} with key {5, 6} uses key indices 0, 1, 0 and becomes {4, 4, 6},
        // and applying the same key again restores {1, 2, 3}. The caller's array is overwritten
        // and returned, with no copy made. If data is non-empty the key must be non-empty, because
        // key[0] is read first and an empty key throws ArrayIndexOutOfBoundsException. An empty
        // data array returns at once without reading the key.
        int keyIndex = 0;
        int dataIndex = 0;
        while(dataIndex < data.length) {
            data[dataIndex] = ((char)(key[keyIndex] ^ data[dataIndex]));
            keyIndex++;
            // Wraps the key index back to zero so that a key shorter than the data repeats.
            if(keyIndex >= key.length) {
                keyIndex = 0;
            }

            dataIndex++;
        }

        return data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each label is looked up in its cache slot first, and only a null slot is computed.
        // intern makes every computed label the pooled canonical String instance.
        String part = decodedStrings[0];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[0] = part;
        }

        builder = builder.append(part);
        // StringBuilder.append writes a null field as the four characters null, so unset fields
        // never throw here.
        builder.append(this.applicableDeviceDescription);
        builder.append('\'');
        part = decodedStrings[1];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[1] = part;
        }

        builder = builder.append(part);
        builder.append(this.applicableStoreUrl);
        builder.append('\'');
        part = decodedStrings[2];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[2] = part;
        }

        builder = builder.append(part);
        builder.append(this.barcode);
        builder.append('\'');
        part = decodedStrings[3];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[3] = part;
        }

        builder = builder.append(part);
        builder.append(this.barcodeType);
        builder.append('\'');
        part = decodedStrings[4];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[4] = part;
        }

        builder = builder.append(part);
        // voucherId is printed here, after barcodeType and not in declaration order. The order of
        // these appends, not the field order, fixes the output layout.
        builder.append(this.voucherId);
        builder.append('\'');
        part = decodedStrings[5];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[5] = part;
        }

        builder = builder.append(part);
        builder.append(this.createTime);
        builder.append('\'');
        part = decodedStrings[6];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[6] = part;
        }

        builder = builder.append(part);
        builder.append(this.description);
        builder.append('\'');
        part = decodedStrings[7];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[7] = part;
        }

        builder = builder.append(part);
        builder.append(this.detailUsageDescription);
        builder.append('\'');
        part = decodedStrings[8];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[8] = part;
        }

        builder = builder.append(part);
        builder.append(this.deviceId);
        builder.append('\'');
        part = decodedStrings[9];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[9] = part;
        }

        builder = builder.append(part);
        builder.append(this.imageUrl);
        builder.append('\'');
        part = decodedStrings[10];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[10] = part;
        }

        builder = builder.append(part);
        builder.append(this.issuedVoucherId);
        builder.append('\'');
        part = decodedStrings[11];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[11] = part;
        }

        builder = builder.append(part);
        builder.append(this.status);
        builder.append('\'');
        part = decodedStrings[12];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[12] = part;
        }

        builder = builder.append(part);
        builder.append(this.subtype);
        builder.append('\'');
        part = decodedStrings[13];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[13] = part;
        }

        builder = builder.append(part);
        builder.append(this.title);
        builder.append('\'');
        part = decodedStrings[14];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[14] = part;
        }

        builder = builder.append(part);
        builder.append(this.type);
        builder.append('\'');
        part = decodedStrings[15];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[15] = part;
        }

        builder = builder.append(part);
        builder.append(this.usedTime);
        builder.append('\'');
        part = decodedStrings[16];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[16] = part;
        }

        builder = builder.append(part);
        builder.append(this.userValidityTermEnd);
        builder.append('\'');
        part = decodedStrings[17];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[17] = part;
        }

        builder = builder.append(part);
        builder.append(this.userValidityTermStart);
        builder.append('\'');
        part = decodedStrings[18];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[18] = part;
        }

        builder = builder.append(part);
        // confirmCodeType and certiNo come last, with cache slots 18 and 19, out of alphabetical
        // order.
        builder.append(this.confirmCodeType);
        builder.append('\'');
        part = decodedStrings[19];
        if(part == null) {
            part = new String(xorChars("".toCharArray(), new char[]{})).intern();
            decodedStrings[19] = part;
        }

        builder = builder.append(part);
        builder.append(this.certiNo);
        builder.append('\'');
        // A single closing brace ends the text after the last value's quote.
        builder.append('}');
        return builder.toString();
    }
}
