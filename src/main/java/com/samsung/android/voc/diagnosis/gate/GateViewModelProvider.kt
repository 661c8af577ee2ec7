/*
 * Supplies the tablet check to GateViewModel behind a replaceable interface.
 */
package com.samsung.android.voc.diagnosis.gate

interface GateViewModelProvider {
    fun isTabletDevice(): Boolean
}
