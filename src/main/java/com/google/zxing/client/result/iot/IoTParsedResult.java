/*
 * Wraps a scanned IoT code as a parsed result of the IOT kind. It keeps the raw code text and the
 * device category chosen by the caller, and its display text is only that raw text.
 */
package com.google.zxing.client.result.iot;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class IoTParsedResult extends ParsedResult {

    private final String QRString;
    private final IoTResultType IoTType;

    public IoTParsedResult(String qrString, IoTResultType iotType) {
        super(ParsedResultType.IOT);
        this.QRString = qrString;
        this.IoTType = iotType;
    }

    public String getQRString() {
        return QRString;
    }

    public IoTResultType getIoTType() {
        return IoTType;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(150);
        maybeAppend(QRString, result);
        return result.toString();
    }
}
