/*
 * Turns a history name into a numeric type code; null or any name not matched here yields 0.
 */
package com.samsung.android.voc.common.constant;

public class HistoryType {
    public HistoryType() {
    }

    /**
     * The codes do not follow the check order: QNA gives 3 while INHOUSE gives 4, and RETAIL gives
     * 6.
     */
    public static int getType(String historyName) {
        if ("OPINION".equals(historyName)) {
            return 1;
        } else if ("ERROR".equals(historyName)) {
            return 2;
        } else if ("INHOUSE".equals(historyName)) {
            return 4;
        } else if ("QNA".equals(historyName)) {
            return 3;
        } else {
            return "RETAIL".equals(historyName) ? 6 : 0;
        }
    }
}
