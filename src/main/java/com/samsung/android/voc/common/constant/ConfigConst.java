/*
 * Declares a public class that has no members and keeps no state.
 */
package com.samsung.android.voc.common.constant;

public class ConfigConst {
}
