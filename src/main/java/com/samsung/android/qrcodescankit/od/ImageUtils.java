/*
 * Utility class with no members, usable only as a type.
 */
package com.samsung.android.qrcodescankit.od;

public class ImageUtils {
}
