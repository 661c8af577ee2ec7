/*
 * Declares a public class with no fields, methods or state of its own.
 */
package com.samsung.android.voc.common.analytics;

public class AdobeAnalyticConstants {
}
