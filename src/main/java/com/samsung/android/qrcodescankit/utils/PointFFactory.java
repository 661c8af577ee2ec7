/*
 * Declares a utility class with no fields or methods.
 */
package com.samsung.android.qrcodescankit.utils;

public class PointFFactory {
}
