// Stand-in for the app's zxing fork of ParsedResultType: the served zxing core's types (all kept,
// so the served parsers link) plus the fork's PAYMENT and IOT. Compiled before the served jar.
package com.google.zxing.client.result;

public enum ParsedResultType {
    ADDRESSBOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    TEXT,
    GEO,
    TEL,
    SMS,
    CALENDAR,
    WIFI,
    ISBN,
    VIN,
    PAYMENT,
    IOT,
}
