/*
 * Declares a public class that carries no members and holds no state.
 */
package com.samsung.android.voc.common.analytics;

public class AdobeAnalyticEventParamName {
}
