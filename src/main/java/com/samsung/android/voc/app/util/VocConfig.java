/*
 * Declares an empty class marked deprecated, so any use draws deprecation warnings.
 */
package com.samsung.android.voc.app.util;

@Deprecated
public class VocConfig {
}
