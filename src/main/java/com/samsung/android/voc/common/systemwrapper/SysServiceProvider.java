/*
 * Declares a public class with no members beyond the default constructor.
 */
package com.samsung.android.voc.common.systemwrapper;

public class SysServiceProvider {
}
