/*
 * Empty object that declares no constants or members.
 */
package com.samsung.android.voc.report.emergency

object UrgentConst
