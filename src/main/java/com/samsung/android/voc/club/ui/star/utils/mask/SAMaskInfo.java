/*
 * Hides the middle characters of an account string with asterisks, choosing how many by the
 * string's length. Any exception falls back to a single "*".
 */
package com.samsung.android.voc.club.ui.star.utils.mask;

import com.samsung.android.voc.common.log.SCareLog;

public class SAMaskInfo implements IMaskInfo{

    @Override
    public String dealRule(String info) {
        try {
            // Hide a length-dependent middle part of the account name
            StringBuilder stringBuilder = new StringBuilder(info);
            // Worked values: length 20 keeps the first 3 characters and everything from index 15;
            // length 11 "abcdefghijk" becomes "abc****hijk"; 9 gives "abc***ghi"; 6 gives
            // "ab**ef"; 4 gives "a**d"; 3 gives "a*c". Strings shorter than 2 characters come back
            // unchanged.
            if (info.length() >= 15) {
                stringBuilder.replace(3, 15, "************");
            } else if (info.length() >= 10) {
                stringBuilder.replace(3, 7, "****");
            } else if (info.length() == 9) {
                stringBuilder.replace(3, 6, "***");
            } else if (info.length() <= 8 && info.length() >= 5) {
                stringBuilder.replace(2, 4, "**");
            } else if (info.length() == 4) {
                stringBuilder.replace(1,3,"**");
            } else if (info.length() < 4 && info.length() >= 2) {
                stringBuilder.replace(1,2,"*");
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            SCareLog.e("SAMaskInfo", "dealRule error -----" + e.getMessage());
            return "*";
        }
    }

}
