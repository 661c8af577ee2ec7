/*
 * Declares a public class with no fields, methods or state.
 */
package com.samsung.android.voc.common.constant;

public class ExtraConstant {
}
