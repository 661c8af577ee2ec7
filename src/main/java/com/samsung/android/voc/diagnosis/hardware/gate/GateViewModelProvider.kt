/*
 * Supplies the device-type check that GateViewModel delegates to.
 */
package com.samsung.android.voc.diagnosis.hardware.gate

interface GateViewModelProvider {
    fun isTabletDevice(): Boolean
}
