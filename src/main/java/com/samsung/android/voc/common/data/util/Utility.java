/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.samsung.android.voc.common.data.util;

public class Utility {
}
