/*
 * Declares an empty class with no fields or methods.
 */
package com.samsung.sdk.clickstreamanalytics.internal.send;

public class CSASendMode {
}
