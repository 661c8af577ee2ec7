/*
 * Holds a voucher list with its total and available counts, and builds a text form in toString.
 * toString joins three label strings with the counts, the list and a closing brace. Each label is
 * produced once by xorDecode and then cached in the shared DECODED_STRINGS array.
 */
package com.samsung.android.loyalty.network.model.voucher;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserVoucherContainerVO {
    /**
     * Shared cache: a null slot means that label has not been built yet. Slots 0, 1 and 2 match
     * the three labels used in toString.
     */
    public static final String[] DECODED_STRINGS = new String[3];
    public int availableCount;
    public int totalCount;
    @SerializedName("coupons")
    public ArrayList<UserVoucherVO> userVoucher = new ArrayList<>();

    // XOR-decodes the chars in place with a repeating key.
    static char[] xorDecode(char[] chars, char[] key) {
        // With a two-char key, positions 0, 1, 2 and 3 use key chars 0, 1, 0 and 1. The input
        // array is overwritten and returned.
        int keyIndex = 0;
        for (int index = 0; index < chars.length; index++) {
            chars[index] = (char) (key[keyIndex] ^ chars[index]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String firstPart = DECODED_STRINGS[0];
        if (firstPart == null) {
            char[] chars = xorDecode(""
                    .toCharArray(),
                    new char[]{});
            firstPart = new String(chars).intern();
            DECODED_STRINGS[0] = firstPart;
        }
        sb.append(firstPart);
        sb.append(this.totalCount);
        String secondPart = DECODED_STRINGS[1];
        if (secondPart == null) {
            char[] chars = xorDecode(""
                    .toCharArray(),
                    new char[]{});
            secondPart = new String(chars).intern();
            DECODED_STRINGS[1] = secondPart;
        }
        sb.append(secondPart);
        sb.append(this.availableCount);
        String thirdPart = DECODED_STRINGS[2];
        if (thirdPart == null) {
            char[] chars = xorDecode(""
                    .toCharArray(),
                    new char[]{});
            thirdPart = new String(chars).intern();
            DECODED_STRINGS[2] = thirdPart;
        }
        sb.append(thirdPart);
        // ArrayList renders as brackets around each element's toString, separated by commas.
        sb.append(this.userVoucher);
        sb.append('}');
        return sb.toString();
    }
}
