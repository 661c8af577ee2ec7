/*
 * Declares an internal class with no members.
 */
package com.samsung.android.voc.gethelp.common.smp

internal class SmpConst
