package com.samsung.android.qrcodescankit.result.payment;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * Claims the payment codes before the generic parsers: a UPI payment link ("upi://pay?...").
 */
public class PayResultParser extends ResultParser {
    @Override
    public PayParsedResult parse(Result result) {
        String text = getMassagedText(result);
        return text.regionMatches(true, 0, "upi://pay", 0, 9) ? new PayParsedResult(result) : null;
    }
}
