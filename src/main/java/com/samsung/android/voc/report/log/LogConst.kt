/*
 * Declares a singleton object that has no members and holds no constants.
 */
package com.samsung.android.voc.report.log

object LogConst
