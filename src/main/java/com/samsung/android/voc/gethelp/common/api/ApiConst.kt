/*
 * Declares ApiConst, an empty singleton object with no members or behavior.
 */
package com.samsung.android.voc.gethelp.common.api

object ApiConst
