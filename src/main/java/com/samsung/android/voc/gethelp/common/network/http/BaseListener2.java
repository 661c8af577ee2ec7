/*
 * Declares a second generic listener interface with no methods.
 */
package com.samsung.android.voc.gethelp.common.network.http;

public interface BaseListener2<T> {
}
