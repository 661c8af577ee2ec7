/*
 * Declares a public class with no fields or methods and no state.
 */
package com.samsung.android.voc.common.data.config.osbeta;

public class OsBetaConstant {
}
