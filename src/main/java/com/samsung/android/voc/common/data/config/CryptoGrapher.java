/*
 * Declares a public class with no members and no state of its own.
 */
package com.samsung.android.voc.common.data.config;

public class CryptoGrapher {
}
