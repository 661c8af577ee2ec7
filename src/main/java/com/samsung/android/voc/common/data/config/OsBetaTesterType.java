/*
 * Declares a public class with no members, so it holds no state.
 */
package com.samsung.android.voc.common.data.config;

public class OsBetaTesterType {
}
