/*
 * Declares an empty singleton object with no members or state.
 */
package com.samsung.android.voc.contract

object Builds
