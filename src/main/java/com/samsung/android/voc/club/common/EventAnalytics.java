/*
 * Declares an empty public interface with no methods for implementers to provide.
 */
package com.samsung.android.voc.club.common;

public interface EventAnalytics {
}
