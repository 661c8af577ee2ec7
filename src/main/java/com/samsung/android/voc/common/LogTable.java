/*
 * Declares a public class in the common package, holding no members.
 */
package com.samsung.android.voc.common;

public class LogTable {
}
