/*
 * Declares a public class that carries no fields, methods or state.
 */
package com.samsung.android.voc.common.data.config;

public class OsBetaConstant {
}
