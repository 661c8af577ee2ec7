/*
 * Empty implementation of SPenInsertStatusChecker, held as a delegate field by
 * SPenConnectivityHelper.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SPenInsertStatusCheckerImpl : SPenInsertStatusChecker {
}
