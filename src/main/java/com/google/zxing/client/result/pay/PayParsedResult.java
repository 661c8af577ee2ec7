/*
 * Wraps a decoded code as a payment result, keeping the original Result, its text and the caller's
 * payment type. The text doubles as the display result. On request the type is mapped to a wider
 * result group, and the stored Result is re-run through URI parsers to tell whether the payload is
 * also a link.
 */
package com.google.zxing.client.result.pay;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIResultParser;
import com.google.zxing.client.result.URLTOResultParser;

public class PayParsedResult extends ParsedResult {

    private static final ResultParser[] URI_PARSERS = new ResultParser[]{
            new URIResultParser(),
            new URLTOResultParser(),
    };

    private final PaymentType mPayType;
    private final String mQRString;
    private final Result mResult;

    public PayParsedResult(Result result, PaymentType payType) {
        super(ParsedResultType.PAYMENT);
        this.mPayType = payType;
        this.mResult = result;
        // A null result throws here; the text is read once and kept.
        this.mQRString = result.getText();
    }

    public String getQRString() {
        return mQRString;
    }

    @Override
    public String getDisplayResult() {
        return mQRString;
    }

    public PaymentType getPaymentType() {
        return mPayType;
    }

    public PayResultType getPayResultType() {
        // Groups are tried in this order and the first whose contains accepts the type wins, so a
        // type in several groups maps to the earlier one; anything unmatched gives OTHER.
        if (PayResultType.SAMSUNG_PAY_INDONESIA.contains(mPayType)) {
            return PayResultType.SAMSUNG_PAY_INDONESIA;
        } else if (PayResultType.SAMSUNG_PAY_INDIA.contains(mPayType)) {
            return PayResultType.SAMSUNG_PAY_INDIA;
        } else if (PayResultType.PIX.contains(mPayType)) {
            return PayResultType.PIX;
        } else {
            return PayResultType.OTHER;
        }
    }

    public boolean isURI() {
        for (ResultParser parser : URI_PARSERS) {
            // Stops at the first parser that returns a non-null result.
            if (parser.parse(mResult) != null) {
                return true;
            }
        }
        return false;
    }
}
