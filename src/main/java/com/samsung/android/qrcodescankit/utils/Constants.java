/*
 * Declares an empty interface with no constants or methods.
 */
package com.samsung.android.qrcodescankit.utils;

public interface Constants {
}
