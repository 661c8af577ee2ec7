/*
 * Declares a public class with no members, so it holds no state.
 */
package com.samsung.android.voc.common.analytics;

public class AdobeAnalyticsEventType {
}
