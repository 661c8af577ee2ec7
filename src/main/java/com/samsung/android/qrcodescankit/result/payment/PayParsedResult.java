/*
 * Adapts a zxing decode Result into a ParsedResult whose display text is the raw scanned string,
 * captured once in the constructor and returned unchanged.
 */
package com.samsung.android.qrcodescankit.result.payment;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIResultParser;
import com.google.zxing.client.result.URLTOResultParser;

public class PayParsedResult extends ParsedResult {

    public final String rawText;

    static {
        new URIResultParser();
        new URLTOResultParser();
    }

    public PayParsedResult(Result result) {
        // The result type is fixed to URI whatever the scanned text contains.
        super(ParsedResultType.URI);
        this.rawText = result.getText();
    }

    @Override // com.google.zxing.client.result.ParsedResult
    public final String getDisplayResult() {
        return this.rawText;
    }
}
